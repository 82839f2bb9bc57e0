/*
 * Single-choice text grid. Each cell is a FilterGridViewItemTextView, and its state 1 or 0 follows
 * a map from position to Boolean. A tap toggles the tapped cell, clears the previously tapped
 * position in the map, and records the chosen string for getText. It then redraws the grid so
 * every cell rereads its state from the map.
 */
package net.jalnevio.manager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jalnevio.manager.view.FilterGridViewItemTextView;
import net.jalnevio.managerClient.R;

/**
 * @Description 筛选GridView Adapter
 **/
public class FilterGridAdapter extends MBaseCommonAdapter<String> {
    private String text;
    // 通过map进行单选
    private Map<Integer, Boolean> map;

    /**
     * Position of the last tapped item. It is -1 before any tap, so the first tap adds a false
     * entry under key -1.
     */
    private int lastPosition = -1;
    private int mCurrentPosition;

    public FilterGridAdapter(Context context, List<String> data) {
        super(context, data);
        // Every position present in the list at construction starts unselected.
        map = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public View getConvertView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final FilterGridViewItemTextView textView;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_lv_gd_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        textView = viewHolder.textView;

        textView.setText(getItem(position));
        // The cell's shown state is always reset from the map, because a recycled view may still
        // carry another position's state.
        final boolean isCheck = map.get(position);
        if (isCheck) {
            textView.setState(1);
        } else {
            textView.setState(0);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the previous choice first keeps at most one entry true. Tapping 2 then
                // 5 leaves 2 false and 5 true with text set to item 5. Tapping 5 again turns it
                // false and sets text to null.
                map.put(lastPosition, false);
                if (textView.getState() == 1) {
                    textView.setState(0);
                } else {
                    textView.setState(1);
                }
                lastPosition = position;
                boolean newState = false;
                if (textView.getState() != 0) {
                    newState = true;
                }
                map.put(position, newState);
                if (newState) {
                    text = getItem(position);
                } else {
                    text = null;
                }
                Log.i("mydata", text == null ? "null" : text);
                // Redraw so the previously selected cell, still showing state 1, is rebound from
                // the map and shows 0.
                notifyDataSetChanged();

            }
        });

        return convertView;
    }

    /**
     * Returns the selected string, or null when nothing is selected or the last tap cleared the
     * choice.
     */
    public String getText() {
        return text;
    }

    class ViewHolder {
        FilterGridViewItemTextView textView;

        public ViewHolder(View convertView) {
            textView = (FilterGridViewItemTextView) convertView.findViewById(R.id.lv_gd_item_tv);
        }
    }
}

/*
 * Single-choice grid of strings in which each cell is a FilterGridViewItemTextView whose checked
 * state is mirrored in a position-to-boolean map. A click toggles the tapped cell, clears the
 * previously tapped position in the map, and then rebinds every cell from the map. getText reports
 * the chosen string through mCurrentPosition.
 */
package com.jalnevio.manager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevio.manager.R;
import com.jalnevio.manager.cusview.FilterGridViewItemTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterGridAdapter extends MBaseCommonAdapter<String> {


    /**
     * Position tapped last. Its map entry is cleared on the next click, which keeps at most one
     * entry true.
     */
    private int lastPosition = -1;

    private String text;
    /**
     * Index of the checked cell, or -1 when none is checked; getText maps -1 to null.
     */
    private int mCurrentPosition = -1;



    public String getText() {
        return mCurrentPosition == -1 ? null : getItem(mCurrentPosition);
    }

    /**
     * Holds an entry for each index of the list given to the constructor, all false at first.
     * getConvertView reads it to restore the cell state on every bind.
     */
    private Map<Integer, Boolean> map = new HashMap<>();


    public FilterGridAdapter(Context context, List<String> list) {
        super(context, list);
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public View getConvertView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_lv_gd_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final FilterGridViewItemTextView textView = viewHolder.textView;

        textView.setText(getItem(position));

        // Recycled cells carry the state of their previous row, so the state is set from the map
        // on every bind.
        boolean isCheck = map.get(position);

        if (isCheck) {
            textView.setState(FilterGridViewItemTextView.STATE_CHECKED);
        } else {
            textView.setState(FilterGridViewItemTextView.STATE_UNCHECKED);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean flag = false;
                mCurrentPosition = position;

                // Example: after tapping 2 and then 5, this clears entry 2 and the rebind below
                // unchecks that cell. Tapping 5 again clears entry 5 itself and toggles it off,
                // leaving mCurrentPosition at -1.
                map.put(lastPosition, false);


                if (textView.getState() == FilterGridViewItemTextView.STATE_CHECKED) {
                    textView.setState(FilterGridViewItemTextView.STATE_UNCHECKED);
                } else {
                    textView.setState(FilterGridViewItemTextView.STATE_CHECKED);
                }
                lastPosition = position;

                if (textView.getState() != FilterGridViewItemTextView.STATE_UNCHECKED) {
                    flag = true;
                }
                Log.i("mydata", "flag == " + flag);
                map.put(position, flag);
                if (flag) {
                    text = getItem(position);
                    mCurrentPosition = position;
                } else {
                    text = null;
                    mCurrentPosition = -1;
                }
                notifyDataSetChanged();
            }
        });

        return convertView;


    }

    class ViewHolder {
        FilterGridViewItemTextView textView;

        public ViewHolder(View convertView) {
            textView = (FilterGridViewItemTextView) convertView.findViewById(R.id.lv_gd_item_tv);
        }
    }
}

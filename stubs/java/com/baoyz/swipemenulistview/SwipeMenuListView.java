/* Stand-in for swipemenulistview's SwipeMenuListView: a ListView whose rows show their menu (made by the SwipeMenuCreator) when swiped left and hide it when swiped right; a menu button click goes to the OnMenuItemClickListener. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** @return true to keep the menu open */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    private int mOpenPosition = INVALID_POSITION;
    private float mDownX;
    private float mDownY;
    private int mDownPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                float slop = 30 * getResources().getDisplayMetrics().density;
                if (mDownPosition != INVALID_POSITION && Math.abs(dx) > slop && Math.abs(dx) > 2 * Math.abs(dy)) {
                    // Both swipe callbacks fire together on release, and only for a recognised
                    // horizontal swipe, whereas the library calls onSwipeStart as the drag begins.
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeStart(mDownPosition);
                    }
                    // The menu only appears or disappears once the finger lifts, with no sliding,
                    // whereas in the library the row follows the finger and the menu slides in.
                    showMenu(dx < 0 ? mDownPosition : INVALID_POSITION);
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mDownPosition);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void showMenu(int position) {
        mOpenPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuRow) {
                MenuRow row = (MenuRow) child;
                row.menuLayout.setVisibility(row.position == mOpenPosition ? VISIBLE : GONE);
            }
        }
    }

    /** A row: the adapter's own view, then its menu buttons. */
    private static class MenuRow extends LinearLayout {
        int position;
        View content;
        final LinearLayout menuLayout;

        MenuRow(Context context) {
            super(context);
            menuLayout = new LinearLayout(context);
            // The menu sits beside the content and is shown by making it visible, so the content
            // narrows, while the library slides the content left to reveal the menu.
            addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                content = view;
                addView(view, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(parent.getContext());
            row.position = position;
            row.setContent(mAdapter.getView(position, row.content, row));
            row.menuLayout.removeAllViews();
            if (mMenuCreator != null) {
                final SwipeMenu menu = new SwipeMenu(parent.getContext());
                mMenuCreator.create(menu);
                List<SwipeMenuItem> items = menu.getMenuItems();
                for (int i = 0; i < items.size(); i++) {
                    final int index = i;
                    SwipeMenuItem item = items.get(i);
                    // Each button shows only the item's background and icon, while the library
                    // also draws each SwipeMenuItem's title.
                    ImageView button = new ImageView(parent.getContext());
                    button.setBackground(item.getBackground());
                    if (item.getIcon() != 0) {
                        button.setImageResource(item.getIcon());
                    }
                    button.setScaleType(ImageView.ScaleType.CENTER);
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean keepOpen = mOnMenuItemClickListener != null
                                    && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                            if (!keepOpen) {
                                showMenu(INVALID_POSITION);
                            }
                        }
                    });
                    row.menuLayout.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
            row.menuLayout.setVisibility(position == mOpenPosition ? VISIBLE : GONE);
            return row;
        }
    }
}

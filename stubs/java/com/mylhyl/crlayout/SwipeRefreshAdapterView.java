/* Stand-in for crlayout's SwipeRefreshAdapterView: a SwipeRefreshLayout holding a list view that refreshes on a pull and loads more rows when scrolled to its end. */
package com.mylhyl.crlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mylhyl.crlayout.internal.ILoadSwipeRefresh;

public abstract class SwipeRefreshAdapterView<T extends AbsListView> extends SwipeRefreshLayout implements ILoadSwipeRefresh {

    public interface OnListLoadListener {
        void onListLoad();
    }

    private final T mScrollView;
    private final TextView mEmptyView;
    private OnListLoadListener mOnListLoadListener;
    private boolean mLoading;

    public SwipeRefreshAdapterView(Context context) {
        this(context, null);
    }

    public SwipeRefreshAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollView = createScrollView(context);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(context);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScrollView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && isEnabledLoad() && !isLoading()
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    protected abstract T createScrollView(Context context);

    public T getScrollView() {
        return mScrollView;
    }

    public void setAdapter(ListAdapter adapter) {
        mScrollView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mScrollView.setOnItemClickListener(listener);
    }

    public void setEmptyText(CharSequence text) {
        mEmptyView.setText(text);
        mScrollView.setEmptyView(mEmptyView);
    }

    public void setOnListLoadListener(OnListLoadListener listener) {
        mOnListLoadListener = listener;
    }

    /** Shows the refreshing state and asks the refresh listener for the data, as a pull does. */
    public void autoRefresh() {
        startRefresh();
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean isEnabledLoad() {
        return mOnListLoadListener != null;
    }

    @Override
    public void loadData() {
        if (mOnListLoadListener != null) {
            mLoading = true;
            mOnListLoadListener.onListLoad();
        }
    }
}

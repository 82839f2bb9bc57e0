/*
 * A swipe-refresh list view whose scroll listener loads more rows when the list rests on its last
 * item. It also tells a lazy-loading adapter when scrolling starts and stops: false while the list
 * moves, true plus a data refresh once it is idle. The lazy-state switching happens only after the
 * list has scrolled away from its first item.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.mylhyl.crlayout.SwipeRefreshListView;
import com.mylhyl.crlayout.internal.ILoadSwipeRefresh;

/**
 * <pre>
 *      ListView + SwipeRefreshLayout + 懒加载
 * </pre>
 */

public class SwipeRefreshLazyLoadingListView extends SwipeRefreshListView{
	public SwipeRefreshLazyLoadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SwipeRefreshLazyLoadingListView(Context context) {
		super(context);
	}
	
	/**
	 * 设置adapter并实现懒加载
	 * <p>
	 * 适合实现LazyLoading接口的Adapter
	 * @param adapter
	 */
	public void setAdapterWithLazyLoading(ListAdapter adapter) {
		// The adapter is set first, then the inner list's scroll listener is replaced with one
		// that uses this view to trigger loading.
		super.setAdapter(adapter);
		getScrollView().setOnScrollListener(
				new OnScrollAbsListListener(adapter, this));
	}
	public static class OnScrollAbsListListener implements AbsListView.OnScrollListener {
	    private ListAdapter adapter;
	    private ILoadSwipeRefresh mILoadSwipeRefresh;
	    private AbsListView.OnScrollListener mOnScrollListener;
	    /**
	     * True whenever the first visible item is not position 0; while at the top, the adapter's
	     * lazy state is left untouched.
	     */
	    private boolean isJudge;

	    /**
	     * 构建自定义 OnScrollListener，滑动到底部时触发加载
	     *
	     * @param iLoadSwipeRefresh 触发加载事件的接口
	     * @param onScrollListener  用户已实现的onScrollListener，不被覆写
	     */
	    public OnScrollAbsListListener(ILoadSwipeRefresh iLoadSwipeRefresh, AbsListView.OnScrollListener onScrollListener) {
	        // This form leaves `adapter` null, so no lazy-state switching happens; scroll events
	        // are forwarded to the given listener.
	        this.mILoadSwipeRefresh = iLoadSwipeRefresh;
	        this.mOnScrollListener = onScrollListener;
	    }

	    /**
	     * 构建自定义 OnScrollListener，滑动到底部时触发加载
	     *
	     * @param adapter           用于实现懒加载
	     * @param iLoadSwipeRefresh 触发加载事件的接口
	     */
	    public OnScrollAbsListListener(ListAdapter adapter,
										ILoadSwipeRefresh iLoadSwipeRefresh) {
			this.adapter = adapter;
			this.mILoadSwipeRefresh = iLoadSwipeRefresh;
		}
	    
	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
	        if (scrollState == SCROLL_STATE_IDLE) {
	            // With 20 items, loading fires only when position 19 is visible, the list is idle,
	            // loading is enabled, and no load is already running.
	            if (mILoadSwipeRefresh.isEnabledLoad() && !mILoadSwipeRefresh.isLoading() && view.getLastVisiblePosition() == view.getCount() - 1) {
	            	mILoadSwipeRefresh.loadData();
	            }
	        }
	        if (mOnScrollListener != null) {
	            mOnScrollListener.onScrollStateChanged(view, scrollState);
	        }
	        // Called after forwarding, so a forwarded listener sees the event before the adapter's
	        // state changes.
	        isLoading(scrollState);
	    }

		private void isLoading(int scrollState) {
			// The adapter must implement `LazyLoading`, or an `IllegalArgumentException` is
			// thrown; it is also cast to `BaseAdapter` when idle.
			if(isJudge && adapter != null) {
				if(!(adapter instanceof LazyLoading)){
					throw new IllegalArgumentException("adapter is not LazyLoading");
				}
				switch (scrollState) {
				case SCROLL_STATE_IDLE:
					((LazyLoading) adapter).setState(true);
					((BaseAdapter)adapter).notifyDataSetChanged();
					break;
				case SCROLL_STATE_FLING:
				case SCROLL_STATE_TOUCH_SCROLL:
					((LazyLoading) adapter).setState(false);
					break;
				}
			}
		}

	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        if (mOnScrollListener != null) {
	            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	        }
	        // Updated on every scroll callback, so it reflects the latest first visible item
	        // before the next state change.
	        if(firstVisibleItem == 0) {
	        	isJudge = false;
	        } else {
	        	isJudge = true;
	        }
	    }
	}
	/**
	 * `setState(true)` is called when the list comes to rest and `setState(false)` while it is
	 * flung or dragged.
	 */
	public interface LazyLoading {
		
		public void setState(boolean state);
	}
}

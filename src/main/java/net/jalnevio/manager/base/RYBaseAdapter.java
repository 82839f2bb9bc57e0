/*
 * Base list adapter that serves the count and items from a list held by reference, leaving row
 * views to subclasses; clear empties that same list and refreshes attached views.
 */
package net.jalnevio.manager.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有数据，子类自己实现getView
 *
 * @param <T> 条目数据类型
 * @param <V> 条目视图类型
 */
public abstract class RYBaseAdapter<T, V> extends BaseAdapter {

	private List<T> list;

	public RYBaseAdapter(List<T> list, Context context) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		// A null list or an out-of-range position gives null instead of an exception.
		if (list == null || position < 0 || position >= list.size()) {
			return null;
		}
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 清空数据
	 */
	public void clear() {
		if (list != null) {
			list.clear();
			notifyDataSetChanged();
		}
	}
}

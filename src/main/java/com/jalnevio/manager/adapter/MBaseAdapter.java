/*
 * Generic list adapter over a list the caller supplies. getView obtains a ViewHolder for the
 * single layout and passes it, with the item, to the subclass's convert. The mutators change that
 * list in place and then call notifyDataSetChanged, so the caller's list and the adapter stay the
 * same object.
 */
package com.jalnevio.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnevio.manager.utils.ViewHolder;

import java.util.List;

/**
 * 通用适配器：每个条目用同一个布局，子类在convert里填充数据
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference. getCount treats null as empty, but getItem and all the mutators need a
     * non-null, modifiable list.
     */
    private List<T> mDatas;
    private int layoutId;

    public MBaseAdapter(List<T> datas, Context context, int layoutId) {
        this.mDatas = datas;
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed before them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    /**
     * 填充条目数据
     */
    public abstract void convert(ViewHolder viewHolder, T t);

    public void add(T t) {
        mDatas.add(t);
        notifyDataSetChanged();
    }

    public void addAll(List<T> datas) {
        // A null argument adds nothing but still triggers a refresh.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 在location位置插入一组数据
     */
    public void addAll(int location, List<T> datas) {
        if (datas != null) {
            // Inserts before the element at location, which must be between 0 and the current size
            // inclusive.
            mDatas.addAll(location, datas);
        }
        notifyDataSetChanged();
    }

    public void remove(T t) {
        // Removes the first element equal to t; when nothing matches, it still notifies.
        mDatas.remove(t);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}

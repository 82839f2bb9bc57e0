/*
 * Generic adapter that leaves view creation entirely to the subclass. getView forwards to
 * getConvertView, which can use the shared inflater to choose any layout per position. The data
 * list is the caller's own, changed in place by addAll and clear, and each change is followed by
 * notifyDataSetChanged.
 */
package com.jalnevio.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器：条目布局由子类在getConvertView里自己决定（可多种类型）
 */
public abstract class MBaseCommonAdapter<T> extends BaseAdapter {

    private List<T> datas;
    private LayoutInflater inflater;

    public MBaseCommonAdapter(Context context, List<T> datas) {
        this.datas = datas;
        // Created once from the constructor's context and reused for every row the subclass
        // inflates.
        this.inflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, but addAll and clear need a non-null, modifiable list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(position, convertView, parent);
    }

    /**
     * 生成条目view
     */
    public abstract View getConvertView(int position, View convertView, ViewGroup parent);

    public void addAll(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }
}

/*
 * Caches an adapter row's inflated view and its child views. get either reuses the holder stored
 * as the tag of a recycled convertView or inflates layoutId into a new one. getView looks up each
 * child by id once and keeps it in a SparseArray. The setters call getView and return the holder,
 * so calls can be chained.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 注释：通用适配器的条目缓存，convertView 复用时从 tag 中取出，子控件按 id 缓存
 */
public class ViewHolder {

    private final SparseArray<View> mViews;
    private final View mConvertView;
    private final Context mContext;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mContext = context;
        mPosition = position;
        mViews = new SparseArray<>();
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // row to the parent; the adapter returns the row instead.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 取得条目的ViewHolder，convertView 为空时新建
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled view whose tag is not a ViewHolder is treated like no view at all; layoutId
        // is used only when a row is inflated.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Recycled rows are reused for other positions, so the stored position is refreshed on
        // each call.
        holder.mPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResources(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 加载网络或本地图片
     */
    public ViewHolder setImageUri(int viewId, String uri) {
        ImageView view = getView(viewId);
        Glide.with(mContext).load(uri).into(view);
        return this;
    }
}

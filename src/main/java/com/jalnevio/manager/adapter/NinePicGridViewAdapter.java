/*
 * Binds each image URI string to one grid cell and shows the add button only on the last cell.
 * Tapping that button casts the stored context to an Activity, so the adapter must be built with
 * one. It then opens the image selector with the app-wide selection config and request code 1, and
 * the hosting Activity receives the picked images under that code.
 */
package com.jalnevio.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.utils.ViewHolder;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.util.List;

public class NinePicGridViewAdapter extends MBaseAdapter<String> {

    private Context context;

    public NinePicGridViewAdapter(List<String> datas, Context context, int layoutId) {
        super(datas, context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, String s) {
        viewHolder.setImageUri(R.id.iv_nine_photo, s);
        // Only the cell at getCount() - 1 gets the button: with three items, position 2 shows it
        // and positions 0 and 1 hide it.
        if (viewHolder.getPosition() == getCount() - 1) {
            View view = viewHolder.getView(R.id.iv_add);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImgSelActivity.startActivity((Activity) context, MyApp.getMyApp().getImgSelConfig(), 1);
                }
            });
        } else {
            // Hiding is needed because a recycled cell that was once last would otherwise keep its
            // visible add button.
            viewHolder.getView(R.id.iv_add).setVisibility(View.GONE);
        }
    }

}

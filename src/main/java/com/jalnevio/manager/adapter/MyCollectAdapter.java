/*
 * Shows the user's collected shared items as list rows and lets them cancel a collection from each
 * row. convert fills the texts and maps the numeric publish type to an icon and a title through
 * getImage and getTitle. The cancel button's click builds a CollectionEntity from the item's code
 * and the current UserInfo and posts it as JSON to the share service. A reply whose content equals
 * a fixed success text removes that item from the adapter's data. The context field keeps the
 * Context the click listener needs for the UserInfo lookup.
 */
package com.jalnevio.manager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.entity.CollectionEntity;
import com.jalnevio.manager.entity.ResultEntity;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.utils.JSONUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyCollectAdapter extends MBaseAdapter<SharedDataEntity.ContentBean> {
    private static final String TAG = "MyCollectAdapter";
    /**
     * Kept apart from the base class so the click listener built in convert can pass it to
     * UserInfo.getInstance.
     */
    private Context context;

    public MyCollectAdapter(List<SharedDataEntity.ContentBean> datas, Context context, int layoutId) {
        super(datas, context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final SharedDataEntity.ContentBean contentBean) {

        Log.i("mydata","----"+contentBean);
        viewHolder.setText(R.id.tv_name,contentBean.getPublisherName());
        // goneTime is shown with an hours suffix, so a value of 3 becomes "3小时前".
        viewHolder.setText(R.id.tv_time,contentBean.getGoneTime()+"小时前");
        viewHolder.setText(R.id.tv_fromshop,"来自"+contentBean.getShopName());
        // publishType is a string parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException here; a value of 2 selects icon_diary here and the "日志" title
        // below.
        viewHolder.setImageResources(R.id.iv_picture,getImage(Integer.parseInt(contentBean.getPublishType())));
        viewHolder.setText(R.id.tv_title,getTitle(Integer.parseInt(contentBean.getPublishType())));
        viewHolder.setText(R.id.tv_content,contentBean.getContent());
        TextView tv_cancel = (TextView) viewHolder.getView(R.id.tv_cancel);
        // A new listener is set on each bind, and the final contentBean ties it to the item this
        // row currently shows.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionEntity entity=new CollectionEntity();
                // sid is sent empty, so the share code together with the collector's name and
                // employee code identify the collection.
                entity.setSid("");
                entity.setShareCode(contentBean.getCode());
                entity.setCollecterName(UserInfo.getInstance(context).getName());
                entity.setCollecterCode(UserInfo.getInstance(context).getEmployeeCode());

                RequestParams params = new RequestParams("http://api.example/GetShareInfo.ashx?action=ADDCOLLECTION");
                // The entity goes to the server as one JSON string in the collectInfo form field.
                params.addBodyParameter("collectInfo",JSONUtils.toJSon(entity));

                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ResultEntity entity = JSON.parseObject(result, ResultEntity.class);
                        Log.i(TAG, "entity----" + entity);
                        // Only this exact reply text removes the row; any other content leaves the
                        // list unchanged, and calling equals on the literal avoids a
                        // NullPointerException when content is null.
                        if("取消成功".equals(entity.getContent())){
                            MyCollectAdapter.this.remove(contentBean);
                        }
                    }

                    // Errors, cancellation and completion take no action, so the row stays in the
                    // list.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    /**
     * Codes other than 1 to 3 return 0, which convert passes on as the image resource id.
     */
    private int getImage(int code){
        int image = 0;
        switch (code){
            case 1:
                image=R.drawable.icon_share;
                break;
            case 2:
                image=R.drawable.icon_diary;
                break;
            case 3:
                image=R.drawable.icon_notice;
                break;
            default:break;
        }
        return image;
    }
    /**
     * Codes other than 1 to 3 return null, which becomes the title text.
     */
    private String getTitle(int code){
        String result = null;
        switch (code){
            case 1:
                result ="分享";
                break;
            case 2:
                result ="日志";
                break;
            case 3:
                result ="公告";
                break;
            default:break;
        }
        return result;
    }
}

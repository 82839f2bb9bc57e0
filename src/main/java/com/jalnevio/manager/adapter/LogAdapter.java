/*
 * Renders feed posts of SharedDataEntity.ContentBean in a ListView, with a view type per
 * attachment kind that getItemViewType picks from the post's file type. Each bind fills the text
 * fields, the liker names and the reply list, then wires the like, favourite and reply actions.
 * Like and favourite clicks flip their icon at once and send the post code and the current user
 * from UserInfo to the share service through HttpUtils. The server's reply text then sets the
 * final selected state and the bean fields. Replies are not sent here; they are posted as sticky
 * EventBus events for whichever subscriber handles them.
 */
package com.jalnevio.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.cusview.CollectionImageView;
import com.jalnevio.manager.cusview.ZanImageView;
import com.jalnevio.manager.entity.CollectionEntity;
import com.jalnevio.manager.entity.FlushEvent;
import com.jalnevio.manager.entity.ResultEntity;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.entity.ShowBoardEvent;
import com.jalnevio.manager.entity.ShowKeyBoradForReplayEvnet;
import com.jalnevio.manager.utils.EmojiUtil;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.JSONUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LogAdapter extends MBaseCommonAdapter<SharedDataEntity.ContentBean> {
    private Context context;

    /**
     * View type ids returned by getItemViewType; 0 is the plain-text type, and getViewTypeCount
     * must stay above the largest id.
     */
    private static final int one_image = 1;
    private static final int two_image = 2;
    private static final int more_image = 3;
    private static final int one_voice = 4;
    private static final int one_vide = 5;

    public LogAdapter(Context context, List<SharedDataEntity.ContentBean> datas) {
        super(context, datas);
        this.context = context;
    }


    @Override
    public View getConvertView(final int position, View convertView, ViewGroup parent) {

        // The row layout is the same for every type; the type only decides which attachment
        // widgets are filled below.
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, R.layout.lv_item_log_fragment, position);
        //通过适配器拿到bean
        final SharedDataEntity.ContentBean bean = getItem(position);

        // Two URL lists are built from the same files: the small ones feed the grid and the large
        // ones the full-screen preview. They keep matching order, so a tapped index opens the same
        // picture.
        if (getItemViewType(position) == one_image) {
            final ArrayList<String> list = new ArrayList<>();
            for (SharedDataEntity.ContentBean.FileUrlListBean bean1 : bean.getFileUrlList()) {
                list.add(bean1.getFileUrlS());
            }
            BGANinePhotoLayout view = viewHolder.getView(R.id.grid_view);
            // The cast requires this adapter to be built with an Activity context; any other
            // Context throws ClassCastException here.
            view.init((Activity) context);
            view.setData(list);
            final ArrayList<String> listBig = new ArrayList<>();
            for (SharedDataEntity.ContentBean.FileUrlListBean bean1 : bean.getFileUrlList()) {
                listBig.add(bean1.getFileUrlB());
            }
            view.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    Log.i("mydata", "position--" + position);
                    // position here is the photo index inside the grid and shadows the row
                    // position, so the preview starts at the tapped photo.
                    context.startActivity(BGAPhotoPreviewActivity.newIntent(context, null, listBig, position));
                }

                @Override
                public boolean onLongClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, final int position, String model, List<String> models) {

                    // Returning false leaves the long press unconsumed.
                    return false;
                }

            });

        } else if (getItemViewType(position) == one_vide) {
            viewHolder.getView(R.id.custom_videoplayer_standard).setVisibility(View.VISIBLE);

        } else if (getItemViewType(position) == one_voice) {

        }

        viewHolder.setText(R.id.tv_name, bean.getPublisherName());
        viewHolder.setText(R.id.tv_time, bean.getPulishTime());
        viewHolder.setText(R.id.tv_from, "来自" + bean.getShopName());
        viewHolder.setText(R.id.tv_title, bean.getTitle());
        viewHolder.setText(R.id.tv_title2, bean.getTitle2());
        viewHolder.setText(R.id.tv_title3, bean.getTitle3());

        str2EmojiText((TextView) viewHolder.getView(R.id.tv_content), bean.getContent());
        str2EmojiText((TextView) viewHolder.getView(R.id.tv_content2), bean.getContent2());
        str2EmojiText((TextView) viewHolder.getView(R.id.tv_content3), bean.getContent3());

        //先获取控件实例
        final ZanImageView view = (ZanImageView) viewHolder.getView(R.id.iv_zan);
        RelativeLayout layoutZan = viewHolder.getView(R.id.layout_zan); //赞按钮

        final TextView tvZanCount = viewHolder.getView(R.id.tv_zan_count);
        LinearLayout layoutZanPerson = viewHolder.getView(R.id.layout_zan_person); //点过赞的人
        // Liker names are joined with commas, e.g. likers A and B give A,B. The text view named
        // for a count shows these names, and the whole row is hidden when nobody has liked the
        // post.
        if (bean.getFabulousList().size() != 0) {
            layoutZanPerson.setVisibility(View.VISIBLE); //显示出来
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < bean.getFabulousList().size(); i++) {
                SharedDataEntity.ContentBean.FabulousListBean fabulousListBean = bean.getFabulousList().get(i);
                if (i == 0) {
                    stringBuilder.append(fabulousListBean.getFabulouserName());
                } else {
                    stringBuilder.append("," + fabulousListBean.getFabulouserName());
                }
            }
            tvZanCount.setText(stringBuilder.toString());
        } else {
            layoutZanPerson.setVisibility(View.GONE);
        }

        //点赞功能
        layoutZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips before the request so the tap shows at once. onError flips it
                // back, while onSuccessResult sets the selected state from the server's answer.
                view.setImage(); //改变图标的状态
                // Describes the current user's like; flushZanLayout adds it to or removes it from
                // the post's liker list after the server confirms.
                final SharedDataEntity.ContentBean.FabulousListBean beanZan = new SharedDataEntity.ContentBean.FabulousListBean();
                beanZan.setFabulouserName(UserInfo.getInstance(context).getName());
                beanZan.setFabulouserCode(UserInfo.getInstance(context).getEmployeeCode());
                beanZan.setShareCode(bean.getCode());
                beanZan.setSid("");

                PzfwRequestParams params = new PzfwRequestParams("http://share.example/GetShareInfo.ashx?action=ADDFABULOUS");
                params.addBodyParameter("fabulousInfo", JSONUtils.toJSon(beanZan));

                HttpUtils.zan(params, new PzfwCommonCallback<String>(context) {

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.setImage();
                    }

                    @Override
                    protected void onSuccessResult(String s) {
                        Log.i("mydata", "zan" + s);
                        ResultEntity entity = JSON.parseObject(s, ResultEntity.class);
                        // Both outcomes come back from the same request, and the content text
                        // tells which one happened; any other text leaves the bean and the liker
                        // list untouched.
                        if ("点赞成功".equals(entity.getContent())) {
                            view.setSelected(true); //改变图标的选择状态
                            bean.setIsFabulous(true);//把值放进bean中
                            flushZanLayout(bean, beanZan, tvZanCount, layoutZanPerson);
                        } else if ("取消成功".equals(entity.getContent())) {
                            view.setSelected(false);//改变图标的选择状态
                            bean.setIsFabulous(false);
                            flushZanLayout(bean, beanZan, tvZanCount, layoutZanPerson);
                        }
                    }
                });
            }
        });

        //收藏功能
        view.setSelected(bean.isIsFabulous()); //往控件中设置一开始的状态
        final CollectionImageView viewCollectionImageView = viewHolder.getView(R.id.iv_collection);
        RelativeLayout layoutCollection = viewHolder.getView(R.id.layout_collection); //收藏按钮
        layoutCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Optimistic flip as for likes. The server's answer then sets the selected state
                // and isCollection on the bean, so later binds show the saved value.
                viewCollectionImageView.setImage(); //改变图标的状态
                CollectionEntity entity = new CollectionEntity();
                entity.setShareCode(bean.getCode());
                entity.setCollecterCode(UserInfo.getInstance(context).getEmployeeCode());
                entity.setCollecterName(UserInfo.getInstance(context).getName());

                entity.setSid("");

                PzfwRequestParams params = new PzfwRequestParams("http://share.example/GetShareInfo.ashx?action=ADDCOLLECTION");

                params.addBodyParameter("collectInfo", JSONUtils.toJSon(entity));
                HttpUtils.collection(params, new PzfwCommonCallback<String>(context) {

                    @Override
                    protected void onSuccessResult(String s) {// 收藏的时候也负责改变bean的值
                        ResultEntity entityCollection = JSON.parseObject(s, ResultEntity.class);
                        if ("收藏成功".equals(entityCollection.getContent())) {
                            viewCollectionImageView.setSelected(true); //改变图标的选择状态
                            bean.setIsCollection(true);//把值放进bean中
                        } else if ("取消成功".equals(entityCollection.getContent())) {
                            viewCollectionImageView.setSelected(false);//改变图标的选择状态
                            bean.setIsCollection(false);
                        }
                    }
                });
            }
        });
        // Runs on every bind after the listener is set, so a recycled row shows this post's
        // favourite state. The like icon is restored from isIsFabulous the same way, just before
        // the favourite views are fetched.
        viewCollectionImageView.setSelected(bean.isIsCollection());


        //回复功能
        //回复框
        final ListView listView = viewHolder.getView(R.id.lv_replay);


        if (bean.getReplyList().size() != 0) {
            listView.setVisibility(View.VISIBLE);
            // A fresh ReplayAdapter is made on every bind with an empty list, then filled from the
            // post's replies.
            final ReplayAdapter adapter = new ReplayAdapter(new ArrayList<SharedDataEntity.ContentBean.ReplyListBean>(), context, R.layout.lv_replay_textview);
            listView.setAdapter(adapter);
            adapter.addAll(bean.getReplyList());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sticky posting keeps the event in EventBus until it is removed, so a
                    // subscriber registered later still receives it. The event carries the tapped
                    // reply and a FlushEvent with only its second flag set.
                    EventBus.getDefault().postSticky(new ShowKeyBoradForReplayEvnet((SharedDataEntity.ContentBean.ReplyListBean) adapter.getItem(position), new FlushEvent(false, true, false, false)));
                }
            });
        } else {
            listView.setVisibility(View.GONE);
        }

        //回复按钮
        RelativeLayout layoutReplay = viewHolder.getView(R.id.layout_replay); //回复按钮
        layoutReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("mydata", "layoutReplay");
                // Replying to the post itself sends the whole bean instead of a single reply, with
                // the same FlushEvent flags as replying to a reply.
                EventBus.getDefault().postSticky(new ShowBoardEvent(bean, new FlushEvent(false, true, false, false)));
            }
        });

        return viewHolder.getConvertView();
    }

    /**
     * Toggles tempBean in the post's liker list and redraws the names. contains and remove use
     * FabulousListBean.equals, so a fresh bean for the same user matches an existing entry only if
     * that equals compares fields; otherwise the bean is added again.
     */
    private void flushZanLayout(SharedDataEntity.ContentBean bean,
                                SharedDataEntity.ContentBean.FabulousListBean tempBean,
                                TextView tvZanCount, LinearLayout layoutZanPerson) {

        if (!bean.getFabulousList().contains(tempBean)) {
            bean.getFabulousList().add(tempBean);
        } else {
            bean.getFabulousList().remove(tempBean);
        }

        // Same comma-joined rendering as in getConvertView, run again so the row updates without a
        // full rebind.
        if (bean.getFabulousList().size() != 0) {
            layoutZanPerson.setVisibility(View.VISIBLE); //显示出来
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < bean.getFabulousList().size(); i++) {
                SharedDataEntity.ContentBean.FabulousListBean fabulousListBean = bean.getFabulousList().get(i);
                if (i == 0) {
                    stringBuilder.append(fabulousListBean.getFabulouserName());
                } else {
                    stringBuilder.append("," + fabulousListBean.getFabulouserName());
                }
            }

            tvZanCount.setText(stringBuilder.toString());
        } else {
            layoutZanPerson.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        SharedDataEntity.ContentBean item = getItem(position);
        // Example: fileType 2 gives one_vide (5), 3 gives one_voice (4) and 1 gives one_image (1);
        // null or any other value gives 0.
        return "1".equals(item.getFileType()) ? one_image : "2".equals(item.getFileType()) ? one_vide : "3".equals(item.getFileType()) ? one_voice : 0;

    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every type id to be below this count; one_vide is the largest id, so 6
        // covers ids 0 to 5.
        return one_vide + 1;
    }


    private void str2EmojiText(TextView textView, String content) {
        try {
            // An IOException from EmojiUtil is printed and the bind continues.
            EmojiUtil.handlerEmojiText(textView, content, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

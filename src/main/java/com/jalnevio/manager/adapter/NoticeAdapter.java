/*
 * Renders a list of shared posts, each row showing publisher, time, shop, emoji-aware title and
 * content, a media section, a like bar, a collection toggle and a nested reply list.
 * getItemViewType maps each post's fileType to a type constant, and getConvertView uses that
 * constant to choose which media section to fill. Like and collection taps call setImage on the
 * icon, send a request, and on the server's reply text update both the icon and the post bean.
 * Later binds read that changed bean, so the row state holds after recycling. Taps on replies or
 * on the reply button post sticky EventBus events for whatever screen shows the input keyboard.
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

public class NoticeAdapter extends MBaseCommonAdapter<SharedDataEntity.ContentBean> {

    private Context context;
    /**
     * Type constants returned by getItemViewType; 0 is used for posts whose fileType matches none
     * of them.
     */
    private static final int one_image =1;
    private static final int two_image =2;
    private static final int more_image =3;
    private static final int one_voice =4;
    private static final int one_vide =5;


    public NoticeAdapter(Context context,List<SharedDataEntity.ContentBean> datas) {
        super(context, datas);
        this.context=context;
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        // One layout serves every view type, so each media section is filled or revealed per row
        // below rather than chosen by layout.
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, R.layout.lv_item_notice_fragment, position);
        final SharedDataEntity.ContentBean bean = getItem(position);
        // Image posts fill a nine-photo grid with the small URLs and keep the big URLs for the
        // full-screen preview.
        if(getItemViewType(position)==one_image){
            ArrayList<String> list = new ArrayList<>();
            for (SharedDataEntity.ContentBean.FileUrlListBean fileBean:bean.getFileUrlList()
                    ) {
                list.add(fileBean.getFileUrlS());
                Log.i("mydata","utls-->"+fileBean.getFileUrlS());
            }
            BGANinePhotoLayout view = (BGANinePhotoLayout) viewHolder.getView(R.id.grid_view);
            // The grid needs an Activity, so this cast requires the adapter's context to be one.
            view.init((Activity) context);
            view.setData(list);
            final ArrayList<String> listBig = new ArrayList<>();
            // listBig is built from the same file list in the same order as list, so a grid index
            // also indexes the matching big image.
            for (SharedDataEntity.ContentBean.FileUrlListBean fileBean:bean.getFileUrlList()
                    ) {
                listBig.add(fileBean.getFileUrlB());
            }
            view.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    Log.i("mydata","position--"+position);
                    // The clicked position opens the preview at that image. For example, tapping
                    // the third thumbnail passes 2 and shows listBig.get(2).
                    context.startActivity(BGAPhotoPreviewActivity.newIntent(context, null, listBig, position));
                }

                @Override
                public boolean onLongClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    return false;
                }
            });
        }else if(getItemViewType(position)==one_vide){
            viewHolder.getView(R.id.custom_videoplayer_standard).setVisibility(View.VISIBLE);
        }else if(getItemViewType(position)==one_voice){

        }
        // These text fields are set on every bind, so a recycled row never keeps another post's
        // publisher, time or shop.
        viewHolder.setText(R.id.tv_name, bean.getPublisherName());
        viewHolder.setText(R.id.tv_time, bean.getPulishTime());
        viewHolder.setText(R.id.tv_from, "来自" + bean.getShopName());
        str2EmojiText((TextView) viewHolder.getView(R.id.tv_title), bean.getTitle());
        str2EmojiText((TextView) viewHolder.getView(R.id.tv_content), bean.getContent());

        final ZanImageView view = (ZanImageView) viewHolder.getView(R.id.iv_zan);
        RelativeLayout layoutZan = (RelativeLayout) viewHolder.getView(R.id.layout_zan);
        final TextView tvZanCount = (TextView) viewHolder.getView(R.id.tv_zan_count);
        final LinearLayout layoutZanPerson = (LinearLayout) viewHolder.getView(R.id.layout_zan_person);
        // Despite its name, tvZanCount receives the likers' names joined by commas, e.g. names A
        // and B give "A,B". The whole like section is hidden when nobody has liked the post.
        if (bean.getFabulousList().size() != 0) {
            layoutZanPerson.setVisibility(View.VISIBLE);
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

        // setImage runs before the request is sent. The request body carries a new like record for
        // the current user and this post's code, with an empty sid.
        layoutZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞或者取消点赞请求
                view.setImage();
                final SharedDataEntity.ContentBean.FabulousListBean beanZan = new SharedDataEntity.ContentBean.FabulousListBean();
                beanZan.setFabulouserName(UserInfo.getInstance(context).getName());
                beanZan.setFabulouserCode(UserInfo.getInstance(context).getEmployeeCode());
                beanZan.setShareCode(bean.getCode());
                beanZan.setSid("");
                PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=ADDFABULOUS");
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
                        // The reply's content text decides the outcome: one message marks the post
                        // liked, "取消成功" marks it unliked, and any other text leaves the bean and
                        // icon unchanged. Both known outcomes then update the liker list through
                        // flushZanLayout.
                        ResultEntity entity = JSON.parseObject(s, ResultEntity.class);
                        if ("点赞成功".equals(entity.getContent())) {
                            view.setSelected(true);
                            bean.setIsFabulous(true);
                            flushZanLayout(bean, beanZan, tvZanCount, layoutZanPerson);
                        } else if ("取消成功".equals(entity.getContent())) {
                            view.setSelected(false);
                            bean.setIsFabulous(false);
                            flushZanLayout(bean, beanZan, tvZanCount, layoutZanPerson);
                        }
                    }
                });
            }
        });
        // Selection is set from the bean on every bind, so a recycled row shows this post's like
        // state, including changes made by earlier callbacks.
        view.setSelected(bean.isIsFabulous());
        final CollectionImageView viewCollectionImageView = (CollectionImageView) viewHolder.getView(R.id.iv_collection);
        RelativeLayout layoutCollection = (RelativeLayout) viewHolder.getView(R.id.layout_collection);
        // Collection works like the like button: setImage first, then a request with the current
        // user and the post code. The reply text sets the icon's selection and the bean flag.
        // There is no error override here, so a failed request only gets the base callback's
        // handling.
        layoutCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewCollectionImageView.setImage();
                CollectionEntity entity = new CollectionEntity();
                entity.setShareCode(bean.getCode());
                entity.setCollecterCode(UserInfo.getInstance(context).getEmployeeCode());
                entity.setCollecterName(UserInfo.getInstance(context).getName());
                entity.setSid("");

                PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=ADDCOLLECTION");
                params.addBodyParameter("collectInfo", JSONUtils.toJSon(entity));
                HttpUtils.collection(params, new PzfwCommonCallback<String>(context) {
                    @Override
                    protected void onSuccessResult(String s) {
                        ResultEntity entityCollection = JSON.parseObject(s, ResultEntity.class);
                        if ("收藏成功".equals(entityCollection.getContent())) {
                            viewCollectionImageView.setSelected(true);
                            bean.setIsCollection(true);
                        } else if ("取消成功".equals(entityCollection.getContent())) {
                            viewCollectionImageView.setSelected(false);
                            bean.setIsCollection(false);
                        }
                    }
                });
            }
        });
        // As with likes, the bean's collection flag drives the icon on each bind.
        viewCollectionImageView.setSelected(bean.isIsCollection());

        ListView listView = (ListView) viewHolder.getView(R.id.lv_replay);
        // Replies are shown in a nested ListView only when the post has any. Each bind creates a
        // new ReplayAdapter, starts it empty, and then adds the post's replies.
        if (bean.getReplyList().size() != 0) {
            listView.setVisibility(View.VISIBLE);
            final ReplayAdapter adapter = new ReplayAdapter(new ArrayList<SharedDataEntity.ContentBean.ReplyListBean>(), context, R.layout.lv_replay_textview);
            listView.setAdapter(adapter);
            adapter.addAll(bean.getReplyList());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A sticky post stays held by EventBus, so a subscriber that registers after
                    // the tap still receives the tapped reply and the refresh flags.
                    EventBus.getDefault().postSticky(new ShowKeyBoradForReplayEvnet((SharedDataEntity.ContentBean.ReplyListBean) adapter.getItem(position), new FlushEvent(false, false, true, false)));
                }
            });
        } else {
            listView.setVisibility(View.GONE);
        }
        RelativeLayout layoutReplay = (RelativeLayout) viewHolder.getView(R.id.layout_replay);
        // The reply button posts the whole post bean instead of a single reply, with the same
        // refresh flags as a reply tap.
        layoutReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回复弹出键盘
                EventBus.getDefault().postSticky(new ShowBoardEvent(bean, new FlushEvent(false, false, true, false)));

            }
        });
        return viewHolder.getConvertView();
    }


    /**
     * Toggles the new like record in the post's liker list and rebuilds the joined-name text.
     * Whether the record is already present is decided by contains, which uses the bean's equals.
     * The list is then shown or hidden by its resulting size, the same way getConvertView does.
     */
    private void flushZanLayout(SharedDataEntity.ContentBean bean, SharedDataEntity.ContentBean.FabulousListBean tempBean, TextView tvZanCount, LinearLayout layoutZanPerson) {
        if (!bean.getFabulousList().contains(tempBean)) {
            bean.getFabulousList().add(tempBean);
        } else {
            bean.getFabulousList().remove(tempBean);
        }
        if (bean.getFabulousList().size() != 0) {
            layoutZanPerson.setVisibility(View.VISIBLE);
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

    /**
     * Wraps the emoji rendering so an IOException is printed rather than thrown, and binding of
     * the rest of the row continues.
     */
    private void str2EmojiText(TextView textView, String content) {
        try {
            EmojiUtil.handlerEmojiText(textView, content, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // fileType "1" gives one_image (1), "2" gives one_vide (5), and "3" gives one_voice (4).
        // Any other value, or a null fileType, falls through to 0.
        SharedDataEntity.ContentBean item = getItem(position);
        try {
            if ("1".equals(item.getFileType())){
                return one_image;
            }
            if ("2".equals(item.getFileType())){
                return one_vide;
            }
            if ("3".equals(item.getFileType())){
                return one_voice;
            }
        } catch (Exception  e) {
            e.printStackTrace();
        }
        return 0;
    }


    // view types range from 0 to one_vide, so the count must cover that range
    @Override
    public int getViewTypeCount() {
        return one_vide + 1;
    }
}

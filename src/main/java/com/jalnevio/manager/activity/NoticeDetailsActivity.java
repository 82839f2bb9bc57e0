/*
 * Shows the detail page of one shared notice: its text, images or video, publishing info, send
 * range, likes, favourite state and reply thread, and lets the user like, favourite and reply. The
 * notice data either comes from a sticky EventBus event or, when the launching intent carries a
 * share code, is downloaded and replaces that event data before the page is filled. The like,
 * favourite and reply actions post JSON to the server and update the views only after the server's
 * reply text is checked. An input bar switches between the soft keyboard and an emoji panel of the
 * same height, pinning the content height during each switch so the page does not jump.
 */
package com.jalnevio.manager.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.ReplayAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.cusview.CollectionImageView;
import com.jalnevio.manager.cusview.EmojiView;
import com.jalnevio.manager.cusview.ZanImageView;
import com.jalnevio.manager.entity.CollectionEntity;
import com.jalnevio.manager.entity.ResultEntity;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.EmojiUtil;
import com.jalnevio.manager.utils.EventBusUtils;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.JSONUtils;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import com.sqk.emojirelease.Emoji;
import com.sqk.emojirelease.FaceFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 通知公告的的详情
 */
@ContentView(R.layout.activity_notice_details)
public class NoticeDetailsActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener, View.OnLayoutChangeListener {

    /**
     * Notice being shown; starts as an empty bean and is replaced by the sticky event or the
     * downloaded data before initDataMySelf reads it.
     */
    private SharedDataEntity.ContentBean bean = new SharedDataEntity.ContentBean();

    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    /**
     * Preference key under which the last measured soft keyboard height is stored; the emoji panel
     * reuses it.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private InputMethodManager mInputManager;
    /**
     * Content area whose LinearLayout weight is switched between 0 and 1 to freeze or release its
     * height while the keyboard and emoji panel swap.
     */
    @ViewInject(R.id.content_view)
    private  LinearLayout mContentView;

    @ViewInject(R.id.iv_collection)
    private CollectionImageView ivCollection;

    @ViewInject(R.id.iv_zan)
    private ZanImageView ivZan;
    @ViewInject(R.id.layout_zan_person)
    private LinearLayout layoutZanPerson;
    @ViewInject(R.id.grid_view)
    private BGANinePhotoLayout gridView;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_zan_count)
    private TextView tvZanCount;
    @ViewInject(R.id.layout_collection)
    private RelativeLayout layoutCollection;
    @ViewInject(R.id.layout_zan)
    private RelativeLayout layoutZan;

    @ViewInject(R.id.layout_replay)
    private RelativeLayout layoutReplay;
    @ViewInject(R.id.layout_replay_keyboard)
    private LinearLayout layoutKeyBorad;

    @ViewInject(R.id.tv_from)
    private TextView tvFrom;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_title1)
    private TextView tvTitle;
    @ViewInject(R.id.tv_content1)

    private TextView tvContent;
    @ViewInject(R.id.tv_send_range)
    private TextView tvChooseRange;

    @ViewInject(R.id.custom_videoplayer_standard)
    private JCVideoPlayerStandard playerStandard;

    // 表情布局
    @ViewInject(R.id.emoji_view)
    private EmojiView emojiView;
    // 表情按钮
    @ViewInject(R.id.iv_emoji)
    private ImageView ivEmoji;
    // 表情显示框
    @ViewInject(R.id.et_replay_content)
    private EditText etContent;
    /**
     * Root view; onResume casts it to ScrollView, so the layout must keep a ScrollView here, and
     * it also reports layout changes used to detect the keyboard closing.
     */
    @ViewInject(R.id.root_layout)
    private View activityRootView;

    @ViewInject(R.id.lv_replay)
    private ListView lvReplay;
    /**
     * Created in initDataMySelf, so reply callbacks can only run after the page has been filled.
     */
    private ReplayAdapter adapter;

    /**
     * Reply row the user tapped; it supplies the share code and the receiver for a reply-to-reply
     * in sendReplay.
     */
    private SharedDataEntity.ContentBean.ReplyListBean beanReplay;
    /**
     * True when the input bar was opened from the general reply button, false when it was opened
     * by tapping a reply row; sendReplay branches on it.
     */
    private boolean isReplayButton;

    /**
     * Registers listeners before loading the data, which the sticky subscription needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registers with EventBus, so a pending sticky ContentBean is delivered here and already
        // stored in bean when the next line runs.
        initListener();

        // Chooses between network data and the event data, then fills the page.
        netOrEvntBus(getIntent());
    }

    @Override
    protected void initData() {

    }

    /**
     * 有分享Code时通过请求网络获取数据，否则使用EventBus收到的数据
     */
    private void netOrEvntBus(Intent intent) {

        // With no "shared_code" extra the page uses bean as set by the sticky event.
        final String str = intent.getStringExtra("shared_code");
        if (!TextUtils.isEmpty(str)) {
            Log.i("mydata", "sharecod-->" + str);
            // The server response is a ResultEntity whose content field holds the notice JSON, so
            // it is parsed twice; initDataMySelf runs only after that.
            HttpUtils.getInfoBySharedCode(str, new PzfwCommonCallback<String>(this, true) {
                @Override
                protected void onSuccessResult(String s) {

                    Log.i("mydata", "根据Code获取到的--->" + s);
                    ResultEntity entity = JSON.parseObject(s, ResultEntity.class);

                    SharedDataEntity.ContentBean bean = JSON.parseObject(entity.getContent(), SharedDataEntity.ContentBean.class);
                    NoticeDetailsActivity.this.bean = bean;

                    initDataMySelf();
                }
            });
        } else {
            initDataMySelf();
        }
    }

    /**
     * Each time the page returns to the foreground it scrolls back to the top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((ScrollView) activityRootView).smoothScrollTo(0, 0);
    }

    /**
     * True while this page has asked for the soft keyboard; onLayoutChange closes the input bar on
     * a keyboard collapse only when it is set.
     */
    private boolean isShowKeyBoard = false;
    private void initListener() {

        // Must be balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Tapping the text field while the emoji panel is open swaps the panel for the keyboard:
        // height locked, panel hidden, keyboard requested, height released after a delay.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (emojiViewIsShow()) {
                        isShowKeyBoard=true;
                        lockContentHeight();
                        hideEmotionLayout(true);
                        etContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockContentHeightDelayed();
                            }
                        }, 200L);
                    }
                }
                // Returns false so the EditText still handles the touch itself (focus, cursor
                // placement).
                return false;
            }
        });

        // The layout listener is how the page notices the keyboard being dismissed by the system.
        activityRootView.addOnLayoutChangeListener(this);
        mInputManager = (InputMethodManager) getSystemService(NoticeDetailsActivity.this.INPUT_METHOD_SERVICE);
        emojiView.setListener(this);
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("详情");
    }

    /**
     * On leaving, stops event delivery and posts an event that tells the notice list to refresh,
     * so like, favourite and reply changes show there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBusUtils.postFlushNoticeFragment();
    }

    /**
     * 接收实体类
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEntityEvent(SharedDataEntity.ContentBean bean) {
        // Sticky delivery means this also fires for an event posted before the activity existed.
        this.bean = bean;
    }

    /**
     * 点击事件
     */
    @Event({R.id.iv_emoji, R.id.bt_send_replay})
    private void onClick(View view) {
        // The xUtils @Event annotation routes the emoji button and the send button here.
        switch (view.getId()) {
            case R.id.iv_emoji:
                showEmoji();
                break;
            case R.id.bt_send_replay:
                sendReplay();
                break;
        }
    }

    /**
     * 显示键盘软键盘设置
     */
    private void showReplayBorad(){
        Log.i("mydata","show");
        // Shows the input bar and asks for the keyboard; callers set isReplayButton right after.
        layoutKeyBorad.setVisibility(View.VISIBLE);
        showSoftInput();
    }

    /**
     * Fills every view from bean and installs the like, favourite and reply handlers; it needs
     * bean's lists to be non-null because it iterates them and calls size().
     */
    protected void initDataMySelf() {

        // File type "1" is a set of images, "2" shows the video player, and "3" currently changes
        // nothing.
        if ("1".equals(bean.getFileType())) {//加载图片
            final ArrayList<String> list = new ArrayList<>();
            for (SharedDataEntity.ContentBean.FileUrlListBean bean1 : bean.getFileUrlList()) {
                list.add(bean1.getFileUrlB());
            }

            // Collects one large-image URL per file; the same list is passed to the preview so a
            // tapped cell opens at its index.
            gridView.init(this);
            gridView.setData(list);
            gridView.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    Log.i("mydata", "position--" + position);
                    // Opens the photo preview at the tapped position, e.g. position 2 shows the
                    // third URL of list first.
                    startActivity(BGAPhotoPreviewActivity.newIntent(NoticeDetailsActivity.this, null, list, position));
                }

                @Override
                public boolean onLongClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    return false;
                }
            });

        } else if ("2".equals(bean.getFileType())) {//加载视频

            playerStandard.setVisibility(View.VISIBLE);


        } else if ("3".equals(bean.getFileType())) {//加载音频

        }


        tvName.setText(bean.getPublisherName());

        tvTime.setText(bean.getPulishTime());
        tvFrom.setText("来自" + bean.getShopName());

        // Title and content may contain emoji tokens, so they go through EmojiUtil instead of
        // setText.
        str2EmojiText(tvTitle, bean.getTitle());
        str2EmojiText(tvContent, bean.getContent());
        // Send range text is built by getRangeText from the flags and range list.
        tvChooseRange.setText(getRangeText());

        //点赞相关
        layoutZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like icon is changed right away, before the request, so the tap feels
                // immediate; onError calls setImage again.
                ivZan.setImage();

                // Describes the current user's like, and is used both as request body and as the
                // entry added to or removed from the local like list.
                final SharedDataEntity.ContentBean.FabulousListBean beanZan = new SharedDataEntity.ContentBean.FabulousListBean();

                beanZan.setFabulouserName(UserInfo.getInstance(NoticeDetailsActivity.this).getName());//自己
                beanZan.setFabulouserCode(UserInfo.getInstance(NoticeDetailsActivity.this).getEmployeeCode());
                beanZan.setShareCode(bean.getCode());
                beanZan.setSid("");

                PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=ADDFABULOUS");
                params.addBodyParameter("fabulousInfo", JSONUtils.toJSon(beanZan));

                // On success the server text decides the selected state: the like-success message
                // selects the icon and the cancel-success message clears it; any other text leaves
                // it unchanged.
                HttpUtils.zan(params, new PzfwCommonCallback<String>(NoticeDetailsActivity.this) {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        ivZan.setImage();
                    }

                    @Override
                    protected void onSuccessResult(String s) {
                        Log.i("mydata", "zan" + s);
                        ResultEntity entity = JSON.parseObject(s, ResultEntity.class);
                        if ("点赞成功".equals(entity.getContent())) {
                            ivZan.setSelected(true);
                        } else if ("取消成功".equals(entity.getContent())) {
                            ivZan.setSelected(false);
                        }
                        // The local name list is toggled even when the server text matches neither
                        // case.
                        flushZanLayout(beanZan);
                    }
                });
            }
        });
        // Initial like state comes from the notice data.
        ivZan.setSelected(bean.isIsFabulous());

        //收藏相关
        layoutCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same optimistic pattern as liking: icon changes first, then the server reply
                // sets the selected state from its favourite-success or cancel-success text.
                ivCollection.setImage();
                CollectionEntity entity = new CollectionEntity();
                entity.setShareCode(bean.getCode());
                entity.setCollecterCode(UserInfo.getInstance(NoticeDetailsActivity.this).getEmployeeCode());
                entity.setCollecterName(UserInfo.getInstance(NoticeDetailsActivity.this).getName());
                PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=ADDCOLLECTION");
                params.addBodyParameter("collectInfo", JSONUtils.toJSon(entity));

                HttpUtils.collection(params, new PzfwCommonCallback<String>(NoticeDetailsActivity.this) {

                    @Override
                    protected void onSuccessResult(String s) {
                        ResultEntity entityCollection = JSON.parseObject(s, ResultEntity.class);
                        if ("收藏成功".equals(entityCollection.getContent())) {
                            ivCollection.setSelected(true);
                        } else if ("取消成功".equals(entityCollection.getContent())) {
                            ivCollection.setSelected(false);
                        }

                    }
                });
            }
        });
        // Initial favourite state comes from the notice data.
        ivCollection.setSelected(bean.isIsCollection());

        //添加点赞
        setLayoutZan();

        //添加回复  SharedDataEntity.ContentBean.ReplyListBean
        adapter = new ReplayAdapter(new ArrayList<SharedDataEntity.ContentBean.ReplyListBean>(), this, R.layout.lv_replay_textview);
        // Adapter starts empty and the notice's existing replies are added to it; with no replies
        // the list stays hidden until a reply succeeds.
        lvReplay.setAdapter(adapter);
        if (bean.getReplyList().size() != 0) {
            lvReplay.setVisibility(View.VISIBLE);
            adapter.addAll(bean.getReplyList());

            // Only an existing reply row can start a reply-to-reply, which fills beanReplay.
            lvReplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    beanReplay = (SharedDataEntity.ContentBean.ReplyListBean) adapter.getItem(position);
                    showReplayBorad();
                    isReplayButton = false;
                }
            });
        } else {
            lvReplay.setVisibility(View.GONE);
        }

        // The general reply button opens the same input bar but marks the reply as addressed to
        // the notice itself.
        layoutReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplayBorad();
                isReplayButton = true;
            }
        });
    }

    /**
     * Renders emoji tokens in content; an IOException from EmojiUtil is only printed and the view
     * keeps whatever state it had.
     */
    private void str2EmojiText(TextView textView, String content) {
        try {
            EmojiUtil.handlerEmojiText(textView, content, this);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the liker line from bean's like list and hides the row when the list is empty.
     */
    private void setLayoutZan() {
        if (bean.getFabulousList().size() != 0) {

            layoutZanPerson.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            // Joins names with commas, no leading comma: ["A","B","C"] gives "A,B,C".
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
     * 刷新点赞的UI,若原来点过赞，变成未点赞，反之
     */
    private void flushZanLayout(SharedDataEntity.ContentBean.FabulousListBean tempBean) {

        // Toggles the user's entry: added when List.contains finds no equal FabulousListBean,
        // removed otherwise, so the result depends on that class's equals.
        if (!bean.getFabulousList().contains(tempBean)) {//添加  回显

            bean.getFabulousList().add(tempBean);
        } else {//移除  回显
            bean.getFabulousList().remove(tempBean);

        }
        // Redraws the liker names from the updated list.
        setLayoutZan();
    }

    /**
     * 获取发送范围的文字
     */
    private String getRangeText() {

        // Only one source is used, in priority order: whole company flag, then self-only flag,
        // then the named ranges.
        List<String> list = new ArrayList<>();

        if (bean.isIsSendAllShop()) {
            list.add("全公司");
        } else if (bean.isIsMySelf()) {
            list.add("自己");
        } else if (bean.getSendRange().size() != 0) {
            for (SharedDataEntity.ContentBean.SendRangeBean sendRangeBean : bean.getSendRange()) {
                list.add(sendRangeBean.getRangeName());
            }
        }

        // Joins the chosen labels with commas, e.g. ranges X and Y give "X,Y" after the prefix
        // label.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                stringBuilder.append(list.get(i));
            } else {
                stringBuilder.append("," + list.get(i));
            }
        }

        // An empty list still returns the bare prefix label.
        return stringBuilder.length() > 0 ? "发送范围：" + stringBuilder.toString() : "发送范围：";
    }


    /**
     * 显示或隐藏emoji
     */
    private void showEmoji() {
            // Toggles the emoji panel; hiding it also brings up the keyboard, so the input area
            // never collapses between the two.
            if (emojiViewIsShow()) {
                lockContentHeight();
                hideEmotionLayout(true);
                unlockContentHeightDelayed();
            } else {
                // When the keyboard is up it is hidden with the height locked, so the panel can
                // take its place without the content resizing.
                if (isSoftInputShown()) {
                    lockContentHeight();
                    hideSoftInput();
                    unlockContentHeightDelayed();
                }
                // Panel height is the last measured keyboard height, so it lines up with where the
                // keyboard was.
                showEmojiView();
            }
    }

    /**
     * 发送回复
     */
    private void sendReplay() {

        // True means a reply to the notice, false a reply to the selected row, which also carries
        // the receiver's code and name.
        if (isReplayButton) {//回复跟回复者不一样
            final String content = etContent.getText().toString();
            final SharedDataEntity.ContentBean.ReplyListBean replyListBean = new SharedDataEntity.ContentBean.ReplyListBean();
            replyListBean.setShareCode(bean.getCode());
            replyListBean.setReplyCode(UserInfo.getInstance(this).getEmployeeCode());
            replyListBean.setReplyName(UserInfo.getInstance(this).getName());
            replyListBean.setReplyContent(content);
            replyListBean.setReplyTime(DateUtil.getCurrentDateTime());

            PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=AddReply");
            params.addBodyParameter("replyInfo", JSONUtils.toJSon(replyListBean));
            Log.i("mydata", JSONUtils.toJSon(replyListBean));
            // Posts the reply through HttpUtils.collection with the reply action parameters; the
            // row is added locally only when the server returns the reply-success text.
            HttpUtils.collection(params, new PzfwCommonCallback<String>(this) {
                @Override
                protected void onSuccessResult(String string) {
                    Log.i("mydata", "---" + string);
                    ResultEntity entity = JSON.parseObject(string, ResultEntity.class);

                    // On success the new reply is appended to the adapter, so it shows without
                    // reloading the notice.
                    if ("回复成功".equals(entity.getContent())) {

                        adapter.add(replyListBean);
                        // The list may still be GONE when the notice had no replies before, so it
                        // is shown here.
                        lvReplay.setVisibility(View.VISIBLE);
                        hideAll();

                    }
                }
            });
        } else {
            // Reply-to-reply uses beanReplay, so it requires a row to have been tapped first.
            final String content = etContent.getText().toString();
            final SharedDataEntity.ContentBean.ReplyListBean replyListBean = new SharedDataEntity.ContentBean.ReplyListBean();
            // Share code is taken from the tapped reply, not from bean.
            replyListBean.setShareCode(beanReplay.getShareCode());//分享Code
            replyListBean.setReplyCode(UserInfo.getInstance(this).getEmployeeCode());//回复人Code
            replyListBean.setReplyName(UserInfo.getInstance(this).getName());    //回复者
            replyListBean.setReceiveCode(beanReplay.getReplyCode());                //接受人Code
            replyListBean.setReceiveName(beanReplay.getReplyName());                 //接受人名字

            Log.i("mydata", "setReceiveCode--" + beanReplay.getReplyCode() + "-setReceiveName-" + beanReplay.getReplyName());

            replyListBean.setReplyContent(content);                  //回复内容
            replyListBean.setReplyTime(DateUtil.getCurrentDateTime());   //回复时间

            PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=AddReply");
            params.addBodyParameter("replyInfo", JSONUtils.toJSon(replyListBean));
            Log.i("mydata", JSONUtils.toJSon(replyListBean));
            HttpUtils.collection(params, new PzfwCommonCallback<String>(this) {
                @Override
                protected void onSuccessResult(String string) {
                    Log.i("mydata", "---" + string);
                    ResultEntity entity = JSON.parseObject(string, ResultEntity.class);

                    if ("回复成功".equals(entity.getContent())) {

                        adapter.add(replyListBean);
                        hideAll();

                    }
                }
            });
        }
    }

    /**
     * 关闭键盘和表情页的显示
     */
    private boolean hideAll() {
        // Closes whichever input is open and always hides the input bar; returns true only if the
        // emoji panel or keyboard was open.
        if (emojiViewIsShow()) {
            hidEmojiView();
            layoutKeyBorad.setVisibility(View.GONE);

            return true;
        }
        if (isSoftInputShown()) {
            hideSoftInput();
            layoutKeyBorad.setVisibility(View.GONE);

            return true;
        }else{
            layoutKeyBorad.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Clears the flag first so onLayoutChange does not treat this hide as a user dismissal.
     */
    private void hideSoftInput() {
        isShowKeyBoard=false;
        mInputManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    /**
     * Focus is requested before the keyboard, and the show call is posted so it runs after that
     * focus change is processed.
     */
    private void showSoftInput() {
        isShowKeyBoard = true;
        etContent.requestFocus();
        etContent.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(etContent, 0);
            }
        });
    }

    /**
     * Restores weight 1 after 200 ms, giving the keyboard or panel time to finish appearing or
     * disappearing while the height is still fixed.
     */
    private void unlockContentHeightDelayed() {
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * Pins the content area to its current pixel height with weight 0, so it does not stretch or
     * shrink while the bottom input changes.
     */
    private void lockContentHeight() {
        Log.i("mydata","mContentView--" +mContentView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    private boolean emojiViewIsShow() {
        return emojiView.getVisibility() == View.VISIBLE;
    }

    /**
     * Setting isShowKeyBoard false means a later layout change from the keyboard closing will not
     * hide the input bar.
     */
    private void showEmojiView() {


        isShowKeyBoard=false;
        emojiView.setVisibility(View.VISIBLE);
        // Uses the cached keyboard height, or 400 px if none has been measured yet.
        emojiView.getLayoutParams().height = getKeyBoardHeight();
        Log.i("mydata", "height--->" + emojiView.getLayoutParams().height);
    }

    private void hidEmojiView() {
        emojiView.setVisibility(View.GONE);
        // Hiding the panel also schedules the height unlock.
        unlockContentHeightDelayed();
    }

    /**
     * The keyboard counts as shown whenever the measured covered height is non-zero.
     */
    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * Measures how much of the window bottom is covered: root height minus the visible frame
     * bottom, minus the navigation bar on API 20 and up.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = screenHeight - r.bottom;
        // Example: root 1920, visible bottom 1080, navigation bar 126 gives 1920 - 1080 - 126 =
        // 714 px.
        if (Build.VERSION.SDK_INT >= 20) {
            // 减去虚拟按键栏的高度
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        // Only positive values are cached, so a closed keyboard never overwrites the stored
        // height.
        if (softInputHeight > 0) {
            SharedpreferencesUtil.putInt(this, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight);
        }
        return softInputHeight;
    }

    /**
     * 获取键盘的高度
     */
    public int getKeyBoardHeight() {
        // Returns the last positive measurement from getSupportSoftInputHeight, or 400 when none
        // is stored.
        return SharedpreferencesUtil.getInt(this, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 400);
    }

    /**
     * 获取虚拟按键栏的高度，没有时为0
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        // Navigation bar height is the difference between the real display height and the usable
        // height, e.g. 1920 real and 1794 usable gives 126; it is 0 when they match.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    /**
     * Does nothing when the panel is already hidden; otherwise hides it and, if asked, brings up
     * the keyboard.
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        if (emojiViewIsShow()) {
            //隐藏表情布局，显示软件盘

                hidEmojiView();

            if (showSoftInput) {
                showSoftInput();
            }
        }

    }

    /**
     * Emoji panel delete key: removes a whole bracketed emoji token at the end of the text,
     * otherwise one character.
     */
    @Override
    public void onEmojiDelete() {
        String text = etContent.getText().toString();
        // Empty text returns at once, so substring below never sees length 0.
        if (text.isEmpty()) {
            return;
        }
        // Text ending in "]" is treated as an emoji token: "hi[ab]" has its last "[" at 2, so
        // delete(2, 6) leaves "hi".
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // A trailing "]" with no "[" before it is deleted like a normal character through a
            // DEL key event.
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                etContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            etContent.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        // Other text gets a DEL key event sent to the field, which deletes as the key would at the
        // cursor.
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        etContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    /**
     * Inserts the emoji token at the cursor, or appends it when the field has no selection (index
     * below 0), then redraws.
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = etContent.getSelectionStart();
            Editable editable = etContent.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
        displayTextView();
    }

    /**
     * 显示文本
     */
    private void displayTextView() {
        // Re-renders the whole field so tokens show as images, then moves the cursor to the end.
        try {
            EmojiUtil.handlerEmojiText(etContent, etContent.getText().toString(), this);
            etContent.setSelection(etContent.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听键盘的弹出和收回
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        int keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;

        // A shrink larger than a third of the screen height, e.g. more than 640 px on a 1920 px
        // display, is the keyboard opening and needs no action.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {

            // A growth by more than a third is the keyboard closing; the input bar is closed only
            // if this page had shown the keyboard, not when the emoji panel replaced it.
            if(isShowKeyBoard){
                layoutKeyBorad.setVisibility(View.GONE);
                unlockContentHeightDelayed();
            }
        }
    }

    /**
     * Back closes the emoji panel or input bar and is consumed; otherwise the activity handles it
     * as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Each open-input case returns true so the activity stays open while the input closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emojiViewIsShow()) {
                hidEmojiView();
                layoutKeyBorad.setVisibility(View.GONE);
                return true;
            } else if (isSoftInputShown()) {
                hidEmojiView();
                layoutKeyBorad.setVisibility(View.GONE);
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);

    }



}

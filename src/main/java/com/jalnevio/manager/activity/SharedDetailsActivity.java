/*
 * Shows one shared post in detail and lets the user like it, collect it and reply to it, with an
 * emoji panel that takes the soft keyboard's place under the reply box. The post comes either from
 * a server lookup by the "shared_code" intent extra or from a sticky EventBus event that arrives
 * when initListener registers the activity, and initDataMySelf then binds every view from the bean
 * field. The like, collection and reply actions post JSON to the server and update the icons, the
 * liker names and the reply list from the reply text. The emoji panel and the keyboard swap by
 * locking the content view's height, changing which one is shown, then restoring its weight after
 * 200 ms. The last measured keyboard height is kept in preferences and used to size the panel.
 */
package com.jalnevio.manager.activity;

import android.annotation.TargetApi;
import android.content.Context;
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

@ContentView(R.layout.activity_shared_details)
public class SharedDetailsActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener, View.OnLayoutChangeListener {
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    @ViewInject(R.id.tv_from)
    private TextView tvFrom;
    @ViewInject(R.id.tv_content)
    private TextView tvContent;
    @ViewInject(R.id.grid_view)
    private BGANinePhotoLayout gridView;
    @ViewInject(R.id.custom_videoplayer_standard)
    private JCVideoPlayerStandard playerStandard;
    @ViewInject(R.id.tv_zan_count)
    private TextView tvZanCount;
    @ViewInject(R.id.tv_send_range)
    private TextView tvChooseRange;

    @ViewInject(R.id.iv_zan)
    private ZanImageView ivZan;
    @ViewInject(R.id.iv_collection)
    private CollectionImageView ivCollection;
    @ViewInject(R.id.layout_zan)
    private RelativeLayout layoutZan;
    @ViewInject(R.id.layout_collection)
    private RelativeLayout layoutCollection;
    @ViewInject(R.id.layout_zan_person)
    private LinearLayout layoutZanPerson;
    @ViewInject(R.id.layout_replay_keyboard)
    private LinearLayout layoutKeyBorad;
    @ViewInject(R.id.emoji_view)
    private EmojiView emojiView;
    @ViewInject(R.id.et_replay_content)
    private EditText etContent;

    @ViewInject(R.id.lv_replay)
    private ListView lvReplay;

    /**
     * Cast to ScrollView in onResume, and watched for layout changes so the code can tell when the
     * keyboard closes.
     */
    @ViewInject(R.id.root_layout)
    private View activityRootView;
    @ViewInject(R.id.layout_replay)
    private RelativeLayout layoutReplay;

    @ViewInject(R.id.iv_emoji)
    private ImageView ivEmoji;

    /**
     * Its LayoutParams are cast to LinearLayout.LayoutParams, so it must sit in a LinearLayout;
     * its height is locked and its weight switched while the keyboard and emoji panel swap.
     */
    @ViewInject(R.id.content_view)
    private LinearLayout mContentView;

    private InputMethodManager mInputManager;
    private static final int ON_EMOJI_CHANGE = 0xc1;

    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    /**
     * Preference key for the last keyboard height measured above zero, read by getKeyBoardHeight.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

    /**
     * Starts as an empty bean and is replaced by the sticky event or by the server result before
     * initDataMySelf binds the views.
     */
    private SharedDataEntity.ContentBean bean = new SharedDataEntity.ContentBean();
    private ReplayAdapter adapter;
    /**
     * The reply item the user last tapped; sendReplay reads it when isReplayButton is false, to
     * address the new reply to that reply's author.
     */
    private SharedDataEntity.ContentBean.ReplyListBean beanReplay;

    /**
     * True after the bottom reply bar is tapped (reply to the post), false after a reply item is
     * tapped (reply to that person).
     */
    private boolean isReplayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListener registers with EventBus first, so a sticky bean is already stored when
        // netOrEvntBus binds without a code.
        initListener();
        netOrEvntBus(getIntent());
    }

    @Override
    protected void initData() {

    }

    /**
     * 通过网络获取数据 或者通过eventbus获取intent和向内部合适时候传递数据
     *
     * @param intent
     */
    private void netOrEvntBus(Intent intent) {
        //首先判断通过网络传递的code
        String shareCode = intent.getStringExtra("shared_code");
        // With a code, the server's result holds the post as JSON text in its content field; it is
        // parsed a second time into ContentBean and replaces the field before binding.
        if (!TextUtils.isEmpty(shareCode)) {
            Log.i("mydata", "sharecod-->" + shareCode);
            HttpUtils.getInfoBySharedCode(shareCode, new PzfwCommonCallback<String>(SharedDetailsActivity.this, true) {

                @Override
                protected void onSuccessResult(String s) {
                    Log.i("mydata", "根据Code获取到的--->" + s);
                    ResultEntity entity = JSON.parseObject(s, ResultEntity.class);
                    SharedDataEntity.ContentBean bean = JSON.parseObject(entity.getContent(), SharedDataEntity.ContentBean.class);
                    SharedDetailsActivity.this.bean = bean;
                    initDataMySelf();
                }
            });
        } else {
            // Without a code, binds whatever bean the sticky event delivered, or the empty default
            // if none came.
            initDataMySelf();
        }
    }

    @Override
    protected void onResume() {
        // Each time the screen resumes, the root is scrolled back to the top; the cast requires
        // the root view to be a ScrollView.
        super.onResume();
        //回到顶部
        ((ScrollView) activityRootView).smoothScrollTo(0, 0);
    }

    private void initListener() {
        EventBus.getDefault().register(this);
        // Acts only on ACTION_UP; if the emoji panel is open, it freezes the content height, hides
        // the panel, opens the keyboard and later restores the weight. Returning false lets the
        // EditText still handle the touch for focus and cursor.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                if (emojiViewIsShow()) {
                    isShowKeyBoard = true;
                    lockContentHeight();
                    hideEmotionLayout(true);
                    // unlockContentHeightDelayed posts its own 200 ms delay, so the weight comes
                    // back about 400 ms after the touch.
                    etContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContentHeightDelayed();
                        }
                    }, 200L);
                }
                return false;
            }
        });
        // Lets onLayoutChange see the root's bottom edge move when the keyboard opens or closes.
        activityRootView.addOnLayoutChangeListener(this);
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The emoji panel reports taps and deletes back to onEmojiClick and onEmojiDelete.
        emojiView.setListener(this);

    }


    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so no further events reach this closed screen, then posts the EventBusUtils
        // flush event for other listeners.
        EventBus.getDefault().unregister(this);
        EventBusUtils.postFlushSharedFragment();
    }

    /**
     * 通过eventbus获取数据
     *
     * @param bean
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEntityEvent(SharedDataEntity.ContentBean bean) {
        // Delivered on the main thread, including the sticky copy at registration; it only stores
        // the bean, so a bean arriving after binding does not redraw the views.
        this.bean = bean;
    }

    private boolean isShowKeyBoard = false;

    /**
     * xUtils binds clicks on the emoji icon and the send button to this method.
     */
    @Event(value = {R.id.iv_emoji, R.id.bt_send_replay})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_emoji:
                showEmoji();
                break;
            case R.id.bt_send_replay:
                sendReplay();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the reply bar, then focuses the editor and opens the keyboard through showSoftInput.
     */
    private void showReplayBorad() {
        Log.i("mydata", "show");
        layoutKeyBorad.setVisibility(View.VISIBLE);
        showSoftInput();
    }

    protected void initDataMySelf() {
        if ("1".equals(bean.getFileType())) {//图片
            //绑定gridview
            final ArrayList<String> list = new ArrayList<>();
            // Collects each file's getFileUrlB in order; the same list is passed to the preview so
            // the tapped position points at the same image.
            for (SharedDataEntity.ContentBean.FileUrlListBean bean1 : bean.getFileUrlList()) {
                list.add(bean1.getFileUrlB());
            }
            gridView.init(this);
            gridView.setData(list);
            gridView.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    Log.i("mydata", "position--" + position);
                    // Opens the photo preview at the tapped index, with the whole list available
                    // for paging.
                    startActivity(BGAPhotoPreviewActivity.newIntent(SharedDetailsActivity.this, null, list, position));
                }

                @Override
                public boolean onLongClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    return false;
                }
            });
        } else if ("2".equals(bean.getFileType())) {// 视频
            playerStandard.setVisibility(View.VISIBLE);
        } else if ("3".equals(bean.getFileType())) {//无图片文字信息

        }
        // These text fields are set whatever the file type.
        tvName.setText(bean.getPublisherName());
        tvTime.setText(bean.getPulishTime());
        tvFrom.setText("来自" + bean.getShopName());
        str2EmojiText(tvContent, bean.getContent());
        tvChooseRange.setText(getRangeText());
        layoutZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ivZan.setImage runs once before the request and once more in onError; the final
                // selected state comes from the server's reply text.
                ivZan.setImage();
                // A new like record for the current user and this post, with an empty sid, is sent
                // as JSON in the "fabulousInfo" field.
                final SharedDataEntity.ContentBean.FabulousListBean beanZan = new SharedDataEntity.ContentBean.FabulousListBean();
                beanZan.setFabulouserName(UserInfo.getInstance(SharedDetailsActivity.this).getName());
                beanZan.setFabulouserCode(UserInfo.getInstance(SharedDetailsActivity.this).getEmployeeCode());
                beanZan.setShareCode(bean.getCode());
                beanZan.setSid("");

                PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=ADDFABULOUS");
                params.addBodyParameter("fabulousInfo", JSONUtils.toJSon(beanZan));
                HttpUtils.zan(params, new PzfwCommonCallback<String>(SharedDetailsActivity.this) {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        ivZan.setImage();
                    }

                    @Override
                    protected void onSuccessResult(String s) {
                        Log.i("mydata", "zan" + s);
                        ResultEntity entity = JSON.parseObject(s, ResultEntity.class);
                        // Only the two fixed reply texts change the icon state; any other text
                        // leaves it, but the liker list below is still toggled.
                        if ("点赞成功".equals(entity.getContent())) {
                            ivZan.setSelected(true);
                        } else if ("取消成功".equals(entity.getContent())) {
                            ivZan.setSelected(false);
                        }
                        // beanZan is a new object on each tap, so whether flushZanLayout finds it
                        // in the list depends on FabulousListBean.equals.
                        flushZanLayout(beanZan);
                    }
                });
            }
        });
        // Starts the like icon from the post's own flag.
        ivZan.setSelected(bean.isIsFabulous());
        layoutCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the like button, but there is no onError override here, so a
                // failed request leaves the icon as setImage left it.
                ivCollection.setImage();
                final CollectionEntity entity = new CollectionEntity();
                entity.setShareCode(bean.getCode());
                entity.setCollecterCode(UserInfo.getInstance(SharedDetailsActivity.this).getEmployeeCode());
                entity.setCollecterName(UserInfo.getInstance(SharedDetailsActivity.this).getName());
                PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=ADDCOLLECTION");
                params.addBodyParameter("collectInfo", JSONUtils.toJSon(entity));
                HttpUtils.collection(params, new PzfwCommonCallback<String>(SharedDetailsActivity.this) {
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
        //修改收藏图标状态
        ivCollection.setSelected(bean.isIsCollection());
        // Draws the liker names from the post's list before any tap.
        setLayoutZan();
        //设置listview
        adapter = new ReplayAdapter(new ArrayList<SharedDataEntity.ContentBean.ReplyListBean>(), this, R.layout.lv_replay_textview);
        lvReplay.setAdapter(adapter);
        // With replies, tapping one opens the reply bar addressed to that person; with none, the
        // list is hidden and no item listener is set.
        if (bean.getReplyList().size() != 0) {
            adapter.addAll(bean.getReplyList());
            lvReplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the tapped reply, then marks the next send as a reply to a person.
                    beanReplay = (SharedDataEntity.ContentBean.ReplyListBean) adapter.getItem(position);
                    showReplayBorad();
                    isReplayButton = false;
                }
            });
        } else {
            lvReplay.setVisibility(View.GONE);
        }
        // Tapping the bottom reply area opens the reply bar for a reply to the post itself.
        layoutReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplayBorad();
                isReplayButton = true;
            }
        });
    }

    /**
     * Joins liker names with commas, e.g. names A, B and C give "A,B,C"; an empty list hides the
     * whole row.
     */
    private void setLayoutZan() {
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
     * 根据bean更新点赞人布局
     */
    private void flushZanLayout(SharedDataEntity.ContentBean.FabulousListBean tempBean) {
        //判断集合里面有无此人，有则移除，无则添加
        if (!bean.getFabulousList().contains(tempBean)) {
            bean.getFabulousList().add(tempBean);
        } else {
            bean.getFabulousList().remove(tempBean);
        }
        // Redraws the liker row from the toggled list.
        setLayoutZan();
    }

    /**
     * Only one source is used, in this order: the whole company, oneself, or each named range.
     * E.g. ranges X and Y give the label followed by "X,Y"; no source gives the label alone.
     */
    private String getRangeText() {
        List<String> list = new ArrayList<>();
        if (bean.isIsSendAllShop()) {//全公司
            list.add("全公司");
        } else if (bean.isIsMySelf()) {
            list.add("自己");
        } else if (bean.getSendRange().size() != 0) {
            for (SharedDataEntity.ContentBean.SendRangeBean sendRangeBean : bean.getSendRange()) {
                list.add(sendRangeBean.getRangeName());
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                stringBuilder.append(list.get(i));
            } else {
                stringBuilder.append("," + list.get(i));
            }
        }
        return stringBuilder.length() > 0 ? "发送范围：" + stringBuilder.toString() : "发送范围：";
    }

    /**
     * Toggles the panel: if it is open, it gives way to the keyboard; otherwise the keyboard is
     * hidden if shown, then the panel opens at the saved keyboard height.
     */
    private void showEmoji() {
        if (emojiViewIsShow()) {
            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
            hideEmotionLayout(true);//隐藏表情布局，显示软件盘
            unlockContentHeightDelayed();
        } else {
            if (isSoftInputShown()) {//同上
                lockContentHeight();
                hideSoftInput();
                unlockContentHeightDelayed();
            }
            showEmojiView();
        }
    }

    /**
     * Both branches send the editor text with the current user and time to the AddReply action
     * through HttpUtils.collection. A reply to the post uses the post's code, while a reply to a
     * reply copies the share code from the tapped reply and names its author as receiver.
     */
    private void sendReplay() {
        if (isReplayButton) {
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
            HttpUtils.collection(params, new PzfwCommonCallback<String>(this) {
                @Override
                protected void onSuccessResult(String string) {
                    Log.i("mydata", "---" + string);
                    ResultEntity entity = JSON.parseObject(string, ResultEntity.class);
                    if ("回复成功".equals(entity.getContent())) {
                        adapter.add(replyListBean);
                        // The list may be GONE when the post had no replies, so it is shown again
                        // once the first reply is added.
                        lvReplay.setVisibility(View.VISIBLE);
                        hideAll();
                    }
                }
            });
        } else {
            final String content = etContent.getText().toString();
            final SharedDataEntity.ContentBean.ReplyListBean replyListBean = new SharedDataEntity.ContentBean.ReplyListBean();
            replyListBean.setShareCode(beanReplay.getShareCode());
            replyListBean.setReplyCode(UserInfo.getInstance(this).getEmployeeCode());
            replyListBean.setReplyName(UserInfo.getInstance(this).getName());
            replyListBean.setReceiveCode(beanReplay.getReplyCode());
            replyListBean.setReceiveName(beanReplay.getReplyName());
            Log.i("mydata", "setReceiveCode--" + beanReplay.getReplyCode() + "-setReceiveName-" + beanReplay.getReplyName());
            replyListBean.setReplyContent(content);
            replyListBean.setReplyTime(DateUtil.getCurrentDateTime());
            PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=AddReply");
            params.addBodyParameter("replyInfo", JSONUtils.toJSon(replyListBean));
            Log.i("mydata", JSONUtils.toJSon(replyListBean));
            HttpUtils.collection(params, new PzfwCommonCallback<String>(this) {
                @Override
                protected void onSuccessResult(String string) {
                    Log.i("mydata", "---" + string);
                    ResultEntity entity = JSON.parseObject(string, ResultEntity.class);
                    // The new reply is shown only when the server answers with the fixed success
                    // text; any other answer leaves the list and the reply bar as they were.
                    if ("回复成功".equals(entity.getContent())) {
                        adapter.add(replyListBean);
                        hideAll();
                    }
                }
            });
        }
    }

    /**
     * Renders emoji codes in the text as images; on IOException the error is only printed and the
     * TextView may keep its old text.
     */
    private void str2EmojiText(final TextView textView, String content) {
        try {
            EmojiUtil.handlerEmojiText(textView, content, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //隐藏表情布局或软件盘，并隐藏回复框
    private boolean hideAll() {
        // Returns true when the emoji panel or the keyboard was open and got closed; the reply bar
        // is hidden in all three paths.
        if (emojiViewIsShow()) {
            this.hidEmojiView();
            layoutKeyBorad.setVisibility(View.GONE);
            return true;
        }
        //软件盘
        if (isSoftInputShown()) {
            this.hideSoftInput();
            layoutKeyBorad.setVisibility(View.GONE);
            return true;
        }
        layoutKeyBorad.setVisibility(View.GONE);
        return false;
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        isShowKeyBoard = false;
        // Hides the keyboard through the editor's window token and records it as hidden.
        mInputManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    /**
     * 显示软件盘
     */

    private void showSoftInput() {
        isShowKeyBoard = true;
        // Focus is requested first, and the show call is posted so it runs after the view has
        // processed the focus change.
        etContent.requestFocus();
        etContent.post(new Runnable() {

            @Override
            public void run() {
                mInputManager.showSoftInput(etContent, 0);
            }
        });
    }

    /**
     * 表情隐藏,恢复mContentView高度
     */
    private void unlockContentHeightDelayed() {
        // After 200 ms, resets the weight to 1 so the content fills the leftover space again once
        // the keyboard or panel has settled.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
                localLayoutParams.weight = 1.0F;
            }
        }, 200L);
    }

    private void lockContentHeight() {
        // Freezes the content at its current pixel height with weight 0, so it does not jump while
        // the window resizes during a keyboard/panel swap.
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        Log.i("mydata", "mContentView--" + mContentView);
        localLayoutParams.height = mContentView.getHeight();
        localLayoutParams.weight = 0.0F;
    }

    /**
     * 判断表情布局是否显示
     *
     * @return true 表示已经显示
     */
    private boolean emojiViewIsShow() {
        return emojiView.getVisibility() == View.VISIBLE;
    }


    /**
     * 显示表情布局
     */
    private void showEmojiView() {
        // The panel takes the saved keyboard height (400 by default) so it covers the same space
        // the keyboard did.
        isShowKeyBoard = false;
        emojiView.setVisibility(View.VISIBLE);
        emojiView.getLayoutParams().height = getKeyBoardHeight();
        Log.i("mydata", "height--->" + emojiView.getLayoutParams().height);
    }

    /**
     * 隐藏表情布局
     */
    private void hidEmojiView() {
        emojiView.setVisibility(View.GONE);
        unlockContentHeightDelayed();
    }

    /**
     * 判断软件盘是否显示
     *
     * @return
     */
    private boolean isSoftInputShown() {
        // Each call measures again, which also saves any height above zero.
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * 获取软件盘的高度
     *
     * @return
     */
    private int getSupportSoftInputHeight() {
        // Root view height minus the visible frame's bottom gives the keyboard height; e.g. root
        // 1920 and visible bottom 1080 give 840, and with a 126 px navigation bar on API 20 or
        // above the result is 714.
        Rect r = new Rect();
        //获取当前界面可视部分
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = this.getWindow().getDecorView().getRootView().getHeight();
        //计算软键盘的高度
        int softInputHeight = screenHeight - r.bottom;

        if (Build.VERSION.SDK_INT >= 20) {
            // 当手机拥有导航栏时，计算高度是不包含导航栏的，要获取其高度

            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }

        // Only heights above zero are stored, so a closed keyboard never overwrites the last real
        // height.
        if (softInputHeight > 0)
            SharedpreferencesUtil.putInt(this, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight);
        return softInputHeight;
    }

    /**
     * 底部虚拟按键栏的高度
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // Navigation bar height as real screen height minus usable height, e.g. 2040 − 1920 = 120;
        // 0 when they match. getRealMetrics needs API 17, and the only caller runs it on API 20
        // and above.
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        this.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Falls back to 400 when no height has been saved yet.
     */
    public int getKeyBoardHeight() {
        return SharedpreferencesUtil.getInt(this, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 400);
    }

    /**
     * Does nothing while the panel is closed; otherwise hides it and, if asked, opens the
     * keyboard.
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        if (emojiViewIsShow()) {
            hidEmojiView();
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    @Override
    public void onEmojiDelete() {
        // Works from the end of the text, not from the cursor. Text ending in "]" loses everything
        // from the last "[" on, e.g. "hi[smile]" becomes "hi"; with no "[", or no trailing "]", a
        // DEL key press removes one character. Empty text does nothing.
        String text = etContent.getText().toString();
        if (text.isEmpty()) {
        } else if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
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
        } else {
            int action = KeyEvent.ACTION_DOWN;
            int code = KeyEvent.KEYCODE_DEL;
            KeyEvent event = new KeyEvent(action, code);
            etContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            displayTextView();
        }

    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // Inserts the emoji code at the cursor, or appends it when there is no selection (index
        // below 0); a null emoji skips the insert but still re-renders.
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
     * 将文本中的表情符号 替换显示
     */
    private void displayTextView() {
        // Re-renders the emoji codes across the whole editor text and moves the cursor to the end,
        // so after every insert or delete the cursor ends up at the end.
        try {
            EmojiUtil.handlerEmojiText(etContent, etContent.getText().toString(), this);
            etContent.setSelection(etContent.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Uses one third of the display height as the threshold; e.g. a 1920 px display gives 640,
        // so a bottom edge moving from 1000 to 1900 counts as the keyboard closing, which hides
        // the reply bar and restores the content weight. Zero bottoms from the first layout are
        // ignored.
        int keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘收起时隐藏回复框
            layoutKeyBorad.setVisibility(View.GONE);
            unlockContentHeightDelayed();
        }
    }

    /**
     * With the emoji panel open or the keyboard shown, Back hides the panel and the reply bar and
     * is consumed; otherwise it goes to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emojiViewIsShow()) {
                this.hidEmojiView();
                layoutKeyBorad.setVisibility(View.GONE);
                return true;
            } else if (isSoftInputShown()) {
                this.hidEmojiView();
                layoutKeyBorad.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}

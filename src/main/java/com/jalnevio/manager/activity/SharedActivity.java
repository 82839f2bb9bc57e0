/*
 * Hosts four tab pages in a ViewPager plus one bottom reply bar, a text field with an emoji panel,
 * that the pages open by posting EventBus events. A ShowBoardEvent opens the bar to comment on a
 * content item and a ShowKeyBoradForReplayEvnet opens it to answer an existing reply; the last
 * event of each kind is kept in a field, and isShowForReplay records which kind came last.
 * sendReplay builds a reply from that event, posts it, and on success asks the originating page to
 * refresh and closes the bar. The emoji panel and soft keyboard take turns in the same space: the
 * content area's height is frozen while one replaces the other and released 200 ms later. The
 * keyboard height, measured from the visible window frame and cached in preferences, sizes the
 * emoji panel.
 */
package com.jalnevio.manager.activity;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.cusview.EmojiView;
import com.jalnevio.manager.cusview.LogPopupWindows;
import com.jalnevio.manager.entity.FlushEvent;
import com.jalnevio.manager.entity.ResultEntity;
import com.jalnevio.manager.entity.SendLogShowHintEvent;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.entity.ShowBoardEvent;
import com.jalnevio.manager.entity.ShowKeyBoradForReplayEvnet;
import com.jalnevio.manager.entity.ShowPopupWindowEvent;
import com.jalnevio.manager.fragment.LogFragment;
import com.jalnevio.manager.fragment.MenuDialogFragment;
import com.jalnevio.manager.fragment.MyCollectFragment;
import com.jalnevio.manager.fragment.NoticeFragment;
import com.jalnevio.manager.fragment.SharedFragment;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.EmojiUtil;
import com.jalnevio.manager.utils.EventBusUtils;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.JSONUtils;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import com.sqk.emojirelease.Emoji;
import com.sqk.emojirelease.FaceFragment;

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
 * The activity is its own emoji click listener for the panel and its own layout-change listener
 * for the reply bar, attached only while the keyboard is requested.
 */
@ContentView(R.layout.activity_shared)
public class SharedActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener, View.OnLayoutChangeListener {
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    /**
     * Pages for the adapter; index i here must match index i in titles, both filled in the same
     * order in initData.
     */
    private List<BaseFragment> list = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    //弹出的dialog
    private FragmentTransaction transaction;
    /**
     * Created on first use and reused for every later showmenudialog call.
     */
    private MenuDialogFragment mMenuDialogFragment;
    //我的日志和我的方案弹出的popupwindow
    private LogPopupWindows mFinishProjectPopupWindow;

    //输入法的回复输入框布局 默认隐藏
    @ViewInject(R.id.layout_replay_keyboard)
    private LinearLayout layoutKeyBorad;
    @ViewInject(R.id.et_replay_content)
    private EditText etContent;

    /**
     * Assigned in initData; the show and hide keyboard methods assume it is set.
     */
    private InputMethodManager mInputManager;
    //判断输入法是否显示
    private boolean isShowKeyBorad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //对eventbus订阅
        EventBus.getDefault().register(this);
        //初始化UI
        initView();
        initListener();
    }

    /**
     * 注册监听器
     */
    private void initListener() {
        // The listener returns false, so the EditText still handles the touch itself (focus,
        // cursor placement) after this runs.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mydata", "会执行吗？waimian"+event.getAction());
                // Tapping the text field while the emoji panel is open swaps the panel for the
                // keyboard; the height is locked first so the content area does not jump while the
                // panel disappears.
                if (event.getAction() == MotionEvent.ACTION_UP && emojiViewIsShow()) {
                    Log.i("mydata", "会执行吗？if"+event.getAction());
                    lockContentHeight();
                    hideEmotionLayout(true);
                    // hideEmotionLayout already schedules one unlock 200 ms out through
                    // hidEmojiView; this posts a second one 200 ms later, and both set the same
                    // weight.
                    etContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContentHeightDelayed();
                        }
                    }, 200);
                }
                return false;
            }
        });


    }

    @Override
    protected void initData() {
        // The order here defines tab order and must stay aligned with the titles added below.
        list.add(SharedFragment.newInstance());
        list.add(LogFragment.newInstance());
        list.add(NoticeFragment.newInstance());
        list.add(MyCollectFragment.newInstance());
        titles.add("分享");
        titles.add("日志");
        titles.add("公告");
        titles.add("我的收藏");
        //获取软键盘支持管理类
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //注册表情事件
        emojiView.setListener(this);
    }


    /**
     * 收到评论后显示输入软键盘的事件
     */
    private ShowBoardEvent event;

    /**
     * Direct comment on a content item: clears isShowForReplay so sendReplay takes its second
     * branch, keeps the event for that send, shows the bar and requests the keyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyBoradEvent(ShowBoardEvent boardEvent) {
        isShowForReplay = false;
        Log.i("mydata", "回复按钮");
        event = boardEvent;
        layoutKeyBorad.setVisibility(View.VISIBLE);
        showSoftInput();
    }

    /**
     * 显示输入软键盘的事件  收到回复标识
     */
    private ShowKeyBoradForReplayEvnet eventShowKeyBoradForReplay;

    /**
     * Reply to an existing reply: sets isShowForReplay so sendReplay reads this event instead of
     * the direct-comment one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyBoradEventForReceive(ShowKeyBoradForReplayEvnet replayEvent) {
        isShowForReplay = true;
        Log.i("mydata", "回复列表");
        eventShowKeyBoradForReplay = replayEvent;
        layoutKeyBorad.setVisibility(View.VISIBLE);
        showSoftInput();
    }

    /**
     * 监听点击事件
     *
     * @param view
     */
    @Event(value = {R.id.iv_emoji, R.id.bt_send_replay})
    private void onClick(View view) {
        // Bound through the xUtils @Event annotation to the emoji toggle icon and the send button.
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
     * 显示表情对应的view
     */
    private void showEmoji() {
        // When the panel is open, tapping the icon switches back to the keyboard. Otherwise any
        // open keyboard is hidden first and the panel is shown at the cached keyboard height, so
        // the bar stays at the same place on screen.
        if (emojiViewIsShow()) {
            lockContentHeight();//显示表情时，冻结Content高度，防止跳闪
            hideEmotionLayout(true);//隐藏表情,并且弹出软键盘
            unlockContentHeightDelayed();
        } else {
            //如果软键盘已设出,先隐藏软键盘
            if (isSoftInputShown()) {
                Log.i("mydata", "showEmoji");
                lockContentHeight();
                hideSoftInput();
                unlockContentHeightDelayed();
            }
            //显示表情
            showEmojiView();
        }
    }

    /**
     * 发送回复
     */
    private void sendReplay() {
        //判断是直接回复 还是 回复列表
        if (isShowForReplay) {
            // If no reply event has arrived yet, pressing send does nothing and the text stays in
            // the field.
            if (eventShowKeyBoradForReplay != null) {
                String content = etContent.getText().toString();
                // The reply goes to the same share as the replied entry, is addressed to that
                // entry's author, and is sent as the current user with the current time.
                SharedDataEntity.ContentBean.ReplyListBean replyListBean = new SharedDataEntity.ContentBean.ReplyListBean();
                replyListBean.setShareCode(eventShowKeyBoradForReplay.bean.getShareCode());
                replyListBean.setReplyCode(UserInfo.getInstance(this).getEmployeeCode());
                replyListBean.setReplyName(UserInfo.getInstance(this).getName());
                replyListBean.setReceiveCode(eventShowKeyBoradForReplay.bean.getReplyCode());
                replyListBean.setReceiveName(eventShowKeyBoradForReplay.bean.getReplyName());
                replyListBean.setReplyContent(content);
                replyListBean.setReplyTime(DateUtil.getCurrentDateTime());
                PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=AddReply");
                params.addBodyParameter("replyInfo", JSONUtils.toJSon(replyListBean));
                Log.i("mydata", JSONUtils.toJSon(replyListBean));
                // Only a response whose content equals the success text triggers refresh, closing
                // and clearing; any other response leaves the typed text in place.
                HttpUtils.replay(params, new PzfwCommonCallback<String>(this) {
                    @Override
                    protected void onSuccessResult(String result) {
                        Log.i("mydata", "---" + result);
                        ResultEntity resultEntity = JSON.parseObject(result, ResultEntity.class);
                        if ("回复成功".equals(resultEntity.getContent())) {
                            Log.i("mydata", "---" + result);
                            // The event field is read when the response arrives, so the refresh
                            // target is whichever reply event is stored at that moment.
                            flush(eventShowKeyBoradForReplay.flushEvent);

                            hideAll();
                            etContent.setText("");
                        }
                    }
                });
            }
        } else {
            if (event != null) {
                String content = etContent.getText().toString();
                SharedDataEntity.ContentBean.ReplyListBean replyListBean = new SharedDataEntity.ContentBean.ReplyListBean();
                // A direct comment sets no receiver fields, and its share code comes from the
                // content item's code rather than from a reply entry.
                replyListBean.setShareCode(event.contentBean.getCode());
                replyListBean.setReplyCode(UserInfo.getInstance(this).getEmployeeCode());
                replyListBean.setReplyName(UserInfo.getInstance(this).getName());
                replyListBean.setReplyContent(content);
                replyListBean.setReplyTime(DateUtil.getCurrentDateTime());
                PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=AddReply");
                params.addBodyParameter("replyInfo", JSONUtils.toJSon(replyListBean));
                Log.i("mydata", JSONUtils.toJSon(replyListBean));
                HttpUtils.replay(params, new PzfwCommonCallback<String>(this) {
                    @Override
                    protected void onSuccessResult(String result) {
                        Log.i("mydata", "---" + result);
                        ResultEntity resultEntity = JSON.parseObject(result, ResultEntity.class);
                        if ("回复成功".equals(resultEntity.getContent())) {
                            flush(event.flushEvent);
                            hideAll();
                            etContent.setText("");
                        }
                    }
                });
            }
        }
    }

    /**
     * fragment刷新方法
     */
    private void flush(FlushEvent event) {
        //因为4页面的方法都是一样的 所以采用标签识别的形式  ---> 只需识别点击的以那个进入的该界面
        if (event.isFlushShared)
            EventBusUtils.postFlushSharedFragment();
        else if (event.isFlushLog)
            EventBusUtils.postFlushLogFragment();
        else if (event.isFlushNotice)
            EventBusUtils.postFlushNoticeFragment();
        else if (event.isFlushCollection)
            EventBusUtils.postFlushCollectionFragment();
    }

    @Override
    protected void initActionBar() {
        // The right toolbar icon opens the bottom menu dialog.
        getmToolBarHelper().setToolBarTitle("工作");
        getmToolBarHelper().setRightIv(R.drawable.icon_nav_add);
        getmToolBarHelper().setIvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmenudialog();
            }
        });
    }

    /**
     * 初始化UI
     */
    private void initView() {
        //关联tablayout和viewpager
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Returns the stored instance; the pager never creates page fragments itself.
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Fixed mode gives all four tabs equal width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 4 is at least the three pages beside the current one, so all pages stay alive
        // and keep their state while switching tabs.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // Removing the layout listener here means bar movements while the keyboard is closed are
        // not checked against the one-third threshold.
        isShowKeyBorad = false;
        mInputManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        layoutKeyBorad.removeOnLayoutChangeListener(this);
        Log.i("mydata", "隐藏键盘");
    }

    /**
     * 显示软键盘
     */
    private void showSoftInput() {
        // The listener is attached before the keyboard opens so the bar's upward jump is seen and
        // isShowKeyBorad is set.
        layoutKeyBorad.addOnLayoutChangeListener(this);
        etContent.requestFocus();
        // Posting the show call runs it on a later pass of the main loop, after requestFocus has
        // been processed.
        etContent.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(etContent, 0);
            }
        });
    }

    /**
     * 底部dialog 显示
     */
    public void showmenudialog() {
        // The dialog fragment replaces whatever is in the window's content root; with no back
        // stack entry, the back key is handled in onKeyDown instead.
        transaction = getSupportFragmentManager()
                .beginTransaction();
        if (mMenuDialogFragment == null) {
            mMenuDialogFragment = MenuDialogFragment.newInstance();
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.replace(android.R.id.content, mMenuDialogFragment).commit();
    }

    /**
     * 全屏显示
     */
    private void showAllDisplay() {
        // Turns on fullscreen and layout-without-limits and hides the toolbar; dissAllDispaly
        // below clears the same two flags and shows the toolbar again.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getmToolBarHelper().getToolBar().setVisibility(View.GONE);
    }

    /**
     * 全屏隐藏
     */
    private void dissAllDispaly() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getmToolBarHelper().getToolBar().setVisibility(View.VISIBLE);
    }


    /**
     * 日志 周计划 月计划的popupwindow点击事件
     */

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Each log choice dismisses the popup, starts SendLogActivity and posts a sticky event
        // with three hint texts for a daily, weekly or monthly log; sticky delivery lets the new
        // activity get the hints even if it registers after the post.
        public void onClick(View v) {
            mFinishProjectPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.bt_log:
                    startActivity(SendLogActivity.class);
                    EventBus.getDefault().postSticky(new SendLogShowHintEvent("今日工作总结", "明日工作计划", "工作心得体会"));
                    break;
                case R.id.weekly_plan:
                    startActivity(SendLogActivity.class);
                    EventBus.getDefault().postSticky(new SendLogShowHintEvent("今周工作总结", "下周工作计划", "工作心得体会"));
                    break;
                case R.id.monthly_plan:
                    startActivity(SendLogActivity.class);
                    EventBus.getDefault().postSticky(new SendLogShowHintEvent("今月工作总结", "下月工作计划", "工作心得体会"));
                    break;
                case R.id.popupwindow_cancelButton:
                    mFinishProjectPopupWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Builds the popup on first use; events with isShow false are ignored, and the popup is never
     * dismissed from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(ShowPopupWindowEvent event) {
        if (event.isShow) {
            if (mFinishProjectPopupWindow == null) {
                mFinishProjectPopupWindow = new LogPopupWindows(this, itemsOnClick);
            }
            mFinishProjectPopupWindow.showAtLocation(viewPager,
                    Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the default bus would keep a reference to the destroyed activity and go on
        // calling its subscribers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back closes a visible menu dialog and consumes the key; in every other case the default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mMenuDialogFragment != null && mMenuDialogFragment.isVisible()) {
            mMenuDialogFragment.dismiss();
            handled = true;
        }
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    //*********************以下是表情view事件***********************//

    @ViewInject(R.id.emoji_view)
    private EmojiView emojiView;

    @ViewInject(R.id.iv_emoji)
    private ImageView ivEmoji;
    //内容布局view,即除了表情布局或者软键盘布局以外的布局，用于固定bar的高度
    @ViewInject(R.id.content_view)
    private LinearLayout mContentView;
    //最外层布局，activity的根布局
    @ViewInject(R.id.root_layout)
    private View activityRootView;

    /**
     * 隐藏所有的显示 内容
     *
     * @return
     */
    private boolean hideAll() {
        // The emoji panel is checked before the keyboard, and the bar is hidden only in those two
        // cases; when neither is showing, the bar stays as it is and false is returned.
        if (emojiViewIsShow()) {
            hidEmojiView();
            layoutKeyBorad.setVisibility(View.GONE);
            return true;
        }
        if (isSoftInputShown()) {
            hideSoftInput();
            layoutKeyBorad.setVisibility(View.GONE);
            return true;
        }
        return false;
    }


    /**
     * 延迟200毫秒后恢复内容布局的weight，解除高度锁定
     */
    private void unlockContentHeightDelayed() {
        // Restoring weight 1 lets the content area take the remaining space again after
        // lockContentHeight pinned it.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * 编辑软件盘或者表情的时候，需要锁定内容区域的高度，
     * 这时就给内容区域一个固定高度，并把weight设为0，
     * 等唤起软件盘或者表情后再放开这个高度
     */
    private void lockContentHeight() {
        Log.i("mydata", "mContentView--" + mContentView);
        // Pins the content area to its current pixel height with weight 0, so showing or hiding
        // the panel or keyboard does not resize it until unlockContentHeightDelayed runs.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();//当显示软键盘或者表情时，给mContentView设置一个固定高度
        params.weight = 0.0F;
    }

    /**
     * 判断表情view显示没
     *
     * @return
     */
    private boolean emojiViewIsShow() {
        return emojiView.getVisibility() == View.VISIBLE;
    }

    //显示表情view
    private void showEmojiView() {
        emojiView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams mEmojiParams = emojiView.getLayoutParams();
        // Height comes from the cached keyboard height, 400 px when none has been measured yet.
        mEmojiParams.height = getKeyBoardHeight();
    }

    //隐藏表情view
    private void hidEmojiView() {
        // Hiding the panel always schedules the height unlock, so callers that locked the height
        // need not unlock it themselves on this path.
        emojiView.setVisibility(View.GONE);
        unlockContentHeightDelayed();
    }


    /**
     * 判断是否显示了软键盘
     *
     * @return
     */
    private boolean isSoftInputShown() {
        // Any nonzero measured height counts as shown.
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * 获取软键盘的高度
     *
     * @return
     */
    private int getSupportSoftInputHeight() {
        // Example: root view height 1920, visible frame bottom 1000, navigation bar 120 on API 20
        // or higher; 1920 - 1000 = 920, minus 120 gives 800 px, which is returned and cached.
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = this.getWindow().getDecorView().getRootView().getHeight();
        //计算软键盘的高度,屏幕高度减去显示高度
        int softInputHeight = screenHeight - r.bottom;
         /*
         * API Level 20及以上时，
         * 软件输入的高度=当前的高度-显示的高度-虚拟按键栏的高度。
         */
        if (Build.VERSION.SDK_INT >= 20) {
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        //存一份到本地
        if (softInputHeight > 0) {
            // Only positive heights are stored, so measuring while the keyboard is closed never
            // overwrites the cached value.
            SharedpreferencesUtil.putInt(this,SHARE_PREFERENCE_SOFT_INPUT_HEIGHT,softInputHeight);
        }
        return softInputHeight;
    }

    // 获取本地保存的键盘高度，没有则默认400
    public int getKeyBoardHeight() {
        // Used for sizing the emoji panel so it occupies the keyboard's space.
        return SharedpreferencesUtil.getInt(this,SHARE_PREFERENCE_SOFT_INPUT_HEIGHT,400);
    }

    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    //软键盘高度
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final int ON_EMOJI_CHANGE = 0xc1;

    /**
     * 底部虚拟按键栏的高度
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // getMetrics reports the usable height without the navigation bar, getRealMetrics the full
        // display; for 1794 usable and 1920 real this returns 126, and equal values give 0.
        DisplayMetrics metrics = new DisplayMetrics();
        /** 这个方法获取可能不是真实屏幕的高度
         */
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;

        this.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 隐藏表情和输入框布局的管理器
     *
     * @param showSoftInput 是否显示软件盘
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        // Does nothing when the panel is already hidden, even if showSoftInput is true.
        if (emojiViewIsShow()) {
            hidEmojiView();
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    //是否显示回复软键盘
    private boolean isShowForReplay;

    //表情删除按钮的对应事件
    @Override
    public void onEmojiDelete() {
        //直接调用控件的删除方法.
        String text = etContent.getText().toString();
        // If the text ends with "]", everything from the last "[" to the end is removed as one
        // emoji token, so "hi[smile]" becomes "hi"; text with no "[" or not ending in "]" gets a
        // single DEL key press at the cursor. This check looks at the end of the whole text, not
        // at the cursor.
        if (!text.isEmpty()) {
            if ("]".equals(text.substring(text.length() - 1, text.length()))) {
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
    }

    //表情点击的对应事件
    @Override
    public void onEmojiClick(Emoji emoji) {
        // Inserts the emoji's text at the cursor, or appends it when there is no selection (index
        // -1); displayTextView then moves the cursor to the end either way.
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

    //展示文本内容
    private void displayTextView() {
        // Re-renders the whole field through EmojiUtil and puts the cursor at the end; an
        // IOException is only printed, leaving the text as it was.
        try {
            EmojiUtil.handlerEmojiText(etContent, etContent.getText().toString(), this);
            etContent.setSelection(etContent.getText().length());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 监听输入框的位移事件 用于隐藏输入框
     *
     * @param v
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // The threshold is a third of the display height, 640 px on a 1920 px display. A zero old
        // or new bottom, as on the first layout, is ignored.
        int keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        //高度变化超过屏幕的1/3，则认为是输入法弹出或收起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            Log.i("mydata", "bottom--" + bottom + "----oldBottom---" + oldBottom);
            isShowKeyBorad = true;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            Log.i("mydata", "bottom--" + bottom + "----oldBottom---" + oldBottom + "-isShowKeyBorad-" + isShowKeyBorad);
            if (isShowKeyBorad) {
                layoutKeyBorad.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutKeyBorad.setVisibility(View.GONE);
                    }
                },10);
            }
            isShowKeyBorad = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touch-down is checked; a touch above the input closes the panel or keyboard and is
        // still dispatched normally to the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            if (isDownOnLocationEditTextBlow(event)){
                hideAll();
            }
        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * Compares the touch y with the input's top in window coordinates; touches on or below that
     * top return false and leave the bar open.
     */
    private boolean isDownOnLocationEditTextBlow(MotionEvent ev){
        int[] location = new int[2];
        etContent.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + etContent.getWidth();
        int bottom = top+etContent.getHeight();
        if (ev.getY() < top){
            return true;
        }
        return false;
    }
}

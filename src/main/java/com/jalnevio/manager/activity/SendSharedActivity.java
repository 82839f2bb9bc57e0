/*
 * Lets the user compose and send a share post made of text with @-mentions and emoji, a grid of
 * photos, and a send range chosen on other screens. ChooseAnteActivity and ChooseRangeActivity
 * send their selections back as EventBus events. The handlers below collect them in contentBean
 * and mChooseRangeList. sendShared runs check(), fills the remaining fields of contentBean,
 * serializes it to JSON, and posts it with each photo as a numbered file part. The emoji panel and
 * the soft keyboard share the space below the content view. lockContentHeight pins that view
 * before each switch and unlockContentHeightDelayed releases it afterwards. The keyboard height
 * measured while the keyboard is open is stored and reused to size the emoji panel.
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
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.NinePicGridViewAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.cusview.EmojiView;
import com.jalnevio.manager.cusview.RoundTextView;
import com.jalnevio.manager.entity.AlreadChooseAnte;
import com.jalnevio.manager.entity.AnteEvent;
import com.jalnevio.manager.entity.ChooseRangeEvent;
import com.jalnevio.manager.entity.ChooseSendRangeEvent;
import com.jalnevio.manager.entity.IsAllCompanyEvent;
import com.jalnevio.manager.entity.IsMySelfEvent;
import com.jalnevio.manager.entity.ResultEntity;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.EmojiUtil;
import com.jalnevio.manager.utils.EventBusUtils;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.JSONUtils;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import com.jalnevio.manager.utils.ToastUtil;
import com.sqk.emojirelease.Emoji;
import com.sqk.emojirelease.FaceFragment;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 发布分享页面
 */

@ContentView(R.layout.activity_send_shared)
public class SendSharedActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener, BGASortableNinePhotoLayout.Delegate {

    @ViewInject(R.id.et_send_shared)
    private EditText etContent;

    /**
     * Request payload built up by the event handlers and by sendShared. The same object is posted
     * as a sticky event when the range chooser opens.
     */
    private SharedDataEntity.ContentBean contentBean = new SharedDataEntity.ContentBean();


    /**
     * Holds local file paths of the chosen photos. Their order decides which path is sent as
     * file1, file2 and so on.
     */
    @ViewInject(R.id.snpl_moment_add_photos)
    private BGASortableNinePhotoLayout mPhotosSnpl;

    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    /**
     * Preference key for the last measured keyboard height in pixels.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final int ON_EMOJI_CHANGE = 193;
    private NinePicGridViewAdapter ninePicGridViewAdapter;

    @ViewInject(R.id.emoji_view)
    private EmojiView emojiView;
    @ViewInject(R.id.content_view)
    private RelativeLayout mContentView;
    /**
     * Obtained in initData and used only by hideSoftInput and showSoftInput.
     */
    private InputMethodManager mInputManager;
    //选择的范围
    @ViewInject(R.id.tv_send_range)
    private RoundTextView tvChooseRange;

    /**
     * Display names of the chosen ranges, toggled by ChooseRangeEvent and joined into
     * tvChooseRange. It is cleared each time the range chooser is reopened, and check() rejects
     * sending while it is empty.
     */
    private List<String> mChooseRangeList = new ArrayList<>();
    /**
     * Passed to ImgSelActivity and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because the key listener and event handlers use the employee
        // list without null checks.
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so people picked in ChooseAnteActivity appear in
        // the text once it closes.
        appendAntetext();
    }

    private void appendAntetext() {
        if (contentBean.getSelectEmployeeList() == null) {
            return;
        }
        for (SharedDataEntity.ContentBean.SelectEmployeeListBean selectEmployeeListBean : contentBean.getSelectEmployeeList()) {
            if (!etContent.getText().toString().contains("@" + selectEmployeeListBean.getSelectEmployeeName())) {
                etContent.append("@" + selectEmployeeListBean.getSelectEmployeeName() + " ");
            }
        }
        etContent.setSelection(etContent.getText().length());
    }

    private void initListener() {
        // While the emoji panel is shown, a tap on the text swaps the panel for the keyboard.
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && emojiViewIsShow()) {
                    lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                    hideEmotionLayout(true);//隐藏表情布局，显示软件盘
                    //软件盘显示后，释放内容高度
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
        etContent.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Makes backspace remove a whole mention rather than a single character.
        etContent.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 监听删除键盘，如果是删除了含有AIT信息的文字，就把信息全部删除
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectionStart = etContent.getSelectionStart();
                    Log.i("mydata", "selectionStart-->" + selectionStart);
                    // Checks each selected employee in turn. If the cursor lies anywhere from the
                    // first "@name" up to just past its last character, that whole "@name" is cut
                    // out. Example: in "hi @Li x" with the cursor at 6, "@Li" starts at 3 and has
                    // length 3, and 3 ≤ 6 ≤ 6, so the text becomes "hi  x" with the cursor at 3.
                    for (int i = 0; i < contentBean.getSelectEmployeeList().size(); i++) {
                        final int isAitTextEnd = etContent.getText().toString().indexOf("@" + contentBean.getSelectEmployeeList().get(i).getSelectEmployeeName());
                        // The selectionStart != 0 test means a cursor at the very start never
                        // removes a mention.
                        if (isAitTextEnd != -1 && selectionStart != 0 && ((selectionStart >= isAitTextEnd) && (selectionStart <= isAitTextEnd + ("@" + contentBean.getSelectEmployeeList().get(i).getSelectEmployeeName()).length()))) {
                            String sss = etContent.getText().toString();
                            etContent.setText(sss.substring(0, isAitTextEnd) + sss.substring(isAitTextEnd + ("@" + contentBean.getSelectEmployeeList().get(i).getSelectEmployeeName()).length()));
                            // The method returns right after remove(i), so the shifted indices are
                            // never used.
                            contentBean.getSelectEmployeeList().remove(i);
                            etContent.setSelection(isAitTextEnd);
                            // Consuming the key stops the EditText from also deleting a character.
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        emojiView.setListener(this);
        mPhotosSnpl.setDelegate(this);
        // The @Subscribe methods below only receive events after this call, and onDestroy removes
        // the registration again.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        //必须 设置inputManager 显示或隐藏InputMethod
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Created with an empty list. The photos themselves are shown by mPhotosSnpl.
        ninePicGridViewAdapter = new NinePicGridViewAdapter(new ArrayList<String>(), this, R.layout.lv_item_nine_photo);
        mPhotosSnpl.init(this);
        // Gives the mention list a non-null empty value before any listener or event handler reads
        // it.
        contentBean.setSelectEmployeeList(new ArrayList<SharedDataEntity.ContentBean.SelectEmployeeListBean>());
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("发分享");
        getmToolBarHelper().setLeftText("取消");
        // The left text closes the screen without sending, and the right text runs sendShared.
        getmToolBarHelper().setRightText("发送");
        getmToolBarHelper().setTvLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getmToolBarHelper().setTvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendShared();
            }
        });
    }

    /**
     * 监听是否全公司
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetIsAllEvent(IsAllCompanyEvent event) {

        Log.i("mydata", "isAll" + event.isAll);
        // Stored in the payload. chooseConnection(false) resets it to false before the range
        // chooser opens again.
        contentBean.setIsSendAllShop(event.isAll);

    }

    /**
     * 感应选择艾特对象的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAnte(AnteEvent event) {
        Log.i("mydata", "AnteEvent--" + event.bean.getName());
        // Builds a bean from the event's code, name and phone. The first event for a person adds
        // them; an equal bean arriving again removes them and strips every "@name" from the text.
        // contains and remove rely on the bean's equals.
        SharedDataEntity.ContentBean.SelectEmployeeListBean bean = new SharedDataEntity.ContentBean.SelectEmployeeListBean();
        bean.setSelectEmployeeCode(event.bean.getCode());
        bean.setSelectEmployeeName(event.bean.getName());
        bean.setSelectNumber(event.bean.getPhone());

        if (!contentBean.getSelectEmployeeList().contains(bean)) {
            contentBean.getSelectEmployeeList().add(bean);
            Log.i("mydata", "添加");
        } else {
            contentBean.getSelectEmployeeList().remove(bean);
            // replace removes only "@name", so the space that followed the mention stays in the
            // text.
            String newText = etContent.getText().toString().replace("@" + bean.getSelectEmployeeName(), "");
            etContent.setText(newText);
            Log.i("mydata", "删除");
        }
    }

    /**
     * 监听是否给自己
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetIsMySelf(IsMySelfEvent event) {
        Log.i("mydata", "IsMySelfEvent" + event.isMySelf);
        // Like the company flag, chooseConnection(false) resets this to false before the chooser
        // reopens.
        contentBean.setIsMySelf(event.isMySelf);
    }

    /**
     * 监听选择的shop列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseShopEvent(ChooseSendRangeEvent event) {
        // Toggles the range bean using its equals. The list is replaced with a new empty one each
        // time the chooser opens.
        if (!contentBean.getSendRange().contains(event.sendRangeBean)) {
            contentBean.getSendRange().add(event.sendRangeBean);

        } else {
            contentBean.getSendRange().remove(event.sendRangeBean);
        }
    }

    /**
     * 监听发送范围名称列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRangeStr(ChooseRangeEvent event) {
        // Toggles the name, then rebuilds the label. Example: with [A], an event for B shows
        // "A,B", and a second event for A shows "B".
        if (!mChooseRangeList.contains(event.name)) {
            mChooseRangeList.add(event.name);

        } else {
            mChooseRangeList.remove(event.name);
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mChooseRangeList.size(); i++) {
            if (i == 0) {
                stringBuilder.append(mChooseRangeList.get(i));
            } else {
                stringBuilder.append("," + mChooseRangeList.get(i));
            }

        }

        // check() compares this label with the placeholder "选择范围".
        tvChooseRange.setText(stringBuilder.toString());
    }

    /**
     * 发送分享
     */
    private void sendShared() {
        // Fields are filled only after check() passes. check() has also dropped mentions whose
        // "@name" is no longer in the text.
        if (check()) {
            contentBean.setShopCode(UserInfo.getInstance(this).getShopCode());
            contentBean.setShopName(UserInfo.getInstance(this).getShopName());
            contentBean.setContent(etContent.getText().toString());
            contentBean.setFileType(getFileType());
            contentBean.setPulishTime(DateUtil.getCurrentDateTime());
            contentBean.setPublisherCode(UserInfo.getInstance(this).getEmployeeCode());
            contentBean.setPublisherName(UserInfo.getInstance(this).getName());
            contentBean.setPublishType("1");//1代表分享
            PzfwRequestParams requestParams = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=ADDSHARE");
            // Serialized after every field is set, so shareInfo carries the pruned mention list
            // and the current text.
            requestParams.addBodyParameter("shareInfo", JSONUtils.toJSon(contentBean));
            Log.i("mydata", "--" + JSONUtils.toJSon(contentBean));
            ArrayList<String> models = mPhotosSnpl.getData();
            // Each path becomes a part named file1, file2 and so on in grid order. An empty grid
            // adds no file parts.
            for (int i = 0; i < models.size(); i++) {
                requestParams.addBodyParameter("file" + (i + 1), new File(models.get(i)));
            }
            HttpUtils.addShareOrLogOrNotice(requestParams, new PzfwCommonCallback<String>(this, true) {
                @Override
                protected void onSuccessResult(String resultString) {
                    // The screen closes and the shared list is asked to refresh only when the
                    // content is exactly "发送成功". Any other reply leaves the draft on screen.
                    ResultEntity resultEntity = JSON.parseObject(resultString, ResultEntity.class);
                    if ("发送成功".equals(resultEntity.getContent())) {
                        SendSharedActivity.this.finish();
                        EventBusUtils.postFlushSharedFragment();
                    }
                }
            });
        }
    }

    /**
     * 判断文件类型
     */
    private String getFileType() {
        // Returns the constant "1" for every post, with or without photos.
        return "1";
    }

    /**
     * Returns false after a toast when both text and photos are empty or when no range is chosen.
     * Otherwise it prunes stale mentions and returns true. TextUtils.isEmpty is true only for zero
     * length, so whitespace-only text passes.
     */
    private boolean check() {
        boolean b = false;
        if (TextUtils.isEmpty(etContent.getText()) && (mPhotosSnpl.getData().size() == 0)) {
            ToastUtil.showShortToast(this, "内容和图片请至少有一项");
            return b;
        }
        // mChooseRangeList is cleared when the chooser reopens, so backing out of it without
        // picking anything fails here.
        if ("选择范围".equals(tvChooseRange.getText()) || mChooseRangeList.isEmpty()) {
            ToastUtil.showShortToast(this, "请选择发送范围");
            return b;
        }

        // 移除正文中已不再@的人员
        Iterator<SharedDataEntity.ContentBean.SelectEmployeeListBean> iterator = contentBean.getSelectEmployeeList().iterator();
        while (iterator.hasNext()) {
            SharedDataEntity.ContentBean.SelectEmployeeListBean employeeListBean = iterator.next();
            String contain = "@" + employeeListBean.getSelectEmployeeName();
            boolean b1 = etContent.getText().toString().contains(contain);
            if (b1) {
                Log.i("mydata", "包含");
                continue;
            } else {
                Log.i("mydata", "不包含");
                iterator.remove();

            }
        }
        b = true;
        return b;
    }

    /**
     * 延时释放被锁定的内容高度
     */
    private void unlockContentHeightDelayed() {
        // After 200 ms, sets the weight back to 1 once the keyboard or panel has settled, so the
        // content view again takes part in sharing the leftover space.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContentHeight() {
        // Freezes the view at its current pixel height with zero weight, so it does not resize
        // while the keyboard or panel changes. Each call is followed by
        // unlockContentHeightDelayed.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    /**
     * 判断表情布局是否显示
     *
     * @return true表示已经显示
     */
    private boolean emojiViewIsShow() {
        return emojiView.getVisibility() == View.VISIBLE;
    }

    private void showEmojiView() {
        emojiView.setVisibility(View.VISIBLE);
        // Sizes the panel to the stored keyboard height, 400 px if none has been measured, so
        // swapping the panel and the keyboard keeps the content in place.
        emojiView.getLayoutParams().height = getKeyBoardHeight();
    }

    private void hidEmojiView() {
        emojiView.setVisibility(View.GONE);
        // Hiding the panel also releases any locked content height.
        unlockContentHeightDelayed(); //释放高度
    }

    /**
     * Does nothing unless the panel is visible. The flag decides whether the keyboard takes the
     * panel's place.
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        if (emojiViewIsShow()) {
            hidEmojiView();
            if (showSoftInput)
                showSoftInput();
        }
    }

    /**
     * unicode 转字符串
     */
    private String getEmojiStringByUnicode(int unicode) {
        // Character.toChars returns two chars for code points above 0xFFFF, so such code points
        // produce a surrogate pair.
        return new String(Character.toChars(unicode));
    }

    /**
     * 点击事件
     */
    @Event(value = {R.id.rl_emoji,
            R.id.rl_photo, R.id.tv_send_range, R.id.rl_ante})
    private void onClick(View view) {
        // xUtils binds this method to the listed view ids through @Event.
        switch (view.getId()) {
            case R.id.rl_emoji:
                rlEmoji();
                break;
            case R.id.rl_photo:
                rlPhoto();
                break;
            case R.id.tv_send_range:
                chooseConnection(false);
                break;
            case R.id.rl_ante:
                chooseConnection(true);
                break;

        }
    }

    /**
     * true posts the current mention list sticky so the mention chooser can read it, then opens
     * that chooser. false resets all range state (sendRange, both flags and the names) so the
     * chooser's events rebuild the selection from nothing. Sticky events stay in EventBus and
     * reach subscribers that register later.
     */
    private void chooseConnection(boolean whichStart) {
        //true代表启动艾特  false代表选择范围
        if (whichStart) {
            EventBus.getDefault().postSticky(new AlreadChooseAnte(contentBean.getSelectEmployeeList()));
            startActivity(ChooseAnteActivity.class);
        } else {
            contentBean.setSendRange(new ArrayList<SharedDataEntity.ContentBean.SendRangeBean>());
            contentBean.setIsMySelf(false);
            contentBean.setIsSendAllShop(false);
            mChooseRangeList.clear();
            startActivity(ChooseRangeActivity.class);
            EventBus.getDefault().postSticky(contentBean);
        }

    }

    private void rlPhoto() {
        // The chosen paths come back through onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
        ImgSelActivity.startActivity(this, MyApp.getMyApp().getImgSelConfig(), REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void rlEmoji() {

        // If the panel is shown, this switches to the keyboard. Otherwise it hides any open
        // keyboard and shows the panel, locking the content height around each switch.
        if (emojiViewIsShow()) {
            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
            hideEmotionLayout(true);//隐藏表情布局，显示软件盘
            //软件盘显示后，释放内容高度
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

    //表情面板的删除键
    @Override
    public void onEmojiDelete() {
        // Always deletes at the end of the text, not at the cursor. If the text ends in "]" and
        // contains "[", everything from the last "[" on is removed as one emoji token, so "ok[xx]"
        // becomes "ok". Otherwise a single character is deleted.
        String text = etContent.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        // 是否为 表情[??]
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                // Calling onKeyDown directly skips the OnKeyListener, so the whole-mention
                // deletion above does not apply here.
                etContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            etContent.getText().delete(index, text.length());
            // Re-renders the emoji spans and moves the cursor to the end.
            displayTextView();
        } else {
            int action = KeyEvent.ACTION_DOWN;
            int code = KeyEvent.KEYCODE_DEL;
            KeyEvent event = new KeyEvent(action, code);
            etContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            displayTextView();
        }

    }

    //按下输入
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // Inserts the emoji's text at the cursor, or appends it when there is no selection
            // (negative index). The view is re-rendered even when emoji is null.
            int index = etContent.getSelectionStart();
            Editable editable = etContent.getEditableText();// 获取edittext内容
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());// 光标所在位置插入文字
            }
        }

        displayTextView();
    }

    //把文本中的表情标记显示为表情
    private void displayTextView() {
        try {
            // Re-parses the whole text into emoji spans. An IOException is only printed and leaves
            // the text unchanged. The cursor then moves to the end, even after an insert in the
            // middle.
            EmojiUtil.handlerEmojiText(etContent, etContent.getText().toString(), this);
            etContent.setSelection(etContent.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    /**
     * 显示软件盘
     */
    private void showSoftInput() {
        // Focus comes first, and post defers showSoftInput until the current message finishes,
        // when the view is ready to receive input.
        etContent.requestFocus();
        etContent.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(etContent, 0);
            }
        });
    }

    /**
     * 是否显示软件盘
     */
    private boolean isSoftInputShown() {
        // Any non-zero result from the measurement counts as the keyboard being shown.
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * 获取屏幕的高度和窗口可见区域的高度的差值 代表软键盘高度
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        //计算可见区域以下部分的高度
        int softInputHeight = screenHeight - r.bottom;

        if (Build.VERSION.SDK_INT >= 20) {
            // 减去底部虚拟按键的高度
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        // Only positive values are saved, so the stored height stays at the last real keyboard
        // measurement.
        if (softInputHeight > 0) {
            // 存一份到本地
            SharedpreferencesUtil.putInt(this,
                    SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight);
        }

        return softInputHeight;
    }

    /**
     * 读取软件盘的高度
     */
    public int getKeyBoardHeight() {
        // Falls back to 400 px until a keyboard height has been measured.
        return SharedpreferencesUtil.getInt(this, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 400);
    }

    /**
     * 获取底部虚拟按键的高度
     * 虚拟按键被隐藏时为0
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // getMetrics reports the height without the navigation bar and getRealMetrics the full
        // display, so the difference is the bar. Example: 2160 real minus 2040 usable gives 120.
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;

        } else {

            return 0;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = true;

        // Back first closes the emoji panel and consumes the event. Otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && emojiViewIsShow()) {
            hidEmojiView();

        } else {

            result = super.onKeyDown(keyCode, event);

        }

        return result;

    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, so a cancelled picker leaves the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PHOTO:
                    getPhoto(data);

                    break;


            }
        }


    }


    private void getPhoto(Intent data) {
        if (data != null) {
            // The returned "result" path list replaces the grid's contents rather than adding to
            // them.
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            mPhotosSnpl.setData(pathList);
        }
    }



    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        //相当于 onClick（view）
        rlPhoto();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Removing shifts the later photos down, so their file part numbers on send shift too.
        mPhotosSnpl.removeItem(i);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Opens the preview at the tapped index with the full list of paths.
        startActivity(BGAPhotoPreviewActivity.newIntent(this, null, arrayList, i));
    }
}

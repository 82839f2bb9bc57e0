/*
 * Collects a notice's title, body text, photos, mentioned employees and send range, then posts
 * them as one multipart request. Choices made in other screens come back as EventBus events, which
 * are merged into the shared contentBean and mChooseRangeList; chooseConnection posts sticky
 * events holding the current state before it opens those screens. The body field keeps its "@name"
 * text in step with contentBean's employee list: onResume appends missing mentions, a delete key
 * inside a mention removes the whole mention, and check drops employees whose mention text is
 * gone. An emoji panel takes turns with the soft keyboard by locking the content height, swapping
 * the two views, and restoring the layout weight after 200 ms.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
 * 发公告
 */
@ContentView(R.layout.activity_send_notice)
public class SendNoticeActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener, BGASortableNinePhotoLayout.Delegate {


    @ViewInject(R.id.tv_send_range)
    private RoundTextView tvChooseRange;
    @ViewInject(R.id.et_send_log_today)
    private EditText etOne;
    @ViewInject(R.id.et_send_log_tomorrow)
    private EditText etTwo;
    /**
     * The photo layout's data list holds local file paths, and sendShared uploads each one as a
     * numbered file part.
     */
    @ViewInject(R.id.snpl_moment_add_photos)
    private BGASortableNinePhotoLayout mPhotosSnpl;
    @ViewInject(R.id.content_view)
    private RelativeLayout mContentView;
    @ViewInject(R.id.emoji_view)
    private EmojiView emojiView;
    private NinePicGridViewAdapter ninePicGridViewAdapter;
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * contentBean is the payload that sendShared serializes; initData gives it empty lists so the
     * event handlers and the delete-key listener can read them straight away.
     */
    private SharedDataEntity.ContentBean contentBean = new SharedDataEntity.ContentBean();
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    /**
     * Key under which the last measured keyboard height is stored, so the emoji panel can take the
     * same height while the keyboard is hidden.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private InputMethodManager mInputManager;//软键盘管理类
    private static final int ON_EMOJI_CHANGE = 193;
    /**
     * Display names of the chosen ranges, joined with commas into tvChooseRange; check refuses to
     * send while this list is empty.
     */
    private List<String> mChooseRangeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initListener so contentBean's lists exist before any key or
        // event callback can touch them.
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on return from ChooseAnteActivity, so mentions added by AnteEvent while that screen
        // was open appear in the body.
        appendAntetext();
    }

    private void appendAntetext() {
        if (contentBean.getSelectEmployeeList() != null) {
            for (SharedDataEntity.ContentBean.SelectEmployeeListBean selectEmployeeListBean : contentBean.getSelectEmployeeList()) {
                if (!etTwo.getText().toString().contains("@" + selectEmployeeListBean.getSelectEmployeeName())) {
                    etTwo.append("@" + selectEmployeeListBean.getSelectEmployeeName() + " ");
                }
            }
            etTwo.setSelection(etTwo.getText().length());
        }
    }

    private void initListener() {
        etOne.setOnTouchListener(new EditTextOnTouchListener());
        etTwo.setOnTouchListener(new EditTextOnTouchListener());
        etTwo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN handles each delete press once, not again on key
                // release.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectionStart = etTwo.getSelectionStart();
                    Log.i("mydata", "selectionStart-->" + selectionStart);
                    for (int i = 0; i < contentBean.getSelectEmployeeList().size(); i++){
                        // Only the first occurrence of each "@name" is found, so a repeated
                        // mention is matched at its earliest position.
                        int beforeStrindex = etTwo.getText().toString().indexOf("@" + contentBean.getSelectEmployeeList().get(i).getSelectEmployeeName());//指定字符串中出在开始选择的位置
                        // The cursor must lie from the '@' to just after the name; for example,
                        // with body "hi @Ann x", "@Ann" starts at 3 with length 4, so cursor
                        // positions 3 to 7 remove the whole mention in one press, while cursor 0
                        // never does.
                        if (beforeStrindex != -1&&selectionStart!=0&&selectionStart>=beforeStrindex&&(selectionStart<=(beforeStrindex+("@" + contentBean.getSelectEmployeeList().get(i).getSelectEmployeeName()).length()))) {//这里需要增加判断，如果是知道名字，知道字符串的结束位置，选择光标的位置在@值的中间就开始删除操作

                            String mStr = etTwo.getText().toString();

                            etTwo.setText(mStr.substring(//把 selectstr的值截掉
                                    0, beforeStrindex)
                                    + mStr.substring(beforeStrindex + ("@" + contentBean.getSelectEmployeeList().get(i).getSelectEmployeeName()).length()));

                            // The employee is removed by index and the method returns at once, so
                            // the loop never runs on over the shifted list; returning true
                            // consumes the key so the default one-character delete does not also
                            // run.
                            contentBean.getSelectEmployeeList().remove(i);

                            etTwo.setSelection(beforeStrindex);
                            return true;
                        }
                    }


                }
                // False lets the EditText apply its normal single-character delete.
                return false;
            }
        });
        emojiView.setListener(this);
        mPhotosSnpl.setDelegate(this);
        // This registration is paired with the unregister in onDestroy; the @Subscribe methods
        // below receive nothing before it.
        EventBus.getDefault().register(this);
    }

    private EditText getCurrentFocusEditText() {
        // When neither field has focus, emoji input and deletion go to the title field.
        return etOne.hasFocus() ? etOne : etTwo.hasFocus() ? etTwo : etOne;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ninePicGridViewAdapter = new NinePicGridViewAdapter(new ArrayList<String>(), this, R.layout.lv_item_nine_photo);

        mPhotosSnpl.init(this);
        // Both lists start empty; the toggle handlers and the mention logic assume they are
        // non-null.
        contentBean.setSendRange(new ArrayList<SharedDataEntity.ContentBean.SendRangeBean>());
        contentBean.setSelectEmployeeList(new ArrayList<SharedDataEntity.ContentBean.SelectEmployeeListBean>());
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("发公告");
        getmToolBarHelper().setLeftText("取消");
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
                //检测是否合法
                sendShared();
            }
        });
    }

    /**
     * 设置是否发送给全部门店
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetIsAllEvent(IsAllCompanyEvent event) {
        // The flag is stored as given, and chooseConnection clears it whenever the range is chosen
        // again.
        Log.i("mydata", "isAll" + event.isAll);
        contentBean.setIsSendAllShop(event.isAll);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAnte(AnteEvent event) {
        Log.i("mydata", "AnteEvent--" + event.bean.getName());
        SharedDataEntity.ContentBean.SelectEmployeeListBean bean = new SharedDataEntity.ContentBean.SelectEmployeeListBean();
        bean.setSelectEmployeeCode(event.bean.getCode());
        bean.setSelectEmployeeName(event.bean.getName());
        bean.setSelectNumber(event.bean.getPhone());

        // Each event toggles: the first time an employee (by the bean's equals) is added, and a
        // second event removes them and strips every "@name" occurrence from the body, leaving any
        // space that followed it.
        if (!contentBean.getSelectEmployeeList().contains(bean)) {
            contentBean.getSelectEmployeeList().add(bean);
            Log.i("mydata", "添加");
        } else {
            contentBean.getSelectEmployeeList().remove(bean);
            Log.i("mydata", "删除");
            String newText = etTwo.getText().toString().replace("@" + bean.getSelectEmployeeName(), "");
            etTwo.setText(newText);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetIsMySelf(IsMySelfEvent event) {
        contentBean.setIsMySelf(event.isMySelf);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseShopEvent(ChooseSendRangeEvent event) {
        // Same toggle rule for shops: a repeated event for an equal range bean takes it back out.
        if (!contentBean.getSendRange().contains(event.sendRangeBean)) {
            contentBean.getSendRange().add(event.sendRangeBean);
        } else {
            contentBean.getSendRange().remove(event.sendRangeBean);
        }

        Log.i("mydata", "ChooseSendRangeEvent" + event + "--" + contentBean.getSendRange().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRangeStr(ChooseRangeEvent event) {
        // Toggles the name and then rebuilds the label; for example, ["A","B"] shows "A,B", a
        // second "A" event leaves "B", and an empty list shows empty text.
        if (!mChooseRangeList.contains(event.name)) {
            mChooseRangeList.add(event.name);
        } else {
            mChooseRangeList.remove(event.name);
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mChooseRangeList.size(); i++) {
            if (i == 0) {
                builder.append(mChooseRangeList.get(i));
            } else {
                builder.append("," + mChooseRangeList.get(i));
            }
        }
        tvChooseRange.setText(builder.toString());
    }

    /**
     * Validates first, fills contentBean from the fields and the stored user, then serializes it
     * and attaches photos; nothing is sent if check fails.
     */
    private void sendShared() {
        if (check() == false) {
            return;
        }
        contentBean.setShopCode(UserInfo.getInstance(this).getShopCode());
        contentBean.setShopName(UserInfo.getInstance(this).getShopName());
        // Prefixing "" turns the Editable contents into plain strings for the JSON payload.
        contentBean.setTitle("" + etOne.getText().toString());
        contentBean.setContent("" + etTwo.getText().toString());
        contentBean.setFileType(getFileType());
        contentBean.setPulishTime(DateUtil.getCurrentDateTime());
        // The publish type is a fixed value for notices from this screen.
        contentBean.setPublishType("3");
        contentBean.setPublisherCode(UserInfo.getInstance(this).getEmployeeCode());
        contentBean.setPublisherName(UserInfo.getInstance(this).getName());


        PzfwRequestParams params = new PzfwRequestParams("http://app.example/GetShareInfo.ashx?action=ADDSHARE");
        // Serialization happens only after every field above is set, so the JSON includes them
        // all.
        params.addBodyParameter("shareInfo", JSONUtils.toJSon(contentBean));

        ArrayList<String> mPhotosSnplData = mPhotosSnpl.getData();
        // File parts are numbered from 1: three photos become file1, file2 and file3.
        for (int i = 0; i < mPhotosSnplData.size(); i++) {
            params.addBodyParameter("file" + (i + 1), new File(mPhotosSnplData.get(i)));
        }

        Log.i("mydata", "shareInfo" + JSONUtils.toJSon(contentBean));

        HttpUtils.addShareOrLogOrNotice(params, new PzfwCommonCallback<String>(this, true) {
            @Override
            protected void onSuccessResult(String s) {
                // The screen closes only when the response content equals this exact success text;
                // any other reply leaves the form and its input in place. The refresh event is
                // posted after finish.
                if ("发送成功".equals(JSON.parseObject(s, ResultEntity.class).getContent())) {
                    finish();
                    EventBusUtils.postFlushNoticeFragment();
                }
            }
        });

    }

    private String getFileType() {
        return "1";
    }

    private boolean check() {
        // Fails when either text field is empty and there are no photos; for example, a title with
        // an empty body and no photos is refused, while both fields empty with one photo passes.
        if ((TextUtils.isEmpty(etOne.getText()) || TextUtils.isEmpty(etTwo.getText())) && mPhotosSnpl.getData().size() == 0) {
            ToastUtil.showShortToast(this, "内容和图片请至少有一项");
            return false;
        }
        // A range is required: the label still showing its placeholder or an empty name list both
        // block sending.
        if ("选择范围".equals(tvChooseRange.getText()) || mChooseRangeList.isEmpty()) {
            ToastUtil.showShortToast(this, "请选择发送范围");
            return false;
        }
        // Drops employees whose "@name" no longer appears in the body, for example after the user
        // erased it by hand; iterator.remove lets the list shrink during the walk.
        Iterator<SharedDataEntity.ContentBean.SelectEmployeeListBean> iterator = contentBean.getSelectEmployeeList().iterator();
        while (iterator.hasNext()) {
            SharedDataEntity.ContentBean.SelectEmployeeListBean selectEmployeeListBean = iterator.next();
            String name = "@"+selectEmployeeListBean.getSelectEmployeeName();
            boolean contains = etTwo.getText().toString().contains(name);
            if(contains){
                Log.i("mydata","包含");
            }else{
                Log.i("mydata","不包含");
                iterator.remove();
            }
        }
        return true;
    }

    /**
     * Restoring weight 1 after 200 ms lets the content stretch again once the keyboard or panel
     * change has settled.
     */
    private void unlockContentHeightDelayed() {
        etOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * Pinning the content to its current pixel height with weight 0 stops it from jumping while
     * the keyboard and emoji panel swap.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView
                .getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    private boolean emojiViewIsShow() {
        return emojiView.getVisibility() == View.VISIBLE;
    }

    private void showEmojiView() {
        emojiView.setVisibility(View.VISIBLE);
        // The panel takes the last stored keyboard height, or 400 px when none has been saved, so
        // it fills the same space as the keyboard.
        emojiView.getLayoutParams().height = getKeyBoardHeight();
    }

    private void hidEmojiView() {
        emojiView.setVisibility(View.GONE);
        // Hiding the panel also schedules the content height unlock.
        unlockContentHeightDelayed();
    }

    /**
     * Does nothing unless the panel is visible; only then may the keyboard be brought back.
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        if (emojiViewIsShow()) {
            hidEmojiView();
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * Character.toChars yields a surrogate pair for code points above the basic plane, so emoji
     * beyond U+FFFF become two chars.
     */
    private String getEmojiStringByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    @Event({R.id.rl_emoji, R.id.rl_photo, R.id.tv_send_range, R.id.rl_ante})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_emoji:
                rlEmoji();
                break;
            case R.id.rl_photo:
                rlPhoto();
                break;
            case R.id.tv_send_range://选择范围
                chooseConnection(false);
                break;
            case R.id.rl_ante://选择@的人
                chooseConnection(true);
                break;
        }
    }

    private void chooseConnection(boolean isAnte) {
        if (isAnte) {
            // Posted sticky so ChooseAnteActivity can read the current mentions once it starts.
            EventBus.getDefault().postSticky(new AlreadChooseAnte(contentBean.getSelectEmployeeList()));
            startActivity(ChooseAnteActivity.class);
        } else {
            // Choosing the range again wipes the previous choice, since each selection event
            // toggles; the reset contentBean is then posted sticky for ChooseRangeActivity.
            contentBean.setSendRange(new ArrayList<SharedDataEntity.ContentBean.SendRangeBean>());
            contentBean.setIsMySelf(false);
            contentBean.setIsSendAllShop(false);
            mChooseRangeList.clear();
            startActivity(ChooseRangeActivity.class);
            EventBus.getDefault().postSticky(contentBean);
        }
    }

    private void rlPhoto() {
        // The picked paths return through onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
        ImgSelActivity.startActivity(this, MyApp.getMyApp().getImgSelConfig(), REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void rlEmoji() {
        // Panel showing: lock the height, hide the panel and bring the keyboard back, then unlock.
        if (emojiViewIsShow()) {
            lockContentHeight();// 显示软件盘时，锁定内容高度，防止跳闪。
            hideEmotionLayout(true);
            unlockContentHeightDelayed();
        } else {
            // Keyboard showing: hide it with the height locked before the panel appears, so the
            // two are not on screen together.
            if (isSoftInputShown()) {
                lockContentHeight();
                hideSoftInput();
                unlockContentHeightDelayed();
            }
            showEmojiView();
        }
    }

    @Override
    public void onEmojiDelete() {
        EditText etFocus = getCurrentFocusEditText();
        String text = etFocus.getText().toString();
        if (!text.isEmpty()) {
            if ("]".equals(text.substring(text.length() - 1, text.length()))) {
                int index = text.lastIndexOf("[");
                // A trailing "]" with no "[" anywhere falls back to a plain one-character delete.
                if (index == -1) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL);
                    // Calling onKeyDown directly skips the view's OnKeyListener, so the
                    // mention-removal logic does not run for this synthetic delete.
                    etFocus.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    displayTextView();
                    return;
                }
                etFocus.getText().delete(index, text.length());
                displayTextView();
            } else {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);
                etFocus.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
            }

        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        EditText etFocus = getCurrentFocusEditText();

        // A null emoji inserts nothing, but the text is still redrawn.
        if (emoji != null) {
            int index = etFocus.getSelectionStart();
            Editable editable = etFocus.getEditableText();
            // A selection start below 0 means there is no cursor, so the emoji goes at the end.
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
        displayTextView();
    }

    /**
     * Redraws the focused field's emoji text through EmojiUtil and then moves the cursor to the
     * end, even after an insert in the middle; an IOException is only printed.
     */
    private void displayTextView() {
        EditText etFocus = getCurrentFocusEditText();
        try {
            EmojiUtil.handlerEmojiText(etFocus,
                    etFocus.getText().toString(), this);
            etFocus.setSelection(etFocus.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void hideSoftInput() {
        // The title field's window token serves for both fields, as they share one window.
        mInputManager.hideSoftInputFromWindow(etOne.getWindowToken(), 0);
    }

    private void showSoftInput() {
        final EditText etFocus = getCurrentFocusEditText();

        etFocus.requestFocus();
        // Posting delays the keyboard request until after the focus request has been handled.
        etFocus.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(etFocus, 0);
            }
        });
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    private int getSupportSoftInputHeight() {
        Rect r = new Rect();

        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        // The gap between the root height and the bottom of the visible frame is the keyboard; for
        // example, root 1920 and visible bottom 1100 give 820.
        int softInputHeight = screenHeight - r.bottom;

        // On API 20 and up the navigation bar height is subtracted; continuing the example, 820
        // minus 96 gives 724.
        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20, the softInputHeight will contain the height of softButtonsBar (if has)
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }

        // Only positive heights are saved, so measuring while the keyboard is closed never
        // overwrites the stored value.
        if (softInputHeight > 0) {
            SharedpreferencesUtil.putInt(this, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight);
        }
        return softInputHeight;
    }

    public int getKeyBoardHeight() {
        return SharedpreferencesUtil.getInt(this, SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 400);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {

        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度  
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // heightPixels here excludes the navigation bar, while the real metrics include it; for
        // example, real 1920 and usable 1824 give a 96 px bar.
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
        // Back closes the emoji panel first and stays on the screen; only a second Back goes on to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emojiViewIsShow()) {
                hidEmojiView();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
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
            // The "result" extra holds the chosen paths, and setData replaces the current photos
            // rather than adding to them.
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            mPhotosSnpl.setData(pathList);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        rlPhoto();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Deleting a thumbnail only drops it from the layout's data, and with it from the upload
        // list.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    /**
     * On finger lift in either field while the panel shows, locks the height, hides the panel and
     * raises the keyboard; returning false lets the EditText still take the touch to place its
     * cursor.
     */
    class EditTextOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (emojiViewIsShow()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    etOne.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This second unlock runs about 200 ms after the one hidEmojiView
                            // already scheduled, setting the weight again once the keyboard has
                            // appeared.
                            unlockContentHeightDelayed();
                        }
                    }, 200L);
                }
            }
            return false;
        }
    }
}

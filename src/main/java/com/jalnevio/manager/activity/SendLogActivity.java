/*
 * Activity for writing and sending a log with three text fields (today, next day, summary),
 * optional photos, a send range and @-mentions of employees. Chooser screens report back through
 * EventBus events, which fill the shared contentBean, the range label and per-field mention lists
 * list1–list3. sendShared runs check, which rebuilds the mention list from the three lists and
 * keeps only names still written in the text. It then serializes contentBean to JSON and uploads
 * it with the photo files. The emoji panel and the soft keyboard take turns below the fields, and
 * the content area's height is pinned during each swap and released after a delay. Event delivery
 * starts with registration in initListener and ends with unregistration in onDestroy.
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
import com.jalnevio.manager.entity.SendLogShowHintEvent;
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

@ContentView(R.layout.activity_send_log)
public class SendLogActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener, BGASortableNinePhotoLayout.Delegate {
    @ViewInject(R.id.et_send_log_today)
    private EditText etOne;//当日
    @ViewInject(R.id.et_send_log_tomorrow)
    private EditText etTwo;//翌日
    @ViewInject(R.id.et_send_log_summary)
    private EditText etSummary;//总结
    /**
     * Content area above the panel whose height is pinned and released around keyboard and panel
     * swaps; the casts below require its params to be LinearLayout.LayoutParams.
     */
    @ViewInject(R.id.content_view)
    private RelativeLayout mContentView;
    private int flag;
    private InputMethodManager mInputManager;//软键盘管理类
    private NinePicGridViewAdapter ninePicGridViewAdapter;
    private static final int ON_EMOJI_CHANGE = 0xc1;
    /**
     * Matched in onActivityResult to route the picker's result to getPhoto.
     */
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    @ViewInject(R.id.emoji_view)
    private EmojiView emojiView;
    @ViewInject(R.id.snpl_moment_add_photos)
    private BGASortableNinePhotoLayout mPhotosSnpl;
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    /**
     * Key under which getSupportSoftInputHeight saves the measured keyboard height and
     * getKeyBoardHeight reads it back.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    /**
     * Single payload built up by the event handlers and filled at send time; it is uploaded as the
     * shareInfo JSON.
     */
    private SharedDataEntity.ContentBean contentBean = new SharedDataEntity.ContentBean();
    /**
     * Mentions added while the today field had focus; list2 and list3 hold those of the next-day
     * and summary fields. Each list is also held by that field's DeleteAnteListener, so removals
     * made there change these lists directly.
     */
    private List<SharedDataEntity.ContentBean.SelectEmployeeListBean> list1 = new ArrayList<>();
    private List<SharedDataEntity.ContentBean.SelectEmployeeListBean> list2 = new ArrayList<>();
    private List<SharedDataEntity.ContentBean.SelectEmployeeListBean> list3 = new ArrayList<>();
    @ViewInject(R.id.tv_send_range)
    private RoundTextView tvChooseRange;
    /**
     * Chosen range names, toggled by ChooseRangeEvent and joined with commas into tvChooseRange;
     * check treats an empty list as no range chosen.
     */
    private List<String> mChooseRangeList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before initListener, so contentBean's sub-lists exist before EventBus
        // registration can deliver any event that adds to them.
        super.onCreate(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the mention chooser resumes here, which writes the newly chosen names
        // into the focused field.
        appendAntetext();
    }

    private void appendAntetext() {
        EditText editText = getCurrentFocusEditText();
        List<SharedDataEntity.ContentBean.SelectEmployeeListBean> chooseList = getChooseList();
        if (chooseList!=null){
            for (SharedDataEntity.ContentBean.SelectEmployeeListBean selectEmployeeListBean : chooseList) {
                if (!editText.getText().toString().contains("@"+selectEmployeeListBean.getSelectEmployeeName()))
                    editText.append("@"+selectEmployeeListBean.getSelectEmployeeName()+" ");
            }
            editText.setSelection(editText.getText().length());
        }
    }


    /**
     * Each field gets its own touch listener and a delete listener bound to its own mention list.
     * Registering with EventBus here also delivers at once any sticky SendLogShowHintEvent that
     * was posted earlier.
     */
    private void initListener() {
        etOne.setOnTouchListener(new EditTextOnTouchListener());
        etTwo.setOnTouchListener(new EditTextOnTouchListener());
        etSummary.setOnTouchListener(new EditTextOnTouchListener());
        etOne.setOnKeyListener(new DeleteAnteListener(etOne,list1));
        etTwo.setOnKeyListener(new DeleteAnteListener(etTwo,list2));
        etSummary.setOnKeyListener(new DeleteAnteListener(etSummary,list3));
        emojiView.setListener(this);
        mPhotosSnpl.setDelegate(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Checks focus in the order today, next day, summary, and falls back to etOne when none has
     * focus.
     */
    private EditText getCurrentFocusEditText() {
        return etOne.hasFocus()?etOne:etTwo.hasFocus()?etTwo:etSummary.hasFocus()?etSummary:etOne;
    }

    private class DeleteAnteListener implements View.OnKeyListener {
        private EditText etContent;
        private List<SharedDataEntity.ContentBean.SelectEmployeeListBean> listBeen;
        public DeleteAnteListener(EditText etContent,List<SharedDataEntity.ContentBean.SelectEmployeeListBean> listBeen) {
            this.etContent = etContent;
            this.listBeen = listBeen;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of delete is handled; returning false in every other case lets the
            // field perform its normal edit.
            if (keyCode == KeyEvent.KEYCODE_DEL&&event.getAction()==KeyEvent.ACTION_DOWN){
                int selectionStart = etContent.getSelectionStart();
                Log.i("mydata","selectionStart-->"+selectionStart);
                for (int i = 0; i < listBeen.size(); i++) {
                    // indexOf finds only the first "@name" in the text, so only that copy is
                    // checked against the cursor.
                    int lastPos = etContent.getText().toString().indexOf("@" + listBeen.get(i).getSelectEmployeeName());
                    if (lastPos==-1){
                        continue;
                    }
                    // A cursor at position 0 has nothing before it to delete, so no mention is
                    // removed.
                    if (selectionStart==0){
                        continue;
                    }
                    // The range includes the position just after the token. E.g. for "hi @Ann x",
                    // "@Ann" starts at 3 with length 4, so cursors 3 to 7 match. At 7 the text
                    // becomes "hi  x" and the cursor moves to 3.
                    if (selectionStart>=lastPos&&
                            selectionStart<=("@" + listBeen.get(i).getSelectEmployeeName()).length() + lastPos){
                        String sss = etContent.getText().toString();
                        etContent.setText(sss.substring(0,lastPos)+sss.substring(("@" + listBeen.get(i).getSelectEmployeeName()).length() + lastPos));
                        // The return right after the removal ends the loop, so the shifted indices
                        // are never read again.
                        listBeen.remove(i);
                        etContent.setSelection(lastPos);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ninePicGridViewAdapter = new NinePicGridViewAdapter (new ArrayList<String>(), this, R.layout.lv_item_nine_photo);
        mPhotosSnpl.init (this);
        // The event handlers and meregeList add to and remove from these lists without null
        // checks, so they must exist before any event arrives.
        contentBean.setSendRange(new ArrayList<SharedDataEntity.ContentBean.SendRangeBean>());
        contentBean.setSelectEmployeeList(new ArrayList<SharedDataEntity.ContentBean.SelectEmployeeListBean>());
    }


    @Override
    protected void initActionBar() {
        // The left text cancels by finishing the screen, and the right text sends through
        // sendShared.
        getmToolBarHelper().setToolBarTitle("发日志");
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
                sendShared();
            }
        });

    }

    /**
     * Sticky, so titles posted before this screen registered still arrive. Each field's hint is a
     * fixed prefix plus its title, and the same three titles are stored as title, title2 and
     * title3 for the upload.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onUserEvent(SendLogShowHintEvent event) {
        String pre = "请填写";
        etOne.setHint(pre + event.current);
        etTwo.setHint(pre + event.next);
        etSummary.setHint(pre + event.sumarry);
        contentBean.setTitle(event.current);
        contentBean.setTitle2(event.next);
        contentBean.setTitle3(event.sumarry);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetIsAllEvent(IsAllCompanyEvent event){
        Log.i("mydata","isAll"+event.isAll);
        // Copies the event's all-selected flag into contentBean; chooseConnection resets it to
        // false before each range choice.
        contentBean.setIsSendAllShop(event.isAll);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAnte(AnteEvent event){
        Log.i("mydata","AnteEvent--"+event.bean.getName());
        SharedDataEntity.ContentBean.SelectEmployeeListBean bean = new SharedDataEntity.ContentBean.SelectEmployeeListBean();
        bean.setSelectEmployeeCode(event.bean.getCode());
        bean.setSelectEmployeeName(event.bean.getName());
        bean.setSelectNumber(event.bean.getPhone());
        List<SharedDataEntity.ContentBean.SelectEmployeeListBean> chooseList = getChooseList();
        if (!chooseList.contains(bean)){
            chooseList.add(bean);
            Log.i("mydata","添加");
        }else{
            chooseList.remove(bean);
            Log.i("mydata","删除");

            EditText editText = getCurrentFocusEditText();
            // replace removes every occurrence of "@name", but the trailing space that
            // appendAntetext added stays in the text.
            String newText = editText.getText().toString().replace("@" + bean.getSelectEmployeeName(), "");
            editText.setText(newText);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetIsMySelf(IsMySelfEvent event){
        // Copies the only-myself flag into contentBean; chooseConnection resets it before each
        // range choice.
        contentBean.setIsMySelf(event.isMySelf);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseShopEvent(ChooseSendRangeEvent event){
        if (!contentBean.getSendRange().contains(event.sendRangeBean)){
            contentBean.getSendRange().add(event.sendRangeBean);
        }else {
            contentBean.getSendRange().remove(event.sendRangeBean);
        }
        Log.i("mydata","ChooseSendRangeEvent"+event+"--"+contentBean.getSendRange().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRangeStr(ChooseRangeEvent event){
        if (!mChooseRangeList.contains(event.name)){
            mChooseRangeList.add(event.name);
        }else{
            mChooseRangeList.remove(event.name);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mChooseRangeList.size(); i++) {
            if (i==0){
                builder.append(mChooseRangeList.get(i));
            }else{
                builder.append(","+mChooseRangeList.get(i));
            }
        }
        tvChooseRange.setText(builder.toString());
    }



    private void sendShared() {
        // Nothing is sent unless check passes. It then fills contentBean from the user profile,
        // the three fields and the current time, and posts it as JSON in "shareInfo".
        if (check()){
            contentBean.setShopCode(UserInfo.getInstance(this).getShopCode());
            contentBean.setShopName(UserInfo.getInstance(this).getShopName());
            contentBean.setContent(etOne.getText().toString());
            contentBean.setContent2(etTwo.getText().toString());
            contentBean.setContent3(etSummary.getText().toString());
            contentBean.setFileType(getFileType());
            contentBean.setPulishTime(DateUtil.getCurrentDateTime());
            contentBean.setPublishType("2");
            contentBean.setPublisherCode(UserInfo.getInstance(this).getEmployeeCode());
            contentBean.setPublisherName(UserInfo.getInstance(this).getName());

            PzfwRequestParams params = new PzfwRequestParams("http://share.example/GetShareInfo.ashx?action=ADDSHARE");
            params.addBodyParameter("shareInfo", JSONUtils.toJSon(contentBean));
            ArrayList<String> mPhotosSnplData = mPhotosSnpl.getData();
            // Photos are attached in grid order with part names counted from 1, e.g. two photos
            // become file1 and file2.
            for (int i = 0; i < mPhotosSnplData.size(); i++) {
                params.addBodyParameter("file"+(i+1),new File(mPhotosSnplData.get(i)));
            }
            Log.i("mydata","shareInfo"+JSONUtils.toJSon(contentBean));

            // The screen closes only when the response content equals the fixed success text, and
            // the log list is then told to refresh; any other reply leaves the screen open with
            // its input intact.
            HttpUtils.addShareOrLogOrNotice(params, new PzfwCommonCallback<String>(this,true) {
                @Override
                protected void onSuccessResult(String response) {
                    ResultEntity resultEntity = JSON.parseObject(response, ResultEntity.class);
                    if ("发送成功".equals(resultEntity.getContent())){
                        finish();
                        EventBusUtils.postFlushLogFragment();
                    }
                }
            });
        }
    }

    /**
     * Returns the same file type whether or not photos are attached.
     */
    private String getFileType() {
        return "1";
    }

    private boolean check() {
        if ((TextUtils.isEmpty(etOne.getText())|| TextUtils.isEmpty(etTwo.getText()) ||
                TextUtils.isEmpty (etSummary.getText()))&&mPhotosSnpl.getData().size()==0){
            ToastUtil.showShortToast(this,"内容和图片请至少有一项");
            return false;
        }
        // The label still showing its placeholder, or an empty name list, both mean no range was
        // chosen.
        if ("选择范围".equals(tvChooseRange.getText()) || mChooseRangeList.isEmpty()){
            ToastUtil.showShortToast(this,"请选择发送范围");
            return false;
        }
        // Must run before the filter so it works on a fresh copy of list1 to list3 and not on the
        // result of an earlier send attempt.
        meregeList();
        Iterator<SharedDataEntity.ContentBean.SelectEmployeeListBean> iterator = contentBean.getSelectEmployeeList().iterator();
        Log.i("mydata","链表长度--->"+contentBean.getSelectEmployeeList().size());
        // iterator.remove lets entries be dropped during the walk; a mention written in any one of
        // the three fields is kept.
        while (iterator.hasNext()){
            SharedDataEntity.ContentBean.SelectEmployeeListBean selectEmployeeListBean = iterator.next();
            Log.i("mydata","链表内容--->"+selectEmployeeListBean.getSelectEmployeeName());
            boolean contentOne = false,contentTwo = false,contentSummary = false;
            String at = "@" + selectEmployeeListBean.getSelectEmployeeName();
            contentOne = etOne.getText().toString().contains(at);
            contentTwo = etTwo.getText().toString().contains(at);
            contentSummary = etSummary.getText().toString().contains(at);
            if (!contentOne&&!contentTwo&&!contentSummary){
                Log.i("mydata","不包含");
                iterator.remove();
            }else{
                Log.i("mydata","包含");
            }
        }

        return true;
    }

    /**
     * Clears and refills contentBean's mention list with list1, list2 and then list3; an employee
     * mentioned in two fields appears twice.
     */
    private void meregeList() {
        contentBean.getSelectEmployeeList().clear();
        for (SharedDataEntity.ContentBean.SelectEmployeeListBean bean : list1) {
            contentBean.getSelectEmployeeList().add(bean);
        }

        for (SharedDataEntity.ContentBean.SelectEmployeeListBean bean : list2) {
            contentBean.getSelectEmployeeList().add(bean);
        }

        for (SharedDataEntity.ContentBean.SelectEmployeeListBean bean : list3) {
            contentBean.getSelectEmployeeList().add(bean);
        }
    }


    /**
     * Restores weight 1 after 200 ms, giving the keyboard or panel time to finish showing or
     * hiding before the content area may resize again.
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
     * Pins the content area to its current pixel height with weight 0, so the area does not resize
     * while the keyboard and emoji panel swap.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    private boolean emojiViewIsShow() {
        return emojiView.getVisibility()==View.VISIBLE;
    }

    /**
     * Sizes the panel to the last measured keyboard height, or 400 by default, so the panel fills
     * the space the keyboard left.
     */
    private void showEmojiView() {
        emojiView.setVisibility(View.VISIBLE);
        emojiView.getLayoutParams().height=getKeyBoardHeight();
    }

    /**
     * Hides the panel and releases the pinned height after the delay.
     */
    private void hidEmojiView() {
        emojiView.setVisibility(View.GONE);
        unlockContentHeightDelayed();
    }

    /**
     * Does nothing when the panel is already hidden; the keyboard is reopened only when the panel
     * was showing and the flag is true.
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        if (emojiViewIsShow()) {
            hidEmojiView();
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private String getEmojiStringByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    /**
     * xUtils binds these four view ids here. The range label and the mention button share
     * chooseConnection and differ only by its flag.
     */
    @Event({R.id.rl_emoji, R.id.rl_photo,R.id.tv_send_range,R.id.rl_ante})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_emoji:
                rlEmoji ();
                break;
            case R.id.rl_photo:
                rlPhoto ();
                break;
            case R.id.tv_send_range:
                chooseConnection (false);
                break;
            case R.id.rl_ante:
                chooseConnection (true);
                break;
        }
    }

    /**
     * The mention branch posts the focused field's current mentions as a sticky event, so they
     * stay available after the chooser starts. The range branch clears all range choices and both
     * flags, then opens the range chooser and posts contentBean sticky, so each range choice
     * starts from nothing.
     */
    private void chooseConnection(boolean isAnte) {
        if (isAnte){
            EventBus.getDefault().postSticky(new AlreadChooseAnte(getChooseList()));
            startActivity (ChooseAnteActivity.class);
        }else {
            contentBean.setSendRange(new ArrayList<SharedDataEntity.ContentBean.SendRangeBean>());
            mChooseRangeList.clear();
            contentBean.setIsMySelf(false);
            contentBean.setIsSendAllShop(false);
            startActivity (ChooseRangeActivity.class);
            EventBus.getDefault().postSticky (contentBean);
        }
    }

    /**
     * Uses the same focus order as getCurrentFocusEditText, but with no field focused it returns a
     * new throwaway list, so anything added to it is lost rather than stored in list1.
     */
    private List<SharedDataEntity.ContentBean.SelectEmployeeListBean> getChooseList() {
        return etOne.hasFocus()?list1:etTwo.hasFocus()?list2:etSummary.hasFocus()?list3:new ArrayList<SharedDataEntity.ContentBean.SelectEmployeeListBean>();
    }

    /**
     * Opens the picker with the app-wide config; the chosen paths come back through
     * onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
     */
    private void rlPhoto() {
        ImgSelActivity.startActivity(this, MyApp.getMyApp().getImgSelConfig(), REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * When the panel is shown, this hides it and brings the keyboard back. Otherwise it closes the
     * keyboard if open and shows the panel. The height is pinned around each swap and released
     * after a delay.
     */
    private void rlEmoji() {
        if (emojiViewIsShow ()){
            lockContentHeight ();
            hideEmotionLayout (true);
            unlockContentHeightDelayed ();
        }else{
            if (isSoftInputShown ()){
                lockContentHeight ();//显示表情面板锁定内容高度
                hideSoftInput ();
                unlockContentHeightDelayed ();//软键盘隐藏后延迟一段时间，再解放内容高度
            }
            showEmojiView ();
        }
    }

    @Override
    public void onEmojiDelete() {
        EditText etFocus = getCurrentFocusEditText();
        String text = etFocus.getText().toString();
        if (!text.isEmpty()) {
            if ("]".equals(text.substring(text.length() - 1, text
                    .length()))) {
                int index = text.lastIndexOf("[");
                if (index == -1) {
                    int action = KeyEvent.ACTION_DOWN;
                    int code = KeyEvent.KEYCODE_DEL;
                    KeyEvent event = new KeyEvent(action, code);
                    etFocus.onKeyDown (KeyEvent.KEYCODE_DEL, event);
                    displayTextView();
                    return;
                }
                etFocus.getText().delete(index, text.length());
                displayTextView();
            } else {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                etFocus.onKeyDown (KeyEvent.KEYCODE_DEL, event);
                displayTextView();
            }
        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        EditText etFocus = getCurrentFocusEditText();
        if (emoji != null) {
            int index = etFocus.getSelectionStart();
            Editable editable = etFocus.getEditableText();
            if (index < 0) {
                editable.append (emoji.getContent ());
            } else {
                editable.insert(index, emoji.getContent ());
            }
        }
        displayTextView();
    }


    /**
     * EmojiUtil renders the emoji codes in the focused field's text, then the cursor moves to the
     * end. An IOException from it is only printed.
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


    /**
     * Uses etOne's window token; all three fields share the activity window, so this closes the
     * keyboard whichever field has focus.
     */
    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow (etOne.getWindowToken (), 0);
    }


    /**
     * Focuses the field first and posts the show call, so it runs after the focus change has been
     * handled.
     */
    private void showSoftInput() {
        final EditText etFocus = getCurrentFocusEditText();
        etFocus.requestFocus();
        etFocus.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput (etFocus, 0);
            }
        });
    }


    /**
     * Any nonzero measured height counts as the keyboard being open.
     */
    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }


    /**
     * Keyboard height is the root view height minus the bottom of the visible frame, less the
     * navigation bar on API 20 and up. E.g. a 1920 root, visible bottom 1080 and no bar give 840.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域。
         */
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        //计算出软键盘的高度
        int softInputHeight = screenHeight - r.bottom;
        //API Level 20及以上时，需要减去底部虚拟按键栏的高度（如果有的话）
        if (Build.VERSION.SDK_INT >= 20) {
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        // Saving only positive heights keeps a closed-keyboard reading of 0 from overwriting the
        // stored size used by showEmojiView.
        if (softInputHeight > 0) {
            SharedpreferencesUtil.putInt(this,SHARE_PREFERENCE_SOFT_INPUT_HEIGHT,softInputHeight);
        }
        return softInputHeight;
    }

    //已记录的软键盘高度，未记录时默认400
    public int getKeyBoardHeight() {
        // Reads back the value saved by getSupportSoftInputHeight under the same key.
        return SharedpreferencesUtil.getInt (this,SHARE_PREFERENCE_SOFT_INPUT_HEIGHT,400);
    }

    /**
     * 底部虚拟按键栏的高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // getMetrics gives the usable height and getRealMetrics the full display height, so their
        // difference is the bar, e.g. 1920 − 1794 = 126; any result not above 0 gives 0. It is
        // only called on API 20 and up, above the level getRealMetrics needs.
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
        // Back first closes an open emoji panel and is consumed; only with the panel hidden does
        // it reach the default handling and leave the screen.
        if (keyCode==KeyEvent.KEYCODE_BACK && emojiViewIsShow ()){
            hidEmojiView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves the photos unchanged.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_CHOOSE_PHOTO:
                    getPhoto(data);
                    break;
            }
        }

    }

    private void getPhoto(Intent data) {
        // A null intent leaves the grid untouched. Otherwise the path list under "result" becomes
        // the grid's data, which sendShared later uploads in that order.
        if (data!=null){
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            mPhotosSnpl.setData (pathList);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The grid's add cell opens the same picker as the photo button.
        rlPhoto ();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing by position keeps the grid's list, and so the upload order, matching what is
        // shown.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    /**
     * When a finger lifts in any field while the panel is open, this hides the panel and shows the
     * keyboard with the height pinned. It returns false so the field still handles the touch
     * itself and takes focus.
     */
    class EditTextOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_UP:
                if (emojiViewIsShow()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    // This delay adds to the one already queued by hidEmojiView, and the unlock
                    // runs after two stacked 200 ms waits.
                    etOne.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContentHeightDelayed();
                        }
                    }, 200L);
                }
                break;
            }
            return false;
        }
    }
}

/*
 * Password-reset screen with four steps: the user enters a phone number, requests a captcha, types
 * the captcha and a new password, then submits. The captcha button starts a 120-second countdown
 * bound to itself and calls ApiClient.getCaptcha, showing the reply content as a toast. Submitting
 * validates all three inputs again and passes them to User.retrievePassword. On success, the shop
 * code and mobile returned by the callback are saved through AppConfig and the screen closes. A
 * checkbox switches the password field between masked and plain text.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.domain.User;
import net.jalnevio.manager.util.AppConfig;
import com.jalnevio.manager.utils.TimeCount;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.managerClient.R;

public class ForgetPassword extends BaseActivity implements View.OnClickListener{

    private EditText et_phone_num;
    private EditText et_input_captcha;
    private EditText et_pass_word;
    private Button bt_register;
    private Button btn_get_captcha;
    private CheckBox chx_pass_show;


    public ForgetPassword() {
        // The string passed to BaseActivity is this screen's title.
        super("找回密码");

    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        // Listeners attach to the fields found in initView, so initView must run first.
        initView();
        initListener();
    }

    private void initView(){
        et_phone_num = findViewById(R.id.et_phone_num);
        et_pass_word = findViewById(R.id.et_pass_word);
        chx_pass_show = findViewById(R.id.chx_pass_show);
        btn_get_captcha = findViewById(R.id.btn_get_captcha);
        bt_register = findViewById(R.id.bt_register);
        et_input_captcha = findViewById(R.id.et_input_captcha);

    }

    private void initListener(){
        btn_get_captcha.setOnClickListener(this);
        chx_pass_show.setOnClickListener(this);
        bt_register.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Only the captcha branch uses phoneNumber.
        String phoneNumber = "";
        switch (v.getId()) {
            case R.id.chx_pass_show: //CheckBox对于与显示密码按钮
                // When checked, the visible-password variation shows plain text. When unchecked,
                // the text class combined with the password variation masks the characters again.
                if (chx_pass_show.isChecked()) {   //显示密码
                    //密码以明文显示
                    et_pass_word.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                } else {
                    //输入的密码为不可见
                    et_pass_word
                            .setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;

            case R.id.btn_get_captcha:
                // 获取手机号码
                phoneNumber = et_phone_num.getText().toString().trim();
                // The phone check counts only trimmed characters and never tests for digits. An
                // empty entry and any length other than 11, such as 10 or 12, each stop the
                // request with a toast.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showShortToast(this, "请输入手机号码");
                    break;
                } else if (phoneNumber.length() != 11) {
                    ToastUtil.showShortToast(this, "请输入正确的手机号码");
                    break;
                } else {

                    // 120秒
                    final TimeCount timeCount = new TimeCount(120000, 1000);
                    // TimeCount is given 120000 ms in 1000 ms ticks, which is 120 ticks, and
                    // setView binds it to the captcha button.
                    timeCount.setView(btn_get_captcha);
                    // The countdown starts before the captcha request is sent and does not depend
                    // on the reply.
                    timeCount.start();
                    // 获取验证码
                    getCaptchaValue(phoneNumber);
                }
                break;

            case R.id.bt_register:
                this.register();

                break;
        }


    }

    private void getCaptchaValue(String phoneNumber) {
        ApiClient.getCaptcha(this, phoneNumber, new AjaxCallBackListener<String>(this) {

            @Override
            public void successListener(Result result) {
                // Whatever content the server returns is shown to the user as the toast text.
                ToastUtil.showShortToast(ForgetPassword.this, result.getContent());

            }
        });
    }

    private void register() {
        // The catch handles PackageManager.NameNotFoundException, a checked exception declared by
        // a call in this block. It is only printed, so the user sees no message.
        try {
            // 获取手机号码
            String phoneNumber = et_phone_num.getText().toString().trim();
            // The phone rules are repeated here because the user can submit without ever pressing
            // the captcha button.
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showShortToast(this, "请输入手机号码");
                return;
            } else if (phoneNumber.length() != 11) {
                ToastUtil.showShortToast(this, "请输入正确的手机号码");
                return;
            }
            // 验证码
            String captcha = et_input_captcha.getText().toString().trim();
            if (TextUtils.isEmpty(captcha)) {
                ToastUtil.showShortToast(this, "请输入验证码");
                return;
            }

            //新密码
            String passWord = et_pass_word.getText().toString().trim();
            // Empty and too-short passwords get the same toast. After trimming, "abc12" (5
            // characters) is rejected and "abc123" (6) passes.
            if (TextUtils.isEmpty(passWord)) {
                ToastUtil.showShortToast(this, "请输入不少于6位的密码");
                return;
            } else if (passWord.length() < 6) {
                ToastUtil.showShortToast(this, "请输入不少于6位的密码");
                return;
            }
            User user = new User(this);
            user.setPassWord(passWord);
            user.setMobile(phoneNumber);
            // The listener is registered before retrievePassword is called, so the result callback
            // has somewhere to go.
            user.setOnRequestSuccessListener(new User.RequestSuccessListener() {
                @Override
                public void onVerificationSuccess(String shopCode, String mobile, String passWord) {
                    ToastUtil.showShortToast(ForgetPassword.this, "密码设置成功");
                    AppConfig.saveShopCode(ForgetPassword.this, shopCode);
                    AppConfig.saveMobile(ForgetPassword.this, mobile);
                    finish();
                }

                @Override
                public void onVerificationFaile() {

                }
            });
            // The third argument is the fixed string "manager". The captcha is sent as typed,
            // after trimming.
            user.retrievePassword(phoneNumber, passWord, "manager", captcha);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Runs the sign-up screen: it gathers a phone number, an SMS captcha, a shop code and a password
 * typed twice, and registers them through User. The captcha button checks the phone number, starts
 * a two-minute countdown on that button and asks ApiClient to send a captcha. The register button
 * checks every field in order, hands the values to User, and on success saves the shop code and
 * mobile through AppConfig and closes. A later intent carrying a "captcha" extra fills in the
 * captcha field.
 */
package net.jalnevio.manager.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_shop_code;
	private EditText et_phone_number;
	private EditText et_pass_word;
	private EditText et_pass_word_again;
	private Button bt_register;
	private Button btn_get_captcha;
	private EditText et_input_captcha;

	public RegisterActivity() {
		super("注册");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// initView must run first, because initListener calls methods on the buttons that initView
		// looks up.
		initView();
		initListener();
	}

	private void initView() {
		getTv_title().setBackgroundResource(0);
		bt_register = (Button) findViewById(R.id.bt_register);
		et_shop_code = (EditText) findViewById(R.id.et_shop_code);
		et_phone_number = (EditText) findViewById(R.id.et_phone_num);
		et_pass_word = (EditText) findViewById(R.id.et_pass_word);
		et_pass_word_again = (EditText) findViewById(R.id.et_pass_word_again);
		btn_get_captcha = (Button) findViewById(R.id.btn_get_captcha);
		et_input_captcha = (EditText) findViewById(R.id.et_input_captcha);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			setIntent(intent);
			String captchaInfo = intent.getStringExtra("captcha");
			// The field check keeps this from failing if an intent arrives before initView has
			// bound the views.
			if (et_input_captcha!=null) {
				et_input_captcha.setText(captchaInfo);
			}
		}
	}

	private void initListener() {
		bt_register.setOnClickListener(this);
		btn_get_captcha.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_captcha:
			String phone = et_phone_number.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showShortToast(this, "请输入手机号码");
				return;
			}
			// Only the length is checked, so any 11-character string passes and a 10-digit number
			// is rejected.
			if (phone.length() != 11) {
				ToastUtil.showShortToast(this, "请输入正确的手机号码");
				return;
			}
			// 倒计时
			TimeCount timer = new TimeCount(2 * 60 * 1000, 1000);
			timer.setView(btn_get_captcha);
			timer.start();
			getCaptchaValue(phone);
			break;
		case R.id.bt_register:
			register();
			break;
		}
	}

	// 获取验证码的值
	private void getCaptchaValue(String phone) {
		// Only the success callback is overridden here. The server's content string is shown as a
		// toast.
		ApiClient.getCaptcha(RegisterActivity.this, phone, new AjaxCallBackListener<String>(this) {

			@Override
			public void successListener(Result previewResult) {
				String content = previewResult.getContent();
				ToastUtil.showShortToast(RegisterActivity.this, content);
			}
		});
	}

	/**
	 * The checks run in a fixed order: phone, captcha, shop code (exactly 12 characters), password
	 * (at least 6 characters after trimming), then the confirmation. The first failing check shows
	 * its toast and stops, so an empty captcha together with a bad shop code reports only the
	 * captcha.
	 */
	private void register() {
		try {
			String phoneNum = et_phone_number.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNum)) {
				ToastUtil.showShortToast(this, "请输入手机号码");
				return;
			}
			if (phoneNum.length() != 11) {
				ToastUtil.showShortToast(this, "请输入正确的手机号码");
				return;
			}
			// 获取验证码
			String captcha = et_input_captcha.getText().toString().trim();
			if (TextUtils.isEmpty(captcha)) {
				ToastUtil.showShortToast(this, "请输入验证码");
				return;
			}

			String shopCode = et_shop_code.getText().toString().trim();
			if (TextUtils.isEmpty(shopCode)) {
				ToastUtil.showShortToast(this, "请输入店编号");
				return;
			}
			if (shopCode.length()!=12) {
				ToastUtil.showShortToast(this, "请输入正确的店编号");
				return;
			}
			String passWord = et_pass_word.getText().toString().trim();
			if (TextUtils.isEmpty(passWord)) {
				// An empty password and a short one get the same message.
				ToastUtil.showShortToast(this, "请输入不少于6位的密码");
				return;
			}
			if (passWord.length() < 6) {
				ToastUtil.showShortToast(this, "请输入不少于6位的密码");
				return;
			}

			String passWordAgain = et_pass_word_again.getText().toString()
					.trim();
			// Both values are trimmed before comparing, so "abc123 " matches "abc123".
			if (!passWord.equals(passWordAgain)) {
				ToastUtil.showShortToast(this, "两次密码输入不一致");
				return;
			}
			User user = new User(this);
			user.setPassWord(passWord);
			user.setMobile(phoneNum);
			user.setShopCode(shopCode);
			user.setOnRequestSuccessListener(new User.RequestSuccessListener() {

				@Override
				public void onVerificationSuccess(String shopCode, String mobile,
						String passWord) {
					ToastUtil.showShortToast(RegisterActivity.this, "注册成功");
					// The shop code and mobile saved here are the values User passes back to this
					// callback.
					AppConfig.saveShopCode(RegisterActivity.this, shopCode);
					AppConfig.saveMobile(RegisterActivity.this, mobile);
					finish();
				}

				@Override
				public void onVerificationFaile() {

				}
			});
			user.register(phoneNum, passWord, shopCode, captcha);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hidSoftInput(et_shop_code);
			hidSoftInput(et_phone_number);
			hidSoftInput(et_pass_word);
			hidSoftInput(et_pass_word_again);
			break;

		default:
			break;
		}
		return false;
	}

}

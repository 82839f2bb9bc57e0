/*
 * Screen for changing the account password. initView binds three text fields and two buttons, and
 * initListener sends both clicks to onClick. The reset button clears the fields; the confirm
 * button runs updatePassword. That method validates the input, then passes the mobile number from
 * AppConfig with the old and new passwords to User.updatePassword and reacts through a
 * RequestSuccessListener. On success the new password is saved, AppContext exits and LoginActivity
 * is started.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.User;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.util.ToastUtil;
import net.jalnevio.managerClient.R;

public class UpdatePassWordActivity extends BaseActivity implements View.OnClickListener {
	public UpdatePassWordActivity(){
		// Passes the screen title to BaseActivity.
		super("修改密码");
	}
	private EditText et_update_password_original;
	private EditText et_update_password_new;
	private EditText et_update_password_new_again;
	private Button btn_update_password_install;
	private Button btn_update_password_resetting;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removes the background from the title view provided by BaseActivity.
		getTv_title().setBackgroundResource(0);
		setContentView(R.layout.activity_update_password);
		
		// initView must run before initListener, since the listener setup uses the buttons it
		// assigns.
		initView();
		initListener();
	}

	private void initView() {
		et_update_password_original = (EditText) findViewById(R.id.et_update_password_original);
		et_update_password_new = (EditText) findViewById(R.id.et_update_password_new);
		et_update_password_new_again = (EditText) findViewById(R.id.et_update_password_new_again);
		btn_update_password_install = (Button) findViewById(R.id.btn_update_password_install);
		btn_update_password_resetting = (Button) findViewById(R.id.btn_update_password_resetting);
	}
	private void initListener() {
		btn_update_password_install.setOnClickListener(this);
		btn_update_password_resetting.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_update_password_install:// 完成按钮点击
			updatePassword();
			break;
		case R.id.btn_update_password_resetting:// 重置按钮点击
			et_update_password_original.setText("");
			et_update_password_new.setText("");
			et_update_password_new_again.setText("");
			break;
		}
	}
	//修改密码
	private void updatePassword() {
		try {
			// Checks run in order and stop at the first failure, each with its own toast: empty
			// original, new password shorter than 6 after trimming (e.g. "abc12" has 5 and is
			// rejected), mismatch with the confirmation, and new equal to original.
			String originalPwd = et_update_password_original.getText().toString().trim();
			if(TextUtils.isEmpty(originalPwd)){
				ToastUtil.showShortToast(this, "请输入原始密码");
				return;
			}
			
			String newPwd = et_update_password_new.getText().toString().trim();
			if (TextUtils.isEmpty(newPwd)||newPwd.length()<6) {
				ToastUtil.showShortToast(this, "请输入不少于6位的密码");
				return;
			}
			String againPwd = et_update_password_new_again.getText().toString().trim();
			if (!newPwd.equals(againPwd)) {
				ToastUtil.showShortToast(this, "输入的两次新密码不一致");
				return;
			}
			if (originalPwd.equals(newPwd)) {
				ToastUtil.showShortToast(this, "新密码和原始密码不能相同");
				return;
			}
			// The listener must be set before the request is sent, since the result is reported
			// only through it.
			User user = new User(this);
			user.setOnRequestSuccessListener(new User.RequestSuccessListener() {
				@Override
				public void onVerificationSuccess(String Shop_code,String phonNumber, String passWord) {
					// Stores the new password, calls AppContext exit, then opens LoginActivity so
					// the user signs in again with the new password.
					AppConfig.savePassWord(UpdatePassWordActivity.this, passWord);
					AppContext.getInstance().exit();
					startActivity(new Intent(UpdatePassWordActivity.this, LoginActivity.class));
					ToastUtil.showShortToast(UpdatePassWordActivity.this, "密码修改成功");
				}
				
				@Override
				public void onVerificationFaile() {
					ToastUtil.showLongToast(UpdatePassWordActivity.this, "密码修改失败");
					
				}
			});
			// Sends the saved mobile number with the old and new passwords; nothing here waits for
			// the reply.
			user.updatePassword(AppConfig.getMobile(this), originalPwd, newPwd);
			
		} catch (PackageManager.NameNotFoundException e) {
			// A NameNotFoundException from the calls above is only printed; the user sees no
			// toast.
			e.printStackTrace();
		}
	}
	
	

}

/*
 * Lets the logged-in user change their password from three text fields and two buttons. The fields
 * are filled by xUtils view injection from the layout named in @ContentView, and initData routes
 * both buttons to onClick. The reset button clears the inputs. The submit button runs check first,
 * then sends the user's mobile number with the trimmed old and new passwords through HttpUtils. On
 * success the user is marked logged out and the app returns to HomeActivity.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改密码
 */
@ContentView(R.layout.activity_update_password)
public class UpdatePassWordActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.et_update_password_original)
    private EditText et_update_password_original;
    @ViewInject(R.id.et_update_password_new)
    private EditText et_update_password_new;
    @ViewInject(R.id.et_update_password_new_again)
    private EditText et_update_password_new_again;
    @ViewInject(R.id.btn_update_password_install)
    private Button btn_update_password_install;
    @ViewInject(R.id.btn_update_password_resetting)
    private Button btn_update_password_resetting;

    @Override
    protected void initData() {
        initListener();
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("修改密码");
    }

    private void initListener() {
        btn_update_password_install.setOnClickListener(this);
        btn_update_password_resetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled, so clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_update_password_install:
                updatePassword();
                break;
            case R.id.btn_update_password_resetting:
                // Reset clears all three inputs without asking for confirmation and sends no
                // request.
                et_update_password_original.setText("");
                et_update_password_new.setText("");
                et_update_password_new_again.setText("");
                break;
        }
    }

    private void updatePassword() {
        if (check()) {
            // These are the same trimmed values check validated, so leading or trailing spaces
            // never reach the server.
            HttpUtils.updatePassword(UserInfo.getInstance(this).getMoblie(), et_update_password_original.getText().toString().trim(), et_update_password_new.getText().toString().trim(), new PzfwCommonCallback<String>(this) {
                @Override
                protected void onSuccessResult(String result) {
                    // The user is marked logged out before navigating. CLEAR_TOP finishes every
                    // activity above an existing HomeActivity, this screen included, and key_exit
                    // tells HomeActivity the user has left.
                    UserInfo.setIsLogin(UpdatePassWordActivity.this, false);
                    Intent intent = new Intent(UpdatePassWordActivity.this, HomeActivity.class);
                    intent.putExtra("key_exit", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                @Override
                public boolean isShowToast() {
                    return true;
                }

                @Override
                public boolean isShowDialog() {
                    return true;
                }
            });
        }
    }

    /**
     * The rules run in order, and the first failure shows its toast and returns false. For
     * example, new "123456" with repeat "123457" passes the length rule but stops at the mismatch.
     */
    private boolean check() {
        String originalPwd = et_update_password_original.getText().toString().trim();
        if (TextUtils.isEmpty(originalPwd)) {
            ToastUtil.showShortToast(this, "请输入原始密码");
            return false;
        }
        String newPwd = et_update_password_new.getText().toString().trim();
        // Length is counted after trimming, so " 12345 " counts as 5 characters and is rejected.
        if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6) {
            ToastUtil.showShortToast(this, "请输入不少于6位的密码");
            return false;
        }
        String againPwd = et_update_password_new_again.getText().toString().trim();
        if (!newPwd.equals(againPwd)) {
            ToastUtil.showShortToast(this, "输入的两次新密码不一致");
            return false;
        }
        // This compares the trimmed values, so an old password that differs from the new one only
        // by surrounding spaces still counts as the same.
        if (originalPwd.equals(newPwd)) {
            ToastUtil.showShortToast(this, "新密码和原始密码不能相同");
            return false;
        }
        return true;
    }
}

/*
 * Collects a mobile number and a password and rejects either one if it is blank after trimming. It
 * then sends both to the login request. On success it stores the parsed user in UserInfo, starts a
 * sync and uploads the client id. Finally it opens the home screen and removes this one.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.engine.SyncManager;
import com.jalnevio.manager.entity.UserEntity;
import com.jalnevio.manager.services.PutClientIdService;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.et_login_mobile)
    private EditText et_login_mobile;
    @ViewInject(R.id.et_login_password)
    private EditText et_login_password;
    @ViewInject(R.id.btn_login)
    private Button btn_login;

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("登录");
    }

    @Override
    protected void initData() {
        // 退出登录时保留了手机号
        et_login_mobile.setText(UserInfo.getInstance(this).getMoblie());
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming means input made only of spaces counts as empty and gets the toast below.
        String mobile = et_login_mobile.getText().toString().trim();
        String password = et_login_password.getText().toString().trim();
        // No request is sent until both checks pass; each failed check shows one toast and
        // returns.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShortToast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(this, "请输入密码");
            return;
        }
        HttpUtils.login(mobile, password, new PzfwCommonCallback<String>(this, true, true) {
            @Override
            protected void onSuccessResult(String result) {
                // The user is stored before the sync and the client-id upload are started.
                UserInfo.setUserEntity(LoginActivity.this, JSON.parseObject(result, UserEntity.class));
                SyncManager.getInstance(LoginActivity.this).sync();
                PutClientIdService.putClientId(LoginActivity.this);
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                // finish takes login off the back stack, so pressing back on the home screen does
                // not return here.
                finish();
            }
        });
    }
}

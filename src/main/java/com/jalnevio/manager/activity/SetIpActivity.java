/*
 * Lets the user type a server address and save it. Saving rejects blank input and stores the
 * address and ipType "1" through Constants. It then rebuilds Constants.host from the saved values
 * so that later requests use the new host right away, and closes the screen.
 */
package com.jalnevio.manager.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.ToastUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置服务器地址（关于页面连续点击logo 5次进入）
 * 手动设置的ip保存为 ipType "1"（使用保存的ip），下次同步切换ip时会被服务端返回的ip替换
 */
@ContentView(R.layout.activity_set_ip)
public class SetIpActivity extends BaseActivity {
    @ViewInject(R.id.tv_current_host)
    private TextView tvCurrentHost;
    @ViewInject(R.id.et_ip)
    private EditText etIp;

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("设置服务器地址");
        getmToolBarHelper().setRightText("保存");
        getmToolBarHelper().getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveIp();
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the host held in memory right now, which is what requests are using.
        tvCurrentHost.setText(Constants.host);
    }

    private void saveIp() {
        String ip = etIp.getText().toString().trim();
        if (TextUtils.isEmpty(ip)) {
            ToastUtil.showShortToast(this, "请输入服务器地址");
            return;
        }
        Constants.saveIP(this, ip);
        Constants.saveIPType(this, "1");
        // The host is rebuilt through getHost rather than assigned from ip directly, so the stored
        // address and type decide how the final host string is formed.
        Constants.host = Constants.getHost(this);
        tvCurrentHost.setText(Constants.host);
        ToastUtil.showShortToast(this, "保存成功");
        finish();
    }
}

/*
 * Shows an about screen with the version name, a logo, a website, a QQ number, a phone number and
 * an email. These come from the user's branding values when UserInfo reports OEM, and from fixed
 * values otherwise. Tapping the terms link opens LawContentWebActivity. Five taps on the logo area
 * within one second open SetIpActivity.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.utils.SystemUtil;
import com.squareup.picasso.Picasso;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_aboutsoftware)
public class AboutSoftwareActivity extends BaseActivity {

    @ViewInject(R.id.tv_soft_version)
    private TextView tv_soft_version;

    @ViewInject(R.id.tv_url)
    private TextView tv_url;

    @ViewInject(R.id.tv_QQ)
    private TextView tv_QQ;

    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;

    @ViewInject(R.id.tv_email)
    private TextView tv_email;

    @ViewInject(R.id.iv_logo)
    private ImageView iv_logo;

    @ViewInject(R.id.tv_xieyi)
    private TextView tv_xieyi;

    private RelativeLayout rl_logo;
    private long[] mHints;


    @Override
    protected void initData() {
        tv_soft_version.setText("当前版本 " + SystemUtil.getVersionName(this) + " 版");
        initView();

        if (UserInfo.getInstance(this).isOEM()) {
            // The logo is loaded only when a URL exists; otherwise iv_logo keeps whatever the
            // layout gives it.
            if (!TextUtils.isEmpty(UserInfo.getInstance(this).getLogoUrl())) {
                Picasso.with(this).load(UserInfo.getInstance(this).getLogoUrl()).into(iv_logo);
            }
            tv_url.setText(UserInfo.getInstance(this).getOfficeUrl());
            tv_QQ.setText(UserInfo.getInstance(this).getCustomServiceQQ());
            tv_email.setText(UserInfo.getInstance(this).getCompanyEmail());
            tv_phone.setText(UserInfo.getInstance(this).getHotLine());
        } else {
            iv_logo.setImageDrawable(getResources().getDrawable(R.drawable.logo));
            tv_url.setText("http://www.company.example/");
            tv_QQ.setText("123456789");
            tv_email.setText("service@company.example");
            tv_phone.setText("400-000-0000");
        }
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("关于");
    }

    @Event(R.id.tv_xieyi)
    private void gotoLawContent(View v) {
        Intent intent = new Intent(this, LawContentWebActivity.class);
        startActivity(intent);
    }

    private void initView() {
        // rl_logo is not injected like the other views, so it is looked up by id here.
        rl_logo = (RelativeLayout) findViewById(R.id.rl_logo);

        // mHints holds the uptimes of the last five taps, oldest first, and stays zero-filled
        // until five taps have been recorded.
        mHints = new long[5];
        rl_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shift every stored time one slot left, dropping the oldest, then put the newest
                // tap at the end. Example: taps at 100, 300, 500, 700 and 900 ms leave mHints[0] =
                // 100, and 900 - 100 = 800 <= 1000, so the screen opens. The window slides, so a
                // sixth quick tap opens it again.
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - mHints[0] <= 1000) { // 1秒内连续点击5次
                    Intent intent = new Intent(AboutSoftwareActivity.this,SetIpActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}

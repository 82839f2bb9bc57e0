package net.jalnevio.manager.app;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.GetForumByCode;
import net.jalnevio.manager.domain.GetForumTitle;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.managerClient.R;

public class ForumInfoActivity extends BaseActivity {

    private TextView txtv_title;
    private TextView txtv_date;
    private TextView txtv_forumInfo;
    private GetForumTitle getForumTitle;
    private static final String TAG = "ForumInfoActivity";
    private String code;

    public ForumInfoActivity() {
        super("详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_info);
        new Bundle();
        getForumTitle = (GetForumTitle) getIntent().getExtras().getSerializable(
                "getForumTitle");
        code = getForumTitle.getCode();
        initView();

    }

    @Override
    public void onAttachedToWindow() {
        if (code != null) {
            getForumInfoData();
        }
        super.onAttachedToWindow();
    }

    private void getForumInfoData(){
        ApiClient.getForumByCode(ForumInfoActivity.this, code, new AjaxCallBackListener<String>(this) {
            @Override
            public void successListener(Result result) {
                processResult(result);
            }
        });
    }

    private void processResult(Result response){
        GetForumByCode getForumByCode = JSON.parseObject(response.getContent(),GetForumByCode.class);
        Log.i(TAG, "getForumByCode" + getForumByCode);
        if (getForumByCode != null) {
            txtv_title.setText(getForumByCode.getTitle());
            String addDate = getForumByCode.getAddDate();
            txtv_date.setText(addDate);
            txtv_forumInfo.setText(getForumByCode.getContents());

        }
    }

    private void initView() {
        getTv_title().setBackgroundResource(0);
        txtv_title = (TextView) findViewById(R.id.txtv_title_info);
        txtv_date = (TextView) findViewById(R.id.txtv_date_info);
        txtv_forumInfo = (TextView) findViewById(R.id.txtv_forumInfo);

    }

}

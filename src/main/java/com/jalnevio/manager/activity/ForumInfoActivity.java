/*
 * Shows the detail of one forum post. The caller passes a ForumTitleListBean under the "data"
 * extra, and its title and date fill the views at once. If the bean carries a code,
 * HttpUtils.getForumByCode fetches the full post. The "content" object of the reply then replaces
 * the title and date and fills the body text.
 */
package com.jalnevio.manager.activity;

import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.ForumTitleEntity;
import com.jalnevio.manager.utils.HttpUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_forum_info)
public class ForumInfoActivity extends BaseActivity {

    private TextView txtv_title;
    private TextView txtv_date;
    private TextView txtv_forumInfo;
    private ForumTitleEntity.ContentBean.ForumTitleListBean getForumTitle;
    private static final String TAG = "ForumInfoActivity";
    private String code;

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("详情");
    }

    @Override
    protected void initData() {
        // The cast requires the caller to put a ForumTitleListBean under the key "data".
        // ForumActivity does this with the code set.
        getForumTitle = (ForumTitleEntity.ContentBean.ForumTitleListBean) getIntent().getSerializableExtra(
                "data");
        code = getForumTitle.getCode();
        // initView must run before the request is sent, so that the TextViews exist when
        // processResult writes to them.
        initView();

        // Without a code there is nothing to look up, so only the values from the extra are shown.
        if (code != null) {
            getForumInfoData();
        }
    }

    private void getForumInfoData(){
        HttpUtils.getForumByCode(code, new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String result) {
                processResult(result);
            }
        });
    }

    private void processResult(String response){
        // Only the "content" object of the reply is read. When it is absent, fastjson returns null
        // and the views keep the values taken from the extra.
        JSONObject getForumByCode = JSON.parseObject(response).getJSONObject("content");
        Log.i(TAG, "getForumByCode" + getForumByCode);
        if (getForumByCode != null) {
            txtv_title.setText(getForumByCode.getString("title"));
            String addDate = getForumByCode.getString("addDate");
            txtv_date.setText(addDate);
            txtv_forumInfo.setText(getForumByCode.getString("contents"));

        }
    }

    private void initView() {
        txtv_title = (TextView) findViewById(R.id.txtv_title_info);
        txtv_date = (TextView) findViewById(R.id.txtv_date_info);
        txtv_forumInfo = (TextView) findViewById(R.id.txtv_forumInfo);

        // These values appear immediately and stay until a successful reply overwrites them.
        txtv_title.setText(getForumTitle.getTitle());
        txtv_date.setText(getForumTitle.getAddDate());
    }

}

/*
 * Lists forum post titles and opens ForumInfoActivity for the one tapped. Each time the window is
 * attached, ApiClient.getForumTitle is called. The "forumTitleList" array in the reply is parsed
 * twice from the same string: into jsonArray, kept for clicks, and through fastjson into
 * GetForumTitle objects for ForumAdapter. A click reads the code at the tapped position and sends
 * it under "data".
 */
package net.jalnevio.manager.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import com.jalnevio.manager.activity.ForumInfoActivity;
import com.jalnevio.manager.entity.ForumTitleEntity;
import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.adapter.ForumAdapter;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.GetForumTitle;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.managerClient.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛
 */
public class ForumActivity extends BaseActivity {

    private ListView listv_forumList;
    private ForumAdapter adapter;
    private org.json.JSONArray jsonArray;

    public ForumActivity() {
        super("管理论坛");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        // initView runs first because listener() uses listv_forumList, which initView assigns.
        initView();
        listener();
    }


    @Override
    public void onAttachedToWindow() {
        // The list is requested again on every attach, before super runs.
        getForumData();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 获取论坛标题
     */
    private void getForumData() {
        ApiClient.getForumTitle(this,
                new AjaxCallBackListener<String>(ForumActivity.this) {
                    @Override
                    public void successListener(Result result) {
                        processResult(result.getContent());
                    }
                });
    }

    private void processResult(String result) {

        try {
            JSONObject json = new JSONObject(result);
            // If "forumTitleList" is missing or is not an array, a JSONException is thrown and
            // caught below. The previous adapter and jsonArray then stay in place.
            String jsonStr = json.getString("forumTitleList");
            // Because both lists come from the same string in the same order, a row's position in
            // the adapter indexes the matching object in jsonArray.
            jsonArray = new JSONArray(jsonStr);
            List<GetForumTitle> forumList = JSON.parseArray(jsonStr.toString(), GetForumTitle.class);
            // A new adapter is created on each load, replacing the one set before.
            adapter = new ForumAdapter(ForumActivity.this, forumList);
            listv_forumList.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        // A resource id of 0 clears the title view's background.
        getTv_title().setBackgroundResource(0);
        listv_forumList = (ListView) findViewById(R.id.listv_forumList);

    }

    private void listener() {
        listv_forumList.setOnItemClickListener(listener);
    }

    /**
     * This field is initialized during construction, so it already exists when onCreate passes it
     * to setOnItemClickListener.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            JSONObject json;
            try {
                // arg2 is the clicked row position, used directly as the index into jsonArray.
                json = jsonArray.getJSONObject(arg2);
                Intent intent = new Intent(ForumActivity.this, ForumInfoActivity.class);
                Bundle b = new Bundle();
                // Only the code is set on the bean. ForumInfoActivity uses it to fetch the rest of
                // the post.
                ForumTitleEntity.ContentBean.ForumTitleListBean getForumTitle = new ForumTitleEntity.ContentBean.ForumTitleListBean();
                getForumTitle.setCode(json.getString("code").toString());
                // The key "data" must match the key ForumInfoActivity passes to
                // getSerializableExtra.
                b.putSerializable("data", getForumTitle);
                intent.putExtras(b);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

}

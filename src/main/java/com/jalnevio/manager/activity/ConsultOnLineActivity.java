/*
 * Shows an online consultation chat for one sender's mobile number, which comes from the launching
 * intent. initData builds the list adapter and loads the first page. Each pull-to-refresh raises
 * the page index and fetches again, inserting the results at index 0 so older pages appear above.
 * Every successful load also reports the conversation as read. Sending a reply posts the trimmed
 * text, stores the returned id for later page requests, then appends a local copy of the message
 * and scrolls to it.
 */
package com.jalnevio.manager.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.mylhyl.crlayout.SwipeRefreshListView;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.entity.ConsultOnLineListEntity;
import com.jalnevio.manager.entity.ConsultOnLineListEntity.ContentBean.ConsultationListBean;
import com.jalnevio.manager.entity.ReplayConsultOnLineEntity;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_consult_on_line)
public class ConsultOnLineActivity extends BaseActivity {
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshListView listView;

    @ViewInject(R.id.et_online_consult_sendmessage)
    private EditText etSendMsg;
    @ViewInject(R.id.btn_online_consult_send)
    private Button btn_online_consult_send;

    private String senderMobile;

    private MBaseAdapter<ConsultationListBean> adapter;
    /**
     * Page number sent with each fetch; it starts at 1 and only grows, by one per pull-to-refresh.
     */
    private int page_index = 1;

    /**
     * Id sent with each page request; it stays "-1" until the first successful reply sets it from
     * the server response.
     */
    private String id = "-1";

    @Override
    protected void initData() {
        // Must be read before getData, because every fetch, read-state update and reply uses this
        // number.
        senderMobile = getIntent().getStringExtra("senderMobile");
        initAdapter();

        getData();

    }

    private void initAdapter() {
        adapter = new MBaseAdapter<ConsultationListBean>(new ArrayList<>(), this, R.layout.lv_item_online_consult) {

            @Override
            public void convert(ViewHolder viewHolder, ConsultationListBean contentBean) {
                String senderName = contentBean.getSenderName();
                // A sender name equal to this label uses the send layout; any other name,
                // including null, uses the receive layout.
                if ("咨询者".equals(senderName)) {
                    // 咨询者发送的消息
                    viewHolder.getView(R.id.layout_online_consult_send).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.layout_online_consult_receive).setVisibility(View.GONE);
                    viewHolder.setText(R.id.tv_online_consult_username, contentBean.getSenderPersonName());
                    viewHolder.setText(R.id.tv_online_consult_chatcontent, contentBean.getContent());
                    viewHolder.setText(R.id.tv_online_consult_sendtime, contentBean.getAddDate());
                } else {// 其他消息
                    viewHolder.getView(R.id.layout_online_consult_send).setVisibility(View.GONE);
                    viewHolder.getView(R.id.layout_online_consult_receive).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_online_consult_username_receive, contentBean.getSenderPersonName());
                    viewHolder.setText(R.id.tv_online_consult_chatcontent_receive, contentBean.getContent());
                    viewHolder.setText(R.id.tv_online_consult_sendtime, contentBean.getAddDate());
                }
            }

        };
        listView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down asks for the next page, for example page 1 to page 2, instead of
                // reloading the current one.
                page_index++;
                getData();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("在线咨询");

    }


    private void getData() {
        HttpUtils.selectConsultationbymobile(page_index, id, senderMobile, new PzfwCommonCallback<String>(this) {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Stops the spinner on failure too, so the list is not left stuck refreshing.
                completeRefresh();
            }

            @Override
            protected void onSuccessResult(String o) {
                completeRefresh();
                // Marks the sender's messages read on every successful page load, whatever the
                // page contains.
                alreadyRead();
                ConsultOnLineListEntity onLineListEntity = JSON.parseObject(o, ConsultOnLineListEntity.class);
                // Passes index 0 so a newly fetched page goes in front of the items already shown.
                adapter.addAll(0, onLineListEntity.getContent().getConsultationList());
            }
        });

    }

    private void alreadyRead() {

        // The response body is ignored; only the server-side effect matters.
        HttpUtils.updateConsulationReadState(senderMobile, new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String o) {

            }
        });

    }

    private void completeRefresh() {
        // Called from both the success and error paths of getData.
        listView.setRefreshing(false);

    }

    @Event(R.id.btn_online_consult_send)
    private void sendMsg(View view) {
        String ReplyContent = etSendMsg.getText().toString().trim();

        // The text was trimmed above, so input of only spaces counts as empty and sends no
        // request.
        if (ReplyContent == null || "".equals(ReplyContent)) {
            ToastUtil.showShortToast(this, "回复内容不能为空");
        } else
            HttpUtils.sendMemberask(ReplyContent, senderMobile, new PzfwCommonCallback<String>(this) {

                @Override
                protected void onSuccessResult(String o) {
                    handleData(o);

                }
            });
    }

    private void handleData(String o) {
        ReplayConsultOnLineEntity entity = JSON.parseObject(o, ReplayConsultOnLineEntity.class);
        // Later getData calls carry this id instead of "-1".
        id = entity.getContent().getId();
        ConsultationListBean consultationListBean = new ConsultationListBean();
        // senderName is never set on this local copy, so convert shows it with the receive layout.
        consultationListBean.setSender(UserInfo.getInstance(this).getMoblie());
        consultationListBean.setAddDate(SystemUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        // Reads the field again, untrimmed, instead of using the sent text; this must run before
        // the field is cleared below.
        consultationListBean.setContent(etSendMsg.getText().toString());
        consultationListBean.setSenderPersonName(UserInfo.getInstance(this).getEmployeeName());
        adapter.add(consultationListBean);
        moveBottom();
        etSendMsg.setText("");

    }

    private void moveBottom() {
        // Selects the last row; after the add above the count is at least 1, so the position is
        // never negative.
        listView.getScrollView().setSelection(adapter.getCount() - 1);
    }
}

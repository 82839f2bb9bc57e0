/*
 * A base for landscape chart screens that request report data for a date range. initData first
 * runs the initFictitiousData hook. It then either hands a PushMessageEntity from the
 * "foreignData" extra to push(), or builds request parameters from the startTime and endTime
 * extras and queries. When the inner-network flag is set, querying goes through the subclass's
 * innerStateOk. Otherwise, if the outer-network flag is set, a subscribe request is posted and
 * only a toast confirms it.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.jalnevio.manager.entity.SubscribeParams;
import com.jalnevio.manager.services.CheckNetWorkService;
import com.jalnevio.manager.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseChartActivity extends BaseActivity {
    private SubscribeParams subscribeParams;
    private PzfwRequestParams params;

    @Override
    protected void initData() {
        initFictitiousData();
        // On the push path createParams never runs, so subscribeParams and params stay null, and
        // sendSubscribe must not be reached from that path.
        if(getIntent() != null && getIntent().hasExtra("foreignData")) {
            push((PushMessageEntity) getIntent().getSerializableExtra("foreignData"));
        }else{
            createParams(getIntent());
            queryChartData(params);
        }
    }
    @Override
    protected void setScreenOrientation() {
        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }



    private void createParams(Intent data) {
        String startDate = data.getStringExtra("startTime");
        String endDate = data.getStringExtra("endTime");
        subscribeParams = new SubscribeParams("", UserInfo.getInstance(BaseChartActivity.this).getMoblie(), UserInfo.getInstance(BaseChartActivity.this).getShopCode(), startDate, endDate);
        subscribeParams.employeeCode = EmployeeDao.getMySelf(BaseChartActivity.this).getCode();

        // The subclass builds the request object, then every entry of subscribeParams.getParams()
        // is added to it. This overload is distinct from the private createParams(Intent) that
        // calls it.
        params = createParams(subscribeParams);

        HashMap<String, String> map = subscribeParams.getParams();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addParameter(entry.getKey(), entry.getValue());
        }
    }

    protected abstract PzfwRequestParams createParams(SubscribeParams subscribeParams);

    /**
     * 查看数据状态，然后做相应得处理
     *
     * @param params
     */
    protected void queryChartData(PzfwRequestParams params) {


        // The inner network wins when both static flags are set. With neither set, no request is
        // made.
        if (CheckNetWorkService.NETWORK_INNER_STATE) {
            Log.i("mydata", "内网");

            innerStateOk(params);
        } else if (CheckNetWorkService.NETWORK_OUTTER_STATE) {
            Log.i("mydata", "外网");
            sendSubscribe();

        }
    }

    protected abstract void innerStateOk(PzfwRequestParams params);

    protected abstract void push(PushMessageEntity entity);

    protected void sendSubscribe() {
        PzfwRequestParams params = PzfwRequestParams.builder("http://report.example/Interface/MobileSendCommand.aspx");
        HashMap<String, String> map = subscribeParams.getParams();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addParameter(entry.getKey(), entry.getValue());
        }
        HttpUtils.registerMobilesendcommand(params, new PzfwCommonCallback<String>(this) {
            @Override
            public boolean checkData(String result) {
                // Accepts any response body as valid, so onSuccessResult runs for every successful
                // call.
                return true;
            }

            @Override
            public boolean isShowToast() {
                return true;
            }

            @Override
            protected void onSuccessResult(String s) {
                Log.i("mydata", "预约成功-" + s);
                CharSequence title = getmToolBarHelper().getTvTitle().getText();
                // A null or empty title becomes an empty string. Without this, a null title would
                // print as 'null' in the toast.
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                Toast.makeText(BaseChartActivity.this, title + "预约查询成功,请等待查询结果!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Default does nothing and runs before any request or push handling.
     */
    protected void initFictitiousData(){
    }
}

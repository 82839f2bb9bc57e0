/*
 * Shows a satisfaction detail list in which tapping a row highlights it and expands an info line.
 * Data comes from a PushMessageEntity extra "foreignData", both when the screen is created and in
 * onNewIntent. getDatByTicket asks HttpUtils.getReportData for the report and splits the reply,
 * which is delimited by ';' and '=', and its third field holds a JSON array. showData turns that
 * JSON into SatisfactionDetail items and a new DetailAdapter. Tapping a row vibrates, records
 * currentPosition and redraws, and DetailAdapter uses currentPosition to choose the highlight and
 * toggle the info text.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.base.RYBaseAdapter;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.jalnevio.manager.entity.SatisfactionDetail;
import com.jalnevio.manager.entity.SubscribeParams;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;

/**
 * 满意度明细
 */
@ContentView(R.layout.activity_satisfaction_detail)
public class SatisfactionDetailActivity  extends BaseChartActivity  implements AdapterView.OnItemClickListener {
    private ListView listv_detail;
    private DetailAdapter adapter;
    private SubscribeParams params;
    /**
     * -1 matches no row index, so nothing is highlighted until the first tap.
     */
    private int currentPosition=-1;
    @Override
    protected void initData() {
        // This is set before super.initData() runs, so it is already available to any base-class
        // calls made there.
        this.params=(SubscribeParams) getIntent().getSerializableExtra("params");
        // The request starts before initView assigns listv_detail, which is why showData checks
        // the list view for null.
        getDatByTicket(getIntent());
        super.initData();
        initView();
    }
    
    @Override
    protected void push(PushMessageEntity foreignData) {
    	
    }

    private void getDatByTicket(Intent intent){
        PushMessageEntity pushData =(PushMessageEntity) intent.getSerializableExtra("foreignData");
        Log.i("mydata","getDataByTicket..."+pushData);
        // Without a "foreignData" extra no request is made and the list stays empty.
        if(pushData!=null){
           HttpUtils.getReportData(pushData, new Callback.CommonCallback<String>() {
               @Override
               public void onSuccess(String s) {
                   Log.i("mydata","数据..."+s);
                   if(!TextUtils.isEmpty(s)){
                        // The reply is expected as "result=...;error=...;data=...". For example,
                        // "result=true;error=;data=[...]" gives result[1] = "true" and contents[1]
                        // = the JSON. If the JSON itself contains '=', it splits into more than
                        // two pieces and is reported as empty.
                        String[] spliteds = s.toString().split(";");
                        String[] result = spliteds[0].split("=");
                        String[] error = spliteds[1].split("=");
                        String[] contents = spliteds[2].split("=");//data
                        // A result value other than "true" or "false" does nothing.
                        if("true".equals(result[1])){
                            if(contents.length!=2){
                                ToastUtil.showShortToast(SatisfactionDetailActivity.this,"获取信息为空"); return;
                            }
                            String json=contents[1];
                            showData(json);
                        }else if("false".equals(result[1])){
                            // "error=" with nothing after it splits into a single piece, because
                            // String.split drops trailing empty strings, so no toast is shown.
                            if(error.length==2){
                                ToastUtil.showShortToast(SatisfactionDetailActivity.this,error[1]);
                            }
                        }
                   }
               }

               // Request failures and cancellations produce no message to the user.
               @Override
               public void onError(Throwable throwable, boolean isOnCallback) {
               }

               @Override
               public void onCancelled(Callback.CancelledException e) {

               }

               @Override
               public void onFinished() {

               }
           });
        }
    }

    @Override
    protected void innerStateOk(PzfwRequestParams params) {

    }

    @Override
    protected void queryChartData(PzfwRequestParams params) {
        // Delegates to the base class's sendSubscribe and does not use the params argument.
        super.sendSubscribe();
    }


    @Override
    protected PzfwRequestParams createParams(SubscribeParams params) {
        // Without a "params" extra, an empty builder is returned and the passed SubscribeParams is
        // left unchanged.
        if(this.params==null){ return PzfwRequestParams.builder("");}
            // The report name, an empty employee code, the time range and the satisfaction filter
            // are written into the passed SubscribeParams object; the returned builder holds none
            // of them.
            params.reportName="满意度明细";
            params.employeeCode="";
            params.startTime=this.params.startTime;
            params.endTime=this.params.endTime;
            params.satisfaction=this.params.satisfaction;
            PzfwRequestParams requestParams = PzfwRequestParams.builder("");

            return requestParams;
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("满意度明细");
    }

    private void initView(){
        listv_detail=(ListView)findViewById(R.id.listv_detail);
        listv_detail.setOnItemClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("mydata","onNewIntent...");
        // A new intent reruns the request, and a successful reply replaces the adapter through
        // showData.
        getDatByTicket(intent);
    }

    public void showData(String json){
        List<SatisfactionDetail> items = JSON.parseArray(json,SatisfactionDetail.class);
       if(items!=null){
          // A new adapter is made for each reply, and currentPosition is kept, so the previously
          // selected index stays highlighted in the new data.
          adapter= new DetailAdapter(items);
           if (listv_detail != null) {
               listv_detail.setAdapter(adapter);
           }
       }

    }

    private class DetailAdapter extends RYBaseAdapter<SatisfactionDetail, View>{

        public DetailAdapter(List<SatisfactionDetail> list) {
            super(list,SatisfactionDetailActivity.this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh ;
            // Row views are inflated once and then reused through the holder stored with setTag.
            if(convertView==null){
                vh = new ViewHolder();
                convertView = LayoutInflater.from(SatisfactionDetailActivity.this).inflate(R.layout.satisfaction_detail_item,null);
                vh.tv_detail_item_addDate =(TextView)convertView.findViewById(R.id.tv_detail_item_addDate);
                vh.tv_detail_item_employeeName=(TextView)convertView.findViewById(R.id.tv_detail_item_employeeName);
                vh.tv_detail_item_customerName=(TextView)convertView.findViewById(R.id.tv_detail_item_customerName);
                vh.tv_detail_item_satisfact=(TextView)convertView.findViewById(R.id.tv_detail_item_satisfact);
                vh.tv_info=(TextView)convertView.findViewById(R.id.tv_info1);
                vh.view1=convertView.findViewById(R.id.view1);
                convertView.setTag(vh);
            }else{
                vh = (ViewHolder)convertView.getTag();
            }

            // 处理当前的颜色//
            if(currentPosition==position){//当点中的时候，切换背景，显示一层蒙版，然后显示数据
                if(vh.tv_info.getVisibility()==View.GONE){
                    vh.tv_info.setVisibility(View.VISIBLE);
                }else{
                    vh.tv_info.setVisibility(View.GONE);
                }
                vh.view1.setVisibility(View.VISIBLE);
                vh.tv_detail_item_addDate.setBackgroundColor(Color.parseColor("#becdd4"));
                vh.tv_detail_item_employeeName.setBackgroundColor(Color.parseColor("#becdd4"));
                vh.tv_detail_item_customerName.setBackgroundColor(Color.parseColor("#becdd4"));
                vh.tv_detail_item_satisfact.setBackgroundResource(R.drawable.bg3);
            }else {
                vh.tv_info.setVisibility(View.GONE);
                vh.view1.setVisibility(View.GONE);
                // Unselected rows alternate backgrounds: even positions use list_item_select1 and
                // bg1, odd positions use list_item_select and bg2.
                if(position%2==0){
                    vh.tv_detail_item_addDate.setBackgroundResource(R.drawable.list_item_select1);
                    vh.tv_detail_item_employeeName.setBackgroundResource(R.drawable.list_item_select1);
                    vh.tv_detail_item_customerName.setBackgroundResource(R.drawable.list_item_select1);
                    vh.tv_detail_item_satisfact.setBackgroundResource(R.drawable.bg1);
                }else if (position%2==1){
                    vh.tv_detail_item_addDate.setBackgroundResource(R.drawable.list_item_select);
                    vh.tv_detail_item_employeeName.setBackgroundResource(R.drawable.list_item_select);
                    vh.tv_detail_item_customerName.setBackgroundResource(R.drawable.list_item_select);
                    vh.tv_detail_item_satisfact.setBackgroundResource(R.drawable.bg2);
                }
            }

            SatisfactionDetail item = getItem(position);
            if(item!=null){
                vh.tv_detail_item_employeeName.setText(item.getEmployeeName());
                // The codes "50", "40", "30", "20" and "10" map to five labels from highest to
                // lowest satisfaction; any other code sets no text here.
                String t = item.getSatisfact();
                if("50".equals(t)){vh.tv_detail_item_satisfact.setText("非常满意");}
                if("40".equals(t)){vh.tv_detail_item_satisfact.setText("满意");   }
                if("30".equals(t)){vh.tv_detail_item_satisfact.setText("一般");   }
                if("20".equals(t)){vh.tv_detail_item_satisfact.setText("不满意"); }
                if("10".equals(t)){vh.tv_detail_item_satisfact.setText("非常不满意");}
                vh.tv_detail_item_addDate.setText(item.getAddDate());
                vh.tv_detail_item_customerName.setText(item.getMemberName());
                vh.tv_info.setText(item.getContent());
            }
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A 40 ms vibration gives feedback for the tap.
        Vibrator vib = (Vibrator)getSystemService(VIBRATOR_SERVICE);//实例化
        vib.vibrate(40);//开启震动，参数是一个ms数
        // Storing the tapped index and redrawing moves the highlight to that row.
        currentPosition=position;
        if(adapter!=null){adapter.notifyDataSetChanged();}
    }

    /**
     * Holds a row's views so that getView does not call findViewById again on reused rows.
     */
    private class ViewHolder{
        TextView tv_detail_item_addDate,//添加信息时间
                 tv_detail_item_employeeName,//员工姓名
                 tv_info,
                 tv_detail_item_satisfact,//满意度
                 tv_detail_item_customerName;//客户姓名
        View view1;
    }

}

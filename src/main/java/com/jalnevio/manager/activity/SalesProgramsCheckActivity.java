/*
 * Shows a list of sales-plan review entries that is loaded from the server on start and can be
 * replaced by the result of a filter screen. initData builds an adapter that binds each
 * ContentBean to a row, makes row taps open a detail screen with the tapped entry, and then starts
 * the fetch. The toolbar's right icon opens the filter screen and waits for a result under
 * FILTER_CODE. Both the fetch callback and onActivityResult go through setData, which clears and
 * refills the adapter, so the list shows only the most recent source.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.dao.SalesProgramsCheckDao;
import com.jalnevio.manager.entity.SalesProgramCheckEntity;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.StringUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_sales_programs_check)
public class SalesProgramsCheckActivity extends BaseActivity {

    private static final String TAG = "SalesProgramsCheckActivity";
    /**
     * Request code passed to startActivityForResult; onActivityResult acts only when this code and
     * RESULT_OK both match.
     */
    public static final int FILTER_CODE = 1;
    private ListView mListView;
    private MBaseAdapter<SalesProgramCheckEntity.ContentBean> mAdapter;

    @Override
    protected void initData() {
        mListView = (ListView) findViewById(R.id.lv_listview);
        // The adapter starts with an empty list, so rows appear only after setData fills it.
        mAdapter = new MBaseAdapter<SalesProgramCheckEntity.ContentBean>(new ArrayList<SalesProgramCheckEntity.ContentBean>(), this,
                R.layout.lv_item_sales_programs_check) {
            @Override
            public void convert(ViewHolder viewHolder, SalesProgramCheckEntity.ContentBean entity) {
                viewHolder.setText(R.id.tv_customer_name,
                        entity.getCustomerName() );
                viewHolder.setText(R.id.tv_programs_name,
                       entity.getSalePlanName());
                viewHolder.setText(R.id.tv_employee_name,
                        entity.getAnalysisPersonName() );
                viewHolder.setText(R.id.tv_update_name,
                        StringUtils.formatServiceTimeV3(
                                entity.getUpdateTime()));
              // The status text comes from SalesProgramsCheckDao.statusId2Name and its color comes
              // from status2Color, both keyed on the same status code.
              viewHolder.setText(R.id.tv_state,SalesProgramsCheckDao.statusId2Name(entity.getSP_StatusCode()));
                TextView tv_state = viewHolder.getView(R.id.tv_state);
                tv_state.setTextColor(Color.parseColor(status2Color(entity.getSP_StatusCode())));
                viewHolder.setText(R.id.tv_checker,entity.getReviewerName()  );
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent =new Intent(SalesProgramsCheckActivity.this,StateSalesProgramsCheckActivity.class);
                // position indexes the adapter's current list, so after a filter result the tapped
                // item comes from the filtered data.
                SalesProgramCheckEntity.ContentBean item = mAdapter.getItem(position);
                // The whole bean is passed under "entity", which compiles only because putExtra
                // accepts it as a Serializable or Parcelable value.
                intent.putExtra("entity",item);
                startActivity(intent);
            }
        });
        // The fetch starts after the adapter is attached, so the callback's setData always has an
        // adapter to fill.
        getDataFromApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("销售方案审核");
        getmToolBarHelper().setRightIv(R.drawable.icon_screen);
        getmToolBarHelper().getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(SalesProgramsCheckActivity.this,ScreenSalesProgramsCheckActivity.class);
               startActivityForResult(intent,FILTER_CODE);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK && requestCode==FILTER_CODE){
          // The filter screen returns a whole SalesProgramCheckEntity under "data"; its content
          // replaces the list but, unlike the API result, is not passed to the DAO.
          SalesProgramCheckEntity   salesProgramCheckEntity = (SalesProgramCheckEntity) data.getSerializableExtra("data");
            setData(salesProgramCheckEntity.getContent());
        }
    }

    /**
     * 从api获取数据
     */
    private void getDataFromApi() {
        // Five empty strings are sent as the query arguments, so the first load applies no filter
        // values.
        HttpUtils.getSalePlanCheck("", "", "", "", "",new PzfwCommonCallback<String>(this,true) {
            @Override
            protected void onSuccessResult(String result) {
                //success
                SalesProgramCheckEntity   salesProgramCheckEntity = JSON.parseObject(result, SalesProgramCheckEntity.class);
                setData(salesProgramCheckEntity.getContent());
                // The fetched content is shown first and then stored with saveAll.
                SalesProgramsCheckDao.saveAll(salesProgramCheckEntity.getContent());
            }
        });
    }

    /**
     * 更新数据
     * @param list
     */
    private void setData(List<SalesProgramCheckEntity.ContentBean> list){
         // Clearing before addAll replaces the rows rather than appending, so setting the same
         // list twice shows no duplicates.
         mAdapter.clear();
        mAdapter.addAll(list);
    }

    /**
     * 状态码对应的显示颜色
     */
    private String status2Color(int status){
        // For example, status 3 falls through to the case 2 branch and gets "#12a8f5", while
        // status 6 matches no case and rs stays null.
        String rs = null;
        switch (status){
            case 0:
                rs = "#000000";
                break;
            case 1:
                rs = "#41b94c";
                break;
            case 2:
            case 3:
                rs = "#12a8f5";
                break;
            case 4:
                rs = "#e03a14";
                break;
            case 5:
                rs = "#999999";
                break;
        }
        return rs;
    }
}

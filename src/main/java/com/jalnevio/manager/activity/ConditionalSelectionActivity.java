/*
 * Lets the user tag a set of files with photo types and upload them. The file paths come from the
 * launching screen's intent, and the photo types are fetched from the server. Each type becomes
 * one list row containing a grid of its options, with one FilterGridAdapter per row. Tapping the
 * toolbar's confirm button collects each grid's text in row order, checks that a type and the
 * files are present, uploads, and closes the screen on success.
 */
package com.jalnevio.manager.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.FilterGridAdapter;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.cusview.NoScrollGridView;
import com.jalnevio.manager.cusview.UpDownImageView;
import com.jalnevio.manager.entity.MyPhotoTypeEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 条件筛选
 */
@ContentView(R.layout.activity_conditional_selection)
public class ConditionalSelectionActivity extends BaseActivity {


    /**
     * Row adapter for the photo types; its row positions line up with the indices of list_adapter,
     * because both are filled from the same server content in the same order.
     */
    private MBaseAdapter<MyPhotoTypeEntity.ContentBean> adapter;
    /**
     * One grid adapter per photo type, in server order, looked up by row position when a row is
     * bound.
     */
    private List<FilterGridAdapter> list_adapter = new ArrayList<>();

    // 存放选中的照片类型
    private HashMap<String, String> PhotoTypeCodeMap = new HashMap<>();
    /**
     * Text taken from each row's grid, keyed by the row index as a string, such as "0" or "2"; it
     * is filled just before uploading.
     */
    private HashMap<String, String> photoTypeMap = new HashMap<>();

    @ViewInject(R.id.lv_filter)
    private ListView lv_filter;

    @ViewInject(R.id.et_customer_code)
    private EditText et_customer_code;// 客户代码


    private ArrayList<String> listFiles;

    @Override
    protected void initData() {
        // May be null if the caller sent no "data" extra; uploadMyPhoto checks for that before
        // uploading.
        listFiles = getIntent().getStringArrayListExtra("data");
        Log.i("mydata", "asd" + listFiles);
        //获取上一页传过来的listFiles

        initAdapter();
        // Must run after initAdapter, since the response callback calls adapter.addAll.
        getData();
    }


    private void getData() {
        HttpUtils.getMobilePhotoType(new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String o) {
                MyPhotoTypeEntity photo_type = JSON.parseObject(o, MyPhotoTypeEntity.class);
                for (MyPhotoTypeEntity.ContentBean t : photo_type.getContent()) {
                    // A typeItem of "A;B;C" gives the grid the three options A, B and C.
                    String[] strValue = t.getTypeItem().split(";");
                    List<String> list_temp = Arrays.asList(strValue);
                    list_adapter.add(new FilterGridAdapter(ConditionalSelectionActivity.this, list_temp));
                }
                // Added after list_adapter is filled, so every row position that convert binds
                // already has its grid adapter.
                adapter.addAll(photo_type.getContent());
            }

        });
    }

    private void initAdapter() {

        adapter = new MBaseAdapter<MyPhotoTypeEntity.ContentBean>(new ArrayList<>(), this, R.layout.layout_lv_filter_item) {
            @Override
            public void convert(ViewHolder viewHolder, final MyPhotoTypeEntity.ContentBean t) {
                viewHolder.setText(R.id.tv_lv_filter, t.getType());

                final NoScrollGridView gd_fitler = (NoScrollGridView) viewHolder.getView(R.id.gd_filter);
                // Depends on the row position being a valid index into list_adapter, which the
                // fill order in getData ensures.
                FilterGridAdapter adapter = list_adapter.get(viewHolder.getPosition());
                gd_fitler.setAdapter(adapter);

                final UpDownImageView imageView = (UpDownImageView) viewHolder.getView(R.id.iv_filter_expand);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("mydata", "onClick");
                        int flag = imageView.getFlag();
                        // A flag of 0 expands the grid to show all of its options; any other value
                        // collapses it again.
                        if (flag == 0)
                            gd_fitler.showAll(true);
                        else
                            gd_fitler.showAll(false);
                    }
                });


            }
        };

        lv_filter.setAdapter(adapter);
    }

    @Override
    protected void initActionBar() {
        // The right toolbar text acts as the confirm button that starts the upload.
        getmToolBarHelper().setRightText("确定").setTvRightOnClickListener(new View.OnClickListener() {//上传照片
            @Override
            public void onClick(View v) {

                uploadMyPhoto();
            }
        });
    }

    // 上传我的照片
    private void uploadMyPhoto() {
        String MemberMobile = et_customer_code.getText().toString().trim();// 会员手机号
        // Rows whose grid text is empty get no key, so they are left out of the uploaded type
        // string.
        for (int i = 0; i < list_adapter.size(); i++) {
            String content = list_adapter.get(i).getText();
            if (!TextUtils.isEmpty(content))
                photoTypeMap.put(i + "", content);
        }

        if (photoTypeMap.isEmpty()) {
            ToastUtil.showShortToast(this, "请选择类型");
        } else if (listFiles == null || listFiles.size() == 0) {
            ToastUtil.showShortToast(this, "获取资源失败");
        } else if (listFiles.size() == 0) {
            ToastUtil.showShortToast(this, "获取资源为空");
        } else {
            StringBuffer photoTypeCode = new StringBuffer();
            StringBuffer photoType = new StringBuffer();
            // Walks the rows in display order, so if rows 0 and 2 hold "A" and "C", photoType
            // becomes "A;C;" with a trailing separator.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (PhotoTypeCodeMap.containsKey(i + ""))
                    photoTypeCode.append(PhotoTypeCodeMap.get(i + "")).append(",");
                if (photoTypeMap.containsKey(i + ""))
                    photoType.append(photoTypeMap.get(i + "")).append(";");
            }
            // Sends the member mobile number, the joined type strings, the current time and the
            // file paths; the loading dialog and toast are enabled.
            HttpUtils.uploadMobilePhoto(MemberMobile, photoType.toString(), photoTypeCode.toString(), DateUtil.getCurrentTime(), listFiles, new PzfwCommonCallback<String>(this) {

                @Override
                protected void onSuccessResult(String s) {
                    // Closes the screen only after the server reports success.
                    finish();

                }

                @Override
                public boolean isShowDialog() {
                    return true;
                }

                @Override
                public boolean isShowToast() {
                    return true;
                }


            });
        }




    }


}

/*
 * Lists the user's uploaded photo groups and lets them add new photos by camera or gallery. Each
 * list row shows a group's upload date, image count and a grid of thumbnails, and tapping a
 * thumbnail opens MyPhotoBigActivity for that whole group. onResume reloads the list from the
 * server every time, so new uploads show up on return. Both capture paths end in
 * ConditionalSelectionActivity, which gets an ArrayList of file paths under "data".
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.cusview.ActionSheetDialog;
import com.jalnevio.manager.entity.MyPhotoEntity;
import com.jalnevio.manager.utils.FileUtils;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.StringUtils;
import com.jalnevio.manager.utils.ViewHolder;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_work)
public class MyWorkActivity extends BaseActivity {
    /**
     * Told apart from the gallery picker's request code 1111 in onActivityResult.
     */
    private static final int REQUEST_CODE_GO_CAMERA = 1112;
    @ViewInject(R.id.listView1)
    private ListView listView;

    /**
     * Temp file that the camera writes into; handle() later sends its path on, so it has to stay
     * the same between goCamera and the result.
     */
    private File file;

    private MBaseAdapter<MyPhotoEntity.ContentBean> adapter;

    @Override
    protected void initData() {
        file = FileUtils.getTempFile(this, "temp.jpg");
        Log.i("mydata", "file--" + file.getAbsolutePath());
        initAdapter();
    }

    private void initAdapter() {
        // Starts with an empty list; getData fills it later.
        adapter = new MBaseAdapter<MyPhotoEntity.ContentBean>(new ArrayList<MyPhotoEntity.ContentBean>(), this, R.layout.lv_item_photolist) {
            @Override
            public void convert(ViewHolder viewHolder, MyPhotoEntity.ContentBean bean) {
                // The formatted upload time must split on "-" into at least three parts, read as
                // year, month and day; fewer parts throw out of convert.
                String[] split = StringUtils.formatServiceTimeV2(bean.getUploadDate()).split("-");
                String year = split[0];
                String month = split[1];
                String day = split[2];
                viewHolder.setText(R.id.tv_yue_ri, month + "月" + day + "日");
                viewHolder.setText(R.id.tv_nian, year + "年");
                viewHolder.setText(R.id.tv_totle_zhang, bean.getImage().size() + "张");
                GridView gridView = (GridView) viewHolder.getView(R.id.gridView);
                // A fresh grid adapter is built each time a row is bound, because recycled rows
                // can show a different group.
                gridView.setAdapter(createGridAdapter(bean));
            }
        };
        listView.setAdapter(adapter);
    }

    private BaseAdapter createGridAdapter(final MyPhotoEntity.ContentBean bean) {
        MBaseAdapter<MyPhotoEntity.ContentBean.ImageBean> adapter;
        adapter = new MBaseAdapter<MyPhotoEntity.ContentBean.ImageBean>(bean.getImage(), this, R.layout.lv_item_photo_grid_view) {
            @Override
            public void convert(ViewHolder viewHolder, MyPhotoEntity.ContentBean.ImageBean imageBean) {
                viewHolder.setImageUri(R.id.imageView, imageBean.getImageUrlS());
                viewHolder.getView(R.id.imageView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyWorkActivity.this, MyPhotoBigActivity.class);
                        // Passes the whole group rather than the tapped image, so the big-photo
                        // screen opens on the group's first page.
                        intent.putExtra("data", bean);
                        startActivity(intent);
                    }
                });
            }
        };
        return adapter;
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("我的作品");
        getmToolBarHelper().setRightIv(R.drawable.icon_upload).setIvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
            }
        });
    }

    private void choose() {
        new ActionSheetDialog(this)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        goCamera();
                    }
                })
                .addSheetItem("从本地相册选取", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        getImageFromGallery();
                    }
                })
                .builder()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        HttpUtils.getPictrue(new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String result) {
                MyPhotoEntity entity = JSON.parseObject(result, MyPhotoEntity.class);
                // Clearing before addAll replaces the list, so repeated onResume calls do not
                // duplicate rows.
                adapter.clear();
                adapter.addAll(entity.getContent());
            }
        });
    }


    private void getImageFromGallery() {
        ImgSelConfig config = MyApp.getMyApp().getImgSelConfig();
        // The app-wide picker config has its camera option switched off, because taking photos has
        // its own menu entry.
        config.needCamera = false;
        ImgSelActivity.startActivity(this, config, 1111);
    }

    private void goCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Asks the camera app to write the full image into the temp file; without EXTRA_OUTPUT
        // only a small thumbnail would come back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CODE_GO_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1111:
                    getPhoto(data);
                    break;
                case REQUEST_CODE_GO_CAMERA:
                    handle();
                    break;

            }
        }
    }

    private void handle() {
        // The camera result arrives only as the temp file, so its path is wrapped in a one-item
        // list to match the gallery flow.
        Intent intent = new Intent(this, ConditionalSelectionActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add(file.getAbsolutePath());
        intent.putExtra("data", list);
        startActivity(intent);

    }

    private void getPhoto(Intent data) {
        if (data != null) {
            // The picker hands back the chosen paths under "result", and they are passed on as
            // they are.
            ArrayList<String> list = data.getStringArrayListExtra("result");
            Intent intent = new Intent(this, ConditionalSelectionActivity.class);
            intent.putExtra("data", list);
            startActivity(intent);
        }
    }

}

/*
 * Shows the user's profile fields from UserInfo and a circular head image whose path is stored
 * through Constants. Tapping the photo opens ImgSelActivity for a single image. onActivityResult
 * takes the returned path, displays it and saves it, so later visits load the new image in
 * initData.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.utils.Constants;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * my infor
 *
 */
@ContentView(R.layout.activity_myinfor)
public class MyInforActivity extends BaseActivity {
    @ViewInject(R.id.imagev_photo)
    private ImageView imagev_photo;
    @ViewInject(R.id.tv_user_name)
    private TextView tv_user_name;
    @ViewInject(R.id.tv_shopcode_name)
    private TextView tv_shopcode_name;
    @ViewInject(R.id.tv_shopcode_num)
    private TextView tv_shopcode_num;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;

    @Override
    protected void initData() {

        String uri = Constants.getHeadImage(this);
        // A null or empty stored path falls back to the bundled default drawable.
        if (!TextUtils.isEmpty(uri)) {
            setImageHead(uri);
        } else {
            imagev_photo.setImageResource(R.drawable.sliding_img_man);
        }

        UserInfo instance = UserInfo.getInstance(this);
        tv_user_name.setText(instance.getEmployeeName());
        tv_shopcode_name.setText(instance.getShopName());
        tv_shopcode_num.setText(instance.getShopCode());
        tv_phone.setText(instance.getMoblie());
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("个人信息");
    }

    private void setImageHead(String path) {
        // Circular cropping with a fade-in is applied each time an image is bound, both for the
        // saved path and a newly picked one.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFadeIn(true)
                .setCircular(true)
                .build();

        x.image().bind(imagev_photo, path, imageOptions);
    }

    /**
     * Matched in onActivityResult to recognise results from the image picker.
     */
    public static final int REQUEST_CODE = 1;

    @Event(R.id.imagev_photo)

    private void getImageFromGallery(View view) {
        ImgSelConfig imgSelConfig = MyApp.getMyApp().getImgSelConfig();
        // Limits the picker to one image, which matches onActivityResult reading only the first
        // path.
        imgSelConfig.maxNum = 1;
        ImgSelActivity.startActivity(this, imgSelConfig, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data Intent, such as when the picker returns nothing, skips the update.
        // resultCode is not checked.
        if (data != null) {
            if (REQUEST_CODE == requestCode) {
                ArrayList<String> pathList = data.getStringArrayListExtra("result");
                // Assumes the "result" list is non-null and holds at least one path.
                String path = pathList.get(0);
                setImageHead(path);
                // Saving the path lets initData show this image the next time the screen opens.
                Constants.setHeadImage(this, path);
            }
        }
    }
}

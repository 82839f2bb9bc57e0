/*
 * Shows every image of one photo group, passed in as the "data" extra, as swipeable pages in a
 * ViewPager, labels the screen with the group's image type, and shares whichever page is showing.
 * initData reads the group before building the adapter, and both the pager and the share action
 * index into that group's image list. createImage supplies each page's view, Picasso fills it from
 * the image's large URL, and showShared maps the pager's current index back to the same list.
 */
package com.jalnevio.manager.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.entity.MyPhotoEntity;
import com.jalnevio.manager.utils.SharedUtils;
import com.squareup.picasso.Picasso;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_photo_big)
public class MyPhotoBigActivity extends BaseActivity {
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    /**
     * Set once in initData and read by the adapter and by showShared, so both see the same image
     * list.
     */
    private MyPhotoEntity.ContentBean bean;

    @ViewInject(R.id.tv_upload_type)
    private TextView textView;

    @Override
    protected void initData() {
        // The extra must be present; a missing one leaves bean null and the adapter calls below
        // fail.
        bean = (MyPhotoEntity.ContentBean) getIntent().getSerializableExtra("data");
        initAdapter();
        textView.setText(bean.getImageType());
    }

    private void initAdapter() {
        // One page per image. The page object handed back is the ImageView itself, which is why
        // isViewFromObject can compare by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bean.getImage().size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = createImage();
                // The view is returned straight away while Picasso loads the large-size URL into
                // it asynchronously.
                Picasso.with(MyPhotoBigActivity.this)
                        .load(bean.getImage().get(position).getImageUrlB())
                        .into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, so off-screen pages do not build up
                // in the container.
                container.removeView((ImageView) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    private ImageView createImage() {
        // Pages fill the width with height wrapping the bitmap, and FIT_CENTER with adjusted
        // bounds keeps the aspect ratio.
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        return imageView;
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("我的照片");
        getmToolBarHelper().setRightIv(R.drawable.icon_share_photo).setIvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShared();
            }
        });
    }

    private void showShared() {
        // The pager index lines up with the image list because getCount and instantiateItem use
        // that same list; for example, page 2 shares image 2's large URL.
        int currentItem = viewPager.getCurrentItem();
        MyPhotoEntity.ContentBean.ImageBean imageBean = bean.getImage().get(currentItem);
        SharedUtils.sharedImageUrl(this, imageBean.getImageUrlB(), bean.getImageType());
    }
}

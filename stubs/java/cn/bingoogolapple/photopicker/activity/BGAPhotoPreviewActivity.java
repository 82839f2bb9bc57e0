/* Stand-in for BGA photopicker's BGAPhotoPreviewActivity: shows the picture at the given position of a list, with "n/total"; a tap shows the next one. */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_IMAGES = "EXTRA_PREVIEW_IMAGES";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    private ArrayList<String> mImages;
    private int mPosition;
    private TextView mTitle;
    private ImageView mImage;

    /**
     * @param saveImgDir where pictures would be saved (the stand-in saves none)
     */
    public static Intent newIntent(Context context, File saveImgDir, ArrayList<String> previewImages, int currentPosition) {
        Intent intent = new Intent(context, BGAPhotoPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, previewImages);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_IMAGES);
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        mPosition = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(this);
        mTitle.setGravity(Gravity.CENTER);
        root.addView(mTitle);
        mImage = new ImageView(this);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap steps to the next picture and wraps round to the first, whereas the library's
        // preview pages by swiping and lets the user zoom.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mImages.isEmpty()) {
                    mPosition = (mPosition + 1) % mImages.size();
                    show();
                }
            }
        });
        root.addView(mImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        show();
    }

    private void show() {
        if (mPosition < 0 || mPosition >= mImages.size()) {
            mTitle.setText("");
            return;
        }
        mTitle.setText((mPosition + 1) + "/" + mImages.size());
        Glide.with(this).load(mImages.get(mPosition)).into(mImage);
    }
}

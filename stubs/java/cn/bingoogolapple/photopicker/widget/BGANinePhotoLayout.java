/* Stand-in for BGA photopicker's BGANinePhotoLayout: shows up to nine pictures in a grid of three columns and reports clicks on them to its delegate. */
package cn.bingoogolapple.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends GridLayout {

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);

        boolean onLongClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private Activity mActivity;
    private Delegate mDelegate;
    private ArrayList<String> mData = new ArrayList<>();

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    /** The activity whose lifetime the picture loading follows. */
    public void init(Activity activity) {
        mActivity = activity;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        mData = photos == null ? new ArrayList<String>() : photos;
        removeAllViews();
        // Cells are a fixed 90dp square in this stub, while the library sizes them from its width
        // and its item attributes.
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.size() && i < 9; i++) {
            final int position = i;
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(2, 2, 2, 2);
            addView(iv, lp);
            Glide.with(mActivity != null ? mActivity : getContext()).load(mData.get(i)).into(iv);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, position, mData.get(position), mData);
                    }
                }
            });
            iv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mDelegate != null
                            && mDelegate.onLongClickNinePhotoItem(BGANinePhotoLayout.this, v, position, mData.get(position), mData);
                }
            });
        }
    }
}

/*
 * Image view with a two-state favourite icon kept in its own isSelected field. setImage flips the
 * field and swaps the drawable; setSelected sets the field directly.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnevio.manager.R;

/**
 * 收藏
 *
 */
public class CollectionImageView extends ImageView{

    private boolean isSelected;

    public CollectionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // The field starts false and setImage flips it, so a new view starts selected and shows
        // the selected icon.
        setImage();
    }

    /**
     * 更换图片
     */
    public void setImage(){
        isSelected = !isSelected;
        if( isSelected)
            setImageResource(R.drawable.icon_collection_sele);
        else
            setImageResource(R.drawable.icon_collection);
    }

    /**
     * 是否选中
     * @return
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        if( isSelected)
            setImageResource(R.drawable.icon_collection_sele);
        else
            setImageResource(R.drawable.icon_collection);
    }
}

/*
 * Shows a like icon whose image follows a selected flag. setImage flips the flag and swaps the
 * image, while setSelected sets the flag directly.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnevio.manager.R;

/**
 * 点赞的自定义imageview
 */
public class ZanImageView extends ImageView {
	
	private boolean isSelected;

	public ZanImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// setImage flips the default false to true, so each new view starts selected, showing
		// icon_zan_sele.
		setImage();
	}
	
	/** 切换selected状态并更新图片 */
	public void setImage() {
		isSelected = !isSelected;
		if (isSelected) {
			setImageResource(R.drawable.icon_zan_sele);
		} else {
			setImageResource(R.drawable.icon_zan);
		}
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		isSelected = selected;
		if (isSelected) {
			setImageResource(R.drawable.icon_zan_sele);
		} else {
			setImageResource(R.drawable.icon_zan);
		}
	}

}

/*
 * Shows a down or up arrow background and swaps it on each click. init registers the view as its
 * own click handler, so the overridden setOnClickListener only stores the caller's listener, which
 * onClick calls before flipping the state.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jalnevio.manager.R;

/**
 * 在listview列表中用于上下键按钮
 */
public class UpDownImageView extends ImageView implements View.OnClickListener {
	private OnClickListener listener;
	private int flag = 0;
	public static final int DOWN = 0x00;
	public static final int UP = 0X01;

	public UpDownImageView(Context context) {
		super(context);
		init();
	}

	public UpDownImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UpDownImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setBackgroundResource(R.drawable.icin_down);
		super.setOnClickListener(this);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// A null listener is ignored, leaving any earlier listener in place.
		if(l != null)
			listener = l;
	}

	@Override
	public void onClick(View v) {
		// Runs before checkState, so getFlag read inside the listener still returns the old value.
		listener.onClick(v);
		checkState();
	}
	
	/** 检查flag状态 */
	private void checkState(){
		if(flag == 0){
			flag = 1;
		}else{
			flag = 0;
		}
		checkBackgroud();
	}
	
	/** 检查背景 */
	private void checkBackgroud(){
		if(flag == 0){
			setBackgroundResource(R.drawable.icin_down);
		}else{
			setBackgroundResource(R.drawable.icin_upward);
		}
	}

	public int getFlag() {
		return flag;
	}
}

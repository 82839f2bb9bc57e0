/*
 * A TextView that flips between unchecked and checked on each click, showing the state through one
 * of two background drawables. During construction it registers itself as its own click listener.
 * A listener passed in from outside is stored and called first, and then the state toggles.
 * setState changes the state directly and does not call the listener.
 */
package com.jalnevio.manager.cusview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnevio.manager.R;

/**
 * 通过自己实现的pop界面筛选条件控件
 * 
 */
public class FilterGridViewItemTextView extends TextView implements
		View.OnClickListener {

	/**
	 * 未选中状态
	 */
	public static final int STATE_UNCHECKED = 0;

	/**
	 * 选中状态
	 */
	public static final int STATE_CHECKED = 1;

	/**
	 * 当前状态
	 */
	private int flag;

	/**
	 * Holds the outside click listener; each setOnClickListener call replaces it, and passing null
	 * stops callbacks while the toggling continues.
	 */
	private View.OnClickListener listener;

	public FilterGridViewItemTextView(Context context) {
		super(context);
		init();
	}

	public FilterGridViewItemTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public FilterGridViewItemTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 初始化变量
	 */
	private void init() {
		flag = STATE_UNCHECKED;
		setBackgroud();
		// This calls the superclass method because the overridden setOnClickListener would only
		// store this view as the outside listener, and clicks would then never toggle.
		super.setOnClickListener(this);
	}

	/**
	 * 设置背景
	 */
	private void setBackgroud() {
		if (flag == STATE_UNCHECKED) {
			setBackgroundResource(R.drawable.bg_nor);
		} else {
			setBackgroundResource(R.drawable.bg_slect);
		}
	}

	/**
	 * 设置状态
	 * 
	 * @param flag
	 */
	public void setState(int flag) {
		// Any value other than STATE_UNCHECKED shows the selected background, and the next click
		// turns it back to unchecked.
		this.flag = flag;
		setBackgroud();
	}

	/**
	 * 获取当前状态
	 * 
	 * @return
	 */
	public int getState() {
		return flag;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		}
		// The outside listener runs before the toggle, so calling getState inside it returns the
		// state from before the click.
		checkState();
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		listener = l;
	}

	/**
	 * 选择状态
	 */
	private void checkState() {
		if (flag == STATE_UNCHECKED) {
			flag = STATE_CHECKED;
		} else {
			flag = STATE_UNCHECKED;
		}
		setBackgroud();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}

/*
 * Toggle button with a fixed label that switches between two drawables and two text colours.
 * Unlike ButtonChoose, onClick calls the listener before flipping the state, so getFlag inside the
 * listener still returns the state from before the click.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.jalnevio.manager.R;

/**
 * 主推
 * 
 */
public class ButtonDefault extends Button implements View.OnClickListener {
	private OnClickListener listener;	//监听
	private boolean flag;	//	未选中的状态(默认)
	
	public ButtonDefault(Context context) {
		super(context);
		init();
	}

	public ButtonDefault(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor registers the button as its own click listener; the one-argument
		// constructor does not.
		init();
		this.setOnClickListener(this);
		
	}
	
	private void init(){
		setText("主推");
		setDefault();
	}
	/**
	 * 设置默认状态
	 */
	public void setDefault(){
		
		flag = false;
		setBackgroundResource(R.drawable.but_no);
		setTextColor(Color.parseColor("#333333"));
	}
	/**
	 * 设置选择状态
	 */
	public void setChange(){
		
		flag = true;
		setBackgroundResource(R.drawable.but_sel);
		setTextColor(Color.parseColor("#ffffff"));
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		if(listener!=null){
			listener.onClick(v);
		}
		if(flag){
			setDefault();
		}else{
			setChange();
		}
	}
	/**
	 * 获取当前按钮状态
	 * @return
	 * 		返回true代表已选择，反之未选择
	 */
	public boolean getFlag(){
		return flag;
	}
	/**
	 * 设置点击事件
	 * @param listener
	 */
	public void setOnWClickListener(OnClickListener listener){
		this.listener = listener;
	}

}

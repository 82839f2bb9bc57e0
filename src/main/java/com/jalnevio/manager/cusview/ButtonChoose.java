/*
 * Toggle button whose background and text colour come from four XML attributes, one pair for the
 * unselected state and one for the selected state. Each click flips the state through setDefault
 * or setChange and then forwards the click to the optional listener, so that listener already sees
 * the new getFlag value. setFlag sets the same state directly without notifying the listener.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.jalnevio.manager.R;

/**
 * 点击切换的主推button
 * 
 */
public class ButtonChoose extends Button implements View.OnClickListener {

	private OnClickListener listener;	//监听
	private boolean flag;	//	是否已选择
	private int butNoRes,butYesRes;//	默认选择及选择后背景图片的id
	private int noTextColor,yesTextColor;
	
	public ButtonChoose(Context context) {
		super(context);
		init();
	}

	public ButtonChoose(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnClickListener(this);
		// Attributes are read by index 0 to 3, so their order in the ButtonChoose styleable must
		// match this. A missing background yields -1 and a missing colour defaults to black.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonChoose);
		butNoRes = typedArray.getResourceId(0, -1);
		butYesRes = typedArray.getResourceId(1, -1);
		noTextColor = typedArray.getColor(2, Color.BLACK);
		yesTextColor = typedArray.getColor(3, Color.BLACK);
		typedArray.recycle();
		// The array is recycled before this check, so throwing here does not leave it unreleased.
		if(butNoRes == -1 || butYesRes == -1){
			throw new IllegalArgumentException("butNoRes or butYesRes is not set");
		}
		init();
	}
	
	private void init(){

		setDefault();
	}
	
	/**
	 * 设置默认状态
	 */
	public void setDefault(){
		
		flag = false;
		setBackgroundResource(butNoRes);
		setTextColor(noTextColor);
	}
	/**
	 * 设置选择状态
	 */
	public void setChange(){
		
		flag = true;
		setBackgroundResource(butYesRes);
		setTextColor(yesTextColor);
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		changeState();
		if(listener!=null){
			listener.onClick(v);
		}
	}
	
	
	private void changeState(){
		if(flag){
			setDefault();
		}else{
			setChange();
		}
	}
	public void setOnButttonClickListener(OnClickListener listener){
		this.listener = listener;
	}
	/**
	 * 获取当前按钮状态
	 * @return
	 * 		返回true代表已选择，反之未选择
	 */
	public boolean getFlag(){
		return flag;
	}
	
	public void setFlag(boolean flag){
		this.flag = flag;
		if(flag){
			setBackgroundResource(butYesRes);
			setTextColor(yesTextColor);
		}else {
			setBackgroundResource(butNoRes);
			setTextColor(noTextColor);
		}
	}
	
}

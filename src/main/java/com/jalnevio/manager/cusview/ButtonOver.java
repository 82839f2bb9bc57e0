/*
 * A terminate button. Clicking it while unset opens a confirmation dialog, and only the positive
 * choice sets flag and the red style. Clicking it while set returns it to the default style with
 * no dialog. As in ButtonApply, only the XML constructor registers the click handler.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.jalnevio.manager.R;

/**
 * 终止
 * 
 */
public class ButtonOver extends Button implements View.OnClickListener {
	private boolean flag;	//true--终止
	/**
	 * Kept for AlertDialog.Builder, which needs a context that can show a window.
	 */
	private Context context;

	public ButtonOver(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public ButtonOver(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOnClickListener(this);
		init();
	}
	
	private void init(){
		setBackgroundResource(R.drawable.but_no);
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
		
		// Changes nothing by itself; the state changes only if the user confirms in the dialog.
		showMessage();
	}
	
	private void showMessage(){
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
		.setTitle("提示")
		.setMessage("若您选择终止，则此方案将不能再做任何操作")
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	    	@Override
	    	public void onClick(DialogInterface dialog, int which) {
	    	}
	    })
	    .setPositiveButton("确定", new DialogInterface.OnClickListener() { //按钮的事件程序
	    	@Override
	    	public void onClick(DialogInterface dialog, int which) {
	    		// The dialog is not modal to this code, so flag becomes true only when this
	    		// callback runs, after onClick has already returned.
	    		flag = true;
	    		setTextColor(Color.parseColor("#ffffff"));
	    		setBackgroundResource(R.drawable.but_red);
	    	}
	    });
	    builder.show();	//让弹出框显示
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		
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


}

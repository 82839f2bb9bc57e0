/*
 * Clickable row showing a text and an icon. Any click on the row makes the icon visible and then
 * forwards the click to the optional listener. Nothing here hides the icon again, so repeated
 * clicks leave it shown. getIsHandle reads the row's text and setContent writes it.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;

/**
 * 点击选择
 */
public class ChooseWithIconRetiveLayout extends RelativeLayout implements View.OnClickListener{

	private TextView tvContent;
	private ImageView imageView;
	private OnClickListener listener;

	public ChooseWithIconRetiveLayout(Context context) {
		super(context);
		initView();
	}
	
	public ChooseWithIconRetiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

	private void initView(){
		// attachToRoot true puts the layout inside this view, which is why findViewById is called
		// on this directly.
		LayoutInflater.from(getContext()).inflate(R.layout.layout_choose_with_icon_rl, this,true);
		tvContent = (TextView) findViewById(R.id.tv_choose_is_handle_content);
		imageView = (ImageView) findViewById(R.id.iv_choose_is_handle);
		
		setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// The icon is shown before the listener runs, so the listener already sees it visible.
		imageView.setVisibility(View.VISIBLE);
		if(listener != null){
			listener.onClick(view);
		}
	}
	
	/**
     * 设置监听
     * @param onClickListener
     */
    public void setOnChooseIconClickListener(OnClickListener onClickListener){
    	listener = onClickListener;
    }
    /**
     * 获取tv内容
     * @return
     */
    public String getIsHandle(){
    	return tvContent.getText().toString();
    }
    
    /**
     * 设置文本内容
     * @param content
     */
    public void setContent(String content){
    	tvContent.setText(content);
    }

}

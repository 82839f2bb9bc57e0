/*
 * Horizontal date-switch bar with a left and a right control around a title that shows a date and
 * its weekday. The view only routes clicks from its three parts to listeners set by the caller and
 * never changes the date itself, so stepping happens when a listener calls setTile with a new date
 * string. The title and weekday both come from DateUtil and start at the current date.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.utils.DateUtil;

/**
 * 日期切换栏控件（标题+按钮）
 */
public class ChoiceDateTextView extends LinearLayout implements View.OnClickListener {
	private TextView left_text;//减号
	private TextView title_text;//标题
	private TextView right_text;//加号
	private TextView tv_week;//周的显示

	private LinearLayout layoutTitle;
	
	public ChoiceDateTextView(Context context) {
		super(context);
		init(context, null, 0);
	}
	
	public ChoiceDateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}
	
	private void init(Context context, AttributeSet attrs, int defStyle) {
		setOrientation(HORIZONTAL);
		
		// Passing this as root attaches the layout to the bar, so the returned view is the bar
		// itself and the lookups below find its children.
		View view = LayoutInflater.from(context).inflate(R.layout.view_choice_date_textview, this);
		
		left_text = (TextView) view.findViewById(R.id.tv_cd_left);
		title_text = (TextView) view.findViewById(R.id.tv_cd_title);
		right_text = (TextView) view.findViewById(R.id.tv_cd_right);
		tv_week = (TextView) view.findViewById(R.id.tv_week);

		layoutTitle = (LinearLayout) view.findViewById(R.id.layout_title);
		//最开始先设置当前的日期
		tv_week.setText("星期"+DateUtil.getWeek(DateUtil.getCurrentYMD()));
		title_text.setText(DateUtil.getCurrentYMD());
		
		left_text.setOnClickListener(this);
		right_text.setOnClickListener(this);
		layoutTitle.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Clicks are told apart by view id, and a part whose listener is unset is ignored.
		switch (v.getId()) {
		case R.id.layout_title:
			if(title_listener!=null){
				title_listener.onClick(v);
			}
			break;
		case R.id.tv_cd_left:
			if(left_listener!=null){
				left_listener.onClick(v);
			}
			break;
		case R.id.tv_cd_right:
			if(right_listener!=null){
				right_listener.onClick(v);
			}
			break;
		default:
			break;
		}
	}
	private OnClickListener right_listener;
	private OnClickListener left_listener;
	private OnClickListener title_listener;
	
	public void setLeftTextViewOnClickListener(OnClickListener listener){
		left_listener = listener;
	}
	
	public void setRightTextViewOnClickListener(OnClickListener listener){
		right_listener = listener;
	}
	public void setTitleTextViewOnClickListener(OnClickListener listener){
		title_listener = listener;
	}
	
	/**
	 * 设置日期切换框标题
	 * @param content	标题
	 */
	public void setTile(String content){
		// Null or empty input is ignored and leaves the title and weekday unchanged; otherwise
		// both are replaced, with the weekday computed from the same string.
		if(!TextUtils.isEmpty(content)){
			title_text.setText(content);
			tv_week.setText("星期"+DateUtil.getWeek(content));
		}
	}
	
	public String getTitle(){
		// Trimmed, so spaces around the shown text are not returned.
		return title_text.getText().toString().trim();
	}
}

/*
 * Base screen that registers each activity with the app-wide AppContext in onCreate and
 * unregisters it in onDestroy, and replaces the action bar with a custom layout whose title, back
 * icon and back text are bound in onCreate. The title given to the constructor is shown there, and
 * both back controls call finishActivity, which subclasses can override. Static startActivity
 * helpers build explicit intents that carry different extras, and touch dispatch hides the soft
 * keyboard on every finger-down. The view getters and setTitle use views bound only when onCreate
 * found an action bar, so onCreate must have run first.
 */
package net.jalnevio.manager.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import net.jalnevio.manager.app.AppContext;
import net.jalnevio.managerClient.R;

public class BaseActivity extends SherlockActivity {
	private TextView tv_title;
	private ImageView iv_left;
	private ImageView iv_right;
	private TextView tv_left;
	private TextView text_right;
	private LinearLayout linear_transparent_action;
	public ActionBar actionBar;
	private String title;
	
	/**
	 * Stores the title so onCreate can put it in the custom action bar; subclasses pass it through
	 * super.
	 */
	public BaseActivity(String title) {
		this.title = title;
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加入App管理类 
		AppContext.getInstance().addActivity(this);
		
		//---------------改变Actionbar界面
		actionBar = getSupportActionBar();
		// With no action bar, none of the view fields are bound and they stay null.
		if (actionBar != null) {
			actionBar.setCustomView(R.layout.action_bar);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.show();
			View v = actionBar.getCustomView();
			tv_left = (TextView) v.findViewById(R.id.tv_actionbar_return);
			tv_title = (TextView) v.findViewById(R.id.tv_actionbar_title);
			tv_title.setText(title);
			iv_left = (ImageView) v.findViewById(R.id.iv_actionbar_return);
			iv_right = (ImageView) v.findViewById(R.id.iv_right);
			text_right = (TextView) v.findViewById(R.id.text_right);
			linear_transparent_action = (LinearLayout) v.findViewById(R.id.linear_transparent_action);
			iv_left.setBackgroundResource(R.drawable.actionbar_left);
			//设置左边点击
			iv_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finishActivity();
				}
			});
			tv_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finishActivity();
				}
			});
			// A non-empty title is set again, and for the one title compared here the back icon is
			// removed, leaving the back text as the remaining back control.
			if(!TextUtils.isEmpty(title)) {
				tv_title.setText(title);
				if("登录".equals(title))
					iv_left.setVisibility(View.GONE);
			}
		}
	}
	
	public ImageView getIv_left() {
		return iv_left;
	}
	
	public TextView getTv_left() {
		return tv_left;
	}
	
	public ImageView getIv_right() {
		return iv_right;
	}
	
	public TextView getTv_title(){
		return tv_title;
	}
	public TextView getTv_right() {
		return text_right;
	}
	
	public LinearLayout getLinear_transparent(){
		return linear_transparent_action;
	}
	/**
	 * Null leaves the current title as it is; this works only after onCreate has bound tv_title.
	 */
	protected void setTitle(String title) {
		if(title != null) {
			tv_title.setText(title);
		}
	}
	@Override
	public void setTitle(int title) {
		// Zero is treated as no resource, so the existing title stays.
		if( title != 0 ) {
			tv_title.setText(title);
		}
	}
	
	/** 页面跳转 */
	public static void startActivity(Context context, Class<? extends Activity> targetActivity) {
		Intent intent = new Intent(context, targetActivity);
		context.startActivity(intent);
	}
	
	/** 页面跳转(带Bundle) */
	public static void startActivity(Context context, Bundle bundle,
			Class<? extends Activity> targetActivity) {
		Intent intent = new Intent(context, targetActivity);
		// putExtras copies the bundle's entries into the intent, so the target reads them directly
		// from its own extras.
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/** 页面跳转(带Bundle) */
	public static void startActivity(Context context, Bundle bundle, int flag,
			Class<? extends Activity> targetActivity) {
		Intent intent = new Intent(context, targetActivity);
		// Unlike the Bundle-only variant, the bundle is nested under the "bundle" key, so the
		// target must fetch it with getBundleExtra("bundle") and the number with
		// getIntExtra("flag", ...).
		intent.putExtra("bundle", bundle);
		intent.putExtra("flag", flag);
		context.startActivity(intent);
	}
	/**
	 * 页面跳转(带flag)
	 * @param context
	 * @param flag
	 * 编号
	 * @param targetActivity
	 * 界面
	 */
	public static void startActivity(Context context, int flag,
			 Class<? extends Activity> targetActivity) {
		Intent intent = new Intent(context, targetActivity);
		intent.putExtra("flag", flag);
		context.startActivity(intent);
	}
	
	
	/**
	 * 页面跳转(带图片路径)
	 * @param context
	 * @param imageUrl
	 * 图片路径
	 * @param targetActivity
	 * 界面
	 */
	public static void startActivity(Context context, String imageUrl,
			 Class<? extends Activity> targetActivity) {
		Intent intent = new Intent(context, targetActivity);
		intent.putExtra("imageUrl", imageUrl);
		context.startActivity(intent);
	}
	
	
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, mirroring the registration done in onCreate.
		AppContext.getInstance().removeActivity(this);
		super.onDestroy();
	}
	protected void finishActivity() {
		finish();
	}
	/**
	 * Builds a centered text view sized to the full display in pixels, for example 1080 by 1920,
	 * that starts hidden; ListView.setEmptyView then shows it only while the list's adapter is
	 * empty.
	 */
	public View getEmptyView() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		int height = outMetrics.heightPixels;
		TextView tv = new TextView(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				width, height);
		tv.setLayoutParams(lp);
		tv.setText("没有最新内容");
		tv.setTextSize(20);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		tv.setVisibility(View.GONE);
		return tv;
	}
	protected void listSetEmptyView(ListView lv) {
		View view = getEmptyView();
		((ViewGroup) lv.getParent()).addView(view);
		lv.setEmptyView(view);
	}

	/**
	 * 按下屏幕时隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean flag = false;
		switch (ev.getAction()) {
		// Each finger-down hides the keyboard for whichever view holds focus before the event
		// reaches any child; move and up add nothing.
		case MotionEvent.ACTION_DOWN:
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), 0);
			
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		// Any exception from normal dispatch is swallowed and the touch is reported as not
		// handled, returning false.
		try {
			flag = super.dispatchTouchEvent(ev);
		} catch (Exception e) {
		}
		return flag;
	}
	/**
	 * 隐藏输入法
	 */
	public void hidSoftInput(View editText){
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		// With null, the keyboard is hidden for the focused view's window instead of the given
		// view's.
		if(editText == null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		else
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}

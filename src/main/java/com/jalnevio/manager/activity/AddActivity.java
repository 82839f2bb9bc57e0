/*
 * Shows a menu of three entries over a BlurBehind background, with the entries scaling in and the
 * icons animating. Share opens SendSharedActivity and closes this menu. Diary opens a
 * LogPopupWindows pop-up whose buttons go to itemsOnClick. Notice has an empty handler, and the
 * close icon finishes the activity. The activity registers with MyApp in onCreate and unregisters
 * in onDestroy.
 */
package com.jalnevio.manager.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.cusview.LogPopupWindows;
import com.jalnevio.manager.utils.BlurBehind;

import java.util.ArrayList;
import java.util.List;

public class AddActivity extends Activity {

	private ImageView iv_share, iv_diary, iv_notice,iv_close;

	/**
	 * The three entry containers that showOtherBtns animates together.
	 */
	private List<View> lys = new ArrayList<View>();

	/**
	 * A new pop-up is created on each diary tap, and itemsOnClick always dismisses the one created
	 * last.
	 */
	private LogPopupWindows mFinishProjectPopupWindow;

	private android.graphics.drawable.Drawable mDrawable;
	//为了弹出窗口实现监听类
	private android.view.View.OnClickListener itemsOnClick = new android.view.View.OnClickListener() {
		// The pop-up is dismissed before the switch, so every button, including unmatched ids,
		// leaves it closed. The log and plan buttons then only show a toast.
		public void onClick(View v) {
			mFinishProjectPopupWindow.dismiss();
			switch (v.getId()) {
			case R.id.bt_log:
				Toast.makeText(AddActivity.this,"发日志",Toast.LENGTH_SHORT).show();
				break;
			case R.id.weekly_plan:
				Toast.makeText(AddActivity.this,"写周计划",Toast.LENGTH_SHORT).show();
				break;
			case R.id.monthly_plan:
				Toast.makeText(AddActivity.this,"写月计划",Toast.LENGTH_SHORT).show();
				break;
			case R.id.popupwindow_cancelButton:
				mFinishProjectPopupWindow.dismiss();
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
		// This registration is paired with removeActivity in onDestroy, and the two calls must
		// stay matched.
		MyApp.getMyApp().addActivity(this);
		initBlur();
		initView();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initView() {

		lys.add(findViewById(R.id.ll_share));
		lys.add(findViewById(R.id.ll_diary));
		lys.add(findViewById(R.id.ll_notice));

		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_diary = (ImageView) findViewById(R.id.iv_diary);
		iv_notice = (ImageView) findViewById(R.id.iv_notice);
		iv_close = (ImageView) findViewById(R.id.iv_close);

		// One Animation instance is started on all three icons, so they play in step.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in4);
		iv_share.startAnimation(animation);
		iv_diary.startAnimation(animation);
		iv_notice.startAnimation(animation);

		showOtherBtns();

		iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                Intent intent = new Intent(AddActivity.this,SendSharedActivity.class);
                startActivity(intent);
                // Finishing after the start means leaving SendSharedActivity does not come back to
                // this menu.
                finish();
			}
		});

        iv_diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFinishProjectPopupWindow = new LogPopupWindows(
                        AddActivity.this, itemsOnClick);
                //显示窗口
                mFinishProjectPopupWindow.showAtLocation(view, Gravity.BOTTOM
                                | Gravity.CENTER_HORIZONTAL, 0, 0
                ); //设置layout在PopupWindow中显示的位置
            }
        });

        iv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
	}

	private void showOtherBtns() {
		Animation scale_in = AnimationUtils.loadAnimation(this, R.anim.scale_in);
		for (View v : lys) {
			v.startAnimation(scale_in);
		}

	}

	private void initBlur() {
		// Configures BlurBehind with alpha 100 and the #e5e0e0 filter colour, then applies it to
		// this activity's background.
		BlurBehind.getInstance().withAlpha(100).withFilterColor(Color.parseColor("#e5e0e0")).setBackground(
				this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApp.getMyApp().removeActivity(this);
	}

}

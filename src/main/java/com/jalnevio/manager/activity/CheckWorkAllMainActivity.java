/*
 * Shows a menu screen titled 工作检查 with two tappable rows, and one shared click handler opens
 * either the task-distribution screen or the message screen depending on the row tapped. initData
 * runs initView before initListener because the listeners are attached to the row views that
 * initView looks up.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;

import org.xutils.view.annotation.ContentView;

/**
 * 工作分配及实时工作分配Activity
 */
@ContentView(R.layout.activity_checkwork_main)
public class CheckWorkAllMainActivity extends BaseActivity implements
		OnClickListener{

	private RelativeLayout rl_checkwork;
	private RelativeLayout rl_realtime_checkwork;

	@Override
	protected void initActionBar() {
		getmToolBarHelper().setToolBarTitle("工作检查");
	}

	@Override
	protected void initData() {
		initView();
		initListener();
	}

	private void initView() {
		rl_checkwork = (RelativeLayout)this.findViewById(R.id.rl_checkwork);
		rl_realtime_checkwork = (RelativeLayout)this.findViewById(R.id.rl_realtime_checkwork);
	}
	private void initListener(){
		rl_checkwork.setOnClickListener(this);
		rl_realtime_checkwork.setOnClickListener(this);
	}

	/**
	 * Dispatches on the tapped view's id. Only the two row ids lead to a new screen, and any other
	 * id falls to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_checkwork:
			//工作分配
			Intent intent=new Intent(CheckWorkAllMainActivity.this,TaskingDistributionAllActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_realtime_checkwork:
			//实时分配工作
			Intent intent1=new Intent(CheckWorkAllMainActivity.this,MyMessageAllActivity.class);
			startActivity(intent1);
			break;

		default:
			break;
		}
	}
}

/*
 * Lets the user pick one of two employee categories, sales or service, and returns the chosen
 * label to the caller. Tapping a row shows that row's check icon and hides the other. It then puts
 * the row's text into the result intent under "sales" or "service" and finishes with result code
 * 10 or 20. The caller tells the choice apart by both the result code and the extra key.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.managerClient.R;

public class EmployeeClassify extends BaseActivity implements View.OnClickListener {

	private ImageView iv_icon_check_sales, iv_icon_check_service;
	private RelativeLayout rl_sales, rl_service;
	private TextView tv_sales, tv_service;
	/**
	 * These are custom result codes, not Activity.RESULT_OK, so the caller must compare against 10
	 * and 20.
	 */
	private int RESULT_OK_SALSE = 10;
	private int RESULT_OK_SERVICE = 20;

	public EmployeeClassify() {
		super("员工分类");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_capacity);
		initView();
		// This must run after initView, because it uses the row fields that initView fills.
		initListener();
	}

	private void initView() {
		iv_icon_check_sales = (ImageView) findViewById(R.id.iv_icon_check_sales);
		iv_icon_check_service = (ImageView) findViewById(R.id.iv_icon_check_service);
		tv_sales = (TextView) findViewById(R.id.tv_sales);
		tv_service = (TextView) findViewById(R.id.tv_service);
		rl_sales = (RelativeLayout) findViewById(R.id.rl_sales);
		rl_service = (RelativeLayout) findViewById(R.id.rl_service);
	}

	private void initListener() {
		rl_sales.setOnClickListener(this);
		rl_service.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_sales:
			// The icon toggle happens just before finish, so it is only briefly visible.
			iv_icon_check_sales.setVisibility(View.VISIBLE);
			iv_icon_check_service.setVisibility(View.GONE);
			String sales = tv_sales.getText().toString();
			Intent intent = new Intent();
			intent.putExtra("sales", sales);
			setResult(RESULT_OK_SALSE, intent);
			finish();
			break;
		case R.id.rl_service:
			iv_icon_check_service.setVisibility(View.VISIBLE);
			iv_icon_check_sales.setVisibility(View.GONE);
			String service = tv_service.getText().toString();
			intent = new Intent();
			intent.putExtra("service", service);
			setResult(RESULT_OK_SERVICE, intent);
			finish();
			break;

		default:
			break;
		}

	}
}

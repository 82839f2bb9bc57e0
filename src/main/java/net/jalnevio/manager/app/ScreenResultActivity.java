/*
 * Filter screen with two choices, whether a case was handled and its handling result, which
 * returns both as text to the screen that started it. Each row opens a picker activity,
 * IsHandleActivity with request code 0 or HandleResultActivity with request code 1.
 * onActivityResult maps the result code to an extra key and shows the returned text. Confirm packs
 * both texts into a Bundle, returns RESULT_OK and finishes.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.managerClient.R;

public class ScreenResultActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rl_ishandle;
	private RelativeLayout rl_handle_result;

	private TextView tv_ishandle;
	private TextView tv_handle_result;


	public ScreenResultActivity() {
		super("筛选");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screenresult);

		initView();
		initListener();
	}

	private void initView() {
	
		rl_ishandle = (RelativeLayout) findViewById(R.id.rl_ishandle);
		rl_handle_result = (RelativeLayout) findViewById(R.id.rl_handle_result);

		tv_ishandle = (TextView) findViewById(R.id.tv_ishandle);
		tv_handle_result = (TextView) findViewById(R.id.tv_handle_result);
	
		getTv_right().setBackgroundResource(0);
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("确定");
		getTv_right().setTextSize(19);

		// Both choices default to "全部", so confirming without picking returns "全部" for each.
		tv_ishandle.setText("全部");
		tv_handle_result.setText("全部");
		tv_handle_result.setVisibility(View.VISIBLE);
		tv_ishandle.setVisibility(View.VISIBLE);
		
	}


	private void initListener() {
		rl_ishandle.setOnClickListener(this);
		rl_handle_result.setOnClickListener(this);
	
		getTv_right().setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_right:
			// 要把此界面的数据带回结果反馈
			String string_ishandle  = tv_ishandle.getText().toString();
			String string_handle_result = tv_handle_result.getText().toString();
				
			Intent intent  = new Intent();
			
			Bundle bundle  = new Bundle();
			// Plain displayed text is returned under these two keys, not codes.
			bundle.putString("string_ishandle", string_ishandle);
			bundle.putString("string_handle_result", string_handle_result);
			intent.putExtras(bundle);
			
			this.setResult(RESULT_OK,intent);
			this.finish();
			break;
		case R.id.rl_ishandle:
			// 是否处理
			Intent intent1 = new Intent(this, IsHandleActivity.class);
			// Request code 0 is answered with RESULT_YES or RESULT_NO.
			startActivityForResult(intent1, 0);
			break;
		case R.id.rl_handle_result:
			// 处理结果
			Intent intent2 = new Intent(this, HandleResultActivity.class);
			// Request code 1 is answered with one of RESULT_S_1 to RESULT_S_5.
			startActivityForResult(intent2, 1);
			break;

		default:
			break;
		}

	}
	
	/**
	 * RESULT_YES and RESULT_NO share the values 10 and 20 with RESULT_S_1 and RESULT_S_2; only the
	 * request code tells the two pickers apart.
	 */
	private int RESULT_YES = 10;
	private int RESULT_NO = 20;
	private int RESULT_S_1 = 10;
	private int RESULT_S_2 = 20;
	private int RESULT_S_3 = 30;
	private int RESULT_S_4 = 40;
	private int RESULT_S_5 = 50;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0: code 10 reads the "yes" extra and code 20 reads "no"; other codes leave the
		// text unchanged.
		if (resultCode == RESULT_YES) {
			if (requestCode == 0) {
				String isHandle_yes  = data.getStringExtra("yes");
				
				tv_ishandle.setText(isHandle_yes);
				tv_ishandle.setVisibility(View.VISIBLE);
			}

		} else if (resultCode == RESULT_NO) {
			if (requestCode == 0) {
				String isHandle_no  = data.getStringExtra("no");
				tv_ishandle.setText(isHandle_no);
				tv_ishandle.setVisibility(View.VISIBLE);
			}
		}
		
		// Request 1: the result code selects extra key s_1 to s_5, so 30 reads "s_3"; any other
		// code, such as a cancel, keeps the previous text.
		if (resultCode == RESULT_S_1) {
			if (requestCode == 1) {
				String resule_1 = data.getStringExtra("s_1");
				tv_handle_result.setText(resule_1);
				tv_handle_result.setVisibility(View.VISIBLE);
			}

		} else if (resultCode == RESULT_S_2) {
			if (requestCode == 1) {
				String resule_2  = data.getStringExtra("s_2");
				tv_handle_result.setText(resule_2);
				tv_handle_result.setVisibility(View.VISIBLE);
			}
		}
		else if (resultCode == RESULT_S_3) {
			if (requestCode == 1) {
				String resule_3  = data.getStringExtra("s_3");
				tv_handle_result.setText(resule_3);
				tv_handle_result.setVisibility(View.VISIBLE);
			}
		}
		else if (resultCode == RESULT_S_4) {
			if (requestCode == 1) {
				String resule_4  = data.getStringExtra("s_4");
				tv_handle_result.setText(resule_4);
				tv_handle_result.setVisibility(View.VISIBLE);
			}
		} else if (resultCode == RESULT_S_5) {
			if (requestCode == 1) {
				String resule_5  = data.getStringExtra("s_5");
				tv_handle_result.setText(resule_5);
				tv_handle_result.setVisibility(View.VISIBLE);
			}
		}

	}

}

/*
 * Offers a yes/no choice as two rows and hands the caller the chosen row's label. initView looks
 * the views up before initListener attaches clicks to rl_yes and rl_no, and that order is required
 * because initListener uses those fields.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;

import org.xutils.view.annotation.ContentView;

/**
 * 是否处理筛选，以 RESULT_OK 和 extra "isHandle"（"是"/"否"）返回
 */
@ContentView(R.layout.activity_ishandle)
public class IsHandleActivity extends BaseActivity implements OnClickListener{
	
	private RelativeLayout rl_yes,rl_no;
	private TextView tv_yes,tv_no;
	private ImageView iv_yes,iv_no;
	
	@Override
	protected void initActionBar() {
		getmToolBarHelper().setToolBarTitle("筛选");
	}

	@Override
	protected void initData() {
		initView();
		initListener();
	}
	
	private void initView() {
		rl_yes=(RelativeLayout) findViewById(R.id.rl_yes);
		rl_no=(RelativeLayout) findViewById(R.id.rl_no);
		tv_yes=(TextView) findViewById(R.id.tv_yes);
		tv_no=(TextView) findViewById(R.id.tv_no);
		iv_yes=(ImageView) findViewById(R.id.iv_yes);
		iv_no=(ImageView) findViewById(R.id.iv_no);
	}

	private void initListener() {
		rl_yes.setOnClickListener(this);
		rl_no.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_yes:
			// The check mark switches just before finish, so it is only briefly visible.
			iv_yes.setVisibility(View.VISIBLE);
			iv_no.setVisibility(View.GONE);
			// The returned value is whatever tv_yes currently displays, so the layout text decides
			// what the caller receives.
			String yes = tv_yes.getText().toString();
			Intent intent = new Intent();
			intent.putExtra("isHandle", yes);
			setResult(RESULT_OK, intent);
			finish();
			break;
        case R.id.rl_no:
        	iv_no.setVisibility(View.VISIBLE);
			iv_yes.setVisibility(View.GONE);
        	String no = tv_no.getText().toString();
			Intent mintent = new Intent();
			mintent.putExtra("isHandle", no);
			setResult(RESULT_OK, mintent);
			finish();
			break;

		// Only the two rows have this listener, so no other id arrives here.
		default:
			break;
		}
		
	}
}

package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.managerClient.R;

public class IsHandleActivity extends BaseActivity implements OnClickListener{
	
	private RelativeLayout rl_yes,rl_no;
	private TextView tv_yes,tv_no;
	private ImageView iv_yes,iv_no;
	private int RESULT_YES = 10;
	private int RESULT_NO = 20;
	
	public IsHandleActivity() {
		super("筛选");
	}

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ishandle);
		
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
			iv_yes.setVisibility(View.VISIBLE);
			iv_no.setVisibility(View.GONE);
			String yes = tv_yes.getText().toString();
			Intent intent = new Intent();
			intent.putExtra("yes", yes);
			setResult(RESULT_YES, intent);
			finish();
			break;
        case R.id.rl_no:
        	iv_no.setVisibility(View.VISIBLE);
			iv_yes.setVisibility(View.GONE);
        	String no = tv_no.getText().toString();
			Intent mintent = new Intent();
			mintent.putExtra("no", no);
			setResult(RESULT_NO, mintent);
			finish();
			break;

		default:
			break;
		}
		
	}
}

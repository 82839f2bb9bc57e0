/*
 * Shows the stored shop code, mobile number and client ID from AppConfig in three text views, read
 * once when the screen is created.
 */
package net.jalnevio.manager.app;

import android.os.Bundle;
import android.widget.TextView;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.managerClient.R;

public class DebugActivity extends BaseActivity {

	public DebugActivity() {
		super("调试");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug);
		
		initView();
	}

	private void initView() {
		getTv_title().setBackgroundResource(0);
		TextView tv_current_shopCode = (TextView)findViewById(R.id.tv_current_shopCode);
		// The values are read only here, so changes made while the screen is open are not
		// reflected.
		tv_current_shopCode.setText(AppConfig.getShopCode(this));
		
		TextView tv_current_phone = (TextView)findViewById(R.id.tv_current_phone);
		tv_current_phone.setText(AppConfig.getMobile(this));
		
		TextView tv_current_cliendID = (TextView)findViewById(R.id.tv_current_cliendID);
		tv_current_cliendID.setText(AppConfig.getClientId(this));
	}

}

/*
 * Shows one push message on a detail screen. onCreate reads a serialized PushMsgBody from the
 * launching intent's "bundle" extra, and initView then writes its fields into three text views. If
 * the extra, the bundle or the key is missing, the views keep their layout defaults.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.PushMsgBody;
import net.jalnevio.managerClient.R;

public class MessageDetailActivity extends BaseActivity {

	private TextView tv_type;
	private TextView tv_date_time;
	private TextView tv_message;
	private PushMsgBody pushMsgBody;

	public MessageDetailActivity() {
		super("消息详情");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		if (getIntent() != null && getIntent().hasExtra("bundle")) {
			Bundle bundle = getIntent().getBundleExtra("bundle");
			if (bundle != null && bundle.containsKey("pushMsgBody")) {
				// The cast assumes the sender stored a PushMsgBody under this key; any other
				// Serializable type would throw ClassCastException here.
				pushMsgBody = (PushMsgBody) bundle.getSerializable("pushMsgBody");
			}
		}
		// initView must run after the extraction above, so that pushMsgBody is already set when
		// the views are filled.
		initView();
	}

	private void initView() {
		getTv_title().setBackgroundResource(0);
		tv_type = (TextView) findViewById(R.id.tv_msg_type);
		tv_date_time = (TextView) findViewById(R.id.tv_msg_datetime);
		tv_message = (TextView) findViewById(R.id.tv_msg_content);
		if (pushMsgBody != null) {
			tv_type.setText(pushMsgBody.getData());
			tv_date_time.setText(pushMsgBody.getDateTime());
			tv_message.setText(pushMsgBody.getMessage());
		}
	}

}

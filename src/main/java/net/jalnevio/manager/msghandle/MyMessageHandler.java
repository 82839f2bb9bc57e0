/*
 * Handles instant-message pushes with type code 10. Each message is saved through MessageDaoImpl
 * and given a fixed title. It then either brings MessageActivity forward, when that screen is
 * already on top, or posts a notification that opens it. queryMessage works in the other
 * direction, returning every stored message through a ResultReceiver passed in an intent.
 */
package net.jalnevio.manager.msghandle;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import net.jalnevio.manager.Interface.MsgDispatcher;
import net.jalnevio.manager.app.AppContext;
import com.jalnevio.manager.activity.MessageActivity;
import net.jalnevio.manager.dao.MessageDaoImpl;
import net.jalnevio.manager.domain.PushMsgBody;
import net.jalnevio.manager.util.NotificationUtil;

public class MyMessageHandler extends MsgDispatcher {
	
	/**
	 * Supplies PendingIntent request codes, so successive notifications get distinct pending
	 * intents.
	 */
	private Random random ;

	public MyMessageHandler(Context context) {
		super(context);
		random = new Random();
	}
	
	@Override
	protected int typeCode() {
		return 10;
	}

	@Override
	protected boolean dispatch(){
		Log.i("mydata", "dispatch---->"+_msg.toString());
		if(_msg != null){
			 // insert runs before notifyMsg, so the title set in initMsgTitle is applied after the
			 // DAO call.
			 insert(_msg);
			 notifyMsg();
		}
		return true;
	}
	
	public void insert(PushMsgBody msg){
		Log.i("mydata", "insert---->"+_msg.toString());
		MessageDaoImpl.getInstance(context).insert(msg);
	}

	public void notifyMsg() {
		initMsgTitle(_msg);
		if (isTopActivity(MessageActivity.class)) {
			Intent intent = new Intent(context, MessageActivity.class);
			// SINGLE_TOP hands the intent to the visible MessageActivity instead of stacking a new
			// one; NEW_TASK allows the start from a non-activity context.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			PendingIntent pi = PendingIntent.getActivity(context,
					random.nextInt(), new Intent(context, MessageActivity.class),
					PendingIntent.FLAG_CANCEL_CURRENT);
			NotificationUtil.getInstance(context).notifyNotification(pi,
					_msg.getTitle(), _msg.getMessage());
		}
	}

	public boolean isTopActivity(Class<? extends Activity> clazz) {
		return clazz.getName().equals(
				AppContext.getInstance().getTopActivityName());
	}

	public void initMsgTitle(PushMsgBody msg) {
		msg.setTitle("即时消息");
	}
	
	/**
	 * Expects a ResultReceiver under the "msg_query" extra and replies with result code 101,
	 * carrying the message list under "msgList".
	 */
	public void queryMessage(Intent intent){
		ResultReceiver resReciver = intent.getParcelableExtra("msg_query");
        ArrayList<PushMsgBody> msgList = MessageDaoImpl.getInstance(context).query();
        Bundle bundle = new Bundle();
        bundle.putSerializable("msgList", msgList);
        resReciver.send(101, bundle);
	}

}

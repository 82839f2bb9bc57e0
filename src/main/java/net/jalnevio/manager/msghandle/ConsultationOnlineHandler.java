/*
 * Handles consultation pushes with type code 40. The message data is parsed as JSON into a
 * Consultation, and an intent is chosen according to the activity currently on top. The user is
 * then either taken to that screen at once or shown a notification. When neither consultation
 * screen is on top, building the intent also updates the unread counters in
 * ConsultOnlineListActivity's static list, so calling getIntent twice for one message would count
 * it twice.
 */
package net.jalnevio.manager.msghandle;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import com.jalnevio.manager.activity.ConsultOnLineActivity;
import net.jalnevio.manager.Interface.MsgDispatcher;
import net.jalnevio.manager.app.AppContext;
import net.jalnevio.manager.app.ConsultOnlineListActivity;
import net.jalnevio.manager.domain.ConsultOnlineItem;
import net.jalnevio.manager.domain.OnlineConsult.Consultation;
import net.jalnevio.manager.util.NotificationUtil;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import net.jalnevio.manager.util.StringUtil;

public class ConsultationOnlineHandler extends MsgDispatcher {
	private Context context;
	/**
	 * Set when the sender is found in the list; it is never cleared, so it covers every message
	 * this instance handles.
	 */
	private Boolean isInclude = false;
	public ConsultationOnlineHandler(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected boolean dispatch(){
		// A message without valid JSON data is ignored, but true is still returned.
		if(_msg != null && StringUtil.isValidJson(_msg.getData())){
			Consultation consultation = JSON.parseObject(_msg.getData(), Consultation.class);
			if (consultation!=null) {
				// The pending intent's request code is always 1, so with FLAG_UPDATE_CURRENT a
				// newer consultation replaces the extras of an earlier pending one.
				notification(1, consultation);
			}
		}
		return true;
	}

	@Override
	protected int typeCode() {
		return 40;
	}

	private void notification(int notifyId,Consultation consultation){
		Intent intent = getIntent(consultation);
		if (intent != null) {
			String targetClassName = intent.getStringExtra("targetClassName");
			if(AppContext.getInstance().getTopActivityName().equals(targetClassName)){
				context.startActivity(intent);
			}else{
				PendingIntent messagePendingIntent = PendingIntent.getActivity(context, 
					notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationUtil.getInstance(context).notifyNotification(messagePendingIntent,
					"在线咨询","您有一条在线咨询信息！",notifyId,true);
			}
		}
	}
	private Intent getIntent(Consultation consultation){
		Intent intent;
		String targetClassName = "";
		if(AppContext.getInstance().getTopActivityName().equals(ConsultOnLineActivity.class.getName())){
			intent = new Intent(context, ConsultOnLineActivity.class);
			// The open chat is started directly only when it is talking to this sender, matched
			// against the stored senderMobile; otherwise the target stays empty and a notification
			// is posted.
			if(SharedpreferencesUtil.getString(context, "senderMobile").equals(consultation.getSender())){
				targetClassName = ConsultOnLineActivity.class.getName();
			}else{
				targetClassName = "";
			}
		}else if(AppContext.getInstance().getTopActivityName().equals(ConsultOnlineListActivity.class.getName())){
			// With the list screen on top, the target matches it, so the list is restarted at once
			// with the new data.
			intent = new Intent(context, ConsultOnlineListActivity.class);
			targetClassName = ConsultOnlineListActivity.class.getName();
		}else{
			// From any other screen the target stays empty, so a notification follows; meanwhile
			// the unread counter on the sender's list entry is raised.
			intent = new Intent(context, ConsultOnLineActivity.class);
			if (StringUtil.isValidJson(_msg.getData())) {
				Consultation consulation = JSON.parseObject(_msg.getData(),
						Consultation.class);
				for (int i = 0; ConsultOnlineListActivity.list != null && i < ConsultOnlineListActivity.list.size(); i++) {
					if (ConsultOnlineListActivity.list.get(i).getMemberMoible().equals(consulation.getSender())) {
						isInclude = true;
						// A missing, empty, or already 99-or-higher counter restarts at "1";
						// otherwise it grows by one, so "5" becomes "6" and "99" becomes "1".
						if(ConsultOnlineListActivity.list.get(i).getNumber() == null || "".equals(ConsultOnlineListActivity.list.get(i).getNumber()) || 
								Integer.parseInt(ConsultOnlineListActivity.list.get(i).getNumber()) >= 99) {
							ConsultOnlineListActivity.list.get(i).setNumber("1");
						}else {
							ConsultOnlineListActivity.list.get(i).setNumber((Integer.parseInt(ConsultOnlineListActivity.list.get(i).getNumber())+1)+"");
						}
						
					}
				}
				// A sender not yet in the list gets a new entry with counter "1", unless the
				// sender name is the fixed replier label.
				if (!isInclude && !"回复者".equals(consulation.getSenderName())){
					ConsultOnlineItem ConsultOnlineItem = new ConsultOnlineItem();
					ConsultOnlineItem.setMemberMoible(consulation.getSender());
					ConsultOnlineItem.setMemberName(consulation.getSenderPersonName());
					ConsultOnlineItem.setNumber("1");
					ConsultOnlineListActivity.list.add(ConsultOnlineItem);
				}					
			}
		}	
		if (intent != null){
			// SINGLE_TOP together with CLEAR_TOP delivers the intent to an existing instance and
			// drops any activities above it; NEW_TASK is needed because the context need not be an
			// activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle b = new Bundle();
			b.putSerializable("data", consultation);
			intent.putExtras(b);
			
			// Read back in notification to decide between starting the screen directly and posting
			// a notification.
			intent.putExtra("targetClassName", targetClassName);
			intent.putExtra("senderMobile", consultation.getSender());
		}
		return intent;
	}

}

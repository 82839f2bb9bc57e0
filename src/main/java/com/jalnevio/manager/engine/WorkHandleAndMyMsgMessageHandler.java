/*
 * Routes push messages by their top-level "head" field. "pushMessage" becomes a task,
 * personal-message, system-message or report notification, and "pushConsultation" becomes an
 * online-consultation notification. Both paths parse the whole string into a PushMessageEntity and
 * build a PendingIntent to an activity, passing the entity or the sender as an extra. Any other
 * head, including the empty string returned for invalid JSON, is dropped without a notification,
 * and nothing is forwarded further.
 */
package com.jalnevio.manager.engine;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.activity.AdjustWorkTimeAuditActivity;
import com.jalnevio.manager.activity.ConsultOnLineActivity;
import com.jalnevio.manager.activity.DailyPaperActivity;
import com.jalnevio.manager.activity.EmployeeDeuctActivity;
import com.jalnevio.manager.activity.MessageActivity;
import com.jalnevio.manager.activity.MyCapacityActivity;
import com.jalnevio.manager.activity.MyMessageAllActivity;
import com.jalnevio.manager.activity.MyPerformanceActivity;
import com.jalnevio.manager.activity.PassagerCountActivity;
import com.jalnevio.manager.activity.SatisfactionDetailActivity;
import com.jalnevio.manager.activity.TaskingDistributionAllActivity;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.jalnevio.manager.utils.NotificationUtil;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.Random;

/**
 * 工作处理和我的信息
 * 分发处理类
 */
public class WorkHandleAndMyMsgMessageHandler extends MessageHandler {

	public WorkHandleAndMyMsgMessageHandler(Context context) {
		super(context);
	}

	@Override
	public void hanleMessage(String message) {
		String type = parseHead(message);
		if("pushMessage".equals(type)) {
			handlePushMessage(message);
		} else if("pushConsultation".equals(type)) {
			handlePushConsultation(message);
		}
	}

	/**
	 * 处理在线咨询信息
	 */
	private void handlePushConsultation(String message) {
		// body.data is itself JSON text, and its "sender" field becomes the senderMobile extra for
		// the consultation screen.
		PushMessageEntity entity = JSON.parseObject(message, PushMessageEntity.class);
		//添加意图
		Intent intent = new Intent(context, ConsultOnLineActivity.class);
		//咨询者手机号
		intent.putExtra("senderMobile", JSON.parseObject(entity.getBody().getData()).getString("sender"));
		//添加广播接收者的启动属性
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		//意图激活系统延期意图
		PendingIntent pi = PendingIntent.getActivity(context, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		//展示通知
		NotificationUtil.getInstance(context)
				.notifyNotification(pi,
						"在线咨询",
						"您有一条在线咨询信息！", true);
	}


	//处理工作消息
	private void handlePushMessage(String message) {
		PushMessageEntity entity = JSON.parseObject(message, PushMessageEntity.class);
		Class clazz = null;
		/**
		 * 优先按title判断，title为空时再按type判断
		 */
		if(entity.getBody().getTitle() != null) {
			//处理针对新的任务情况
			String title = entity.getBody().getTitle();
			// A non-null title decides alone. g01–g08 and g15 open task distribution, g10–g14 and
			// g16 open my messages, and an empty title opens the system message list. Any other
			// title shows nothing, even if a type is present.
			switch (title) {
				case "g01":
				case "g02":
				case "g03":
				case "g04":
				case "g05":
				case "g06":
				case "g07":
				case "g08":
				case "g15":
					clazz = TaskingDistributionAllActivity.class;
					break;
				case "g10":
				case "g11":
				case "g12":
				case "g13":
				case "g14":
				case "g16":
					clazz = MyMessageAllActivity.class;
					break;
				//title为空的系统消息直接放入通知消息界面
				case "":
					clazz = MessageActivity.class;
					break;
			}


			// In this branch the notification title is body data and its text is body message.
			if(clazz != null) {//如果类型存在，则根据类型，进入不同界面
				//添加意图
				Intent intent = new Intent(context, clazz);
				//用intent绑定多个参数
				intent.putExtra("key_intent_data", entity);
				//添加广播接收者的启动属性
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				//意图激活系统延期意图
				PendingIntent pi = PendingIntent.getActivity(context, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
				//展示通知
				NotificationUtil.getInstance(context)
						.notifyNotification(pi,
								entity.getBody().getData(),
								entity.getBody().getMessage(), true);
			}



		} else if(entity.getBody().getType() != null){
			// Report notifications use a fixed title and fixed text unless a case overrides them.
			String notiTitle = "";
			String notiContent = "报表查询数据";
			// For example, type "110" opens MyCapacityActivity titled 销售分类统计 with text 报表查询数据. An
			// unknown type leaves clazz null and nothing is shown.
			switch (entity.getBody().getType()) {
				case "108":
					clazz = DailyPaperActivity.class;
					notiTitle = "营业日报";
					break;
				case "109":
					clazz = PassagerCountActivity.class;
					notiTitle = "客流人数分析";
					break;
				case "110":
					clazz = MyCapacityActivity.class;
					notiTitle = "销售分类统计";
					break;
				case "111":
					clazz = MyPerformanceActivity.class;
					notiTitle = "异动查询";
					break;
				case "112":
					clazz = EmployeeDeuctActivity.class;
					notiTitle = "员工产能查询";
					break;
				case "113":
					clazz = SatisfactionDetailActivity.class;
					// Case 113 sets no title, so its notification keeps the empty title and the
					// default text. It rewrites body data and message instead, and the activity
					// receives them inside the entity.
					entity.getBody().setData("满意度明细");
					entity.getBody().setMessage("满意度明细");
					break;
				case "118":
					clazz = AdjustWorkTimeAuditActivity.class;
					notiTitle = "调班申请";
					// Shift-change requests show the pushed message as the notification text.
					notiContent = entity.getBody().getMessage();
					break;
			}
			if(clazz != null) {//如果类型存在，则根据类型，进入不同界面
				//添加意图
				Intent intent = new Intent(context, clazz);
				//意图绑定对象
				intent.putExtra("foreignData", entity);
				//意图激活系统延期意图
				PendingIntent pi = PendingIntent.getActivity(
						context,
						new Random().nextInt(),
						intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				//展示通知
				NotificationUtil.getInstance(context).notifyNotification(pi,
						notiTitle,notiContent, true);
			}
		}
	}

	/**
	 * 根据推送信息，判断头
	 * @param data
	 * @return
	 */
	private String parseHead(String data) {
		// Returns the head value, or an empty string if the text is not JSON or has no head key.
		try {
			JSONObject object = new JSONObject(data);
			if(object.has("head")) {
				return object.getString("head");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
}

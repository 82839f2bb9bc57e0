/*
 * Parses a pushed JSON string as a MovementMessage, then parses its messageDate text as a share,
 * log or notice entity. It then posts a notification that opens the matching details screen with
 * the share code. When either parse gives null, the original string goes unchanged to the next
 * handler, which must be set beforehand.
 */
package com.jalnevio.manager.engine;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.activity.LogDetailsActivity;
import com.jalnevio.manager.activity.NoticeDetailsActivity;
import com.jalnevio.manager.activity.SharedDetailsActivity;
import com.jalnevio.manager.entity.AnteForShareLogNoticeEntity;
import com.jalnevio.manager.utils.NotificationUtil;
import java.util.Random;

/**
 * 先消息处理者
 */
public class AnteMessageHandler extends MessageHandler {

	//代表是通知信息
	private static final int NOTICE = 3;
	//代表是日志信息
	private static final int LOG = 2;
	//代表是共享信息
	private static final int SHARED = 1;
	//intent存放的键值
	public static final String SHARED_CODE = "shared_code";
	
	public AnteMessageHandler(Context context) {
		super(context);
	}

	@Override
	public void hanleMessage(String data) {
		//第一步解析上面数据
		MovementMessage message = JSON.parseObject(data, MovementMessage.class);
		if(message != null) {
			// messageDate holds a second JSON document stored as text, and only a non-null result
			// from it counts as a share, log or notice message.
			AnteForShareLogNoticeEntity entity = JSON.parseObject(message.getMessageDate(), AnteForShareLogNoticeEntity.class);
			if(entity == null) {
				handler.hanleMessage(data);
			} else {
				//如果数据不为空，开始处理信息
				handle(message, entity);
			}
		} else {
			handler.hanleMessage(data);
		}
	}
	
	private void handle(MovementMessage message, AnteForShareLogNoticeEntity entity) {
		Class clazz = null;
		// Codes 1, 2 and 3 pick the screen. Any other code leaves clazz null, so no notification
		// is shown and the message is not forwarded either.
		switch (entity.getEnumShareInfo()) {
		case SHARED:
			clazz = SharedDetailsActivity.class;
			break;
		case LOG:
			clazz = LogDetailsActivity.class;
			break;
		case NOTICE:
			clazz = NoticeDetailsActivity.class;
			break;
		default:
			break;
		}
		// A random request code makes each PendingIntent distinct, so a later notification does
		// not reuse an earlier one's share code.
		if(clazz != null) {//如果类型存在，则根据类型，进入不同界面
			//添加意图
			Intent intent = new Intent(context, clazz);
			//添加广播接收者的启动属性
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			//用intent绑定多个参数
			intent.putExtra(SHARED_CODE, entity.getShareCode());
			//意图激活系统延期意图
			PendingIntent pi = PendingIntent.getActivity(context, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			//展示通知
			NotificationUtil.getInstance(context)
			.notifyNotification(pi, 
					message.getMessageSummary(), 
					message.getMessageContent(), true);
		}
	}
}

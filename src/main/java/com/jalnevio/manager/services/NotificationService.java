/*
 * Hands a pushed message's string payload to a new MessageManager on an IntentService worker
 * thread. startService puts the payload under the DATA extra, and queued intents are handled one
 * at a time.
 */
package com.jalnevio.manager.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalnevio.manager.engine.MessageManager;

/**
 * 推送消息后台处理Service
 * 
 */
public class NotificationService extends IntentService {

	// 传递数据
	public static final String DATA = "data";

	public NotificationService() {
		// The empty string becomes the worker thread's name.
		super("");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// 获取JSON数据
		String data = intent.getStringExtra(DATA);
		// 封装消息
		MessageManager manager = new MessageManager();
		// 处理消息
		manager.startHanle(this, data);
	}

	/**
	 * 用于启动Service
	 * 
	 * @param context
	 *            上下文环境
	 * @param data
	 *            传递数据
	 */
	public static void startService(Context context, String data) {
		Intent intent = new Intent(context, NotificationService.class);
		intent.putExtra(DATA, data);
		context.startService(intent);
	}

}

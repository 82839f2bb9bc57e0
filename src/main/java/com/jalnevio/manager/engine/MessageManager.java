/*
 * Builds a two-step chain, with the share/log/notice handler first and the work/consultation
 * handler second, and feeds the raw push string into the first.
 */
package com.jalnevio.manager.engine;

import android.content.Context;

/**
 *  消息管理器
 * 1.共享信息共享、日志信息查看、通知，移动办公
 * 2.工作处理和我的信息
 */
public class MessageManager {

	/**
	 * 开始处理
	 * @param data
	 */
	public void startHanle(Context context, String data) {
		AnteMessageHandler handler = new AnteMessageHandler(context);
		handler.setNextMessageHandle(new WorkHandleAndMyMsgMessageHandler(context));
		//开始处理
		handler.hanleMessage(data);
	}
}

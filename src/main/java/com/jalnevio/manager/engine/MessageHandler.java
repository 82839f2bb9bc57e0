/*
 * Base of a chain of push-message handlers. Each one holds a Context and a reference to the next
 * handler, which it can pass data it does not handle.
 */
package com.jalnevio.manager.engine;

import android.content.Context;

public abstract class MessageHandler {
	
	//上下文
	protected Context context;
	
	//处理器引用
	protected MessageHandler handler;
	
	public MessageHandler(Context context) {
		this.context = context;
	}
	
	/**
	 * 处理信息
	 */
	public abstract void hanleMessage(String data);
	
	/**
	 * 设置下一个推送消息处理器
	 * @param handler
	 * @return 返回一个设置的处理器
	 */
	public MessageHandler setNextMessageHandle(MessageHandler handler) {
		this.handler = handler;
		return this.handler;
	}
	
}

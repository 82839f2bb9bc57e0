/*
 * Data holder for a pushed activity message with a summary, content and messageDate, all stored as
 * plain strings. Nothing here parses messageDate, so a reader must decode its JSON to get the type
 * and code.
 */
package com.jalnevio.manager.engine;

/**
 * 动态消息（分享、日志、通知中@到我的推送）
 * messageDate 为JSON：enumShareInfo（1分享 2日志 3通知）、shareCode
 */
public class MovementMessage {

	//通知标题
	private String messageSummary;
	//通知内容
	private String messageContent;
	//消息数据
	private String messageDate;

	public String getMessageSummary() {
		return messageSummary;
	}

	public void setMessageSummary(String messageSummary) {
		this.messageSummary = messageSummary;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getMessageDate() {
		return messageDate;
	}

	public void setMessageDate(String messageDate) {
		this.messageDate = messageDate;
	}
}

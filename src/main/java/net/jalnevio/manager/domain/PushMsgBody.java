/*
 * Serializable push message payload: type separates instant messages from work assignments, title
 * holds a title code, and the handling fields record whether and how the message was dealt with.
 * All values are strings as received.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

/**
 * 推送消息体
 */
public class PushMsgBody implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;	// 消息编码
	private String type;	// 消息类型：10 即时消息，30 工作分配
	private String title;	// 消息标题编码，如 g01
	private String message;	// 消息内容
	private String dateTime;	// 消息时间
	private String ticketCode;	// 票号
	private String data;	// 消息数据
	private String isRead;	// 是否已读
	private String isHandle;	// 是否处理
	private String contents;	// 处理内容
	private String result;	// 处理结果
	private String backDateTime;	// 处理时间
	private String mobile;	// 员工手机号

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * The type is a string, so checks must compare against "10" or "30" as text, not as numbers.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getTicketCode() {
		return ticketCode;
	}

	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getIsHandle() {
		return isHandle;
	}

	public void setIsHandle(String isHandle) {
		this.isHandle = isHandle;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getBackDateTime() {
		return backDateTime;
	}

	public void setBackDateTime(String backDateTime) {
		this.backDateTime = backDateTime;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Includes code, type, title, message, dateTime, ticketCode and isHandle only; data, isRead,
	 * contents, result, backDateTime and mobile are left out of the text.
	 */
	@Override
	public String toString() {
		// Null fields print as "null"; e.g. code "1" and type "10" with the rest unset gives
		// "PushMsgBody [code=1, type=10, title=null, ...".
		return "PushMsgBody [code=" + code + ", type=" + type + ", title=" + title + ", message=" + message
				+ ", dateTime=" + dateTime + ", ticketCode=" + ticketCode + ", isHandle=" + isHandle + "]";
	}

}

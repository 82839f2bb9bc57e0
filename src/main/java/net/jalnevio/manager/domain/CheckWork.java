/*
 * Serializable bean for one dispatch-ticket record: a ticket number, dates, message text, handling
 * status and result, and the sender's code, name and mobile. All fields are kept as strings
 * exactly as set, with no parsing or checks. toString prints every field in the order it is
 * declared.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

public class CheckWork implements Serializable{
	private String ticketCode;		// 派工票号
	private String sendDate;		// 派工日期
	/**
	 * Message text; separate from contents, and the two are set independently.
	 */
	private String messageContent;
	private String requestDate;
	private String contents;
	/**
	 * Kept as a string; nothing here turns it into a boolean.
	 */
	private String isHandle;		// 是否处理
	private String result;			// 处理结果
	private String mobile;			// 手机号
	private String senderCode;		// 发起人编号
	private String senderName;		// 发起人姓名
	
	
	public String getTicketCode() {
		return ticketCode;
	}
	public String getSendDate() {
		return sendDate;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public String getRequestDate() {
		return requestDate;
	}
	public String getContents() {
		return contents;
	}
	public String getIsHandle() {
		return isHandle;
	}
	public String getResult() {
		return result;
	}
	public String getMobile() {
		return mobile;
	}
	public String getSenderCode() {
		return senderCode;
	}
	public String getSenderName() {
		return senderName;
	}


	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}
	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public void setIsHandle(String isHandle) {
		this.isHandle = isHandle;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setSenderCode(String senderCode) {
		this.senderCode = senderCode;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	/**
	 * Fields that were never set print as "null".
	 */
	@Override
	public String toString() {
		return "CheckWork [ticketCode=" + ticketCode + ", sendDate=" + sendDate + ", messageContent=" + messageContent
				+ ", requestDate=" + requestDate + ", contents=" + contents + ", isHandle=" + isHandle + ", result="
				+ result + ", mobile=" + mobile + ", senderCode=" + senderCode + ", senderName=" + senderName + "]";
	}
}

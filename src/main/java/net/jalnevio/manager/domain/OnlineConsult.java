/*
 * Serializable holder for online consultation data; the nested Consultation describes one
 * message's sender by phone number, sender type and personal name.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

/**
 * 在线咨询
 */
public class OnlineConsult implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 一条咨询留言
	 */
	public static class Consultation implements Serializable {
		/**
		 * Consultation is a static nested class, so it is created and serialized without an
		 * OnlineConsult instance, and it carries its own version id.
		 */
		private static final long serialVersionUID = 1L;

		private String sender;	// 发送人手机号
		private String senderName;	// 发送人类型，回复者为管理端的回复
		private String senderPersonName;	// 发送人姓名

		public String getSender() {
			return sender;
		}

		public void setSender(String sender) {
			this.sender = sender;
		}

		public String getSenderName() {
			return senderName;
		}

		public void setSenderName(String senderName) {
			this.senderName = senderName;
		}

		public String getSenderPersonName() {
			return senderPersonName;
		}

		public void setSenderPersonName(String senderPersonName) {
			this.senderPersonName = senderPersonName;
		}
	}
}

/*
 * Push message envelope: head names the message kind and body carries its JSON as an unparsed
 * string.
 */
package net.jalnevio.manager.domain;

/**
 * 推送消息
 */
public class MsgResult {

	private String head;	// 消息头：pushMessage / pushConsultation
	private String body;	// 消息体json

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

}

/*
 * Serializable wrapper for API replies: resultCode marks success, reason explains a failure, and
 * content holds the payload text or JSON that callers parse again.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

/**
 * 接口返回的通用结果，content为结果文字或json
 */
public class Result implements Serializable {
	private static final long serialVersionUID = 1L;

	private int version = 1;	// 接口版本，没有返回时为1
	private int resultCode;		// 1 成功，-1 失败
	private String reason;		// 失败原因
	private String content;		// 结果

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Defaults to 0 when never set, which the == 1 check in BookingInquiryUtil treats as failure.
	 */
	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

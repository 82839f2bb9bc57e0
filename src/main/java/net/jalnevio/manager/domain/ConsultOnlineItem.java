/*
 * Serializable bean for one online-consultation entry, holding a member name, a mobile field and a
 * number, all strings with plain getters and setters.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

/**
 * 描述：在线咨询
 */
public class ConsultOnlineItem implements Serializable{

	private String memberName;
	private String memberMoible;
	private String number;

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberMoible() {
		return memberMoible;
	}

	public void setMemberMoible(String memberMoible) {
		this.memberMoible = memberMoible;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}

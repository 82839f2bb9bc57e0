/*
 * Serializable bean for one complaint: its text, time, handled flag and member mobile, each a
 * plain string with a getter and setter.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

public class Complaints implements Serializable{
	private String contentes; //投诉内容
	private String dateTime; //投诉时间
	private String isComMeg; //是否处理
	private String memberMobile;//会员号码
	
	public String getContentes() {
		return contentes;
	}
	public void setContentes(String contentes) {
		this.contentes = contentes;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	/**
	 * Returns the raw string; nothing here turns it into a boolean.
	 */
	public String getIsComMeg() {
		return isComMeg;
	}
	public void setIsComMeg(String isComMeg) {
		this.isComMeg = isComMeg;
	}
	public String getMemberMobile() {
		return memberMobile;
	}
	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}
	
}

/*
 * Carries one anomaly record as seven strings: customer name and phone, card or receipt number,
 * operation type, description, operator and operation time. Each field has a getter and a setter.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

public class UnusualDomin implements Serializable {

	/**
	 * 顾客姓名
	 */
	private String MemberName;
	/**
	 * 电话 
	 */
	private String Mobile;
	/**
	 * 卡号/票据编号
	 */
	private String EntityCardCode;
	/**
	 * 操作类型
	 */
	private String OperatorType;
	/**
	 * 异常描述
	 */
	private String Content;
	/**
	 * 操作人
	 */
	private String OperatorName;
	
	/**
	 * 操作时间
	 */
	private String OperatorTime;
	
	public String getMemberName() {
		return MemberName;
	}
	
	public String getMobile() {
		return Mobile;
	}
	
	public String getEntityCardCode() {
		return EntityCardCode;
	}
	
	public String getOperatorType() {
		return OperatorType;
	}
	
	public String getContent() {
		return Content;
	}
	
	public String getOperatorName() {
		return OperatorName;
	}

	public String getOperatorTime() {
		return OperatorTime;
	}

	/**
	 * Field names start with a capital letter and parameter names with a lower-case one, so a
	 * plain assignment reaches the field. Renaming a parameter to match its field would make the
	 * line assign the parameter to itself and leave the field unchanged.
	 */
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setEntityCardCode(String entityCardCode) {
		EntityCardCode = entityCardCode;
	}

	public void setOperatorType(String operatorType) {
		OperatorType = operatorType;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setOperatorName(String operatorName) {
		OperatorName = operatorName;
	}

	public void setOperatorTime(String operatorTime) {
		OperatorTime = operatorTime;
	}
	
}

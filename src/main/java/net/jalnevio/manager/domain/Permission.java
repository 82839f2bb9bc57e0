/*
 * Serializable permission record as sent by the server: code names the permission, value1 lists
 * the employee codes holding it as comma-separated text, and the other fields carry shop, employee
 * and bookkeeping data. Every field is a String with plain accessors, so no parsing or checks
 * happen here.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

/**
 * 权限
 */
public class Permission implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The accessors are named getsID and setsID; bean-style mapping derives the property name from
	 * them, so renaming them can change the key this field is filled from.
	 */
	private String sID;
	private String id;
	private String code;	// 权限编码
	private String value1;	// 有此权限的员工编码，逗号分隔
	private String value2;
	/**
	 * Kept as text; no boolean conversion happens here.
	 */
	private String isPurview;	// 是否有权限
	private String type;
	private String introduce;	// 说明
	private String lastModifiedTicks;	// 最后修改时间戳
	private String shopCode;
	private String employeeCode;
	private String mobile;
	private String shopName;
	private String employeeName;
	private String checkCode;

	public String getsID() {
		return sID;
	}

	public void setsID(String sID) {
		this.sID = sID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Splitting on commas yields the codes; e.g. "A01,A02" gives A01 and A02.
	 */
	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public String getIsPurview() {
		return isPurview;
	}

	public void setIsPurview(String isPurview) {
		this.isPurview = isPurview;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getLastModifiedTicks() {
		return lastModifiedTicks;
	}

	public void setLastModifiedTicks(String lastModifiedTicks) {
		this.lastModifiedTicks = lastModifiedTicks;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

}

/*
 * Serializable employee record: identity, login and job fields from the server, plus sortLetters
 * and checked, which hold sorting and selection state; PinyinEmployeeComparator orders employees
 * by sortLetters.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

/**
 * 员工
 */
public class Employee implements Serializable {
	/**
	 * A fixed id keeps serialized employees readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String id;	// 员工id
	private String code;	// 工号
	private String name;	// 姓名
	private String password;	// 密码
	private String jobName;	// 职位
	private String jobCode;	// 职位编码
	private String isRebate;	// 是否提成
	private String phone;	// 手机号
	private String lastModifiedTicket;	// 最后修改时间戳
	private String deleteState;	// 是否已删除
	/**
	 * Read by PinyinEmployeeComparator through the shared compareLetters helper; a null here
	 * reaches that helper unchanged.
	 */
	private String sortLetters;	// 显示拼音的首字母
	private boolean checked;	// 是否选中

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	/**
	 * Returned as the raw string; no boolean conversion happens here, so callers compare text.
	 */
	public String getIsRebate() {
		return isRebate;
	}

	public void setIsRebate(String isRebate) {
		this.isRebate = isRebate;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLastModifiedTicket() {
		return lastModifiedTicket;
	}

	public void setLastModifiedTicket(String lastModifiedTicket) {
		this.lastModifiedTicket = lastModifiedTicket;
	}

	public String getDeleteState() {
		return deleteState;
	}

	public void setDeleteState(String deleteState) {
		this.deleteState = deleteState;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/**
	 * Selection state lives on the object, so every list holding the same instance sees the same
	 * checked value.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}

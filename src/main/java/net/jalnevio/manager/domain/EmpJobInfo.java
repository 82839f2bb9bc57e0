/*
 * Serializable job entry: a code and a name, plus a check flag kept with the entry for selection.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

/**
 * 职位
 */
public class EmpJobInfo implements Serializable {
	/**
	 * A fixed id keeps saved forms readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String code;	// 职位编码
	private String name;	// 职位名称
	private boolean check;	// 是否选中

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

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}

/*
 * Serializable forum post header; ForumAdapter shows title and addDate in each row, and code is
 * carried alongside them.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

/**
 * 论坛标题
 */
public class GetForumTitle implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;	// 编码
	private String title;	// 标题
	private String addDate;	// 发布时间

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returned as received, with no date parsing.
	 */
	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

}

/*
 * Models a response with version, resultCode, reason and a content object whose memberList holds
 * members. Each MemberListEntity is both an xUtils table row, keyed by code, and a
 * SortingBaseActivity.Sorting item whose sortLetters is set and read through that interface. The
 * outer object and content only pass references through their setters and getters, so the list a
 * caller sets is the same list later read back.
 */
package com.jalnevio.manager.entity;

import com.jalnevio.manager.activity.SortingBaseActivity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

public class CustomerFollowUpEntity implements Serializable {
	private String version;
	private String resultCode;
	private String reason;
	/**
	 * Null until setContent is called; getContent then returns that same object, not a copy.
	 */
	private ContentEntity	content;

	public void setVersion(String version) {
		this.version = version;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setContent(ContentEntity content) {
		this.content = content;
	}

	public String getVersion() {
		return version;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getReason() {
		return reason;
	}

	public ContentEntity getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "CustomerFollowUpEntity [version=" + version + ", resultCode=" + resultCode + ", reason=" + reason
				+ ", content=" + content + "]";
	}

	public static class ContentEntity implements Serializable{
		private List<MemberListEntity>		memberList;

		public void setMemberList(List<MemberListEntity> memberList) {
			this.memberList = memberList;
		}

		public List<MemberListEntity> getMemberList() {
			return memberList;
		}

		@Override
		public String toString() {
			return "ContentEntity [memberList=" + memberList + "]";
		}

		/**
		 * @description 会员列表
		 */

		@Table(name="MemberListEntity")
		public static class MemberListEntity implements Serializable, SortingBaseActivity.Sorting{
			@Column(name="name")
			private String	name;
			/**
			 * code is the id column, so it is the key that identifies a stored member row.
			 */
			@Column(isId = true,name="code")
			private String	code;
			@Column(name="mobile")
			private String	mobile;
			@Column(name="zjm")
			private String	zjm;
			@Column(name="memo")
			private String	memo;
			
			@Column(name="entityCardCode")
			private String entityCardCode;

			public String getEntityCardCode() {
				return entityCardCode;
			}

			public void setEntityCardCode(String entityCardCode) {
				this.entityCardCode = entityCardCode;
			}

			private String sortLetters;

			@Override
			public String getSortLetters() {
				return sortLetters;
			}

			@Override
			public void setSortLetters(String sortLetters) {
				this.sortLetters = sortLetters;
			}
			public void setName(String name) {
				this.name = name;
			}

			public void setCode(String code) {
				this.code = code;
			}

			public void setMobile(String mobile) {
				this.mobile = mobile;
			}

			public void setZjm(String zjm) {
				this.zjm = zjm;
			}

			public void setMemo(String memo) {
				this.memo = memo;
			}

			public String getName() {
				return name;
			}

			public String getCode() {
				return code;
			}

			public String getMobile() {
				return mobile;
			}

			public String getZjm() {
				return zjm;
			}

			public String getMemo() {
				return memo;
			}

			@Override
			public String toString() {
				// Prints name, code, mobile, zjm and memo; entityCardCode and sortLetters do not
				// appear in the text.
				return "MemberListEntity [name=" + name + ", code=" + code + ", mobile=" + mobile + ", zjm=" + zjm
						+ ", memo=" + memo + "]";
			}

		}
	}
}

/*
 * Holds a return-visit list response: version, resultCode and reason strings plus a list of
 * ContentEntity rows. Only ContentEntity is annotated for xUtils storage, in the table
 * CustomerReturnEntity with returnVisitCode as its id, and only it is Serializable. Rows are built
 * either through the no-argument constructor and setters or in one step through the
 * twelve-argument constructor, which CustomerVisitingBean.ContentEntity.reveseTo uses to convert
 * its own fields. Every value, dates and isVisit included, is kept as a raw string with no parsing
 * or checks.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @description 求回访列表
 */
public class CustomerReturnEntity {
	private String								version;
	private String								resultCode;
	private String								reason;
	/**
	 * Stored and returned as given, so it stays null until setContent is called, and changes made
	 * to the list are seen through getContent.
	 */
	private List<ContentEntity>					content;

	public void setVersion(String version) {
		this.version = version;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setContent(List<ContentEntity> content) {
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

	public List<ContentEntity> getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "CustomerReturnEntity [version=" + version + ", resultCode=" + resultCode + ", reason=" + reason
				+ ", content=" + content + "]";
	}

	/**
	 * @description 实体
	 */
	@Table(name="CustomerReturnEntity")
	public static class ContentEntity implements Serializable {

		/**
		 * Pins the serialized form's id, so adding or removing fields does not by itself change
		 * the id that deserialization checks.
		 */
		private static final long serialVersionUID = 1L;

		@Column(name="addDate")
		private String								addDate;
		@Column(name="memberName")
		private String								memberName;
		@Column(name="memberMobile")
		private String								memberMobile;
		/**
		 * returnVisitCode is the id column, the key for a stored row.
		 */
		@Column(isId = true,name="returnVisitCode")
		private String								returnVisitCode;
		@Column(name="predictVisitDate")
		private String								predictVisitDate;
		@Column(name="predictVisitContent")
		private String								predictVisitContent;
		@Column(name="predictVisitEmploy")
		private String								predictVisitEmploy;
		/**
		 * isVisit is a string, not a boolean; its values are whatever the source supplies.
		 */
		@Column(name="isVisit")
		private String								isVisit;
		@Column(name="realVisitDate")
		private String								realVisitDate;
		@Column(name="realVisitContent")
		private String								realVisitContent;
		@Column(name="realVisitEmploy")
		private String								realVisitEmploy;

		
		/**
		 * sex is the last constructor argument; reveseTo passes an empty string for it.
		 */
		@Column(name="sex")
		private String sex;
		
		/**
		 * Needed because declaring the twelve-argument constructor removes Java's implicit default
		 * one; the setters then fill fields one by one.
		 */
		public ContentEntity() {

		}

		/**
		 * Arguments are all strings in the fixed order addDate, memberName, memberMobile,
		 * returnVisitCode, the three predict fields, isVisit, the three real fields, then sex;
		 * swapping two puts a value in the wrong column without any error, since the types match.
		 */
		public ContentEntity(String addDate, String memberName, String memberMobile, String returnVisitCode,
				String predictVisitDate, String predictVisitContent, String predictVisitEmploy, String isVisit,
				String realVisitDate, String realVisitContent, String realVisitEmploy,
				String sex) {
			this.addDate = addDate;
			this.memberName = memberName;
			this.memberMobile = memberMobile;
			this.returnVisitCode = returnVisitCode;
			this.predictVisitDate = predictVisitDate;
			this.predictVisitContent = predictVisitContent;
			this.predictVisitEmploy = predictVisitEmploy;
			this.isVisit = isVisit;
			this.realVisitDate = realVisitDate;
			this.realVisitContent = realVisitContent;
			this.realVisitEmploy = realVisitEmploy;
			
			this.sex = sex;
		}

		@Override
		public String toString() {
			// Lists every stored field in declaration order, ending with sex.
			return "ContentEntity [addDate=" + addDate + ", memberName=" + memberName + ", memberMobile="
					+ memberMobile + ", returnVisitCode=" + returnVisitCode + ", predictVisitDate=" + predictVisitDate
					+ ", predictVisitContent=" + predictVisitContent + ", predictVisitEmploy=" + predictVisitEmploy
					+ ", isVisit=" + isVisit + ", realVisitDate=" + realVisitDate + ", realVisitContent="
					+ realVisitContent + ", realVisitEmploy=" + realVisitEmploy  + ", sex=" + sex + "]";
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setAddDate(String addDate) {
			this.addDate = addDate;
		}

		public void setMemberName(String memberName) {
			this.memberName = memberName;
		}

		public void setMemberMobile(String memberMobile) {
			this.memberMobile = memberMobile;
		}

		public void setReturnVisitCode(String returnVisitCode) {
			this.returnVisitCode = returnVisitCode;
		}

		public void setPredictVisitDate(String predictVisitDate) {
			this.predictVisitDate = predictVisitDate;
		}

		public void setPredictVisitContent(String predictVisitContent) {
			this.predictVisitContent = predictVisitContent;
		}

		public void setPredictVisitEmploy(String predictVisitEmploy) {
			this.predictVisitEmploy = predictVisitEmploy;
		}

		public void setIsVisit(String isVisit) {
			this.isVisit = isVisit;
		}

		public void setRealVisitDate(String realVisitDate) {
			this.realVisitDate = realVisitDate;
		}

		public void setRealVisitContent(String realVisitContent) {
			this.realVisitContent = realVisitContent;
		}

		public void setRealVisitEmploy(String realVisitEmploy) {
			this.realVisitEmploy = realVisitEmploy;
		}

		public String getAddDate() {
			return addDate;
		}

		public String getMemberName() {
			return memberName;
		}

		public String getMemberMobile() {
			return memberMobile;
		}

		public String getReturnVisitCode() {
			return returnVisitCode;
		}

		public String getPredictVisitDate() {
			return predictVisitDate;
		}

		public String getPredictVisitContent() {
			return predictVisitContent;
		}

		public String getPredictVisitEmploy() {
			return predictVisitEmploy;
		}

		public String getIsVisit() {
			return isVisit;
		}

		public String getRealVisitDate() {
			return realVisitDate;
		}

		public String getRealVisitContent() {
			return realVisitContent;
		}

		public String getRealVisitEmploy() {
			return realVisitEmploy;
		}

	}
}

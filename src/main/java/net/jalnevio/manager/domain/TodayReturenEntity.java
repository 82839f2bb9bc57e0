/*
 * Holds one return-visit record as text: when it was added, the customer's name and phone, the
 * visit code, the planned and the actual date, content and staff of the visit, a visit flag, and
 * one field named hf20160523004. Each field has a getter and a setter, and toString prints them
 * all. No value is converted or checked, so dates and the flag stay in whatever string form they
 * were set in.
 */
package net.jalnevio.manager.domain;

public class TodayReturenEntity {

	/**
	 * 添加时间
	 */
	private String addDate;
	/**
	 * 客户姓名
	 */
	private String memberName;
	/**
	 * 客户电话
	 */
	private String memberMobile;
	/**
	 * 回访编号
	 */
	private String returnVisitCode;
	/**
	 * Read and written only through its own accessors, and printed by toString.
	 */
	private String hf20160523004;
	/**
	 * 预计回访时间
	 */
	private String predictVisitDate;
	/**
	 * 预计回访事项
	 */
	private String predictVisitContent;
	/**
	 * 预计回访人员
	 */
	private String predictVisitEmploy;
	/**
	 * Stored as a String rather than a boolean, so any test on it must compare text; an unset
	 * value is null.
	 */
	private String isVisit;
	/**
	 * 实际回访时间
	 */
	private String realVisitDate;
	/**
	 * 实际回访事项
	 */
	private String realVisitContent;
	/**
	 * 实际回访人员
	 */
	private String realVisitEmploy;
	/**
	 * Each accessor below reads or writes a single field with no validation.
	 */
	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getMemberMobile() {
		return memberMobile;
	}
	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}
	public String getReturnVisitCode() {
		return returnVisitCode;
	}
	public void setReturnVisitCode(String returnVisitCode) {
		this.returnVisitCode = returnVisitCode;
	}
	public String getHf20160523004() {
		return hf20160523004;
	}
	public void setHf20160523004(String hf20160523004) {
		this.hf20160523004 = hf20160523004;
	}
	public String getPredictVisitDate() {
		return predictVisitDate;
	}
	public void setPredictVisitDate(String predictVisitDate) {
		this.predictVisitDate = predictVisitDate;
	}
	public String getPredictVisitContent() {
		return predictVisitContent;
	}
	public void setPredictVisitContent(String predictVisitContent) {
		this.predictVisitContent = predictVisitContent;
	}
	public String getPredictVisitEmploy() {
		return predictVisitEmploy;
	}
	public void setPredictVisitEmploy(String predictVisitEmploy) {
		this.predictVisitEmploy = predictVisitEmploy;
	}
	public String getIsVisit() {
		return isVisit;
	}
	public void setIsVisit(String isVisit) {
		this.isVisit = isVisit;
	}
	public String getRealVisitDate() {
		return realVisitDate;
	}
	public void setRealVisitDate(String realVisitDate) {
		this.realVisitDate = realVisitDate;
	}
	public String getRealVisitContent() {
		return realVisitContent;
	}
	public void setRealVisitContent(String realVisitContent) {
		this.realVisitContent = realVisitContent;
	}
	public String getRealVisitEmploy() {
		return realVisitEmploy;
	}
	public void setRealVisitEmploy(String realVisitEmploy) {
		this.realVisitEmploy = realVisitEmploy;
	}
	/**
	 * Prints all twelve fields in declaration order and shows unset ones as null. A new field has
	 * to be added here as well before it appears in the output.
	 */
	@Override
	public String toString() {
		return "TodayReturenEntity [addDate=" + addDate + ", memberName="
				+ memberName + ", memberMobile=" + memberMobile
				+ ", returnVisitCode=" + returnVisitCode + ", hf20160523004="
				+ hf20160523004 + ", predictVisitDate=" + predictVisitDate
				+ ", predictVisitContent=" + predictVisitContent
				+ ", predictVisitEmploy=" + predictVisitEmploy + ", isVisit="
				+ isVisit + ", realVisitDate=" + realVisitDate
				+ ", realVisitContent=" + realVisitContent
				+ ", realVisitEmploy=" + realVisitEmploy + "]";
	}
}

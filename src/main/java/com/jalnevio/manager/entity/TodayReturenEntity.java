/*
 * Describes one entry in a daily return-visit list: the member's identity and phone, the planned
 * visit (date, content, employee), the actual visit, and batch, ticket and push-message codes. It
 * is a plain mutable bean with only an implicit no-argument constructor, and each field is read
 * and written through its own accessor with nothing computed or checked. Every value, including
 * the visited flag and all dates, is held as a String, so parsing and comparison are left to
 * callers.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;

/**
 * @Explain 今日回访
 */

public class TodayReturenEntity implements Serializable{
    /**
     * A fixed serial version lets serialized instances stay readable after recompiles, as long as
     * field changes remain compatible.
     */
    private static final long serialVersionUID = 1L;
    //主键
    private String pushMsgCode;
    //添加到列表中得时间
    private String addDate;
    //会员名称
    private String memberName;
    //会员电话
    private String memberMobile;
    //会员编码
    private String memberCode;
    //回访编号
    private String returnVisitCode;
    //扩展字段
    private String hf20160523004;
    //预约回访时间
    private String predictVisitDate;
    //预约回访内容
    private String predictVisitContent;
    //预约回访员工
    private String predictVisitEmploy;
    //是否回访
    private String isVisit;
    //实际回访时间
    private String realVisitDate;
    //实际回访内容
    private String realVisitContent;
    //实际回访员工
    private String realVisitEmploy;
   //批次
    private String batch;
    //工单编号
    private String ticketCode;

    private String code;
    //下次回访时间
    private String returnVisitTime;

    public String getReturnVisitTime() {
        return returnVisitTime;
    }

    public void setReturnVisitTime(String returnVisitTime) {
        this.returnVisitTime = returnVisitTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }



    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getPushMsgCode() {
        return pushMsgCode;
    }

    public void setPushMsgCode(String pushMsgCode) {
        this.pushMsgCode = pushMsgCode;
    }

    /**
     * Static accessor that returns the constant above. Introspection skips static methods, so it
     * does not appear as a bean property to mappers.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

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

    /**
     * Here isVisit is text, unlike the boolean flag of the same name in ContentBean, so it must be
     * tested with string comparison. The getIsVisit and setIsVisit pair yields the bean property
     * isVisit.
     */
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
     * Each value is wrapped in single quotes, so a null field prints as 'null' and leading or
     * trailing spaces inside a value stay visible. The member's phone number is included in the
     * output.
     */
    @Override
    public String toString() {
        return "TodayReturenEntity{" +
                "pushMsgCode='" + pushMsgCode + '\'' +
                ", addDate='" + addDate + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", memberCode='" + memberCode + '\'' +
                ", returnVisitCode='" + returnVisitCode + '\'' +
                ", hf20160523004='" + hf20160523004 + '\'' +
                ", predictVisitDate='" + predictVisitDate + '\'' +
                ", predictVisitContent='" + predictVisitContent + '\'' +
                ", predictVisitEmploy='" + predictVisitEmploy + '\'' +
                ", isVisit='" + isVisit + '\'' +
                ", realVisitDate='" + realVisitDate + '\'' +
                ", realVisitContent='" + realVisitContent + '\'' +
                ", realVisitEmploy='" + realVisitEmploy + '\'' +
                ", batch='" + batch + '\'' +
                ", ticketCode='" + ticketCode + '\'' +
                ", code='" + code + '\'' +
                ", returnVisitTime='" + returnVisitTime + '\'' +
                '}';
    }

}

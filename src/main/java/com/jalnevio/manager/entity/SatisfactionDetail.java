/*
 * Holds one satisfaction record as plain strings, filled through setters and read back through
 * getters, with no checks or conversion on any value; being Serializable lets instances be written
 * out as objects.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;

public class SatisfactionDetail implements Serializable{
    private String ticketCode;
    private String employeeName;
    private String satisfact;
    /**
     * Kept as a string, so no date format is parsed or enforced here.
     */
    private String addDate;
    private String consumpName;
    private String memberName;
    /**
     * The only field left out of toString.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getSatisfact() {
        return satisfact;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getConsumpName() {
        return consumpName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setSatisfact(String satisfact) {
        this.satisfact = satisfact;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setConsumpName(String consumpName) {
        this.consumpName = consumpName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Lists six fields in declaration order but skips content, so logged instances never show the
     * content text.
     */
    @Override public String toString() {
        return "SatisfactionDetail [ticketCode="
                + ticketCode
                + ", employeeName="
                + employeeName
                + ", satisfact="
                + satisfact
                + ", addDate="
                + addDate
                + ", consumpName="
                + consumpName
                + ", memberName="
                + memberName
                + "]";
    }
}

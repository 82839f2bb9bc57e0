/*
 * Stores one work allocation or instant message item, both as a bean and as a row of the
 * WorkAlloccationEntity table in the xUtils database. The row is keyed by code, and every other
 * column is a String, including the times, the handled state and the result code. title starts as
 * an empty string, so a row built without a title already reads as the empty case rather than
 * null. The handling fields isHandle, backDateTime, result, contents and returnVisitTime also
 * appear on ToDayEntity under the same names.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 工作分配信息
 */
@Table(name = "WorkAlloccationEntity")
public class WorkAlloccationEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "code", isId = true)
    private String code;
    @Column(name = "type")
    private String type; // 工作分配信息/即时信息
    /**
     * The empty default applies only to new objects. setTitle(null) still stores null, so a check
     * for the empty case should also accept null.
     */
    @Column(name = "title")
    private String title = ""; // 模板ID，如g01，空为通知消息
    @Column(name = "message")
    private String message;
    @Column(name = "dateTime")
    private String dateTime;
    @Column(name = "employeeCode")
    private String employeeCode;
    @Column(name = "employeeName")
    private String employeeName;
    /**
     * isHandle is text, so its state is tested by string comparison; a missing value is null.
     */
    @Column(name = "isHandle")
    private String isHandle;
    @Column(name = "backDateTime")
    private String backDateTime;
    /**
     * This resultCode is a column of the row itself, not the top-level status field that the reply
     * classes in this package carry.
     */
    @Column(name = "resultCode")
    private String resultCode;
    @Column(name = "result")
    private String result;
    @Column(name = "contents")
    private String contents;
    @Column(name = "returnVisitTime")
    private String returnVisitTime;
    /**
     * batch, ticketCode and customerCode are plain columns with no index or constraint declared
     * here.
     */
    @Column(name = "batch")
    private String batch;
    @Column(name = "ticketCode")
    private String ticketCode;
    @Column(name = "customerCode")
    private String customerCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(String isHandle) {
        this.isHandle = isHandle;
    }

    public String getBackDateTime() {
        return backDateTime;
    }

    public void setBackDateTime(String backDateTime) {
        this.backDateTime = backDateTime;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getReturnVisitTime() {
        return returnVisitTime;
    }

    public void setReturnVisitTime(String returnVisitTime) {
        this.returnVisitTime = returnVisitTime;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
}

/*
 * Holds one appointment as a flat Serializable bean of fourteen String fields. The fields cover
 * who and when (member, employee, reservation time), where and with what (unit, room, equipment),
 * a memo, and the handling state of a return visit. Unlike most entities here it has no reply
 * envelope and no table mapping. It is filled by parsing or by hand and can travel as a
 * Serializable extra.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;

/**
 * 今日/明日预约
 */
public class ToDayEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * code is a plain field here, not a table key, so nothing enforces one object per code.
     */
    private String code;
    /**
     * dateTime and reservationTime are kept as unparsed text. Comparing or sorting them as times
     * needs parsing first, and string order matches time order only when the format is
     * fixed-width.
     */
    private String dateTime;
    private String memberName;
    private String reservationTime;
    private String employeeName;
    private String unitName;
    private String equipment;
    private String room;
    private String memo;
    /**
     * These follow-up fields share their names with the same fields in WorkAlloccationEntity, so
     * copying between the two is a field-by-field match.
     */
    private String returnVisitTime;
    /**
     * isHandle is a String, not a boolean, so tests must compare strings, and a missing value
     * stays null.
     */
    private String isHandle;
    private String backDateTime;
    private String result;
    private String contents;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getReturnVisitTime() {
        return returnVisitTime;
    }

    public void setReturnVisitTime(String returnVisitTime) {
        this.returnVisitTime = returnVisitTime;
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
}

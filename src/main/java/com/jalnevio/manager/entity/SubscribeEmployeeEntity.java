/*
 * Mutable data holders for a response made of a version, a result code, a reason and a single
 * content object. That content object holds a list of reservation records. Every reservation field
 * is a String with a plain setter and getter, so nothing is parsed, checked or derived. The
 * reservation record alone implements Serializable, so it can be serialized on its own, for
 * example when handed between components, without the wrappers around it.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;


public class SubscribeEmployeeEntity {



    private String version;
    private String resultCode;
    private String reason;
    /**
     * Unlike SharedDataEntity, content is one object rather than a list; its records sit one level
     * down in ContentEntity.reServationList.
     */
    private ContentEntity content;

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
        // Uses the square-bracket style, and prints the content through ContentEntity.toString,
        // which in turn prints the list through each record's toString.
        return "SubscribeEmployeeEntity [version=" + version + ", resultCode="
                + resultCode + ", reason=" + reason + ", content=" + content
                + "]";
    }

    public static class ContentEntity {
        /**
         * Null until setReServationList runs. The setter keeps the caller's list reference and
         * does not copy it.
         */
        private List<ReServationListEntity> reServationList;

        public void setReServationList(List<ReServationListEntity> reServationList) {
            this.reServationList = reServationList;
        }

        public List<ReServationListEntity> getReServationList() {
            return reServationList;
        }

        @Override
        public String toString() {
            return "ContentEntity [reServationList=" + reServationList + "]";
        }


        /**
         * Of the classes in this file, only this one implements Serializable. Serializing it
         * writes its thirteen String fields, all of which are themselves serializable.
         */
        public static class ReServationListEntity implements Serializable{

            private String timePeriodArea;
            private String memberName;
            private String unitCode;
            private String unitName;
            private String room;
            private String equipment;
            private String memo;
            /**
             * areaNum, leaveStartNum and reservationsNum hold numbers as Strings, so any
             * arithmetic or comparison on them needs explicit parsing by the caller.
             */
            private String areaNum;
            private String leaveStartNum;
            private String employeeCode;
            private String employeeName;
            private String reservationState;

            /**
             * Added apart from the block above, yet it appears last in toString along with every
             * other field.
             */
            private String reservationsNum;

            public String getReservationsNum() {
                return reservationsNum;
            }

            public void setReservationsNum(String reservationsNum) {
                this.reservationsNum = reservationsNum;
            }

            public void setTimePeriodArea(String timePeriodArea) {
                this.timePeriodArea = timePeriodArea;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public void setUnitCode(String unitCode) {
                this.unitCode = unitCode;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setRoom(String room) {
                this.room = room;
            }

            public void setEquipment(String equipment) {
                this.equipment = equipment;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setAreaNum(String areaNum) {
                this.areaNum = areaNum;
            }

            public void setLeaveStartNum(String leaveStartNum) {
                this.leaveStartNum = leaveStartNum;
            }

            public void setEmployeeCode(String employeeCode) {
                this.employeeCode = employeeCode;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public void setReservationState(String reservationState) {
                this.reservationState = reservationState;
            }

            public String getTimePeriodArea() {
                return timePeriodArea;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getUnitCode() {
                return unitCode;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getRoom() {
                return room;
            }

            public String getEquipment() {
                return equipment;
            }

            public String getMemo() {
                return memo;
            }

            public String getAreaNum() {
                return areaNum;
            }

            public String getLeaveStartNum() {
                return leaveStartNum;
            }

            public String getEmployeeCode() {
                return employeeCode;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public String getReservationState() {
                return reservationState;
            }

            @Override
            public String toString() {
                // All thirteen fields are printed unquoted, so a null prints as the text "null"
                // and cannot be told apart from the string "null".
                return "ReServationListEntity [timePeriodArea=" + timePeriodArea
                        + ", memberName=" + memberName + ", unitCode="
                        + unitCode + ", unitName=" + unitName + ", room=" + room
                        + ", equipment=" + equipment + ", memo=" + memo
                        + ", areaNum=" + areaNum + ", leaveStartNum="
                        + leaveStartNum + ", employeeCode=" + employeeCode
                        + ", employeeName=" + employeeName
                        + ", reservationState=" + reservationState
                        + ", reservationsNum=" + reservationsNum + "]";
            }
        }
    }
}

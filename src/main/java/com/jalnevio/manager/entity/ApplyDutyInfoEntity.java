/*
 * Holds a result with version, result code and reason strings plus one content node, which carries
 * two lists of the same record type under an N-prefixed and a Y-prefixed field. Each record pairs
 * old and new values for a duty code, a shift name and an employee name, along with an apply code,
 * a time string, an examining employee name and two boolean flags. All methods only store and
 * return fields; nothing moves records between the two lists or checks the flags against the list
 * a record sits in. Only the record class declares Serializable, so serializing the top node or
 * the content node throws.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unlike its record class, not Serializable; a fresh instance has every field null.
 */
public class ApplyDutyInfoEntity {



    private String version;
    private String resultCode;
    private String reason;
    private ContentBean content;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Declared as concrete ArrayList rather than List, so the setters accept only ArrayList
         * instances; both lists are null until set.
         */
        private ArrayList<ExamineChangeListBean> NExamineChangeList;
        private ArrayList<ExamineChangeListBean> YExamineChangeList;

        public ArrayList<ExamineChangeListBean> getYExamineChangeList() {
            return YExamineChangeList;
        }

        public void setYExamineChangeList(ArrayList<ExamineChangeListBean> YExamineChangeList) {
            this.YExamineChangeList = YExamineChangeList;
        }

        public ArrayList<ExamineChangeListBean> getNExamineChangeList() {
            return NExamineChangeList;
        }

        public void setNExamineChangeList(ArrayList<ExamineChangeListBean> NExamineChangeList) {
            this.NExamineChangeList = NExamineChangeList;
        }

        /**
         * Old and new values are independent fields; nothing requires them to differ or both to be
         * present.
         */
        public static class ExamineChangeListBean implements Serializable {
            private String applyCode;
            private String oldDutyCode;
            private String newDutyCode;
            /**
             * Defaults to false; its getter is named isIsChangeEmployeeDuty, which under JavaBeans
             * naming yields the property isChangeEmployeeDuty, matching the field.
             */
            private boolean isChangeEmployeeDuty;
            private String oldWorkShiftName;
            private String newWorkShiftName;
            private String oldEmployeeName;
            private String newEmployeeName;
            /**
             * This field and ExamineEmployeeName start with an upper-case letter, unlike the other
             * fields, so anything that maps by field name sees them in exactly that case; the time
             * is a plain String that nothing here parses.
             */
            private String ChangeDutyTime;
            private String ExamineEmployeeName;
            /**
             * Defaults to false; its getter isIsExamine follows the same naming as
             * isIsChangeEmployeeDuty.
             */
            private boolean isExamine;

            public String getApplyCode() {
                return applyCode;
            }

            public void setApplyCode(String applyCode) {
                this.applyCode = applyCode;
            }

            public String getOldDutyCode() {
                return oldDutyCode;
            }

            public void setOldDutyCode(String oldDutyCode) {
                this.oldDutyCode = oldDutyCode;
            }

            public String getNewDutyCode() {
                return newDutyCode;
            }

            public void setNewDutyCode(String newDutyCode) {
                this.newDutyCode = newDutyCode;
            }

            public boolean isIsChangeEmployeeDuty() {
                return isChangeEmployeeDuty;
            }

            public void setIsChangeEmployeeDuty(boolean isChangeEmployeeDuty) {
                this.isChangeEmployeeDuty = isChangeEmployeeDuty;
            }

            public String getOldWorkShiftName() {
                return oldWorkShiftName;
            }

            public void setOldWorkShiftName(String oldWorkShiftName) {
                this.oldWorkShiftName = oldWorkShiftName;
            }

            public String getNewWorkShiftName() {
                return newWorkShiftName;
            }

            public void setNewWorkShiftName(String newWorkShiftName) {
                this.newWorkShiftName = newWorkShiftName;
            }

            public String getOldEmployeeName() {
                return oldEmployeeName;
            }

            public void setOldEmployeeName(String oldEmployeeName) {
                this.oldEmployeeName = oldEmployeeName;
            }

            public String getExamineEmployeeName() {
                return ExamineEmployeeName;
            }

            public void setExamineEmployeeName(String ExamineEmployeeName) {
                this.ExamineEmployeeName = ExamineEmployeeName;
            }

            public String getNewEmployeeName() {
                return newEmployeeName;
            }

            public void setNewEmployeeName(String newEmployeeName) {
                this.newEmployeeName = newEmployeeName;
            }

            public boolean isIsExamine() {
                return isExamine;
            }

            public void setIsExamine(boolean isExamine) {
                this.isExamine = isExamine;
            }

            public String getChangeDutyTime() {
                return ChangeDutyTime;
            }

            public void setChangeDutyTime(String ChangeDutyTime) {
                this.ChangeDutyTime = ChangeDutyTime;
            }
        }
    }
}

/*
 * Carries a response envelope (version, result code and reason strings) that wraps one ContentBean
 * describing a single member return-visit record, with planned and actual visit details and status
 * flags. Both classes are plain mutable beans with implicit no-argument constructors, so a mapper
 * can create them and fill each field through its setter. Nothing is validated or derived: every
 * getter returns exactly what was last set, and unset fields stay null or false. toString nests
 * the content's own toString, so one call yields a single line for logging the whole reply.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;

/**
 * 接单之后代办事项接口返回
 */

public class TaskingDistributionHandleEventRemindEntity implements Serializable {

    private String version;
    /**
     * Result code is a String rather than a number, so callers must compare it with equals instead
     * of ==, and it is null when never set.
     */
    private String resultCode;
    private String reason;
    /**
     * Holds a single nested record, not a list; it stays null until setContent runs, and toString
     * then prints content=null.
     */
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

    @Override
    public String toString() {
        // String concatenation calls ContentBean.toString implicitly, so the nested record is
        // printed inline; null fields appear as the bare text null.
        return "TaskingDistributionHandleEventRemindEntity [" +
                "version=" + version +
                ", resultCode=" + resultCode +
                ", reason=" + reason +
                ", content=" + content +
                "]";
    }

    /**
     * Static nested, so it can be created without an outer instance, which reflective mappers
     * need. It implements Serializable itself because the outer class being Serializable does not
     * make its field types serializable.
     */
    public static class ContentBean implements Serializable{

        private String memberName;
        private String memberCode;
        private String returnVisitCode;
        /**
         * Planned and actual visit dates are raw strings with no parsing here, so their format is
         * whatever the producer sent.
         */
        private String predictVisitDate;
        private String predictVisitContent;
        private String predictVisitEmploy;
        private String predictVisitEmployCode;
        private String messageCode;
        /**
         * These are primitive booleans that default to false, so a record whose flags were never
         * set cannot be told apart from one explicitly set to false.
         */
        private boolean isNew;
        private boolean isVisit;
        private boolean deleteState;
        private String employeeName;
        private String employeeCode;
        private String realVisitDate;
        private String realVisitContent;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public String getReturnVisitCode() {
            return returnVisitCode;
        }

        public void setReturnVisitCode(String returnVisitCode) {
            this.returnVisitCode = returnVisitCode;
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

        public String getPredictVisitEmployCode() {
            return predictVisitEmployCode;
        }

        public void setPredictVisitEmployCode(String predictVisitEmployCode) {
            this.predictVisitEmployCode = predictVisitEmployCode;
        }

        public String getMessageCode() {
            return messageCode;
        }

        public void setMessageCode(String messageCode) {
            this.messageCode = messageCode;
        }

        /**
         * Because the accessor is named isIsNew, bean introspection derives the property name
         * isNew from it. Renaming the method changes that property name and the field a mapper
         * binds to.
         */
        public boolean isIsNew() {
            return isNew;
        }

        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        /**
         * Same naming pattern as isIsNew, so the introspected property is isVisit.
         */
        public boolean isIsVisit() {
            return isVisit;
        }

        public void setIsVisit(boolean isVisit) {
            this.isVisit = isVisit;
        }

        public boolean isDeleteState() {
            return deleteState;
        }

        public void setDeleteState(boolean deleteState) {
            this.deleteState = deleteState;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public void setEmployeeCode(String employeeCode) {
            this.employeeCode = employeeCode;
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

        @Override
        public String toString() {
            return "ContentBean [" +
                    "memberName=" + memberName +
                    ", memberCode=" + memberCode +
                    ", returnVisitCode=" + returnVisitCode +
                    ", predictVisitDate=" + predictVisitDate +
                    ", predictVisitContent=" + predictVisitContent +
                    ", predictVisitEmploy=" + predictVisitEmploy +
                    ", predictVisitEmployCode=" + predictVisitEmployCode +
                    ", messageCode=" + messageCode +
                    ", isNew=" + isNew +
                    ", isVisit=" + isVisit +
                    ", deleteState=" + deleteState +
                    ", employeeName=" + employeeName +
                    ", employeeCode=" + employeeCode +
                    ", realVisitDate=" + realVisitDate +
                    ", realVisitContent=" + realVisitContent +
                    "]";
        }
    }
}

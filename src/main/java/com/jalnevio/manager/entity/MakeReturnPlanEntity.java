/*
 * Models a return-plan response: version, resultCode, reason and a list of ContentBean rows.
 * ContentBean is an xUtils table row stored under the name EventReminder and keyed by
 * returnVisitCode; it carries the same visit fields as CustomerReturnEntity.ContentEntity plus
 * memberCode, two employee codes and updateTime, but it is a separate class and table, and nothing
 * here copies between the two. All values are strings with plain getters and setters, and no field
 * is checked or converted.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Serializable with no declared serialVersionUID, so Java derives the id from the class shape, and
 * changing fields changes it.
 */
public class MakeReturnPlanEntity implements Serializable {

    /**
     * version, resultCode and reason form the same response envelope as the other entity classes
     * here.
     */
    private String version;
    private String resultCode;
    private String reason;
    /**
     * Null until setContent is called; the getter returns the same list object.
     */
    private List<ContentBean> content;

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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MakeReturnPlanEntity [version=" + version + ", resultCode=" + resultCode + ", reason=" + reason
                + ", content=" + content + "]";
    }

    /**
     * The table name differs from the class name, so stored rows of this type go to EventReminder;
     * ContentBean declares no constructor, so Java's implicit no-argument one is the only way to
     * build it, and fields are filled through setters.
     */
    @Table(name = "EventReminder")
    public static class ContentBean implements Serializable {
        /**
         * memberCode is stored but, like the two employee codes, is left out of toString.
         */
        @Column(name="memberCode")
        private String memberCode;

        /**
         * Stored as its own column next to predictVisitEmploy; both are free strings with no link
         * enforced between them.
         */
        @Column(name="predictVisitEmployCode")
        private String predictVisitEmployCode;

        @Column(name="realVisitEmployCode")
        private String realVisitEmployCode;

        @Column(name="addDate")
        private String addDate;

        @Column(name="memberName")
        private String memberName;

        @Column(name="memberMobile")
        private String memberMobile;

        /**
         * returnVisitCode is the id column, so it is the key of each stored row; the other columns
         * have no uniqueness rule here.
         */
        @Column(isId = true,name="returnVisitCode")
        private String returnVisitCode;

        /**
         * Dates are kept as strings, so any ordering or comparison by date depends on the format
         * the caller supplies.
         */
        @Column(name="predictVisitDate")
        private String predictVisitDate;

        @Column(name="predictVisitContent")
        private String predictVisitContent;

        @Column(name="predictVisitEmploy")
        private String predictVisitEmploy;

        /**
         * isVisit is a string flag, not a boolean; this class does not limit its values.
         */
        @Column(name="isVisit")
        private String isVisit;

        @Column(name="realVisitDate")
        private String realVisitDate;

        @Column(name="realVisitContent")
        private String realVisitContent;

        @Column(name="realVisitEmploy")
        private String realVisitEmploy;

        @Column(name="sex")
        private String sex;

        /**
         * updateTime is stored and printed like the rest; nothing here sets it automatically.
         */
        @Column(name="updateTime")
        private String updateTime;

        public String getMemberCode() {
            return memberCode;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public String getPredictVisitEmployCode() {
            return predictVisitEmployCode;
        }

        public void setPredictVisitEmployCode(String predictVisitEmployCode) {
            this.predictVisitEmployCode = predictVisitEmployCode;
        }

        public String getRealVisitEmployCode() {
            return realVisitEmployCode;
        }

        public void setRealVisitEmployCode(String realVisitEmployCode) {
            this.realVisitEmployCode = realVisitEmployCode;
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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Prints the shared visit fields plus sex and updateTime; memberCode,
         * predictVisitEmployCode and realVisitEmployCode do not appear.
         */
        @Override
        public String toString() {
            return "ContentBean [addDate=" + addDate + ", memberName=" + memberName + ", memberMobile="
                    + memberMobile + ", returnVisitCode=" + returnVisitCode + ", predictVisitDate=" + predictVisitDate
                    + ", predictVisitContent=" + predictVisitContent + ", predictVisitEmploy=" + predictVisitEmploy
                    + ", isVisit=" + isVisit + ", realVisitDate=" + realVisitDate + ", realVisitContent="
                    + realVisitContent + ", realVisitEmploy=" + realVisitEmploy + ", sex=" + sex + ", updateTime="
                    + updateTime + "]";
        }
    }
}

/*
 * Holds the reply to a request for one visit plan: three status strings (version, resultCode,
 * reason) and a single ContentBean with the plan's fields. Both classes are plain mutable holders
 * with no logic beyond getters, setters and toString. Every setter stores its argument as given,
 * with no check for null, range or format, so whatever fills the object decides what it contains.
 * A new instance has null strings, zero numbers, false flags and a null content until a caller or
 * a mapper sets them. The nested ContentBean carries the same plan fields as
 * SalePlanDetailEntity.ContentBean, minus deleteState, and holds one plan here rather than a list.
 */
package com.jalnevio.manager.entity;

/**
 * @see     : 拜访计划详情实体类(专门详情接口的)
 */

public class SalePlanDetailByPlanIdEntity {

    /**
     * The status values are kept as raw strings, and resultCode is never parsed or compared in
     * this class, so what its values mean is decided by the callers.
     */
    private String version;
    private String resultCode;
    private String reason;

    /**
     * Stays null until setContent runs. getContent hands back this same reference, so a caller
     * that edits the returned bean also changes this entity.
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
        // String concatenation prints a null content as "null" instead of throwing. Otherwise it
        // calls ContentBean.toString, so the result nests every plan field.
        return "SalePlanDetailByPlanIdEntity [version=" + version
                + ", resultCode=" + resultCode + ", reason=" + reason
                + ", content=" + content + "]";
    }


    /**
     * This class is static, so it can be created without an outer instance. Unlike
     * SalePlanDetailEntity.ContentBean, it does not implement Serializable and has no
     * toJSONString.
     */
    public static class ContentBean {
        /**
         * An id that is never set reads as 0, which looks the same as an id whose value really is
         * 0.
         */
        private int pid;
        private String code;
        private String salePlanName;
        private String planContent;
        private int customerId;
        private String customerCode;
        private String customerName;
        private int analysisPersonId;
        private String analysisPersonCode;
        private String analysisPersonName;
        private int createPersonId;
        private String createPersonCode;
        private String createPersonName;
        /**
         * The plan status is kept as a raw int code, and nothing in this class maps the code to a
         * meaning.
         */
        private int sP_StatusCode;
        /**
         * Boolean flags read as false when they are never set, which looks the same as an explicit
         * false.
         */
        private boolean isMajor;
        private int reviewerID;
        private String reviewerCode;
        private String reviewerName;
        private String planVoiceUrl;
        private int planVoiceLenth;
        private String planVoiceId;
        /**
         * Dates and times (addDate, updateTime, analysisTime) are kept as unparsed strings, so
         * their format is whatever the source supplied, and ordering or comparing them needs
         * parsing elsewhere.
         */
        private String addDate;
        private String updateTime;
        /**
         * This is the only long field, unlike the int ids around it.
         */
        private long lastModifiedTicket;
        private String shopCode;
        private String shopName;
        private boolean isActive;
        private int lastmodifierId;
        private String lastmodifierCode;
        private String lastmodifierName;
        private int followCount;
        private String analysisTime;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSalePlanName() {
            return salePlanName;
        }

        public void setSalePlanName(String salePlanName) {
            this.salePlanName = salePlanName;
        }

        public String getPlanContent() {
            return planContent;
        }

        public void setPlanContent(String planContent) {
            this.planContent = planContent;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public int getAnalysisPersonId() {
            return analysisPersonId;
        }

        public void setAnalysisPersonId(int analysisPersonId) {
            this.analysisPersonId = analysisPersonId;
        }

        public String getAnalysisPersonCode() {
            return analysisPersonCode;
        }

        public void setAnalysisPersonCode(String analysisPersonCode) {
            this.analysisPersonCode = analysisPersonCode;
        }

        public String getAnalysisPersonName() {
            return analysisPersonName;
        }

        public void setAnalysisPersonName(String analysisPersonName) {
            this.analysisPersonName = analysisPersonName;
        }

        public int getCreatePersonId() {
            return createPersonId;
        }

        public void setCreatePersonId(int createPersonId) {
            this.createPersonId = createPersonId;
        }

        public String getCreatePersonCode() {
            return createPersonCode;
        }

        public void setCreatePersonCode(String createPersonCode) {
            this.createPersonCode = createPersonCode;
        }

        public String getCreatePersonName() {
            return createPersonName;
        }

        public void setCreatePersonName(String createPersonName) {
            this.createPersonName = createPersonName;
        }

        /**
         * The accessor name starts with an upper-case S while the field starts with a lower-case
         * s; both refer to the same value.
         */
        public int getSP_StatusCode() {
            return sP_StatusCode;
        }

        public void setSP_StatusCode(int sP_StatusCode) {
            this.sP_StatusCode = sP_StatusCode;
        }

        /**
         * The getter and setter carry the Is prefix twice (isIsMajor, setIsMajor), so callers must
         * use these exact names to reach the isMajor flag.
         */
        public boolean isIsMajor() {
            return isMajor;
        }

        public void setIsMajor(boolean isMajor) {
            this.isMajor = isMajor;
        }

        public int getReviewerID() {
            return reviewerID;
        }

        public void setReviewerID(int reviewerID) {
            this.reviewerID = reviewerID;
        }

        public String getReviewerCode() {
            return reviewerCode;
        }

        public void setReviewerCode(String reviewerCode) {
            this.reviewerCode = reviewerCode;
        }

        public String getReviewerName() {
            return reviewerName;
        }

        public void setReviewerName(String reviewerName) {
            this.reviewerName = reviewerName;
        }

        public String getPlanVoiceUrl() {
            return planVoiceUrl;
        }

        public void setPlanVoiceUrl(String planVoiceUrl) {
            this.planVoiceUrl = planVoiceUrl;
        }

        public int getPlanVoiceLenth() {
            return planVoiceLenth;
        }

        public void setPlanVoiceLenth(int planVoiceLenth) {
            this.planVoiceLenth = planVoiceLenth;
        }

        public String getPlanVoiceId() {
            return planVoiceId;
        }

        public void setPlanVoiceId(String planVoiceId) {
            this.planVoiceId = planVoiceId;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public long getLastModifiedTicket() {
            return lastModifiedTicket;
        }

        public void setLastModifiedTicket(long lastModifiedTicket) {
            this.lastModifiedTicket = lastModifiedTicket;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Uses the same doubled prefix as isIsMajor and reads the isActive flag.
         */
        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public int getLastmodifierId() {
            return lastmodifierId;
        }

        public void setLastmodifierId(int lastmodifierId) {
            this.lastmodifierId = lastmodifierId;
        }

        public String getLastmodifierCode() {
            return lastmodifierCode;
        }

        public void setLastmodifierCode(String lastmodifierCode) {
            this.lastmodifierCode = lastmodifierCode;
        }

        public String getLastmodifierName() {
            return lastmodifierName;
        }

        public void setLastmodifierName(String lastmodifierName) {
            this.lastmodifierName = lastmodifierName;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public String getAnalysisTime() {
            return analysisTime;
        }

        public void setAnalysisTime(String analysisTime) {
            this.analysisTime = analysisTime;
        }

        @Override
        public String toString() {
            // Lists each field by hand in declaration order, so a field added to the class appears
            // in this output only once it is also added here.
            return "ContentBean [pid=" + pid + ", code=" + code
                    + ", salePlanName=" + salePlanName + ", planContent="
                    + planContent + ", customerId=" + customerId
                    + ", customerCode=" + customerCode + ", customerName="
                    + customerName + ", analysisPersonId=" + analysisPersonId
                    + ", analysisPersonCode=" + analysisPersonCode
                    + ", analysisPersonName=" + analysisPersonName
                    + ", createPersonId=" + createPersonId
                    + ", createPersonCode=" + createPersonCode
                    + ", createPersonName=" + createPersonName
                    + ", sP_StatusCode=" + sP_StatusCode + ", isMajor="
                    + isMajor + ", reviewerID=" + reviewerID
                    + ", reviewerCode=" + reviewerCode + ", reviewerName="
                    + reviewerName + ", planVoiceUrl=" + planVoiceUrl
                    + ", planVoiceLenth=" + planVoiceLenth + ", planVoiceId="
                    + planVoiceId + ", addDate=" + addDate + ", updateTime="
                    + updateTime + ", lastModifiedTicket="
                    + lastModifiedTicket + ", shopCode=" + shopCode
                    + ", shopName=" + shopName + ", isActive=" + isActive
                    + ", lastmodifierId=" + lastmodifierId
                    + ", lastmodifierCode=" + lastmodifierCode
                    + ", lastmodifierName=" + lastmodifierName
                    + ", followCount=" + followCount + ", analysisTime="
                    + analysisTime + "]";
        }
    }
}

/*
 * Models the reply to a visit-plan query: status strings plus a list of ContentBean records, one
 * per plan. The beans are mutable holders filled through setters or by a mapper. ContentBean
 * implements Serializable, so each record can go through Java serialization on its own. Beyond
 * accessors, a record can turn itself into JSON text: toJSONString walks the fields its class
 * declares, logs each one, swaps null for an empty string, and puts the value under the field's
 * own name. As a result the JSON keys follow the field spelling, so renaming or adding a field
 * changes the output without any edit to that method.
 */
package com.jalnevio.manager.entity;

import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * The outer reply does not implement Serializable; only its ContentBean records do.
 */
public class SalePlanDetailEntity {


    /**
     * 返回版本号
     */
    private String version;
    /**
     * 返回码
     */
    private String resultCode;
    /**
     * 返回描述
     */
    private String reason;
    /**
     * 返回拜访计划详细信息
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach this entity. It
     * is null until setContent runs.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // The list's own toString calls ContentBean.toString on each element in turn; a null list
        // prints as "null".
        return "SalePlanDetailEntity [version=" + version
                + ", resultCode=" + resultCode + ", reason=" + reason
                + ", content=" + content + "]";
    }


    /**
     * No serialVersionUID is declared, so the runtime derives one from the class's shape, and
     * adding or removing a field changes that value.
     */
    public static class ContentBean implements Serializable {
        /**
         * This flag appears in toJSONString output under the key deleteState but is not part of
         * toString.
         */
        private boolean deleteState;

        public boolean isDeleteState() {
            return deleteState;
        }

        public void setDeleteState(boolean deleteState) {
            this.deleteState = deleteState;
        }

        /**
         * getsP_StatusCode and getSP_StatusCode both read sP_StatusCode, and both setters write
         * it, so the two pairs can be used interchangeably.
         */
        public int getsP_StatusCode() {
            return sP_StatusCode;
        }

        public void setsP_StatusCode(int sP_StatusCode) {
            this.sP_StatusCode = sP_StatusCode;
        }

        /**
         * isMajor() and isIsMajor() read the same field, and setMajor and setIsMajor both write
         * it.
         */
        public boolean isMajor() {
            return isMajor;
        }

        public void setMajor(boolean major) {
            isMajor = major;
        }

        /**
         * isActive() and isIsActive() read the same field, and setActive and setIsActive both
         * write it.
         */
        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        /**
         * 数据ID
         */
        private int pid;

        /**
         * 数据编码
         */
        private String code;

        /**
         * 销售计划名称
         */
        private String salePlanName;

        /**
         * 销售计划内容
         */
        private String planContent;

        /**
         * 客户ID
         */
        private int customerId;

        /**
         * 客户编号
         */
        private String customerCode;

        /**
         * 客户名称
         */
        private String customerName;

        /**
         * 分析人ID
         */
        private int analysisPersonId;

        /**
         * 分析人编号
         */
        private String analysisPersonCode;

        /**
         * 分析人名称
         */
        private String analysisPersonName;

        /**
         * analysisTime
         */
        private String analysisTime;


        /**
         * Stored as a raw string, like addDate and updateTime; no format is checked on set.
         */
        public String getAnalysisTime() {
            return analysisTime;
        }

        public void setAnalysisTime(String analysisTime) {
            this.analysisTime = analysisTime;
        }

        /**
         * 创建人ID
         */
        private int createPersonId;

        /**
         * 创建人编号
         */
        private String createPersonCode;

        /**
         * 创建人名称
         */
        private String createPersonName;

        /**
         * 计划状态
         */
        private int sP_StatusCode;

        /**
         * 是否主计划
         */
        private boolean isMajor;

        /**
         * 评价人ID
         */
        private int reviewerID;

        /**
         * 评价人编号
         */
        private String reviewerCode;

        /**
         * 评价人名称
         */
        private String reviewerName;

        /**
         * 计划语音地址
         */
        private String planVoiceUrl;

        /**
         * 计划语音时长
         */
        private int planVoiceLenth;

        /**
         * 计划语音ID
         */
        private String planVoiceId;

        /**
         * 创建日期
         */
        private String addDate;

        /**
         * 修改时间
         */
        private String updateTime;
        /**
         * 最后修改时间
         */
        private long lastModifiedTicket;

        /**
         * 店编号
         */
        private String shopCode;
        /**
         * 店名
         */
        private String shopName;
        /**
         * 是否启用
         */
        private boolean isActive;
        /**
         * 最后修改人ID
         */
        private int lastmodifierId;
        /**
         * 最后修改人名称
         */
        private String lastmodifierName;
        /**
         * 跟进次数
         */
        private int followCount;

        /**
         * Declared apart from the other last-modifier fields. toString still lists it beside them,
         * and its JSON key is its field name, as for every other field.
         */
        private String lastmodifierCode;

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


        public int getSP_StatusCode() {
            return sP_StatusCode;
        }

        public void setSP_StatusCode(int sP_StatusCode) {
            this.sP_StatusCode = sP_StatusCode;
        }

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


        @Override
        public String toString() {
            // Lists the plan fields by hand and leaves out deleteState. A new field must be added
            // here to show in logs, whereas toJSONString picks it up automatically.
            return "ContentBean [pid=" + pid + ", code="
                    + code + ", salePlanName=" + salePlanName + ", planContent="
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
                    + updateTime + ", lastModifiedTicket=" + lastModifiedTicket
                    + ", shopCode=" + shopCode + ", shopName=" + shopName
                    + ", isActive=" + isActive + ", lastmodifierId="
                    + lastmodifierId + ", lastmodifierCode=" + lastmodifierCode
                    + ", lastmodifierName=" + lastmodifierName
                    + ", followCount=" + followCount + ", analysisTime="
                    + analysisTime + "]";
        }

        // 生成JSON格式的数据 直接将属性值作为json的value 属性名为key
        public String toJSONString() {
            // A new object is built on each call, so the result reflects the field values at that
            // moment.
            JSONObject jsonObject = new JSONObject();
            try {
                // getClass gives the runtime class, so a subclass instance would export only the
                // subclass's own fields, because getDeclaredFields excludes inherited ones.
                Class<? extends ContentBean> c = this.getClass();
                // Includes every field this class declares, private and static ones alike, but
                // none inherited from a superclass.
                Field[] declaredFields = c.getDeclaredFields();
                for (Field field : declaredFields) {
                    // Needed because every field here is private. Without it, field.get throws
                    // IllegalAccessException, which the catch below absorbs, leaving the object
                    // empty.
                    field.setAccessible(true);

                    // Primitive fields come back boxed: a pid of 5 becomes Integer 5, a false
                    // isMajor becomes Boolean false, and lastModifiedTicket becomes a Long.
                    // JSONObject stores these as JSON numbers and booleans.
                    Object value = field.get(this);
                    // Writes each field name and value to the log at info level under the tag
                    // mydata on every call, before the null swap, so null values show as null.
                    Log.i("mydata", "生成json --- >" + field.getName() + "---" + value);
                    // JSONObject.put with a null value removes the key instead of storing it, so a
                    // null field is replaced by an empty string to keep its key. For example, a
                    // bean whose code is null yields "code":"".
                    if (value == null) {
                        value = "";
                    }
                    // Keys are the raw field names, such as sP_StatusCode, isMajor and
                    // planVoiceLenth, so the receiving side must use those exact spellings.
                    jsonObject.put(field.getName(), value);
                }
            } catch (Exception e) {
                // Any exception ends the loop early. Fields already put stay in the object and the
                // method still returns, so a failure shows only as a stack trace and partial JSON.
                e.printStackTrace();
            }
            // Returns compact JSON text; if an exception occurs before the first put, the result
            // is "{}".
            return jsonObject.toString();
        }
    }
}

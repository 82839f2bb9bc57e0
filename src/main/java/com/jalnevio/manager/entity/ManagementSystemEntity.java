/*
 * Declares a model whose outer object carries a version, a result code, a reason and a list of
 * ContentBean records. Only the nested ContentBean has xUtils table and column annotations, so
 * only those records map to rows of a local database table, keyed by shId. The outer wrapper has
 * no annotations and simply groups the list with its status fields. Both classes are Serializable
 * and are built entirely through their setters, with no checks on any value. Primitive fields keep
 * 0 or false until set.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Wrapper around the records: version, resultCode and reason are plain strings with no parsing or
 * validation, and content holds the records themselves.
 */
public class ManagementSystemEntity implements Serializable {

    private String version;
    private String resultCode;
    private String reason;
    /**
     * May be null when never set, and toString then prints "content=null". Java serialization of
     * the wrapper also writes each ContentBean, so the list object itself must be a serializable
     * implementation at runtime.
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
        // Builds its text by concatenation, so any null field appears as the word null. The list
        // part comes from List.toString, which calls ContentBean.toString on each element. For
        // example, version "1", resultCode "0", reason null and an empty list give
        // "ManagementSystemEntity [version=1, resultCode=0, reason=null, content=[]]".
        return "ManagementSystemEntity [version=" + version + ", resultCode="
                + resultCode + ", reason=" + reason + ", content=" + content
                + "]";
    }

    @Table(name = "ManagementSystemEntity")
    public static class ContentBean implements Serializable {
        /**
         * Primary key with autoGen = false, so xUtils writes whatever value is set here instead of
         * generating one. Callers must set a distinct shId for each record before it is stored. A
         * record whose shId was never set keeps the int default 0.
         */
        @Column(name = "shId", isId = true, autoGen = false)
        private int shId;
        @Column(name = "shopCode")
        private String shopCode;
        @Column(name = "shopName")
        private String shopName;
        @Column(name = "lastModifiedTicks")
        private long lastModifiedTicks;
        @Column(name = "addDate")
        private String addDate;
        /**
         * deleteState and isActive are separate booleans with no rule linking them, so any
         * combination of the two can be stored. Both default to false on a new instance.
         */
        @Column(name = "deleteState")
        private boolean deleteState;
        @Column(name = "createPersonId")
        private int createPersonId;
        @Column(name = "createPersonCode")
        private String createPersonCode;
        @Column(name = "createPersonName")
        private String createPersonName;
        @Column(name = "lastmodifierId")
        private int lastmodifierId;
        @Column(name = "lastmodifierCode")
        private String lastmodifierCode;
        @Column(name = "lastmodifierName")
        private String lastmodifierName;
        @Column(name = "isActive")
        private boolean isActive;
        @Column(name = "updateTime")
        private String updateTime;
        @Column(name = "managementType")
        private String managementType;
        @Column(name = "managementTitle")
        private String managementTitle;
        @Column(name = "managementContent")
        private String managementContent;
        /**
         * Unlike every other field here, this one starts with a capital letter, and its column
         * name uses the same capital. The accessors below are still the usual
         * getManagementTypeCode and setManagementTypeCode.
         */
        @Column(name = "ManagementTypeCode")
        private String ManagementTypeCode;

        public int getShId() {
            return shId;
        }

        public void setShId(int shId) {
            this.shId = shId;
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

        public long getLastModifiedTicks() {
            return lastModifiedTicks;
        }

        public void setLastModifiedTicks(long lastModifiedTicks) {
            this.lastModifiedTicks = lastModifiedTicks;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public boolean isDeleteState() {
            return deleteState;
        }

        public void setDeleteState(boolean deleteState) {
            this.deleteState = deleteState;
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

        /**
         * The getter repeats the "is" prefix because the field itself is named isActive, so
         * bean-style tools see a property called isActive here.
         */
        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getManagementType() {
            return managementType;
        }

        public void setManagementType(String managementType) {
            this.managementType = managementType;
        }

        public String getManagementTitle() {
            return managementTitle;
        }

        public void setManagementTitle(String managementTitle) {
            this.managementTitle = managementTitle;
        }

        public String getManagementContent() {
            return managementContent;
        }

        public void setManagementContent(String managementContent) {
            this.managementContent = managementContent;
        }

        public String getManagementTypeCode() {
            return ManagementTypeCode;
        }

        public void setManagementTypeCode(String ManagementTypeCode) {
            this.ManagementTypeCode = ManagementTypeCode;
        }

        @Override
        public String toString() {
            // Lists every mapped field in declaration order, printing nulls as the word null. The
            // wrapper's toString relies on this method to render the content list.
            return "ContentBean [shId=" + shId + ", shopCode=" + shopCode
                    + ", shopName=" + shopName + ", lastModifiedTicks="
                    + lastModifiedTicks + ", addDate=" + addDate
                    + ", deleteState=" + deleteState + ", createPersonId="
                    + createPersonId + ", createPersonCode=" + createPersonCode
                    + ", createPersonName=" + createPersonName
                    + ", lastmodifierId=" + lastmodifierId
                    + ", lastmodifierCode=" + lastmodifierCode
                    + ", lastmodifierName=" + lastmodifierName + ", isActive="
                    + isActive + ", updateTime=" + updateTime
                    + ", managementType=" + managementType
                    + ", managementTitle=" + managementTitle
                    + ", managementContent=" + managementContent
                    + ", ManagementTypeCode=" + ManagementTypeCode + "]";
        }


    }
}

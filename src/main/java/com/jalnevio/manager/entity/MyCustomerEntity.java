/*
 * Models a customer-list response with version, result code and reason, plus a list of ContentBean
 * entries. Each entry is mapped through xUtils annotations to the local table MyCustomerDBEntity
 * with memberCode as its id column. Each entry also implements SortingBaseActivity.Sorting, and
 * sortLetters is held beside the stored columns.
 */
package com.jalnevio.manager.entity;

import com.jalnevio.manager.activity.SortingBaseActivity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 数据模型：我的客户
 */

public class MyCustomerEntity implements Serializable {


    /**
     * resultCode is a String, so any check against a success code must compare text, not numbers.
     */
    private String version;
    private String resultCode;
    private String reason;
    /**
     * Stays null until set. getContent returns this same list object, so changes a caller makes to
     * it are seen here.
     */
    private List<ContentBean> content;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setContent(List<ContentBean> content) {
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

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Prints the list through List.toString, which in turn calls ContentBean.toString for each
     * entry.
     */
    @Override
    public String toString() {
        return "MyCustomerEntity [version=" + version + ", resultCode="
                + resultCode + ", reason=" + reason + ", content=" + content
                + "]";
    }

    /**
     * Because memberCode is the id column, two entries with the same memberCode share one
     * primary-key value in this table.
     */
    @Table(name = "MyCustomerDBEntity")
    public static class ContentBean implements Serializable, SortingBaseActivity.Sorting {
        /**
         * A fixed serialVersionUID keeps the serialized form from being rejected just because the
         * class was recompiled with changes.
         */
        private static final long serialVersionUID = 1L;


        @Column(name = "mobile")
        private String mobile;
        @Column(name = "memberName")
        private String memberName;
        @Column(isId = true, name = "memberCode")
        private String memberCode;
        @Column(name = "sex")
        private String sex;
        //会员状态
        @Column(name = "memberState")
        private String memberState;
        //未跟进天数
        @Column(name = "notFollowDay")
        private String notFollowDay;
        private String sortLetters;  //显示数据拼音的首字母
        //系统会员卡编号
        @Column(name = "entityCardCode")
        private String entityCardCode;

        public String getEntityCardCode() {
            return entityCardCode;
        }

        public void setEntityCardCode(String entityCardCode) {
            this.entityCardCode = entityCardCode;
        }

        /**
         * Lists every field except entityCardCode.
         */
        @Override
        public String toString() {
            return "ContentEntity [mobile=" + mobile + ", memberName="
                    + memberName + ", memberCode=" + memberCode + ", sex=" + sex + ", memberState=" + memberState + ", notFollowDay=" + notFollowDay + ", sortLetters=" + sortLetters
                    + "]";
        }

        public String getMemberState() {
            return memberState;
        }

        public void setMemberState(String memberState) {
            this.memberState = memberState;
        }

        /**
         * Held as text, so sorting or comparing by days needs the caller to parse it; with no
         * parsing, "10" sorts before "9" as a string.
         */
        public String getNotFollowDay() {
            return notFollowDay;
        }

        public void setNotFollowDay(String notFollowDay) {
            this.notFollowDay = notFollowDay;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public String getSex() {
            return sex;
        }
    }

}

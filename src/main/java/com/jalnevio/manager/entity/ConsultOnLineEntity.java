/*
 * Data holder for the online consultation unread list: the common version, resultCode and reason
 * strings, plus a list of ContentBean rows, each giving a member's name, mobile and unread count.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * 在线咨询：未读列表
 */
public class ConsultOnLineEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * A list sits directly under content here; it is null if never set, so check it before
     * iterating.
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

    /**
     * One member row with three unvalidated strings; the same member could appear more than once,
     * since nothing here merges entries.
     */
    public static class ContentBean {
        private String memberName;
        private String memberMoible;
        /**
         * Stored as text, so callers that compare or sum counts must parse it first, for example
         * Integer.parseInt("3") gives 3; a non-numeric value would throw NumberFormatException
         * there.
         */
        private String number; // 未读条数

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberMoible() {
            return memberMoible;
        }

        public void setMemberMoible(String memberMoible) {
            this.memberMoible = memberMoible;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}

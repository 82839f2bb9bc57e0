/*
 * Data holder for a change-query response: the version, resultCode and reason wrapper plus a list
 * of ContentBean records, each describing one operation on a member, with who performed it, when,
 * and what changed.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * 异动查询
 */
public class DifferentSelectEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * A list directly under content; it is null when never set, so callers must check before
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
     * One record: member name, mobile and card code identify the member, while operatorType,
     * content, operatorName and operatorTime describe the change.
     */
    public static class ContentBean {
        private String memberName;
        private String mobile;
        private String entityCardCode;
        /**
         * Free text here; this class enforces no set of allowed operation types.
         */
        private String operatorType;
        private String content;
        private String operatorName;
        /**
         * Kept as a string; nothing in this class parses or checks the time format, so ordering
         * records by time needs parsing first.
         */
        private String operatorTime;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEntityCardCode() {
            return entityCardCode;
        }

        public void setEntityCardCode(String entityCardCode) {
            this.entityCardCode = entityCardCode;
        }

        public String getOperatorType() {
            return operatorType;
        }

        public void setOperatorType(String operatorType) {
            this.operatorType = operatorType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorTime() {
            return operatorTime;
        }

        public void setOperatorTime(String operatorTime) {
            this.operatorTime = operatorTime;
        }
    }
}

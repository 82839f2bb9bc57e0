/*
 * Parses the reply that lists a customer's sale plans for the follow-up filter. It has the usual
 * version, resultCode and reason fields plus a list of plan entries, each an int pId and a
 * planName. Both classes print their fields in toString, and the outer one nests the list's
 * output, so a single log line shows the whole reply.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 销售跟进筛选：顾客的方案
 */
public class SalePlanForFollowFilterEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * Stays null until set; nothing here creates a default list.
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
        // Concatenating content calls List.toString, which calls ContentBean.toString for each
        // entry. A null list prints as null.
        return "SalePlanForFollowFilterEntity [version=" + version + ", resultCode=" + resultCode + ", reason=" + reason + ", content=" + content + "]";
    }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * A primitive int, so an absent id reads as 0.
         */
        private int pId;
        private String planName;

        public int getPId() {
            return pId;
        }

        public void setPId(int pId) {
            this.pId = pId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        @Override
        public String toString() {
            return "ContentBean [pId=" + pId + ", planName=" + planName + "]";
        }
    }
}

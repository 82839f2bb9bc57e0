/*
 * Holds follow-up records as a list of ContentBean entries held directly in content. Each entry
 * has serviceTime, serviceEmployeeName and followContent strings, plus voice fields given by
 * followVoiceUrl and followVoiceLenth. Only the voice length is numeric; every other field is
 * text.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * 方案相关的跟进记录
 */
public class SaleFollowRelatedEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * A direct list rather than a wrapper object; null until set.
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

    public static class ContentBean {
        /**
         * Kept as text rather than a date type, so any date handling falls to callers.
         */
        private String serviceTime;
        private String serviceEmployeeName;
        private String followContent;
        private String followVoiceUrl; // 语音url
        /**
         * An int, so a new instance holds 0 rather than null, and this class does not fix the
         * unit.
         */
        private int followVoiceLenth; // 语音长度

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public String getServiceEmployeeName() {
            return serviceEmployeeName;
        }

        public void setServiceEmployeeName(String serviceEmployeeName) {
            this.serviceEmployeeName = serviceEmployeeName;
        }

        public String getFollowContent() {
            return followContent;
        }

        public void setFollowContent(String followContent) {
            this.followContent = followContent;
        }

        public String getFollowVoiceUrl() {
            return followVoiceUrl;
        }

        public void setFollowVoiceUrl(String followVoiceUrl) {
            this.followVoiceUrl = followVoiceUrl;
        }

        public int getFollowVoiceLenth() {
            return followVoiceLenth;
        }

        public void setFollowVoiceLenth(int followVoiceLenth) {
            this.followVoiceLenth = followVoiceLenth;
        }
    }
}

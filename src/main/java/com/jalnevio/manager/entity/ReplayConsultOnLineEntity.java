/*
 * Holds a response whose ContentBean carries only an id string, inside the version, resultCode and
 * reason envelope.
 */
package com.jalnevio.manager.entity;

/**
 * 在线咨询：回复结果
 */
public class ReplayConsultOnLineEntity {
    private String version;
    private String resultCode;
    private String reason;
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

    public static class ContentBean {
        /**
         * A String rather than a number, and null until set, so check it before use.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

/*
 * Holds the version, resultCode and reason envelope with content as one string, so callers must
 * parse any structured payload in it themselves.
 */
package com.jalnevio.manager.entity;

/**
 * 通用结果，content为结果文字或json
 */
public class ResultEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * A raw string, null until set.
     */
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

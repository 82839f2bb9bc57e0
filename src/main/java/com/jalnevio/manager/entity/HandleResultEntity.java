/*
 * Holds a response whose content is a list of ContentBean code and name pairs held directly, with
 * no wrapper object between the envelope and the list. Each pair is Serializable.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 工单处理结果
 */
public class HandleResultEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * A direct list rather than a ContentBean wrapper; null until set.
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
     * A code paired with a name; both are plain strings that are stored without any checks.
     */
    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

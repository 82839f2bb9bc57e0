/*
 * Holds a response whose ContentBean gives an ip string and an isUser value, inside the version,
 * resultCode and reason envelope. Both toString methods build bracketed text from every field, and
 * the outer one embeds the inner one, so printing an IpEntity shows the whole tree.
 */
package com.jalnevio.manager.entity;

/**
 * 切换host的ip信息
 */
public class IpEntity {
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

    @Override
    public String toString() {
        // String concatenation turns a null field or a null content into the text null instead of
        // throwing.
        return "IpEntity [version=" + version + ", resultCode=" + resultCode + ", reason=" + reason + ", content=" + content + "]";
    }

    public static class ContentBean {
        private String ip;
        /**
         * A String, not a boolean, so the value is kept as received and callers must compare it as
         * text.
         */
        private String isUser;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getIsUser() {
            return isUser;
        }

        public void setIsUser(String isUser) {
            this.isUser = isUser;
        }

        @Override
        public String toString() {
            return "ContentBean [ip=" + ip + ", isUser=" + isUser + "]";
        }
    }
}

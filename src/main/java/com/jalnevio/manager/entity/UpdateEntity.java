/*
 * Parses the version update check reply: the standard envelope fields plus content holding a
 * description, a forced flag and the download address of the package. Both classes override
 * toString, so the whole reply, including content, prints on one line.
 */
package com.jalnevio.manager.entity;

/**
 * 版本更新信息
 */
public class UpdateEntity {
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
        // Concatenating content calls ContentBean.toString; a null content prints as null.
        return "UpdateEntity [version=" + version + ", resultCode=" + resultCode + ", reason=" + reason + ", content=" + content + "]";
    }

    public static class ContentBean {
        private String description;
        /**
         * A primitive boolean, so a reply without the field reads as not forced.
         */
        private boolean isForced;
        private String apkUrl;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * With the getter named isIsForced and the setter setIsForced, JavaBeans naming gives a
         * property called isForced, matching the field, rather than forced.
         */
        public boolean isIsForced() {
            return isForced;
        }

        public void setIsForced(boolean isForced) {
            this.isForced = isForced;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        @Override
        public String toString() {
            return "ContentBean [description=" + description + ", isForced=" + isForced + ", apkUrl=" + apkUrl + "]";
        }
    }
}

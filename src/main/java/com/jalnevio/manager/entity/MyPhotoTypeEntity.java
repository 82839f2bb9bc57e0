/*
 * Holds a list of work types held directly in content, each ContentBean pairing a type with a
 * typeItem string.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * 作品类型
 */
public class MyPhotoTypeEntity {
    private String version;
    private String resultCode;
    private String reason;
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
        private String type;
        /**
         * Several items share one string; for example a;b;c gives the items a, b and c once split,
         * and a null value has to be checked before splitting.
         */
        private String typeItem; // 以;分隔

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeItem() {
            return typeItem;
        }

        public void setTypeItem(String typeItem) {
            this.typeItem = typeItem;
        }
    }
}

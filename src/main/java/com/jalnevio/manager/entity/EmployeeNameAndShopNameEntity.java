/*
 * Holds a response whose payload is one ContentBean with a single employee name and a single shop
 * name, inside the version, resultCode and reason envelope. No class here carries table
 * annotations or is Serializable; it is a plain holder read through its getters.
 */
package com.jalnevio.manager.entity;

public class EmployeeNameAndShopNameEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * A single object rather than a list, and null until set, so reading either name needs a null
     * check here first.
     */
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
        private String employeeName;
        private String shopName;

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}

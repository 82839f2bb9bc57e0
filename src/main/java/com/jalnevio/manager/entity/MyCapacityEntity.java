/*
 * Holds a statistics response. The envelope wraps a ContentBean whose reportList is a sequence of
 * title and value pairs. Values are strings, so numbers arrive as text and need parsing before any
 * arithmetic.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * 销售分类统计
 */
public class MyCapacityEntity {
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
         * Null until set; the pairs keep the order they were set in.
         */
        private List<ReportListBean> reportList;

        public List<ReportListBean> getReportList() {
            return reportList;
        }

        public void setReportList(List<ReportListBean> reportList) {
            this.reportList = reportList;
        }

        public static class ReportListBean {
            private String title;
            /**
             * Text rather than a number, so parsing it fails if the value is not numeric.
             */
            private String value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}

/*
 * Holds a ranking response. The envelope wraps a ContentBean whose reportList holds ReportListBean
 * bars, each with a barTitle, a barTitleCode and a barValue. All three are strings, so bar values
 * need parsing before they can be used as numbers.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * 员工排名（柱状图）
 */
public class MyRankingEntity {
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
         * Bars in the order they were set; nothing here sorts them.
         */
        private List<ReportListBean> reportList;

        public List<ReportListBean> getReportList() {
            return reportList;
        }

        public void setReportList(List<ReportListBean> reportList) {
            this.reportList = reportList;
        }

        public static class ReportListBean {
            private String barTitle;
            private String barTitleCode;
            /**
             * Text, so a value such as 12.5 must be parsed first, and Double.parseDouble throws on
             * text that is not numeric.
             */
            private String barValue;

            public String getBarTitle() {
                return barTitle;
            }

            public void setBarTitle(String barTitle) {
                this.barTitle = barTitle;
            }

            public String getBarTitleCode() {
                return barTitleCode;
            }

            public void setBarTitleCode(String barTitleCode) {
                this.barTitleCode = barTitleCode;
            }

            public String getBarValue() {
                return barValue;
            }

            public void setBarValue(String barValue) {
                this.barValue = barValue;
            }
        }
    }
}

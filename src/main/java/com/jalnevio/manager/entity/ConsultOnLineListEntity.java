/*
 * Data holder for one consultation conversation. The response wrapper carries version, resultCode
 * and reason, and its ContentBean wraps consultationList, where each entry holds the sender, two
 * sender names, the message text and its add date.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * 在线咨询：会话记录
 */
public class ConsultOnLineListEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * content here is an object wrapping the list, unlike ConsultOnLineEntity, so the messages are
     * reached through getContent().getConsultationList(), and either step may return null.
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

    /**
     * Only wraps the message list; it adds no count or paging fields of its own.
     */
    public static class ContentBean {
        private List<ConsultationListBean> consultationList;

        public List<ConsultationListBean> getConsultationList() {
            return consultationList;
        }

        public void setConsultationList(List<ConsultationListBean> consultationList) {
            this.consultationList = consultationList;
        }

        /**
         * One message; every value, addDate included, is a plain string, so sorting or formatting
         * by time needs parsing by the caller.
         */
        public static class ConsultationListBean {
            private String sender;
            private String senderName;
            private String senderPersonName;
            /**
             * This content is the message text and is separate from the wrapper's outer content
             * field, which holds the ContentBean.
             */
            private String content;
            private String addDate;

            public String getSender() {
                return sender;
            }

            public void setSender(String sender) {
                this.sender = sender;
            }

            public String getSenderName() {
                return senderName;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public String getSenderPersonName() {
                return senderPersonName;
            }

            public void setSenderPersonName(String senderPersonName) {
                this.senderPersonName = senderPersonName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddDate() {
                return addDate;
            }

            public void setAddDate(String addDate) {
                this.addDate = addDate;
            }
        }
    }
}

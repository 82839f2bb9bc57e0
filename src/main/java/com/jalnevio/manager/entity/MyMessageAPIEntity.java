/*
 * Holds a message-list response. The envelope wraps a ContentBean holding a list of
 * MyMessageEntity records and a lastModifiedTicket string. The records are the same xUtils-mapped
 * type defined in MyMessageEntity, so a fetched list can be saved to the local table without
 * conversion.
 */
package com.jalnevio.manager.entity;

import java.util.List;

public class MyMessageAPIEntity {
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
        private List<MyMessageEntity> messageinfoList;
        /**
         * Arrives alongside the list as an opaque string; nothing in this class reads or compares
         * it.
         */
        private String lastModifiedTicket;

        public List<MyMessageEntity> getMessageinfoList() {
            return messageinfoList;
        }

        public void setMessageinfoList(List<MyMessageEntity> messageinfoList) {
            this.messageinfoList = messageinfoList;
        }

        public String getLastModifiedTicket() {
            return lastModifiedTicket;
        }

        public void setLastModifiedTicket(String lastModifiedTicket) {
            this.lastModifiedTicket = lastModifiedTicket;
        }
    }
}

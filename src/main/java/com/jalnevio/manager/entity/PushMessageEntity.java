/*
 * Holds a push message made of a head string and a BodyBean with title, type, data, message and
 * ticketCode strings. Unlike the response classes here it has no version, resultCode or reason
 * envelope. Both levels are Serializable, so a whole message, body included, can go through Java
 * serialization.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushMessageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Plain string; nothing in this class parses it.
     */
    private String head;
    private BodyBean body;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String title; // 模板ID，如g01
        private String type; // 报表类型，如108
        /**
         * Kept as an opaque string, so any structure inside it is left to callers.
         */
        private String data;
        private String message;
        private String ticketCode;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTicketCode() {
            return ticketCode;
        }

        public void setTicketCode(String ticketCode) {
            this.ticketCode = ticketCode;
        }
    }
}

/*
 * Holds a forum-title response. The version, resultCode and reason envelope wraps a ContentBean
 * listing ForumTitleListBean entries, each with a code, a title and an addDate. The entries are
 * Serializable but carry no xUtils annotations, so they can go through Java serialization but are
 * not mapped to a local table.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 论坛标题
 */
public class ForumTitleEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * Null until set, and the list inside it may be null as well.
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
        private List<ForumTitleListBean> forumTitleList;

        public List<ForumTitleListBean> getForumTitleList() {
            return forumTitleList;
        }

        public void setForumTitleList(List<ForumTitleListBean> forumTitleList) {
            this.forumTitleList = forumTitleList;
        }

        /**
         * All three fields are plain strings, so addDate is kept exactly as received and any date
         * parsing or ordering falls to callers.
         */
        public static class ForumTitleListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String code;
            private String title;
            private String addDate;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

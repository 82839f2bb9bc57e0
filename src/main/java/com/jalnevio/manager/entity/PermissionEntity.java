package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 权限
 */
public class PermissionEntity {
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
         * Null until set; each element holds exactly one code.
         */
        private List<PurviewcontentBean> purviewcontent;

        public List<PurviewcontentBean> getPurviewcontent() {
            return purviewcontent;
        }

        public void setPurviewcontent(List<PurviewcontentBean> purviewcontent) {
            this.purviewcontent = purviewcontent;
        }

        /**
         * Row type for the PurviewcontentBean table with a single data column; the id is generated
         * by the database and is unrelated to code.
         */
        @Table(name = "PurviewcontentBean")
        public static class PurviewcontentBean implements Serializable {
            private static final long serialVersionUID = 1L;

            @Column(name = "id", isId = true, autoGen = true)
            private int id;
            @Column(name = "code")
            private String code;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}

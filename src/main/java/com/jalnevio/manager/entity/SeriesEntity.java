package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 系列
 */
public class SeriesEntity {
    private String version;
    private String resultCode;
    private String reason;
    private List<SeriesContentBean> content;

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

    public List<SeriesContentBean> getContent() {
        return content;
    }

    public void setContent(List<SeriesContentBean> content) {
        this.content = content;
    }

    @Table(name = "SeriesContentBean")
    public static class SeriesContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * With autoGen the database assigns id on insert, so a series parsed from a reply without
         * an id field holds 0 until it is saved. Because code is not the key, saving the same code
         * twice can produce two rows.
         */
        @Column(name = "id", isId = true, autoGen = true)
        private int id;
        @Column(name = "code")
        private String code;
        @Column(name = "name")
        private String name;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

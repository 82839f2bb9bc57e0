/*
 * Holds an employee-list response. The version, resultCode and reason envelope wraps a
 * ContentEntity, and its list of EmployelistEntity rows gives each employee's code, name, job name
 * and phone. The row class is also an xUtils table mapping, so the same objects can be written to
 * a local database and read back. It also meets SortingBaseActivity.Sorting through a sortLetters
 * string. Only the annotated fields become columns, so the sort key and the checked flag live only
 * in memory on each instance.
 */
package com.jalnevio.manager.entity;

import com.jalnevio.manager.activity.SortingBaseActivity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 所有员工
 */
public class EmployeeAllBean {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * Payload of the response, null until set, so callers reaching the employee list through
     * getContent() must allow for a null at either level.
     */
    private ContentEntity content;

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

    public ContentEntity getContent() {
        return content;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public static class ContentEntity {
        /**
         * Employee rows in the order they were set; the list is stored and returned as is.
         */
        private List<EmployelistEntity> employelist;

        public List<EmployelistEntity> getEmployelist() {
            return employelist;
        }

        public void setEmployelist(List<EmployelistEntity> employelist) {
            this.employelist = employelist;
        }

        /**
         * Row type for the EmployelistEntity table; it is Serializable so rows can go through Java
         * serialization.
         */
        @Table(name = "EmployelistEntity")
        public static class EmployelistEntity implements Serializable, SortingBaseActivity.Sorting {
            private static final long serialVersionUID = 1L;

            @Column(name = "id", isId = true, autoGen = true)
            private int id;
            @Column(name = "code")
            private String code;
            @Column(name = "name")
            private String name;
            @Column(name = "jobName")
            private String jobName;
            @Column(name = "phone")
            private String phone;
            private String sortLetters;
            /**
             * Not mapped to a column either, so every row read from the table starts as false.
             */
            private boolean checked; // 多选时是否选中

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

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * Together with setSortLetters this is the pair required by
             * SortingBaseActivity.Sorting, and both simply read or write sortLetters.
             */
            @Override
            public String getSortLetters() {
                return sortLetters;
            }

            @Override
            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

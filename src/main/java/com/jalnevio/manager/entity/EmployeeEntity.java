/*
 * Holds an employee-info response. The version, resultCode and reason envelope wraps a ContentBean
 * whose EmployeeInfoListBean list gives each employee's code and name. The entry class is also an
 * xUtils table mapping, so a fetched list can be written to the local database and queried back as
 * the same type. Compared with the rows in EmployeeAllBean it has fewer fields and no sort or
 * selection state.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

public class EmployeeEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * Null until set; callers must check both it and its list before iterating.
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
        private List<EmployeeInfoListBean> employeeInfoList;

        public List<EmployeeInfoListBean> getEmployeeInfoList() {
            return employeeInfoList;
        }

        public void setEmployeeInfoList(List<EmployeeInfoListBean> employeeInfoList) {
            this.employeeInfoList = employeeInfoList;
        }

        /**
         * Row type for the EmployeeInfoListBean table; code and name are both mapped columns, so a
         * row read back keeps every field.
         */
        @Table(name = "EmployeeInfoListBean")
        public static class EmployeeInfoListBean implements Serializable {
            private static final long serialVersionUID = 1L;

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
}

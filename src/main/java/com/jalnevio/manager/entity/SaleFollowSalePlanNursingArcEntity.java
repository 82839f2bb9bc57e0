/*
 * Holds the server reply for the customer list used by the sale follow-up, sale plan and nursing
 * archive screens. The top level carries version, resultCode and reason, and content wraps a list
 * of customer rows. Each row in SaleFollowArchiveEntity is both a parsed bean and an xUtils table
 * row keyed by the customer code, so the same objects can come from a reply and be stored locally.
 * Rows also carry sortLetters for the Sorting contract of SortingBaseActivity; only its setter
 * fills that value, and it is not stored in the table.
 */
package com.jalnevio.manager.entity;

import com.jalnevio.manager.activity.SortingBaseActivity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 销售跟进、销售方案、护理档案的顾客
 */
public class SaleFollowSalePlanNursingArcEntity {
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
         * Stays null when never set, so check it before iterating.
         */
        private List<SaleFollowArchiveEntity> saleFollowArchive;

        public List<SaleFollowArchiveEntity> getSaleFollowArchive() {
            return saleFollowArchive;
        }

        public void setSaleFollowArchive(List<SaleFollowArchiveEntity> saleFollowArchive) {
            this.saleFollowArchive = saleFollowArchive;
        }

        /**
         * The table is keyed by code, so it holds one stored row per customer code.
         */
        @Table(name = "SaleFollowArchiveEntity")
        public static class SaleFollowArchiveEntity implements Serializable, SortingBaseActivity.Sorting {
            private static final long serialVersionUID = 1L;

            @Column(name = "code", isId = true)
            private String code; // 顾客代码
            @Column(name = "name")
            private String name;
            @Column(name = "updatePlanTime")
            private String updatePlanTime;
            /**
             * planCount is a primitive int, so a missing value reads as 0 rather than null.
             */
            @Column(name = "planCount")
            private int planCount;
            private String sortLetters;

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

            public String getUpdatePlanTime() {
                return updatePlanTime;
            }

            public void setUpdatePlanTime(String updatePlanTime) {
                this.updatePlanTime = updatePlanTime;
            }

            public int getPlanCount() {
                return planCount;
            }

            public void setPlanCount(int planCount) {
                this.planCount = planCount;
            }

            @Override
            public String getSortLetters() {
                return sortLetters;
            }

            @Override
            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }
        }
    }
}

/*
 * Models a commission response: the version, result code and reason header around a single
 * ContentBean. That ContentBean pairs a total royaltySum with a list of per-record RoyaltyListBean
 * entries. The total is an int while each record's moneyOfRoyalty is a String, and nothing here
 * checks that the records add up to the total, so each value is kept exactly as set.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * 数据模型：我的提成
 */

public class MyDeductEntity {

    private String version;
    private String resultCode;
    private String reason;

    /**
     * Null until set, so code that reads royaltySum must first check that content exists.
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
        /**
         * As an int it reads 0 when never set, so a real zero cannot be told apart from a missing
         * total, and it cannot hold a fraction such as 12.5.
         */
        private int royaltySum;

        /**
         * Returned as stored and null until set, so callers must check it before iterating.
         */
        private List<RoyaltyListBean> royaltyList;

        public int getRoyaltySum() {
            return royaltySum;
        }

        public void setRoyaltySum(int royaltySum) {
            this.royaltySum = royaltySum;
        }

        public List<RoyaltyListBean> getRoyaltyList() {
            return royaltyList;
        }

        public void setRoyaltyList(List<RoyaltyListBean> royaltyList) {
            this.royaltyList = royaltyList;
        }

        /**
         * Has no toString override, so logging a record shows only the class name and hash code.
         */
        public static class RoyaltyListBean {
            private String consumeGoodsName;
            private String employeeName;
            private String consumptionType;
            /**
             * Held as text, so totals need parsing first: "12.5" and "7.5" add to 20 once parsed,
             * while joining the strings gives "12.57.5".
             */
            private String moneyOfRoyalty;
            private String consumptionCode;
            /**
             * Plain text with no date format enforced here.
             */
            private String addDate;
            private String turnOrAppoint;
            private String arrearageMemo;

            public String getConsumeGoodsName() {
                return consumeGoodsName;
            }

            public void setConsumeGoodsName(String consumeGoodsName) {
                this.consumeGoodsName = consumeGoodsName;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getConsumptionType() {
                return consumptionType;
            }

            public void setConsumptionType(String consumptionType) {
                this.consumptionType = consumptionType;
            }

            public String getMoneyOfRoyalty() {
                return moneyOfRoyalty;
            }

            public void setMoneyOfRoyalty(String moneyOfRoyalty) {
                this.moneyOfRoyalty = moneyOfRoyalty;
            }

            public String getConsumptionCode() {
                return consumptionCode;
            }

            public void setConsumptionCode(String consumptionCode) {
                this.consumptionCode = consumptionCode;
            }

            public String getAddDate() {
                return addDate;
            }

            public void setAddDate(String addDate) {
                this.addDate = addDate;
            }

            public String getTurnOrAppoint() {
                return turnOrAppoint;
            }

            public void setTurnOrAppoint(String turnOrAppoint) {
                this.turnOrAppoint = turnOrAppoint;
            }

            public String getArrearageMemo() {
                return arrearageMemo;
            }

            public void setArrearageMemo(String arrearageMemo) {
                this.arrearageMemo = arrearageMemo;
            }
        }
    }
}

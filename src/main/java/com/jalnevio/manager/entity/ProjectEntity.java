/*
 * Holds a result envelope (version, result code and reason text) around a list of
 * PorjectContentBean items, and defines that item type inside it. Each item is also an xUtils
 * table row, with columns mapped field by field through @Column, and a SortingBaseActivity.Sorting
 * entry whose sort letter lives only in memory. Every member is a plain getter or setter with no
 * checks, so null, empty or repeated values pass through unchanged. Both classes are Serializable,
 * so a whole list can be carried through Java serialization in one object.
 */
package com.jalnevio.manager.entity;

import com.jalnevio.manager.activity.SortingBaseActivity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Java serialization of this envelope also serializes every element of content, which works
 * because PorjectContentBean implements Serializable as well.
 */
public class ProjectEntity implements Serializable{

    private String version;
    private String resultCode;
    private String reason;
    /**
     * Stays null until setContent is called; getContent hands back this same list reference, so a
     * caller that edits the returned list edits the entity's data.
     */
    private List<PorjectContentBean> content;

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

    public List<PorjectContentBean> getContent() {
        return content;
    }

    public void setContent(List<PorjectContentBean> content) {
        this.content = content;
    }

    @Table(name = "PorjectContentBean")
    public static class PorjectContentBean implements Serializable, SortingBaseActivity.Sorting {

        /**
         * An ordinary column here; rows are keyed by code (isId = true below), not by this int.
         */
        @Column(name = "id")
        private int id;
        /**
         * Primary key of the table, so two items with the same code resolve to the same stored
         * row.
         */
        @Column(isId = true,name="code")
        private String code;
        @Column(name="name")
        private String name;
        @Column(name="zjm")
        private String zjm;
        /**
         * Numeric price; priceText below is a separate String column, and setting one never
         * updates the other.
         */
        @Column(name="price")
        private double price;
        @Column(name="costType")
        private String costType;
        /**
         * Numeric counterpart of costNumText; the two are set independently.
         */
        @Column(name="costNum")
        private double costNum;
        @Column(name="unitTypeCode")
        private String unitTypeCode;
        @Column(name="unitTypeName")
        private String unitTypeName;
        @Column(name="unitSeriesCode")
        private String unitSeriesCode;
        @Column(name="unitSeriesName")
        private String unitSeriesName;
        @Column(name="addDate")
        private String addDate;
        /**
         * Stored as a column like any other field; nothing in this class filters rows on it.
         */
        @Column(name="deleteState")
        private boolean deleteState;
        @Column(name="memberCardRoyaltyOn")
        private boolean memberCardRoyaltyOn;
        @Column(name="timesCardRoyaltyOn")
        private boolean timesCardRoyaltyOn;
        @Column(name="largessRoyaltyOn")
        private boolean largessRoyaltyOn;
        @Column(name="sid")
        private String sid;
        @Column(name="shopCode")
        private String shopCode;
        @Column(name="shopName")
        private String shopName;
        /**
         * Held as a long column; no unit or conversion is applied here.
         */
        @Column(name="lastModifiedTicks")
        private long lastModifiedTicks;
        @Column(name="checkCode")
        private String checkCode;
        @Column(name="lastModifiedShopCode")
        private String lastModifiedShopCode;
        @Column(name="lastModifiedShopName")
        private String lastModifiedShopName;
        @Column(name="memo")
        private String memo;
        @Column(name="inputCode")
        private String inputCode;

        /**
         * Text column kept apart from the double price above; callers decide how the two stay in
         * step.
         */
        @Column(name="priceText")
        private String priceText;//原价
        @Column(name="costNumText")
        private String costNumText;//销售单价
        /**
         * Holds a double, unlike the two String text fields beside it, and is persisted as its own
         * column rather than computed from price or costNum.
         */
        @Column(name="moneyText")
        private double moneyText;//总计

        private String sortLetters;  //显示数据拼音的首字母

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

        public String getZjm() {
            return zjm;
        }

        public void setZjm(String zjm) {
            this.zjm = zjm;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getCostType() {
            return costType;
        }

        public void setCostType(String costType) {
            this.costType = costType;
        }

        public double getCostNum() {
            return costNum;
        }

        public void setCostNum(double costNum) {
            this.costNum = costNum;
        }

        public String getUnitTypeCode() {
            return unitTypeCode;
        }

        public void setUnitTypeCode(String unitTypeCode) {
            this.unitTypeCode = unitTypeCode;
        }

        public String getUnitTypeName() {
            return unitTypeName;
        }

        public void setUnitTypeName(String unitTypeName) {
            this.unitTypeName = unitTypeName;
        }

        public String getUnitSeriesCode() {
            return unitSeriesCode;
        }

        public void setUnitSeriesCode(String unitSeriesCode) {
            this.unitSeriesCode = unitSeriesCode;
        }

        public String getUnitSeriesName() {
            return unitSeriesName;
        }

        public void setUnitSeriesName(String unitSeriesName) {
            this.unitSeriesName = unitSeriesName;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public boolean isDeleteState() {
            return deleteState;
        }

        public void setDeleteState(boolean deleteState) {
            this.deleteState = deleteState;
        }

        public boolean isMemberCardRoyaltyOn() {
            return memberCardRoyaltyOn;
        }

        public void setMemberCardRoyaltyOn(boolean memberCardRoyaltyOn) {
            this.memberCardRoyaltyOn = memberCardRoyaltyOn;
        }

        public boolean isTimesCardRoyaltyOn() {
            return timesCardRoyaltyOn;
        }

        public void setTimesCardRoyaltyOn(boolean timesCardRoyaltyOn) {
            this.timesCardRoyaltyOn = timesCardRoyaltyOn;
        }

        public boolean isLargessRoyaltyOn() {
            return largessRoyaltyOn;
        }

        public void setLargessRoyaltyOn(boolean largessRoyaltyOn) {
            this.largessRoyaltyOn = largessRoyaltyOn;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public long getLastModifiedTicks() {
            return lastModifiedTicks;
        }

        public void setLastModifiedTicks(long lastModifiedTicks) {
            this.lastModifiedTicks = lastModifiedTicks;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public String getLastModifiedShopCode() {
            return lastModifiedShopCode;
        }

        public void setLastModifiedShopCode(String lastModifiedShopCode) {
            this.lastModifiedShopCode = lastModifiedShopCode;
        }

        public String getLastModifiedShopName() {
            return lastModifiedShopName;
        }

        public void setLastModifiedShopName(String lastModifiedShopName) {
            this.lastModifiedShopName = lastModifiedShopName;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getInputCode() {
            return inputCode;
        }

        public void setInputCode(String inputCode) {
            this.inputCode = inputCode;
        }

        public String getPriceText() {
            return priceText;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public String getCostNumText() {
            return costNumText;
        }

        public void setCostNumText(String costNumText) {
            this.costNumText = costNumText;
        }

        public double getMoneyText() {
            return moneyText;
        }

        public void setMoneyText(double moneyText) {
            this.moneyText = moneyText;
        }

        /**
         * Fulfils the SortingBaseActivity.Sorting contract; it returns null if setSortLetters was
         * never called, for example on an item just loaded from the table.
         */
        @Override
        public String getSortLetters() {
            return sortLetters;
        }

        /**
         * Only writes the in-memory field, so the value is lost when the item is stored and read
         * back.
         */
        @Override
        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}

/*
 * Parses the shop list reply and defines the local ShopContentBean table from its entries. Each
 * entry is a shop code and a shop name. The code is the primary key, so the table holds at most
 * one row per shop code.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 店面
 */
public class ShopDataEntity {
    private String version;
    private String resultCode;
    private String reason;
    private List<ContentBean> content;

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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * The explicit table name keeps this table apart from the other nested ContentBean classes in
     * this package.
     */
    @Table(name = "ShopContentBean")
    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        @Column(name = "shopCode", isId = true)
        private String shopCode;
        @Column(name = "shopName")
        private String shopName;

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
    }
}

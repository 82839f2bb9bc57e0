/*
 * Serializable shop entry from login with a shop code and name; AppConfig has saveShopCode and
 * saveShopName for storing them.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

/**
 * 登录返回的门店
 */
public class ShopInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String shopCode;	// 店编号
	private String shopName;	// 店名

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

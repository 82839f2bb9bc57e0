/*
 * Serializable holder of an advert title and image URL, kept as two public fields with no
 * accessors.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;

public class PictureBean implements Serializable{

	/**
	 * 广告标题
	 */
	public String AdvertCenterName;
	/**
	 * 图片url地址
	 */
	public String AdvertCenterUrl;
}

/*
 * Data holder for the home page advertising response: an outer wrapper with version, resultCode
 * and reason strings around a ContentBean that groups three lists of banners, center images and
 * list adverts. Every class here only stores and returns values, with no checks or defaults, so
 * any field that is never set stays null.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * 首页广告：轮播、中间大图、广告列表
 */
public class AdvertInfoListAPIEntity {
    /**
     * resultCode and reason are plain strings that nothing here interprets; deciding whether the
     * response succeeded belongs to the caller.
     */
    private String version;
    private String resultCode;
    private String reason;
    /**
     * Null until set, so a caller must check it before reaching any of the three lists.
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

    /**
     * Setters store the reference as given, so later changes to a passed list show through the
     * getters.
     */
    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Holds three independent lists; nothing ties their sizes or order to each other, and each may
     * be null.
     */
    public static class ContentBean {
        private List<BannerListBean> bannerList;
        private List<AdvertCenterListBean> advertCenterList;
        private List<AdvertListBean> advertList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<AdvertCenterListBean> getAdvertCenterList() {
            return advertCenterList;
        }

        public void setAdvertCenterList(List<AdvertCenterListBean> advertCenterList) {
            this.advertCenterList = advertCenterList;
        }

        public List<AdvertListBean> getAdvertList() {
            return advertList;
        }

        public void setAdvertList(List<AdvertListBean> advertList) {
            this.advertList = advertList;
        }

        /**
         * One banner slide holding an image and link pair; the same two-field shape repeats in
         * AdvertCenterListBean.
         */
        public static class BannerListBean {
            private String bannerName; // 图片地址
            private String bannerUrl; // 链接

            public String getBannerName() {
                return bannerName;
            }

            public void setBannerName(String bannerName) {
                this.bannerName = bannerName;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }
        }

        /**
         * A separate type with the same image and link pair as BannerListBean, used only for
         * advertCenterList.
         */
        public static class AdvertCenterListBean {
            private String advertCenterName; // 图片地址
            private String advertCenterUrl; // 链接

            public String getAdvertCenterName() {
                return advertCenterName;
            }

            public void setAdvertCenterName(String advertCenterName) {
                this.advertCenterName = advertCenterName;
            }

            public String getAdvertCenterUrl() {
                return advertCenterUrl;
            }

            public void setAdvertCenterUrl(String advertCenterUrl) {
                this.advertCenterUrl = advertCenterUrl;
            }
        }

        /**
         * Adds a title and body text to the image and link pair, so each list advert carries its
         * own copy.
         */
        public static class AdvertListBean {
            private String advertTitle;
            private String advertContent;
            private String advertImageName; // 图片地址
            private String advertImageUrl; // 链接

            public String getAdvertTitle() {
                return advertTitle;
            }

            public void setAdvertTitle(String advertTitle) {
                this.advertTitle = advertTitle;
            }

            public String getAdvertContent() {
                return advertContent;
            }

            public void setAdvertContent(String advertContent) {
                this.advertContent = advertContent;
            }

            public String getAdvertImageName() {
                return advertImageName;
            }

            public void setAdvertImageName(String advertImageName) {
                this.advertImageName = advertImageName;
            }

            public String getAdvertImageUrl() {
                return advertImageUrl;
            }

            public void setAdvertImageUrl(String advertImageUrl) {
                this.advertImageUrl = advertImageUrl;
            }
        }
    }
}

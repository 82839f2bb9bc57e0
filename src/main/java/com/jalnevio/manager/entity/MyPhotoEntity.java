/*
 * Holds a works response as a list of ContentBean groups held directly in content. Each group has
 * an imageType, an uploadDate and a list of ImageBean entries, and each entry pairs a large image
 * url with a small one. Every level below the envelope is Serializable, so a group can go through
 * Java serialization together with its images. ImageBean has to stay Serializable for that,
 * because its instances sit in the group's list.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的作品
 */
public class MyPhotoEntity {
    private String version;
    private String resultCode;
    private String reason;
    /**
     * A direct list rather than a wrapper object; null until set.
     */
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

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String imageType;
        private String uploadDate;
        /**
         * Images of this group; null until set and stored as given.
         */
        private List<ImageBean> image;

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        public void setUploadDate(String uploadDate) {
            this.uploadDate = uploadDate;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        /**
         * Both urls are stored as given, and nothing here checks that either one is set.
         */
        public static class ImageBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String imageUrlB; // 大图
            private String imageUrlS; // 小图

            public String getImageUrlB() {
                return imageUrlB;
            }

            public void setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
            }

            public String getImageUrlS() {
                return imageUrlS;
            }

            public void setImageUrlS(String imageUrlS) {
                this.imageUrlS = imageUrlS;
            }
        }
    }
}

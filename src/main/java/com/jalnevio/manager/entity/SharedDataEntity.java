/*
 * Mutable data holders for a response made of a version, a result code, a reason and a list of
 * content records. Each content record carries text pairs, publisher and shop details, status
 * flags and five nested lists of smaller records. No field is validated and nothing is computed
 * except string forms, equality and hash codes. Three of the nested types define equals and
 * hashCode, so lookups such as List.contains or HashSet membership match their instances by value.
 * FileUrlListBean and the outer classes keep reference identity.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * Top-level wrapper; a field that was never set reads back as null, and the getters return exactly
 * the reference that was stored.
 */
public class SharedDataEntity {

    private String version;
    private String resultCode;
    private String reason;
    /**
     * setContent stores the caller's list itself and does not copy it, so later changes to that
     * list show through getContent.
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the list is rendered by List.toString,
        // which calls each ContentBean's own toString in turn.
        return "SharedDataEntity{" +
                "version='" + version + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", reason='" + reason + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * One content record. The numbered pairs title2/content2 and title3/content3 sit beside
     * title/content as independent strings, and no method links them.
     */
    public static class ContentBean {

        private String code;
        private String title;
        private String content;
        private String title2;
        private String content2;
        private String title3;
        private String content3;
        /**
         * A primitive int, so an unset value reads as 0 rather than null, unlike the String fields
         * around it.
         */
        private int goneTime;
        private String pulishTime;
        private String publisherName;
        private String publisherCode;
        private String publishType;
        private String fileType;
        private String shopCode;
        private String shopName;
        /**
         * The four boolean flags default to false; their accessors are named isIsX/setIsX, built
         * from the field names that already start with "is".
         */
        private boolean isCollection;
        private boolean isFabulous;
        private boolean isSendAllShop;
        private boolean isMyself;
        /**
         * All five lists stay null until their setters run, so callers must null-check before
         * iterating.
         */
        private List<FileUrlListBean> fileUrlList;
        private List<FabulousListBean> fabulousList;
        private List<ReplyListBean> replyList;
        private List<SendRangeBean> sendRange;
        private List<SelectEmployeeListBean> selectEmployeeList;


        /**
         * This accessor pair spells the property MySelf with a capital S, while the field is
         * isMyself; code that finds properties by name sees the accessor spelling here.
         */
        public boolean isIsMySelf() {
            return isMyself;
        }

        public void setIsMySelf(boolean isMyself) {
            this.isMyself = isMyself;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getContent2() {
            return content2;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        public String getTitle3() {
            return title3;
        }

        public void setTitle3(String title3) {
            this.title3 = title3;
        }

        public String getContent3() {
            return content3;
        }

        public void setContent3(String content3) {
            this.content3 = content3;
        }

        public int getGoneTime() {
            return goneTime;
        }

        public void setGoneTime(int goneTime) {
            this.goneTime = goneTime;
        }

        public String getPulishTime() {
            return pulishTime;
        }

        public void setPulishTime(String pulishTime) {
            this.pulishTime = pulishTime;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        public String getPublisherCode() {
            return publisherCode;
        }

        public void setPublisherCode(String publisherCode) {
            this.publisherCode = publisherCode;
        }

        public String getPublishType() {
            return publishType;
        }

        public void setPublishType(String publishType) {
            this.publishType = publishType;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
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

        public boolean isIsCollection() {
            return isCollection;
        }

        public void setIsCollection(boolean isCollection) {
            this.isCollection = isCollection;
        }

        public boolean isIsFabulous() {
            return isFabulous;
        }

        public void setIsFabulous(boolean isFabulous) {
            this.isFabulous = isFabulous;
        }

        public boolean isIsSendAllShop() {
            return isSendAllShop;
        }

        public void setIsSendAllShop(boolean isSendAllShop) {
            this.isSendAllShop = isSendAllShop;
        }

        public List<FileUrlListBean> getFileUrlList() {
            return fileUrlList;
        }

        public List<SelectEmployeeListBean> getSelectEmployeeList() {
            return selectEmployeeList;
        }

        public void setSelectEmployeeList(List<SelectEmployeeListBean> selectEmployeeList) {
            this.selectEmployeeList = selectEmployeeList;
        }

        public void setFileUrlList(List<FileUrlListBean> fileUrlList) {
            this.fileUrlList = fileUrlList;
        }

        public List<FabulousListBean> getFabulousList() {
            return fabulousList;
        }

        public void setFabulousList(List<FabulousListBean> fabulousList) {
            this.fabulousList = fabulousList;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        public List<SendRangeBean> getSendRange() {
            return sendRange;
        }

        public void setSendRange(List<SendRangeBean> sendRange) {
            this.sendRange = sendRange;
        }

        @Override
        public String toString() {
            // Each nested list prints through its element type's toString. FileUrlListBean defines
            // none, so its elements print as Object.toString does: the class name, '@' and a hex
            // hash code.
            return "ContentBean{" +
                    "code='" + code + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", title2='" + title2 + '\'' +
                    ", content2='" + content2 + '\'' +
                    ", title3='" + title3 + '\'' +
                    ", content3='" + content3 + '\'' +
                    ", goneTime=" + goneTime +
                    ", pulishTime='" + pulishTime + '\'' +
                    ", publisherName='" + publisherName + '\'' +
                    ", publisherCode='" + publisherCode + '\'' +
                    ", publishType='" + publishType + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", shopCode='" + shopCode + '\'' +
                    ", shopName='" + shopName + '\'' +
                    ", isCollection=" + isCollection +
                    ", isFabulous=" + isFabulous +
                    ", isSendAllShop=" + isSendAllShop +
                    ", fileUrlList=" + fileUrlList +
                    ", fabulousList=" + fabulousList +
                    ", replyList=" + replyList +
                    ", sendRange=" + sendRange +
                    '}';
        }

        /**
         * Holds two URL/name pairs told apart by the S and B suffixes. With no equals or hashCode
         * of its own, two instances with the same four strings are still unequal.
         */
        public static class FileUrlListBean {
            private String fileUrlS;
            private String fileUrlB;
            private String fileNameS;
            private String fileNameB;

            public String getFileUrlB() {
                return fileUrlB;
            }

            public void setFileUrlB(String fileUrlB) {
                this.fileUrlB = fileUrlB;
            }

            public String getFileUrlS() {
                return fileUrlS;
            }

            public void setFileUrlS(String fileUrlS) {
                this.fileUrlS = fileUrlS;
            }


            public String getFileNameB() {
                return fileNameB;
            }

            public void setFileNameB(String fileNameB) {
                this.fileNameB = fileNameB;
            }

            public String getFileNameS() {
                return fileNameS;
            }

            public void setFileNameS(String fileNameS) {
                this.fileNameS = fileNameS;
            }
        }

        /**
         * A record in a content item's fabulousList, identified for equality by fabulouserCode
         * alone.
         */
        public static class FabulousListBean {
            private String fabulouserName;
            private String fabulouserCode;
            private String shareCode;
            private String sid;


            /**
             * Equality ignores fabulouserName, shareCode and sid. For example, two beans with
             * fabulouserCode "A" but different names are equal, so list.remove(beanWithCodeA)
             * removes the first entry for "A" whatever its other fields. Because getClass() is
             * compared, an instance of a subclass is never equal to a plain FabulousListBean.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                FabulousListBean that = (FabulousListBean) o;

                // Two beans whose fabulouserCode is null count as equal to each other, and never
                // equal to a bean with a non-null code.
                return fabulouserCode != null ? fabulouserCode.equals(that.fabulouserCode) : that.fabulouserCode == null;

            }

            @Override
            public int hashCode() {
                // Hashes the same single field that equals compares, so equal beans always share a
                // hash; a null code hashes to 0.
                return fabulouserCode != null ? fabulouserCode.hashCode() : 0;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getFabulouserName() {
                return fabulouserName;
            }

            public void setFabulouserName(String fabulouserName) {
                this.fabulouserName = fabulouserName;
            }

            public String getFabulouserCode() {
                return fabulouserCode;
            }

            public void setFabulouserCode(String fabulouserCode) {
                this.fabulouserCode = fabulouserCode;
            }

            public String getShareCode() {
                return shareCode;
            }

            public void setShareCode(String shareCode) {
                this.shareCode = shareCode;
            }

            @Override
            public String toString() {
                return "FabulousListBean{" +
                        "fabulouserName='" + fabulouserName + '\'' +
                        ", fabulouserCode='" + fabulouserCode + '\'' +
                        ", shareCode='" + shareCode + '\'' +
                        '}';
            }
        }

        public static class ReplyListBean {

            private String shareCode;
            private String replyName;
            private String receiveName;
            private String replyContent;
            private String replyTime;
            private String replyCode;
            private String receiveCode;

            public String getReceiveCode() {
                return receiveCode;
            }

            public void setReceiveCode(String receiveCode) {
                this.receiveCode = receiveCode;
            }

            public String getShareCode() {
                return shareCode;
            }

            public void setShareCode(String shareCode) {
                this.shareCode = shareCode;
            }

            public String getReplyName() {
                return replyName;
            }

            public void setReplyName(String replyName) {
                this.replyName = replyName;
            }

            public String getReceiveName() {
                return receiveName;
            }

            public void setReceiveName(String receiveName) {
                this.receiveName = receiveName;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public void setReplyTime(String replyTime) {
                this.replyTime = replyTime;
            }

            public String getReplyCode() {
                return replyCode;
            }

            public void setReplyCode(String replyCode) {
                this.replyCode = replyCode;
            }

            @Override
            public String toString() {
                return "ReplyListBean{" +
                        "shareCode='" + shareCode + '\'' +
                        ", replyName='" + replyName + '\'' +
                        ", receiveName='" + receiveName + '\'' +
                        ", replyContent='" + replyContent + '\'' +
                        ", replyTime='" + replyTime + '\'' +
                        ", replyCode='" + replyCode + '\'' +
                        '}';
            }
        }

        /**
         * A record in a content item's sendRange list; unlike FabulousListBean, its equality
         * depends on all five fields.
         */
        public static class SendRangeBean {

            private String rangeCode;
            private String rangeName;
            private String shareCode;
            private String rangeTypeCode;
            private String rangeTypeName;

            /**
             * Each field is compared null-safely: null matches only null, otherwise String.equals
             * decides, and the first mismatch returns false at once.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                SendRangeBean that = (SendRangeBean) o;

                if (rangeCode != null ? !rangeCode.equals(that.rangeCode) : that.rangeCode != null)
                    return false;
                if (rangeName != null ? !rangeName.equals(that.rangeName) : that.rangeName != null)
                    return false;
                if (shareCode != null ? !shareCode.equals(that.shareCode) : that.shareCode != null)
                    return false;
                if (rangeTypeCode != null ? !rangeTypeCode.equals(that.rangeTypeCode) : that.rangeTypeCode != null)
                    return false;
                return rangeTypeName != null ? rangeTypeName.equals(that.rangeTypeName) : that.rangeTypeName == null;

            }

            @Override
            public int hashCode() {
                // The standard 31-multiplier chain over the five fields, with null contributing 0.
                // If only rangeCode is set, with hash h, the result is 31^4 * h = 923521 * h,
                // wrapping on int overflow; if every field is null the result is 0.
                int result = rangeCode != null ? rangeCode.hashCode() : 0;
                result = 31 * result + (rangeName != null ? rangeName.hashCode() : 0);
                result = 31 * result + (shareCode != null ? shareCode.hashCode() : 0);
                result = 31 * result + (rangeTypeCode != null ? rangeTypeCode.hashCode() : 0);
                result = 31 * result + (rangeTypeName != null ? rangeTypeName.hashCode() : 0);
                return result;
            }

            public String getRangeCode() {
                return rangeCode;
            }

            public void setRangeCode(String rangeCode) {
                this.rangeCode = rangeCode;
            }

            public String getRangeName() {
                return rangeName;
            }

            public void setRangeName(String rangeName) {
                this.rangeName = rangeName;
            }

            public String getShareCode() {
                return shareCode;
            }

            public void setShareCode(String shareCode) {
                this.shareCode = shareCode;
            }

            public String getRangeTypeCode() {
                return rangeTypeCode;
            }

            public void setRangeTypeCode(String rangeTypeCode) {
                this.rangeTypeCode = rangeTypeCode;
            }

            public String getRangeTypeName() {
                return rangeTypeName;
            }

            public void setRangeTypeName(String rangeTypeName) {
                this.rangeTypeName = rangeTypeName;
            }

            @Override
            public String toString() {
                return "SendRangeBean{" +
                        "rangeCode='" + rangeCode + '\'' +
                        ", rangeName='" + rangeName + '\'' +
                        ", shareCode='" + shareCode + '\'' +
                        ", rangeTypeCode='" + rangeTypeCode + '\'' +
                        ", rangeTypeName='" + rangeTypeName + '\'' +
                        '}';
            }
        }


        /**
         * A record in selectEmployeeList whose equality and hash use all three of its fields.
         */
        public static class SelectEmployeeListBean {
            private String selectEmployeeCode;
            private String selectEmployeeName;
            private String selectNumber;

            @Override
            public String toString() {
                return "SelectEmployeeListBean{" +
                        "selectEmployeeCode='" + selectEmployeeCode + '\'' +
                        ", selectEmployeeName='" + selectEmployeeName + '\'' +
                        ", selectNumber='" + selectNumber + '\'' +
                        '}';
            }


            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                SelectEmployeeListBean that = (SelectEmployeeListBean) o;

                // Compared null-safely in the order code, name, number; the first field that
                // differs returns false.
                if (selectEmployeeCode != null ? !selectEmployeeCode.equals(that.selectEmployeeCode) : that.selectEmployeeCode != null)
                    return false;
                if (selectEmployeeName != null ? !selectEmployeeName.equals(that.selectEmployeeName) : that.selectEmployeeName != null)
                    return false;
                return selectNumber != null ? selectNumber.equals(that.selectNumber) : that.selectNumber == null;

            }

            @Override
            public int hashCode() {
                // Combines as 31^2 * hash(code) + 31 * hash(name) + hash(number), with each null
                // counted as 0 and int overflow wrapping. Two beans with all three fields null
                // therefore hash to 0 and are equal.
                int result = selectEmployeeCode != null ? selectEmployeeCode.hashCode() : 0;
                result = 31 * result + (selectEmployeeName != null ? selectEmployeeName.hashCode() : 0);
                result = 31 * result + (selectNumber != null ? selectNumber.hashCode() : 0);
                return result;
            }

            public String getSelectEmployeeCode() {
                return selectEmployeeCode;
            }

            public void setSelectEmployeeCode(String selectEmployeeCode) {
                this.selectEmployeeCode = selectEmployeeCode;
            }

            public String getSelectEmployeeName() {
                return selectEmployeeName;
            }

            public void setSelectEmployeeName(String selectEmployeeName) {
                this.selectEmployeeName = selectEmployeeName;
            }

            public String getSelectNumber() {
                return selectNumber;
            }

            public void setSelectNumber(String selectNumber) {
                this.selectNumber = selectNumber;
            }

        }
    }
}

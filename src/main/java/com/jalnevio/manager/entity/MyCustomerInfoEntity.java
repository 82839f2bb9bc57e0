/*
 * Models a member-detail response: the same version, result code and reason header as the
 * customer-list entity, but with a single ContentEntity instead of a list. ContentEntity is a flat
 * holder of 28 String fields, each with one plain getter and one plain setter and no checks,
 * conversion or defaults. Neither class implements Serializable, unlike the customer-list entity
 * and its ContentBean.
 */
package com.jalnevio.manager.entity;

/**
 * 数据模型：会员详情
 */

public class MyCustomerInfoEntity {

    /**
     * Header fields are Strings, like the other response entities, so result checks compare text.
     */
    private String version;
    private String resultCode;
    private String reason;
    /**
     * One detail object rather than a list. It is null until setContent is called, so callers must
     * check it before reading members.
     */
    private ContentEntity content;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public String getVersion() {
        return version;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    public ContentEntity getContent() {
        return content;
    }

    /**
     * Nests ContentEntity.toString, and prints "null" in its place when no content has been set.
     */
    @Override
    public String toString() {
        return "MyCustomerInfoEntity [version=" + version + ", resultCode="
                + resultCode + ", reason=" + reason + ", content=" + content
                + "]";
    }

    /**
     * Neither this class nor its outer class implements Serializable, so writing either through
     * Java serialization throws NotSerializableException.
     */
    public static class ContentEntity {

        /**
         * tel and phone are two separate fields, each with its own accessors; setting one never
         * touches the other.
         */
        private String tel;
        private String beforeLai;
        private String cardNum;
        private String code;
        private String comeTimes;
        private String dangQianJiFen;
        private String dingJin;
        private String jiFen;
        private String name;
        private String qianKuan;
        /**
         * registerDate and birthDate are plain text with no date parsing here, so callers must
         * parse them and handle empty or null values themselves.
         */
        private String registerDate;
        private String xiaoFei;
        private String zengSong;
        private String daiJin;
        private String lastServiceEmployee;
        private String serviceEmployee;
        private String nickName;
        private String birthDate;
        private String memberState;
        private String memberType;
        private String memberSourceName;
        private String parentMemberName;
        private String addDress;
        private String phone;
        private String memo;
        private String relevantInfo;
        /**
         * These two are Strings, not booleans, so their getters are getIsCustomStorage and
         * getIsProfessionArchives rather than isX. A check on them must compare text, for example
         * with equals, instead of testing a boolean.
         */
        private String isCustomStorage;
        private String isProfessionArchives;

        /**
         * Lists all 28 fields in declaration order, and prints unset fields as "null".
         */
        @Override
        public String toString() {
            return "ContentEntity [tel=" + tel + ", beforeLai=" + beforeLai
                    + ", cardNum=" + cardNum + ", code=" + code
                    + ", comeTimes=" + comeTimes + ", dangQianJiFen="
                    + dangQianJiFen + ", dingJin=" + dingJin + ", jiFen="
                    + jiFen + ", name=" + name + ", qianKuan=" + qianKuan
                    + ", registerDate=" + registerDate + ", xiaoFei=" + xiaoFei
                    + ", zengSong=" + zengSong + ", daiJin=" + daiJin
                    + ", lastServiceEmployee=" + lastServiceEmployee
                    + ", serviceEmployee=" + serviceEmployee + ", nickName="
                    + nickName + ", birthDate=" + birthDate + ", memberState="
                    + memberState + ", memberType=" + memberType
                    + ", memberSourceName=" + memberSourceName
                    + ", parentMemberName=" + parentMemberName + ", addDress="
                    + addDress + ", phone=" + phone + ", memo=" + memo
                    + ", relevantInfo=" + relevantInfo + ", isCustomStorage="
                    + isCustomStorage + ", isProfessionArchives="
                    + isProfessionArchives + "]";
        }

        /**
         * Each setter stores its argument unchanged, so null or empty text is kept as given.
         */
        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setBeforeLai(String beforeLai) {
            this.beforeLai = beforeLai;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setComeTimes(String comeTimes) {
            this.comeTimes = comeTimes;
        }

        public void setDangQianJiFen(String dangQianJiFen) {
            this.dangQianJiFen = dangQianJiFen;
        }

        public void setDingJin(String dingJin) {
            this.dingJin = dingJin;
        }

        public void setJiFen(String jiFen) {
            this.jiFen = jiFen;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQianKuan(String qianKuan) {
            this.qianKuan = qianKuan;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public void setXiaoFei(String xiaoFei) {
            this.xiaoFei = xiaoFei;
        }

        public void setZengSong(String zengSong) {
            this.zengSong = zengSong;
        }

        public void setDaiJin(String daiJin) {
            this.daiJin = daiJin;
        }

        public void setLastServiceEmployee(String lastServiceEmployee) {
            this.lastServiceEmployee = lastServiceEmployee;
        }

        public void setServiceEmployee(String serviceEmployee) {
            this.serviceEmployee = serviceEmployee;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setMemberState(String memberState) {
            this.memberState = memberState;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public void setMemberSourceName(String memberSourceName) {
            this.memberSourceName = memberSourceName;
        }

        public void setParentMemberName(String parentMemberName) {
            this.parentMemberName = parentMemberName;
        }

        /**
         * The accessors follow the field spelling, so the bean property is addDress, and anything
         * that maps fields by name must use that exact spelling.
         */
        public void setAddDress(String addDress) {
            this.addDress = addDress;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setRelevantInfo(String relevantInfo) {
            this.relevantInfo = relevantInfo;
        }

        /**
         * Because the field name starts with "is" and the type is String, the setter keeps the
         * prefix, and the bean property name is isCustomStorage.
         */
        public void setIsCustomStorage(String isCustomStorage) {
            this.isCustomStorage = isCustomStorage;
        }

        public void setIsProfessionArchives(String isProfessionArchives) {
            this.isProfessionArchives = isProfessionArchives;
        }

        /**
         * Getters return the stored Strings directly. Since String is immutable, callers cannot
         * change this object through the returned values.
         */
        public String getTel() {
            return tel;
        }

        public String getBeforeLai() {
            return beforeLai;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getCode() {
            return code;
        }

        public String getComeTimes() {
            return comeTimes;
        }

        public String getDangQianJiFen() {
            return dangQianJiFen;
        }

        public String getDingJin() {
            return dingJin;
        }

        public String getJiFen() {
            return jiFen;
        }

        public String getName() {
            return name;
        }

        public String getQianKuan() {
            return qianKuan;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getXiaoFei() {
            return xiaoFei;
        }

        public String getZengSong() {
            return zengSong;
        }

        public String getDaiJin() {
            return daiJin;
        }

        public String getLastServiceEmployee() {
            return lastServiceEmployee;
        }

        public String getServiceEmployee() {
            return serviceEmployee;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getMemberState() {
            return memberState;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getMemberSourceName() {
            return memberSourceName;
        }

        public String getParentMemberName() {
            return parentMemberName;
        }

        public String getAddDress() {
            return addDress;
        }

        public String getPhone() {
            return phone;
        }

        public String getMemo() {
            return memo;
        }

        public String getRelevantInfo() {
            return relevantInfo;
        }

        public String getIsCustomStorage() {
            return isCustomStorage;
        }

        public String getIsProfessionArchives() {
            return isProfessionArchives;
        }
    }
}

/*
 * Parses the login reply. Beside version, resultCode and reason, content carries two parts.
 * appLoginInfo holds the account's registered shop code, password, client id and mobile.
 * oemShopInfo holds an isOEM flag and a data block of shop name, logo, office page, email,
 * customer service QQ and hotline. None of these classes adds logic, defaults or checks, so every
 * string is null and every flag false when the reply leaves it out. Callers must check content,
 * appLoginInfo, oemShopInfo and data for null before reaching into them.
 */
package com.jalnevio.manager.entity;

/**
 * 登录返回
 */
public class UserEntity {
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
         * Null if the reply lacks appLoginInfo; guard before reading its fields.
         */
        private AppLoginInfoBean appLoginInfo;
        /**
         * Null if the reply lacks oemShopInfo. It is independent of appLoginInfo, so either can be
         * present alone.
         */
        private OemShopInfoBean oemShopInfo;

        public AppLoginInfoBean getAppLoginInfo() {
            return appLoginInfo;
        }

        public void setAppLoginInfo(AppLoginInfoBean appLoginInfo) {
            this.appLoginInfo = appLoginInfo;
        }

        public OemShopInfoBean getOemShopInfo() {
            return oemShopInfo;
        }

        public void setOemShopInfo(OemShopInfoBean oemShopInfo) {
            this.oemShopInfo = oemShopInfo;
        }

        public static class AppLoginInfoBean {
            private String registerShopCode;
            private String password;
            private String clientId;
            /**
             * The getter and setter follow the field spelling moblie exactly, so a bean mapper
             * sees the property under that name.
             */
            private String moblie;

            public String getRegisterShopCode() {
                return registerShopCode;
            }

            public void setRegisterShopCode(String registerShopCode) {
                this.registerShopCode = registerShopCode;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getClientId() {
                return clientId;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public String getMoblie() {
                return moblie;
            }

            public void setMoblie(String moblie) {
                this.moblie = moblie;
            }
        }

        public static class OemShopInfoBean {
            /**
             * A primitive boolean, so it reads false when the reply omits it.
             */
            private boolean isOEM;
            /**
             * data is a separate object and may be null even when isOEM is true; nothing here ties
             * the two together.
             */
            private DataBean data;

            public boolean isIsOEM() {
                return isOEM;
            }

            public void setIsOEM(boolean isOEM) {
                this.isOEM = isOEM;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            /**
             * All six fields are plain Strings with no format checks. logoUrl and officeUrl are
             * neither parsed nor validated here.
             */
            public static class DataBean {
                private String shopName;
                private String logoUrl;
                private String officeUrl;
                private String companyEmail;
                private String customServiceQQ;
                private String hotLine;

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public String getOfficeUrl() {
                    return officeUrl;
                }

                public void setOfficeUrl(String officeUrl) {
                    this.officeUrl = officeUrl;
                }

                public String getCompanyEmail() {
                    return companyEmail;
                }

                public void setCompanyEmail(String companyEmail) {
                    this.companyEmail = companyEmail;
                }

                public String getCustomServiceQQ() {
                    return customServiceQQ;
                }

                public void setCustomServiceQQ(String customServiceQQ) {
                    this.customServiceQQ = customServiceQQ;
                }

                public String getHotLine() {
                    return hotLine;
                }

                public void setHotLine(String hotLine) {
                    this.hotLine = hotLine;
                }
            }
        }
    }
}

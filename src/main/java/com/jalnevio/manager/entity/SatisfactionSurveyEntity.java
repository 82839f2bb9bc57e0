/*
 * Models the satisfaction collection reply: the standard version, resultCode and reason fields
 * plus content, whose satishashList holds a list of entries, each with a name. Each entry stores
 * its total surveyed count and five more fields named noverygood, nogood, ok, good and verygood,
 * all kept as text. Nothing here converts or checks the numbers. Any ratio or chart built from
 * them has to parse the strings and handle nulls itself.
 */
package com.jalnevio.manager.entity;

import java.util.List;

/**
 * 满意度收集
 */
public class SatisfactionSurveyEntity {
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
         * Null if the reply has no satishashList; no default list is created.
         */
        private List<SatishashListBean> satishashList;

        public List<SatishashListBean> getSatishashList() {
            return satishashList;
        }

        public void setSatishashList(List<SatishashListBean> satishashList) {
            this.satishashList = satishashList;
        }

        /**
         * Unlike most beans in the neighbouring entity files, this one is not Serializable, so it
         * cannot be put into an Intent or Bundle as a Serializable extra.
         */
        public static class SatishashListBean {
            private String name;
            /**
             * Kept as a String like the other values. Any ratio against num needs both values
             * parsed first, and a num of "0" must be handled before dividing.
             */
            private String num; // 调查总人数
            /**
             * These five fields use their names as they stand. Each is a String and stays null
             * when the reply omits it.
             */
            private String noverygood;
            private String nogood;
            private String ok;
            private String good;
            private String verygood;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getNoverygood() {
                return noverygood;
            }

            public void setNoverygood(String noverygood) {
                this.noverygood = noverygood;
            }

            public String getNogood() {
                return nogood;
            }

            public void setNogood(String nogood) {
                this.nogood = nogood;
            }

            public String getOk() {
                return ok;
            }

            public void setOk(String ok) {
                this.ok = ok;
            }

            public String getGood() {
                return good;
            }

            public void setGood(String good) {
                this.good = good;
            }

            public String getVerygood() {
                return verygood;
            }

            public void setVerygood(String verygood) {
                this.verygood = verygood;
            }
        }
    }
}

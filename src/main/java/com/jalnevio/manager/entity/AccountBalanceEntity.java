/*
 * Holds a three-level tree of plain values. The top node has version, result code and reason
 * strings plus one content node, which holds two lists of card records, and each record of the
 * second list holds its own list of per-unit counts. No method computes or checks anything: every
 * getter and setter just returns or stores a field, so values and list references pass through
 * untouched. The toString overrides chain downward, since printing a list calls toString on each
 * element. Every nested class declares Serializable, because serializing a populated top node
 * walks all reachable objects and throws at runtime on any element class that is not serializable.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top node of the tree; a fresh instance has all four fields null, and nothing here fills them or
 * checks them against each other.
 */
public class AccountBalanceEntity implements Serializable {



    private String version;
    /**
     * Kept as a String, so callers compare result codes with equals rather than as numbers.
     */
    private String resultCode;
    private String reason;
    /**
     * Sole link to the card lists; getContent returns null until setContent is called, so callers
     * must test it before walking down.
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

    public void setContent(ContentBean content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes but null is not special-cased: an unset reason
        // prints as reason='null', the same as the literal text null.
        return "AccountBalanceEntity{" +
                "version='" + version + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", reason='" + reason + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * Groups the two card lists with no logic of its own and keeps the very list instances the
     * setters receive, so later changes to those lists show through here.
     */
    public static class ContentBean implements Serializable{
        /**
         * Null until set, which differs from an empty list; the getter gives no default, so a loop
         * over it needs a null check.
         */
        private List<MemberCardInfoListBean> memberCardInfoList;
        private List<TimesCardInfoListBean> timesCardInfoList;

        public List<MemberCardInfoListBean> getMemberCardInfoList() {
            return memberCardInfoList;
        }

        public void setMemberCardInfoList(List<MemberCardInfoListBean> memberCardInfoList) {
            this.memberCardInfoList = memberCardInfoList;
        }

        public List<TimesCardInfoListBean> getTimesCardInfoList() {
            return timesCardInfoList;
        }

        public void setTimesCardInfoList(List<TimesCardInfoListBean> timesCardInfoList) {
            this.timesCardInfoList = timesCardInfoList;
        }

        @Override
        public String toString() {
            // Each list prints in bracket form using its elements' own toString, and an unset list
            // prints as null; member card entries show as class name and hash code because that
            // class has no toString of its own.
            return "ContentBean{" +
                    "memberCardInfoList=" + memberCardInfoList +
                    ", timesCardInfoList=" + timesCardInfoList +
                    '}';
        }

        /**
         * One stored-value card: a name, a balance, two discount strings, a count string and an
         * integer validity value.
         */
        public static class MemberCardInfoListBean  implements Serializable{

            private String memberCardName;
            /**
             * Held as a binary double, so amounts such as 0.1 are not exact; an unset balance
             * reads 0.0, the same as a real zero balance.
             */
            private double memberCardBlance;
            private String unitDiscount;
            private String goodDiscount;
            /**
             * A String here even though the count fields of the other card type are ints, so it
             * must be parsed before any arithmetic.
             */
            private String timesCardCount;
            private int validityDate;

            public String getMemberCardName() {
                return memberCardName;
            }

            public void setMemberCardName(String memberCardName) {
                this.memberCardName = memberCardName;
            }

            public double getMemberCardBlance() {
                return memberCardBlance;
            }

            public void setMemberCardBlance(double memberCardBlance) {
                this.memberCardBlance = memberCardBlance;
            }

            public String getUnitDiscount() {
                return unitDiscount;
            }

            public void setUnitDiscount(String unitDiscount) {
                this.unitDiscount = unitDiscount;
            }

            public String getGoodDiscount() {
                return goodDiscount;
            }

            public void setGoodDiscount(String goodDiscount) {
                this.goodDiscount = goodDiscount;
            }

            public String getTimesCardCount() {
                return timesCardCount;
            }

            public void setTimesCardCount(String timesCardCount) {
                this.timesCardCount = timesCardCount;
            }

            public int getValidityDate() {
                return validityDate;
            }

            public void setValidityDate(int validityDate) {
                this.validityDate = validityDate;
            }
        }

        /**
         * One count-based card: type, name, code and text fields, used and total counts, two
         * integer date values and a nested list of per-unit counts.
         */
        public static class TimesCardInfoListBean  implements Serializable{

            private String timesCardType;
            private String timesCardName;
            /**
             * No code ties the remaining count to the total; allTimes 10 with residueTimes 12 is
             * stored as given, and both default to 0.
             */
            private int residueTimes;
            private int allTimes;
            private String timesCardCode;
            /**
             * Both date values are primitive ints, so an unset one reads 0 and the type imposes no
             * date format.
             */
            private int validityDate;
            private int openCardDate;
            private String untiSource;
            private String sales;
            private String arrearge;
            private String memo;
            /**
             * Null until set; toString prints it through each unit's own toString.
             */
            private List<UnitNameListBean> unitNameList;

            public String getTimesCardType() {
                return timesCardType;
            }

            public void setTimesCardType(String timesCardType) {
                this.timesCardType = timesCardType;
            }

            public String getTimesCardName() {
                return timesCardName;
            }

            public void setTimesCardName(String timesCardName) {
                this.timesCardName = timesCardName;
            }

            public int getResidueTimes() {
                return residueTimes;
            }

            public void setResidueTimes(int residueTimes) {
                this.residueTimes = residueTimes;
            }

            public int getAllTimes() {
                return allTimes;
            }

            public void setAllTimes(int allTimes) {
                this.allTimes = allTimes;
            }

            public String getTimesCardCode() {
                return timesCardCode;
            }

            public void setTimesCardCode(String timesCardCode) {
                this.timesCardCode = timesCardCode;
            }

            public int getValidityDate() {
                return validityDate;
            }

            public void setValidityDate(int validityDate) {
                this.validityDate = validityDate;
            }

            public int getOpenCardDate() {
                return openCardDate;
            }

            public void setOpenCardDate(int openCardDate) {
                this.openCardDate = openCardDate;
            }

            public String getUntiSource() {
                return untiSource;
            }

            public void setUntiSource(String untiSource) {
                this.untiSource = untiSource;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            public String getArrearge() {
                return arrearge;
            }

            public void setArrearge(String arrearge) {
                this.arrearge = arrearge;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public List<UnitNameListBean> getUnitNameList() {
                return unitNameList;
            }

            public void setUnitNameList(List<UnitNameListBean> unitNameList) {
                this.unitNameList = unitNameList;
            }

            @Override
            public String toString() {
                // Lists every field, string ones in single quotes and ints bare, so counts of 3
                // and 10 appear as residueTimes=3, allTimes=10.
                return "TimesCardInfoListBean{" +
                        "timesCardType='" + timesCardType + '\'' +
                        ", timesCardName='" + timesCardName + '\'' +
                        ", residueTimes=" + residueTimes +
                        ", allTimes=" + allTimes +
                        ", timesCardCode='" + timesCardCode + '\'' +
                        ", validityDate=" + validityDate +
                        ", openCardDate=" + openCardDate +
                        ", untiSource='" + untiSource + '\'' +
                        ", sales='" + sales + '\'' +
                        ", arrearge='" + arrearge + '\'' +
                        ", memo='" + memo + '\'' +
                        ", unitNameList=" + unitNameList +
                        '}';
            }

            /**
             * Per-unit slice of a count card: a unit name with its own total and remaining counts.
             * Both counts are ints that default to 0 and are not checked against each other or
             * against the card totals.
             */
            public static class UnitNameListBean  implements Serializable {

                private String unitName;
                private int unitAllTimes;
                private int unitResidueTimes;

                public String getUnitName() {
                    return unitName;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public int getUnitAllTimes() {
                    return unitAllTimes;
                }

                public void setUnitAllTimes(int unitAllTimes) {
                    this.unitAllTimes = unitAllTimes;
                }

                public int getUnitResidueTimes() {
                    return unitResidueTimes;
                }

                public void setUnitResidueTimes(int unitResidueTimes) {
                    this.unitResidueTimes = unitResidueTimes;
                }

                @Override
                public String toString() {
                    // Prints the name quoted and both counts bare, for example
                    // UnitNameListBean{unitName='A', unitAllTimes=5, unitResidueTimes=2}.
                    return "UnitNameListBean{" +
                            "unitName='" + unitName + '\'' +
                            ", unitAllTimes=" + unitAllTimes +
                            ", unitResidueTimes=" + unitResidueTimes +
                            '}';
                }
            }
        }
    }
}

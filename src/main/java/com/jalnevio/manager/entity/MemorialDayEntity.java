/*
 * Declares a model in which an outer object carries a version, result code and reason around a
 * single ContentBean. That ContentBean groups three parts: a list of memorial-day entries, one
 * birthday record, and a list of code and name pairs. None of these classes has table annotations,
 * and all values arrive through setters without validation. The entry class can also serialize
 * itself to JSON through reflection. It reads every declared field, writes "" in place of null,
 * and uses each Java field name as the JSON key, so a field's spelling is part of its JSON output.
 * Every nested type is Serializable, so the whole tree can go through Java serialization together.
 */
package com.jalnevio.manager.entity;

import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * Unlike the list-based wrapper in the management model, content here is one object, and the entry
 * lists sit inside it.
 */
public class MemorialDayEntity implements Serializable{

    private String version;
    private String resultCode;
    private String reason;
    /**
     * Null until setContent is called, so callers reading entries through getContent() must handle
     * a missing object.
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

    /**
     * Holds three independent parts, and any of them may be null if never set. Its getters return
     * the stored list objects themselves, so callers that add to or remove from a returned list
     * change the list this object holds.
     */
    public static class ContentBean implements Serializable {
        private List<MemorialDayManageListEntityBean> memorialDayManageListEntity;

        private BirthdayMemorialEntityBean birthdayMemorialEntity;
        /**
         * Starts with a capital letter, unlike its two siblings. Its accessors still use the usual
         * getMemorialDayNameListEntity and setMemorialDayNameListEntity names.
         */
        private List<MemorialDayNameListEntityBean> MemorialDayNameListEntity;

        public List<MemorialDayManageListEntityBean> getMemorialDayManageListEntity() {
            return memorialDayManageListEntity;
        }

        public BirthdayMemorialEntityBean getBirthdayMemorialEntity() {
            return birthdayMemorialEntity;
        }

        public void setBirthdayMemorialEntity(BirthdayMemorialEntityBean birthdayMemorialEntity) {
            this.birthdayMemorialEntity = birthdayMemorialEntity;
        }

        public void setMemorialDayManageListEntity(List<MemorialDayManageListEntityBean> memorialDayManageListEntity) {
            this.memorialDayManageListEntity = memorialDayManageListEntity;
        }

        public List<MemorialDayNameListEntityBean> getMemorialDayNameListEntity() {
            return MemorialDayNameListEntity;
        }

        public void setMemorialDayNameListEntity(List<MemorialDayNameListEntityBean> MemorialDayNameListEntity) {
            this.MemorialDayNameListEntity = MemorialDayNameListEntity;
        }

        /**
         * A plain pair of strings with no equals or hashCode override, so two instances holding
         * the same code and name still count as different objects in collections.
         */
        public static class MemorialDayNameListEntityBean implements Serializable {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One memorial-day entry. Among the types in this file, only this one offers toJSONString,
         * and that method's output depends on the exact field names declared below.
         */
        public static class MemorialDayManageListEntityBean implements Serializable {

            private int mid;
            private String shopCode;
            private String shopName;
            private String memberCode;
            private String memberName;
            private String addDate;
            private String memorialDayName;
            private String memorialDayDate;
            private String memo;
            private String code;
            private String memorialDayNameCode;
            /**
             * Three parallel reminder slots, each made of a time string, a date string and an int
             * day count (the day counts are declared further down). The slots are independent, and
             * nothing here keeps them consistent with one another or with memorialDayDate.
             */
            private String remindTime1;
            private String remindTime1Date;
            private String remindTime2;
            private String remindTime2Date;
            private String remindTime3;
            private String remindTime3Date;
            private String customTime;
            /**
             * The getter for this flag is isIsCustom. Nothing here ties the flag to customTime, so
             * customTime may be set whether the flag is true or false.
             */
            private boolean isCustom;
            private long lastModifiedTicks;
            private int createPersonId;
            private String createPersonCode;
            private String createPersonName;
            /**
             * The capital L makes toJSONString emit the key "LastmodifierId", while the
             * neighbouring fields produce "lastmodifierCode" and "lastmodifierName". Renaming this
             * field changes that JSON key.
             */
            private int LastmodifierId;
            private String lastmodifierCode;
            private String lastmodifierName;
            private String updateTime;
            private boolean isActive;
            /**
             * Kept under its own spelling. toJSONString emits it as "blanceDay", and it defaults
             * to 0 when never set.
             */
            private int blanceDay;
            /**
             * These three capitalized fields become the JSON keys "RemindTime1Days",
             * "RemindTime2Days" and "RemindTime3Days", which differ in case from the remindTime1
             * to remindTime3 string keys.
             */
            private int RemindTime1Days;
            private int RemindTime2Days;
            private int RemindTime3Days;

            public int getRemindTime1Days() {
                return RemindTime1Days;
            }

            /**
             * The parameter is lowercase while the field is capitalized, so the bare assignment
             * needs no this qualifier and cannot hit the parameter by mistake.
             */
            public void setRemindTime1Days(int remindTime1Days) {
                RemindTime1Days = remindTime1Days;
            }

            public int getRemindTime2Days() {
                return RemindTime2Days;
            }

            public void setRemindTime2Days(int remindTime2Days) {
                RemindTime2Days = remindTime2Days;
            }

            public int getRemindTime3Days() {
                return RemindTime3Days;
            }

            public void setRemindTime3Days(int remindTime3Days) {
                RemindTime3Days = remindTime3Days;
            }

            public int getMid() {
                return mid;
            }

            public void setMid(int mid) {
                this.mid = mid;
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

            public String getMemberCode() {
                return memberCode;
            }

            public void setMemberCode(String memberCode) {
                this.memberCode = memberCode;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getAddDate() {
                return addDate;
            }

            public void setAddDate(String addDate) {
                this.addDate = addDate;
            }

            public String getMemorialDayName() {
                return memorialDayName;
            }

            public void setMemorialDayName(String memorialDayName) {
                this.memorialDayName = memorialDayName;
            }

            public String getMemorialDayDate() {
                return memorialDayDate;
            }

            public void setMemorialDayDate(String memorialDayDate) {
                this.memorialDayDate = memorialDayDate;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMemorialDayNameCode() {
                return memorialDayNameCode;
            }

            public void setMemorialDayNameCode(String memorialDayNameCode) {
                this.memorialDayNameCode = memorialDayNameCode;
            }

            public String getRemindTime1() {
                return remindTime1;
            }

            public void setRemindTime1(String remindTime1) {
                this.remindTime1 = remindTime1;
            }

            public String getRemindTime1Date() {
                return remindTime1Date;
            }

            public void setRemindTime1Date(String remindTime1Date) {
                this.remindTime1Date = remindTime1Date;
            }

            public String getRemindTime2() {
                return remindTime2;
            }

            public void setRemindTime2(String remindTime2) {
                this.remindTime2 = remindTime2;
            }

            public String getRemindTime2Date() {
                return remindTime2Date;
            }

            public void setRemindTime2Date(String remindTime2Date) {
                this.remindTime2Date = remindTime2Date;
            }

            public String getRemindTime3() {
                return remindTime3;
            }

            public void setRemindTime3(String remindTime3) {
                this.remindTime3 = remindTime3;
            }

            public String getRemindTime3Date() {
                return remindTime3Date;
            }

            public void setRemindTime3Date(String remindTime3Date) {
                this.remindTime3Date = remindTime3Date;
            }

            public String getCustomTime() {
                return customTime;
            }

            public void setCustomTime(String customTime) {
                this.customTime = customTime;
            }

            /**
             * The getter is doubled "is" because the field is named isCustom. The setter matching
             * it is setIsCustom.
             */
            public boolean isIsCustom() {
                return isCustom;
            }

            public void setIsCustom(boolean isCustom) {
                this.isCustom = isCustom;
            }

            public long getLastModifiedTicks() {
                return lastModifiedTicks;
            }

            public void setLastModifiedTicks(long lastModifiedTicks) {
                this.lastModifiedTicks = lastModifiedTicks;
            }

            public int getCreatePersonId() {
                return createPersonId;
            }

            public void setCreatePersonId(int createPersonId) {
                this.createPersonId = createPersonId;
            }

            public String getCreatePersonCode() {
                return createPersonCode;
            }

            public void setCreatePersonCode(String createPersonCode) {
                this.createPersonCode = createPersonCode;
            }

            public String getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(String createPersonName) {
                this.createPersonName = createPersonName;
            }

            public int getLastmodifierId() {
                return LastmodifierId;
            }

            public void setLastmodifierId(int LastmodifierId) {
                this.LastmodifierId = LastmodifierId;
            }

            public String getLastmodifierCode() {
                return lastmodifierCode;
            }

            public void setLastmodifierCode(String lastmodifierCode) {
                this.lastmodifierCode = lastmodifierCode;
            }

            public String getLastmodifierName() {
                return lastmodifierName;
            }

            public void setLastmodifierName(String lastmodifierName) {
                this.lastmodifierName = lastmodifierName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public boolean isIsActive() {
                return isActive;
            }

            public void setIsActive(boolean isActive) {
                this.isActive = isActive;
            }

            public int getBlanceDay() {
                return blanceDay;
            }

            public void setBlanceDay(int blanceDay) {
                this.blanceDay = blanceDay;
            }

            // Builds a JSON object from all declared fields via reflection; null values become "".
            public String toJSONString() {
                // Runs through the fields of the runtime class one by one, reading each value and
                // adding it to a single JSONObject.
                JSONObject jsonObject = new JSONObject();
                try {
                    Class<? extends MemorialDayManageListEntityBean> clazz = this.getClass();
                    // getDeclaredFields returns every field declared in the runtime class, static
                    // ones included, and does not promise any order. Adding any field here, even a
                    // constant, therefore adds a JSON key, and fields of a superclass would not be
                    // included.
                    Field[] fields = clazz.getDeclaredFields();
                    for (Field field : fields) {
                        // All fields are private, so without this call field.get throws
                        // IllegalAccessException. That exception would land in the catch block
                        // below and end the loop early.
                        field.setAccessible(true);
                        Object value = field.get(this);

                        // Logs at info level under the tag "mydata" before the null check runs, so
                        // a null value is logged as the word null even though it is written to
                        // JSON as "".
                        Log.i("mydata", "生成json --- >" + field.getName() + "---" + value);
                        // Makes every field appear as a key, even when unset. For example, a null
                        // memo is written as "memo":"" rather than being left out or written as
                        // JSON null.
                        if (value == null) {
                            value = "";
                        }
                        // Each key is the raw Java field name. Primitive values are boxed, so
                        // ints, longs and booleans come out as JSON numbers and booleans. For
                        // example, mid 5, isCustom false and lastModifiedTicks 0 give "mid":5,
                        // "isCustom":false and "lastModifiedTicks":0.
                        jsonObject.put(field.getName(), value);
                    }
                } catch (Exception e) {
                    // Any failure stops the loop, but fields already put stay in jsonObject, so
                    // the returned text can be a partial object rather than an error.
                    e.printStackTrace();
                }
                // Returns the compact string form of whatever was collected, which is "{}" if the
                // very first field failed.
                return jsonObject.toString();

            }


            @Override
            public String toString() {
                // Prints the capitalized fields under their exact names, matching the keys
                // toJSONString would produce for them. Nulls appear as the word null.
                return "MemorialDayManageListEntityBean [mid=" + mid + ", shopCode=" + shopCode + ", shopName=" + shopName
                        + ", memberCode=" + memberCode + ", memberName=" + memberName + ", addDate=" + addDate
                        + ", memorialDayName=" + memorialDayName + ", memorialDayDate=" + memorialDayDate + ", memo="
                        + memo + ", code=" + code + ", memorialDayNameCode=" + memorialDayNameCode + ", remindTime1="
                        + remindTime1 + ", remindTime1Date=" + remindTime1Date + ", remindTime2=" + remindTime2
                        + ", remindTime2Date=" + remindTime2Date + ", remindTime3=" + remindTime3 + ", remindTime3Date="
                        + remindTime3Date + ", customTime=" + customTime + ", isCustom=" + isCustom
                        + ", lastModifiedTicks=" + lastModifiedTicks + ", createPersonId=" + createPersonId
                        + ", createPersonCode=" + createPersonCode + ", createPersonName=" + createPersonName
                        + ", LastmodifierId=" + LastmodifierId + ", lastmodifierCode=" + lastmodifierCode
                        + ", lastmodifierName=" + lastmodifierName + ", updateTime=" + updateTime + ", isActive="
                        + isActive + ", blanceDay=" + blanceDay + ", RemindTime1Days=" + RemindTime1Days
                        + ", RemindTime2Days=" + RemindTime2Days + ", RemindTime3Days=" + RemindTime3Days + "]";
            }
        }

        /**
         * A single birthday record, kept as one object on ContentBean rather than in a list. It
         * has no JSON or table mapping of its own.
         */
        public static class BirthdayMemorialEntityBean implements  Serializable{
            /**
             * solar and lunar are separate flags, so nothing here stops both from being true, or
             * both false, at the same time.
             */
            private boolean solar;
            private boolean lunar;
            private String birthdayDate;
            /**
             * A separate int from the entry class's blanceDay, defaulting to 0 when never set.
             */
            private int blanceDay;
            private String memberCode;
            private String shopCode;

            @Override
            public String toString() {
                return "BirthdayMemorialEntityBean [solar=" + solar + ", lunar=" + lunar + ", birthdayDate=" + birthdayDate
                        + ", blanceDay=" + blanceDay + ", memberCode=" + memberCode + ", shopCode=" + shopCode + "]";
            }

            public boolean isSolar() {
                return solar;
            }

            public void setSolar(boolean solar) {
                this.solar = solar;
            }

            public boolean isLunar() {
                return lunar;
            }

            public void setLunar(boolean lunar) {
                this.lunar = lunar;
            }

            public String getBirthdayDate() {
                return birthdayDate;
            }

            public void setBirthdayDate(String birthdayDate) {
                this.birthdayDate = birthdayDate;
            }

            public int getBlanceDay() {
                return blanceDay;
            }

            public void setBlanceDay(int blanceDay) {
                this.blanceDay = blanceDay;
            }

            public String getMemberCode() {
                return memberCode;
            }

            public void setMemberCode(String memberCode) {
                this.memberCode = memberCode;
            }

            public String getShopCode() {
                return shopCode;
            }

            public void setShopCode(String shopCode) {
                this.shopCode = shopCode;
            }
        }
    }
}

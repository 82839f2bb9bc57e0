/*
 * Models a nursing-record response with public fields that are read and written directly, since
 * there are no accessors. Each ContentBean record can render itself as JSON by reflecting over its
 * own declared fields, with one key per field name. Adding, removing or renaming a field therefore
 * changes the JSON output with no other edits.
 */
package com.jalnevio.manager.entity;

import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * 数据模型：护理档案
 */

public class NursingFilesEntity implements Serializable {

    /**
     * Public and mutable, so any code holding the object can change these fields with no checks.
     */
    public String version;
    public String resultCode;
    public String reason;
    public List<ContentBean> content;

    @Override
    public String toString() {
        return "NursingFilesEntity [version=" + version + ", resultCode="
                + resultCode + ", reason=" + reason + ", content=" + content
                + "]";
    }

    public static class ContentBean implements Serializable {

        /**
         * int and boolean fields default to 0 and false, so an unset id appears as 0 in
         * toJSONString output, not as an empty string.
         */
        public int naId;
        public String code;
        public String achiversContent;
        public int customerId;
        public String customerCode;
        public String customerName;
        public String serviceTime;
        public int serviceEmployeeId;
        public String serviceEmployeeCode;
        public String serviceEmployeeName;
        public int createPersonId;
        public String createPersonCode;
        public String createPersonName;
        public String addDate;
        public boolean isActive;
        public int lastModifiedTicket;
        public boolean deleteState;
        public String shopCode;
        public String shopName;
        public int lastmodifierId;
        public String lastmodifierCode;
        public String lastmodifierName;
        public String updateTime;

        @Override
        public String toString() {
            return "ContentBean [naId=" + naId + ", code=" + code
                    + ", achiversContent=" + achiversContent + ", customerId="
                    + customerId + ", customerCode=" + customerCode
                    + ", customerName=" + customerName + ", serviceTime="
                    + serviceTime + ", serviceEmployeeId=" + serviceEmployeeId
                    + ", serviceEmployeeCode=" + serviceEmployeeCode
                    + ", serviceEmployeeName=" + serviceEmployeeName
                    + ", createPersonId=" + createPersonId
                    + ", createPersonCode=" + createPersonCode
                    + ", createPersonName=" + createPersonName + ", addDate="
                    + addDate + ", isActive=" + isActive
                    + ", lastModifiedTicket=" + lastModifiedTicket
                    + ", deleteState=" + deleteState + ", shopCode=" + shopCode
                    + ", shopName=" + shopName + ", lastmodifierId="
                    + lastmodifierId + ", lastmodifierCode=" + lastmodifierCode
                    + ", lastmodifierName=" + lastmodifierName
                    + ", updateTime=" + updateTime + "]";
        }

        /**
         * Uses getDeclaredFields on the runtime class. If a subclass calls it, only the fields
         * that subclass declares are included, because inherited fields are skipped. Key order
         * follows neither declaration order nor any fixed rule.
         */
        public String toJSONString() {
            JSONObject jsonObject = new JSONObject();
            try {
                Class<ContentBean> clazz = (Class<ContentBean>) this.getClass();
                Field[] declaredFields = clazz.getDeclaredFields();
                for (Field field : declaredFields) {
                    field.setAccessible(true);
                    Object object = field.get(this);
                    // Logs every field name and value under the tag mydata, once per field, on
                    // each call.
                    Log.i("mydata", "生成json --- >" + field.getName() + "---"
                            + object);
                    // org.json removes a key when put is given null, so null Strings are replaced
                    // with "" to keep every field present in the output.
                    if (object == null) {
                        object = "";
                    }
                    jsonObject.put(field.getName(), object);
                }

            } catch (Exception e) {
                // The exception is printed, not rethrown, so the loop stops and the returned JSON
                // holds only the fields put before the failure.
                e.printStackTrace();
            }
            // With naId 5, code null and isActive true, the output contains "naId":5, "code":""
            // and "isActive":true.
            return jsonObject.toString();
        }
    }
}

/*
 * Holds a customer record as plain data: an outer object carries three string fields and one
 * nested content object. Both levels expose public mutable fields with no checks, so callers fill
 * and read them directly and nothing here enforces which fields are set.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so every field it holds, including the nested content, must also be
 * serializable for Java serialization to succeed; ContentEntity implements it as well.
 */
public class CustomerBean implements Serializable {



    public String version;
    public String resultCode;
    public String reason;
    /**
     * May be null; toString then writes the word null instead of failing.
     */
    public ContentEntity content;

    @Override
    public String toString() {
        // Builds one line by concatenation, quoting each string field in single quotes; a null
        // field becomes the text null, so a null version gives version='null'. The content part
        // calls ContentEntity.toString and is not quoted.
        return "CustomerBean{" +
                "version='" + version + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", reason='" + reason + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer instance; every field is a plain
     * string, even birthday and the code fields, with no parsing.
     */
    public static class ContentEntity implements Serializable {

        public String membercode;
        public String shopCode;
        public String memberName;
        public String sex;
        public String mobile;
        public String nickName;
        public String birthdayType;
        public String birthday;
        public String phone;
        public String address;
        public String serviceEmployeeCode;
        public String serviceEmployeeName;
        public String comefromMemberCode;
        public String comefromMemberName;
        public String comefromSourceName;
        public String comefromSourceCode;
        public String memo;
        public String memberType;
        public String memberTypeName;
        public String memberID;
        public String relevantInfo;
        public String memberState;

        @Override
        public String toString() {
            // Prints all twenty-two fields in declaration order, with the same quoting and null
            // rules as the outer toString.
            return "ContentEntity{" +
                    "membercode='" + membercode + '\'' +
                    ", shopCode='" + shopCode + '\'' +
                    ", memberName='" + memberName + '\'' +
                    ", sex='" + sex + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", birthdayType='" + birthdayType + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", phone='" + phone + '\'' +
                    ", address='" + address + '\'' +
                    ", serviceEmployeeCode='" + serviceEmployeeCode + '\'' +
                    ", serviceEmployeeName='" + serviceEmployeeName + '\'' +
                    ", comefromMemberCode='" + comefromMemberCode + '\'' +
                    ", comefromMemberName='" + comefromMemberName + '\'' +
                    ", comefromSourceName='" + comefromSourceName + '\'' +
                    ", comefromSourceCode='" + comefromSourceCode + '\'' +
                    ", memo='" + memo + '\'' +
                    ", memberType='" + memberType + '\'' +
                    ", memberTypeName='" + memberTypeName + '\'' +
                    ", memberID='" + memberID + '\'' +
                    ", relevantInfo='" + relevantInfo + '\'' +
                    ", memberState='" + memberState + '\'' +
                    '}';
        }
    }
}

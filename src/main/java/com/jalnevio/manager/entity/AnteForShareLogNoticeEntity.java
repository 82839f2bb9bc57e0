/*
 * Holds an int share-info value and a share code string behind plain getters and setters; unset,
 * they read 0 and null.
 */
package com.jalnevio.manager.entity;

public class AnteForShareLogNoticeEntity {



    private int enumShareInfo;
    private String shareCode;

    public int getEnumShareInfo() {
        return enumShareInfo;
    }

    public void setEnumShareInfo(int enumShareInfo) {
        this.enumShareInfo = enumShareInfo;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
}

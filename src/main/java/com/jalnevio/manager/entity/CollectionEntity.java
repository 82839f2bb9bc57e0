/*
 * Holds four strings (an sid, a share code, and a collecter code and name), each with a getter and
 * setter that store and return it unchanged; all start null.
 */
package com.jalnevio.manager.entity;

public class CollectionEntity {

    /**
     * Declared before its field, which Java allows because member order does not affect field
     * access.
     */
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }


    private String sid;
    private String shareCode;
    private String collecterCode;
    private String collecterName;

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getCollecterCode() {
        return collecterCode;
    }

    public void setCollecterCode(String collecterCode) {
        this.collecterCode = collecterCode;
    }

    public String getCollecterName() {
        return collecterName;
    }

    public void setCollecterName(String collecterName) {
        this.collecterName = collecterName;
    }
}

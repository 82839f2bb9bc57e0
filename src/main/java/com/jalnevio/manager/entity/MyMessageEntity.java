package com.jalnevio.manager.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 即时信息
 */
@Table(name = "MyMessageEntity")
public class MyMessageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "type")
    private String type;
    @Column(name = "title")
    private String title = ""; // 模板ID，空为通知消息
    @Column(name = "message")
    private String message;
    @Column(name = "dateTime")
    private String dateTime;
    /**
     * Unlike isRead this is a String, so its state must be compared as text, not as a boolean.
     */
    @Column(name = "isHandle")
    private String isHandle;
    /**
     * Boolean column that starts false on a new instance; its accessors are isRead and setRead.
     */
    @Column(name = "isRead")
    private boolean isRead;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(String isHandle) {
        this.isHandle = isHandle;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}

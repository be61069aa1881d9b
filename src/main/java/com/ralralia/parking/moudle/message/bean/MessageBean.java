/*
 * Plain serializable holder of one message, filled through its setters and read through its
 * getters; because it is Serializable it can be put into an Intent or Bundle as is.
 */
package com.ralralia.parking.moudle.message.bean;

import java.io.Serializable;

/**
 * 消息：id（删除时作为 ids 上传）、内容、时间、类型（NOTICE 通知 / CALL 催缴）、是否已读
 */
public class MessageBean implements Serializable {
    private String id;
    private String content;
    private String createTime;
    private String type;
    /**
     * This is a primitive, so a message reads as unread (false) until setReadStatus or the filled
     * data says otherwise.
     */
    private boolean readStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }
}

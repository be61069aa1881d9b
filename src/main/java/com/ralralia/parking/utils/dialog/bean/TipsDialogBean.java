/*
 * Carries the title, content and an arbitrary payload object for TipsDialog and SendEmailDialog.
 * TipsDialog returns the payload on confirm, and SendEmailDialog splits the content into its two
 * email fields.
 */
package com.ralralia.parking.utils.dialog.bean;

public class TipsDialogBean {
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    private String title;
    private String content;
    private Object object;

    public TipsDialogBean(String title, String content, Object object) {
        this.title = title;
        this.content = content;
        this.object = object;
    }
}

/*
 * Plain holder for the texts, icon and attached payload of a generic dialog, with a getter and a
 * setter for each field.
 */
package com.ralralia.parking.utils.dialog;

public class DialogBean<T> {

    private String title;

    private String message;

    private int icon;

    private String positive;

    private String negative;

    /**
     * Payload of type T defined by the caller, carried along with the dialog texts.
     */
    private T object;

    public DialogBean() {
    }

    /**
     * Sets every field at once; the no-argument constructor leaves the strings and the object null
     * and the icon 0.
     */
    public DialogBean(String title, String message, int icon, String positive, String negative, T object) {
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.positive = positive;
        this.negative = negative;
        this.object = object;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getPositive() {
        return positive;
    }

    public String getNegative() {
        return negative;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Leaves out icon and object, so two beans that differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return "DialogBean{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", positive='" + positive + '\'' +
                ", negative='" + negative + '\'' +
                '}';
    }
}

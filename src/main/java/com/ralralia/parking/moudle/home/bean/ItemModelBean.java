/*
 * Describes one home-screen feature entry for ModelAdapter: a title, a drawable resource id for
 * the icon, a badge count kept as a string, and an Activity class.
 */
package com.ralralia.parking.moudle.home.bean;

import android.app.Activity;

public class ItemModelBean{
    private String title;
    private int icon;
    /**
     * Stored as text. ModelAdapter hides the badge for "" or "0" and calls equals on it, so it
     * should not be null.
     */
    private String count;
    /**
     * Any Activity subclass, or null if none was given.
     */
    private Class<? extends Activity> clazz;


    public ItemModelBean(String title, int icon,String count, Class<? extends Activity> clazz) {
        this.title = title;
        this.icon = icon;
        this.count = count;
        this.clazz = clazz;
    }

    public Class<? extends Activity> getClazz() {
        return clazz;
    }

    public String getCount() {
        return count;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setClazz(Class<? extends Activity> clazz) {
        this.clazz = clazz;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Serializable holder for an image URL string and an int icon; a new instance has a null URL and
 * icon 0 until the setters run.
 */
package com.ralralia.parking.moudle.parkpay.entity;

import java.io.Serializable;

public class CustomerImgsBean implements Serializable{
        private String imageUrl;
        private int icon;

    public int getIcon() {
        return icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

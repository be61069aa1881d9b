/*
 * Holds one image URL and its description as mutable strings. It implements neither Serializable
 * nor Parcelable.
 */
package com.ralralia.parking.moudle.temporary.baen;

public class OrderImageBean {

    private String imgDesc;
    private String imgUrl;

    /**
     * The URL comes first and the description second, the reverse of OrderDeatils.GalleryBean's
     * constructor.
     */
    public OrderImageBean(String imgUrl, String imgDesc) {
        this.imgUrl = imgUrl;
        this.imgDesc = imgDesc;
    }

    public String getImgDesc() {
        return imgDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgDesc(String imgDesc) {
        this.imgDesc = imgDesc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}

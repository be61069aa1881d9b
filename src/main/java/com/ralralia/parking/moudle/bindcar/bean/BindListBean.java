/*
 * Holds one bound-vehicle record: plate text and colours, status strings, timestamps, an image URL
 * and flags for review, binding and forced state. It is Serializable so instances can go through
 * Java serialization, and its getters and setters only copy values, with no checks or defaults.
 */
package com.ralralia.parking.moudle.bindcar.bean;

import java.io.Serializable;

public class BindListBean implements Serializable {

    /**
     * Boolean flags start false until set; the setters drop the "is" prefix that the fields keep.
     */
    private boolean isReviewed;
    //是否已绑定
    private boolean isBound;


    /**
     * 车牌类型
     */
    private String plateType;

    /**
     * 信任码
     *
     */
    private String credibilityCode;

    /**
     * Kept separately from licencePlateColor; nothing here keeps the two in step.
     */
    private String color;
    private String reason;
    /**
     * Times are kept as strings exactly as set; no format is parsed or enforced.
     */
    private String createTime;
    private String licencePlate;
    private String updateTime;
    /**
     * The id is a string, so no numeric range or conversion applies here.
     */
    private String id;
    /**
     * Held as a free string; no set of allowed values is checked.
     */
    private String confirmStatus;
    private String licencePlateColor;

    // 车牌图片
    private String imageUrl;

    //强制状态
    private boolean isForce;

    public String getColor() {
        return color;
    }

    public String getReason() {
        return reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getId() {
        return id;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public String getLicencePlateColor() {
        return licencePlateColor;
    }


    public void setColor(String color) {
        this.color = color;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public void setLicencePlateColor(String licencePlateColor) {
        this.licencePlateColor = licencePlateColor;
    }

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }


    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }


    public String getCredibilityCode() {
        return credibilityCode;
    }

    public void setCredibilityCode(String credibilityCode) {
        this.credibilityCode = credibilityCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public boolean isReviewed() {
        return isReviewed;
    }

    public void setReviewed(boolean reviewed) {
        isReviewed = reviewed;
    }
}

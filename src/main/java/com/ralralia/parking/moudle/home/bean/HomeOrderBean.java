/*
 * Holds one parking order as a plain Serializable value object, so it can travel in an Intent or
 * Bundle. HomeOrderAdapter reads the plate, plate colour, amount, district, parking name, entry
 * time and hint to draw a card. The amounts use boxed Double, so they stay null when no value was
 * set, and the times are kept as strings that the adapter parses through DateUtils.
 */
package com.ralralia.parking.moudle.home.bean;

import java.io.Serializable;

public class HomeOrderBean implements Serializable {

    /**
     * Boxed Double, so the amount is null when no value was set. The same holds for orderAmount
     * and refundAmount.
     */
    private Double confirmAmount;
    private String confrimTime;
    private String districtName;
    private String exceed;
    /**
     * HomeOrderAdapter matches this text exactly against five status labels to pick the badge
     * style. Any other value hides the badge.
     */
    private String hint;
    /**
     * Stored as text. HomeOrderAdapter formats it for the date label, and for parked orders it
     * also parses it for the entry-time text.
     */
    private String inTime;
    /**
     * Passed with plateColor to CarColorBean.getColorBean when a card is bound.
     */
    private String licencePlate;
    private String licencePlateType;
    private String longTime;
    /**
     * The card prints this after a "¥" prefix.
     */
    private Double orderAmount;
    private String orderId;
    private String orderSn;
    private String outTime;
    private String parkingName;
    private String payType;
    private String plateColor;
    private String plateType;
    private Double refundAmount;
    private String state;
    private String status;
    private String type;

    public Double getConfirmAmount() {
        return confirmAmount;
    }

    public String getConfrimTime() {
        return confrimTime;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getExceed() {
        return exceed;
    }

    public String getHint() {
        return hint;
    }

    public String getInTime() {
        return inTime;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public String getLicencePlateType() {
        return licencePlateType;
    }

    public String getLongTime() {
        return longTime;
    }

    /**
     * Returns the boxed value as it is, which may be null.
     */
    public Double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getPayType() {
        return payType;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPlateType() {
        return plateType;
    }

    public Double getRefundAmount() {
        return refundAmount;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setConfirmAmount(Double confirmAmount) {
        this.confirmAmount = confirmAmount;
    }

    public void setConfrimTime(String confrimTime) {
        this.confrimTime = confrimTime;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setExceed(String exceed) {
        this.exceed = exceed;
    }

    /**
     * Changing this after binding affects the badge only once the card is bound again.
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * The value must be in a form DateUtils can parse. Otherwise the parked-order card keeps
     * showing the amount.
     */
    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public void setLicencePlateType(String licencePlateType) {
        this.licencePlateType = licencePlateType;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}

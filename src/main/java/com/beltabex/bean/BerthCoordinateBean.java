/*
 * Collects a berth's identifiers, status and position together with a plate and order fields, as
 * one serializable holder of strings. Each property has a getter and setter with no checks or
 * conversion, so latitude, longitude and status stay as text and any parsing is left to callers.
 */
package com.beltabex.bean;

import java.io.Serializable;

public class BerthCoordinateBean implements Serializable {
    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    private String plate;

    private String berthId;
    private String berthSn;
    private String berthSnOutside;
    private String berthStatus;
    /**
     * Latitude and longitude are kept as strings; a caller that needs numbers must parse them and
     * handle null or malformed text itself.
     */
    private String positionLat;
    private String positionLong;

    public String getBerthId() {
        return berthId;
    }

    public void setBerthId(String berthId) {
        this.berthId = berthId;
    }

    public String getBerthSn() {
        return berthSn;
    }

    public void setBerthSn(String berthSn) {
        this.berthSn = berthSn;
    }

    public String getBerthSnOutside() {
        return berthSnOutside;
    }

    public void setBerthSnOutside(String berthSnOutside) {
        this.berthSnOutside = berthSnOutside;
    }

    public String getBerthStatus() {
        return berthStatus;
    }

    public void setBerthStatus(String berthStatus) {
        this.berthStatus = berthStatus;
    }

    public String getPositionLat() {
        return positionLat;
    }

    public void setPositionLat(String positionLat) {
        this.positionLat = positionLat;
    }

    public String getPositionLong() {
        return positionLong;
    }

    public void setPositionLong(String positionLong) {
        this.positionLong = positionLong;
    }

    /**
     * Order fields sit in the same object as the berth fields, so one instance can carry berth
     * data and order data together; the order fields stay null unless set.
     */
    private String orderId;
    private String orderSn;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    private String orderStatus;


    @Override
    public String toString() {
        // toString prints all ten fields, each value in single quotes, in an order that differs
        // from their declaration order.
        return "BerthCoordinateBean{" +
                "positionLong='" + positionLong + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", berthId='" + berthId + '\'' +
                ", berthSn='" + berthSn + '\'' +
                ", berthStatus='" + berthStatus + '\'' +
                ", positionLat='" + positionLat + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", plate='" + plate + '\'' +
                ", berthSnOutside='" + berthSnOutside + '\'' +
                '}';
    }
}

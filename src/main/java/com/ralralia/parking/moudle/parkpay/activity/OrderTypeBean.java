/*
 * Holds a mutable pair of strings for an order type, a display name and a value, with getters,
 * setters and a toString that prints both fields in quotes.
 */
package com.ralralia.parking.moudle.parkpay.activity;

public class OrderTypeBean {

    private String orderTypeName;
    private String orderTypeValue;

    /**
     * Both arguments are stored as given with no checks, so a null field is kept and toString
     * prints it as null.
     */
    public OrderTypeBean(String orderTypeName, String orderTypeValue) {
        this.orderTypeName = orderTypeName;
        this.orderTypeValue = orderTypeValue;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getOrderTypeValue() {
        return orderTypeValue;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setOrderTypeValue(String orderTypeValue) {
        this.orderTypeValue = orderTypeValue;
    }

    @Override
    public String toString() {
        return "OrderTypeBean{" +
                "orderTypeName='" + orderTypeName + '\'' +
                ", orderTypeValue='" + orderTypeValue + '\'' +
                '}';
    }
}

/*
 * Serializable model for one payment group: a title, a double total, a selection flag and a list
 * of nested order entries, each with its own int amount, time string and selection flag. Nothing
 * here adds up entry amounts into orderMoney or passes the group's selection to its entries, so
 * callers must keep the two levels in step.
 */
package com.ralralia.parking.moudle.parkpay.entity;

import java.io.Serializable;
import java.util.List;

public class PayInfoBean implements Serializable {
    private String title;
    private double orderMoney;
    private boolean isSelect;//是否选择
    /**
     * The setter stores the caller's list reference directly, so later changes to that list are
     * seen through getBerthModels().
     */
    private List<OrderBean> berthModels;//订单集合

    public PayInfoBean(String title, double orderMoney) {
        this.title = title;
        this.orderMoney = orderMoney;
    }

    public List<OrderBean> getBerthModels() {
        return berthModels;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBerthModels(List<OrderBean> berthModels) {
        this.berthModels = berthModels;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }


    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * With this constructor orderMoney stays 0.0, berthModels stays null and isSelect stays false
     * until the setters run.
     */
    public PayInfoBean(String title) {
        this.title = title;
    }

    /**
     * Static nested and Serializable, so entries in berthModels are written out with the group as
     * long as the list type is serializable as well.
     */
    public static class OrderBean implements Serializable {
        /**
         * The entry amount is an int, while the group's orderMoney is a double.
         */
        private int orderMoney;
        private String orderTime;
        private boolean isSelect;//是否选择

        public OrderBean(int orderMoney, String orderTime) {
            this.orderMoney = orderMoney;
            this.orderTime = orderTime;
        }

        public int getOrderMoney() {
            return orderMoney;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setOrderMoney(int orderMoney) {
            this.orderMoney = orderMoney;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public OrderBean(int orderMoney, String orderTime, boolean isSelect) {
            this.orderMoney = orderMoney;
            this.orderTime = orderTime;
            this.isSelect = isSelect;
        }
    }
}

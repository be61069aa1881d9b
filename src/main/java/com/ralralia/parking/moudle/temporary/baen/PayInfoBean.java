/*
 * Describes a payment entry (a title, an amount and a selected flag) plus an optional list of
 * sub-orders, each with its own amount, time and selected flag. Both levels implement
 * Serializable. Nothing here keeps the outer amount equal to the sum of the sub-orders or ties the
 * two selected flags together.
 */
package com.ralralia.parking.moudle.temporary.baen;

import java.io.Serializable;
import java.util.List;

public class PayInfoBean implements Serializable {


    private String title;
    private double orderMoney;

    /**
     * False until setSelect is called; no constructor sets it.
     */
    private boolean isSelect;

    /**
     * This element type resolves to the nested PayInfoBean.OrderBean below, not the Parcelable
     * OrderBean in this package. It stays null until setBerthModels is called.
     */
    private List<OrderBean> berthModels;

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
     * Leaves orderMoney at 0.0 and berthModels null.
     */
    public PayInfoBean(String title) {
        this.title = title;
    }

    public static class OrderBean  implements Serializable {
        /**
         * An int here, whereas the outer orderMoney is a double.
         */
        private int orderMoney;
        private String orderTime;
        private boolean isSelect;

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

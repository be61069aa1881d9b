/*
 * Serializable holder for two string identifiers, orderIs and tradeSn, each read and written only
 * through its own plain getter and setter, with no checks.
 */
package com.ralralia.parking.moudle.parkpay.fragment.adapter.bean;

import java.io.Serializable;

/**
 * 继续支付实体类
 */
public class ContinuePayBean implements Serializable{
    private String orderIs;// 订单id
    private String tradeSn;// 交易id

    public String getOrderIs() {
        return orderIs;
    }

    public String getTradeSn() {
        return tradeSn;
    }


    public void setOrderIs(String orderIs) {
        this.orderIs = orderIs;
    }

    public void setTradeSn(String tradeSn) {
        this.tradeSn = tradeSn;
    }
}

/*
 * Holds the Alipay order fields as read-only strings. Each field is named exactly like its
 * parameter key, so a reader that matches JSON keys to field names can fill it. There are no
 * setters, so after reading, the values stay as received.
 */
package com.beltabex.bean;

import java.io.Serializable;

/**
 * 支付宝支付参数（网页传来，已由服务端签名）
 */
public class PayAliBean implements Serializable {
    private String _input_charset;
    private String body;
    private String notify_url;
    private String out_trade_no;
    private String partner;
    private String payment_type;
    private String seller_id;
    private String service;
    private String sign;
    private String sign_type;
    private String subject;
    /**
     * The amount is kept as a string, so its formatting reaches the payment call exactly as it was
     * received.
     */
    private String total_fee;

    public String get_input_charset() {
        return _input_charset;
    }

    public String getBody() {
        return body;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPartner() {
        return partner;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getService() {
        return service;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotal_fee() {
        return total_fee;
    }
}

/*
 * Carries one trade record between layers as a plain serializable value. Every field is private
 * and is reached only through a getter and setter pair, with no validation, no defaults beyond
 * Java's own and no derived values. Most fields hold text, including flags and counts such as
 * isInvoiced and orderCount, while tradeAmount is a double and relatedTradeNumbers an int.
 * Implementing Serializable lets a whole record be put into a Bundle or Intent extra and read
 * back.
 */
package com.ralralia.parking.moudle.parkpay.fragment.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before that change then fail to deserialize.
 */
public class OrderRecordBean implements Serializable{
    /**
     * tradeId : string
     * targetUserName : string
     * tradeAmount : double
     * tradeSn : string
     * tradeTime : string
     * payBusinessType : string
     * refundType : string
     * relatedTradeNumbers : integer
     * result : string
     * isInvoiced : string
     * orderCount : string
     * payAccountType : string
     * confirmTime : string
     */
    private String tradeId;
    private String targetUserName;
    /**
     * Kept as a binary double, so sums of amounts may not come out as exact decimals; for example
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double tradeAmount;
    private String tradeSn;
    private String tradeTime;
    private String payBusinessType;
    private String refundType;
    /**
     * An int, so a record whose value was never set reads back as 0 rather than as missing.
     */
    private int relatedTradeNumbers;
    private String result;
    /**
     * Held as a String rather than a boolean, so any check on it is a text comparison, and an
     * unset value reads as null.
     */
    private String isInvoiced;
    private String orderCount;
    private String payAccountType;
    private String confirmTime;
    /**
     * "merge" marks a merged payment (合并支付).
     */
    private String mergeType;

    /**
     * Returns null until setMergeType has been called.
     */
    public String getMergeType() {
        return mergeType;
    }

    public void setMergeType(String mergeType) {
        this.mergeType = mergeType;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getIsInvoiced() {
        return isInvoiced;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getPayAccountType() {
        return payAccountType;
    }

    public String getPayBusinessType() {
        return payBusinessType;
    }

    public String getRefundType() {
        return refundType;
    }

    public int getRelatedTradeNumbers() {
        return relatedTradeNumbers;
    }

    public String getResult() {
        return result;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTradeSn() {
        return tradeSn;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setIsInvoiced(String isInvoiced) {
        this.isInvoiced = isInvoiced;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setPayAccountType(String payAccountType) {
        this.payAccountType = payAccountType;
    }

    public void setPayBusinessType(String payBusinessType) {
        this.payBusinessType = payBusinessType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public void setRelatedTradeNumbers(int relatedTradeNumbers) {
        this.relatedTradeNumbers = relatedTradeNumbers;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeSn(String tradeSn) {
        this.tradeSn = tradeSn;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}

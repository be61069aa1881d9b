/*
 * Holds one issued invoice's details as plain mutable fields. These cover the amount, creation
 * time, title, payer type, trade count, delivery email, the user's name, phone and tax code, the
 * company bank and phone fields, and a download link for the electronic invoice. It has only
 * getters and setters, with no validation or derived values. It implements Serializable, so a
 * whole instance can travel through Java serialization, for example as an Android Bundle extra.
 */
package com.ralralia.parking.moudle.Invoice.bean;

import java.io.Serializable;

public class InvoiceDetailsBean implements Serializable {

    /**
     * A raw double; this class applies no currency unit or rounding.
     */
    private double amount;//开票金额
    private String createTime;//开票时间
    private String ghdwdzdh;//公司注册电话
    private String ghdwyhzh;//公司开户行
    private String invoiceDownloadUrlPt;//电子发票
    private String invoiceTitle;//抬头
    private String payerType;//付款类型
    /**
     * A primitive int, so it reads 0 rather than null when the source never set it.
     */
    private int relatedTradeNumbers;//交易笔数
    private String sendToEmail;//邮箱
    /**
     * Like every String field here, userName and userPhone stay null until their setter runs.
     */
    private String userName;
    private String userPhone;
    private String userTaxCode;//纳税人编号
    private String yhzh;//公司汇款账号

    /**
     * Each accessor returns or stores the value exactly as given; none trims, checks or copies it.
     */
    public double getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGhdwdzdh() {
        return ghdwdzdh;
    }

    public String getGhdwyhzh() {
        return ghdwyhzh;
    }

    public String getInvoiceDownloadUrlPt() {
        return invoiceDownloadUrlPt;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getPayerType() {
        return payerType;
    }

    public int getRelatedTradeNumbers() {
        return relatedTradeNumbers;
    }

    public String getSendToEmail() {
        return sendToEmail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserTaxCode() {
        return userTaxCode;
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGhdwdzdh(String ghdwdzdh) {
        this.ghdwdzdh = ghdwdzdh;
    }

    public void setGhdwyhzh(String ghdwyhzh) {
        this.ghdwyhzh = ghdwyhzh;
    }

    public void setInvoiceDownloadUrlPt(String invoiceDownloadUrlPt) {
        this.invoiceDownloadUrlPt = invoiceDownloadUrlPt;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setRelatedTradeNumbers(int relatedTradeNumbers) {
        this.relatedTradeNumbers = relatedTradeNumbers;
    }

    public void setSendToEmail(String sendToEmail) {
        this.sendToEmail = sendToEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserTaxCode(String userTaxCode) {
        this.userTaxCode = userTaxCode;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }
}

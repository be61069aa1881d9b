/*
 * Holds one issued invoice record: its amount, billing party, issuing user and linked trade data,
 * kept as plain fields behind getters and setters. The class has no logic of its own.
 * AlreadyInvoiceAdapter reads only the user name, billing user name, create time and amount to
 * fill a list row. It implements Serializable with no transient fields, so Java serialization
 * writes every field listed here.
 */
package com.ralralia.parking.moudle.Invoice.fragment.bean;

import java.io.Serializable;

public class AlreadyInvoiceBean implements Serializable {
    /**
     * amount : 确认金额
     * billingUserId : 开票用户id
     * billingUserName : 开票用户名称
     * billingUserTaxCode : 开票用户的纳税人识别号
     * createTime : 扫描时间
     * invoiceDownloadUrlPt : 发票下载链接
     * invoiceId : 发票invoiceId
     * invoiceSn : 发票代码+发票号码
     * invoiceStatus : 发票状态
     * invoiceTitle : 发票抬头名称
     * kpqd : 开票渠道
     * operatorType : 操作方类型
     * payerType : 开票方式---默认null
     * relatedTradeNumbers : 关联流水笔数
     * relatedTradeSns : 关联流水编号
     * sendToEmail : 发送开票的邮箱地址---默认null
     * userId : 开票人id
     * userName : 开票人名称
     * userPhone : 开票人手机号---默认null
     */

    private double amount;
    /**
     * Identifier of the billing party, kept as a String; nothing in this class checks its format.
     */
    private String billingUserId;
    private String billingUserName;
    private String billingUserTaxCode;
    /**
     * Kept as a raw String and shown as-is in the list row; the class neither parses it nor
     * validates it.
     */
    private String createTime;
    private String invoiceDownloadUrlPt;
    private String invoiceId;
    private String invoiceSn;
    /**
     * A free-form String; no set of allowed status values is enforced here.
     */
    private String invoiceStatus;
    private String invoiceTitle;
    private String kpqd;
    private String operatorType;
    /**
     * Declared as Object, like sendToEmail and userPhone, so any assigned value is stored without
     * conversion and readers must check its type before use. The field list above notes that these
     * three default to null.
     */
    private Object payerType;
    /**
     * A String here, while WaitInvoiceBean keeps its field of the same name as an int, so values
     * cannot be copied between the two classes without conversion.
     */
    private String relatedTradeNumbers;
    /**
     * One String holds the related trade numbers; any separator inside it is not interpreted here.
     */
    private String relatedTradeSns;
    private Object sendToEmail;
    private String userId;
    private String userName;
    private Object userPhone;

    /**
     * Returns the primitive double, which is 0.0 when the amount was never set; the adapter
     * concatenates it after the currency sign.
     */
    public double getAmount() {
        return amount;
    }

    public String getBillingUserId() {
        return billingUserId;
    }

    public String getBillingUserName() {
        return billingUserName;
    }

    public String getBillingUserTaxCode() {
        return billingUserTaxCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInvoiceDownloadUrlPt() {
        return invoiceDownloadUrlPt;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceSn() {
        return invoiceSn;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getKpqd() {
        return kpqd;
    }

    public String getOperatorType() {
        return operatorType;
    }

    /**
     * Returns the stored Object unchanged, so callers must cast it to whatever type was set.
     */
    public Object getPayerType() {
        return payerType;
    }

    public String getRelatedTradeNumbers() {
        return relatedTradeNumbers;
    }

    public String getRelatedTradeSns() {
        return relatedTradeSns;
    }

    public Object getSendToEmail() {
        return sendToEmail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Object getUserPhone() {
        return userPhone;
    }

    /**
     * The setters store values without checks, so null strings and negative amounts are accepted
     * as given.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBillingUserId(String billingUserId) {
        this.billingUserId = billingUserId;
    }

    public void setBillingUserName(String billingUserName) {
        this.billingUserName = billingUserName;
    }

    public void setBillingUserTaxCode(String billingUserTaxCode) {
        this.billingUserTaxCode = billingUserTaxCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInvoiceDownloadUrlPt(String invoiceDownloadUrlPt) {
        this.invoiceDownloadUrlPt = invoiceDownloadUrlPt;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceSn(String invoiceSn) {
        this.invoiceSn = invoiceSn;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setKpqd(String kpqd) {
        this.kpqd = kpqd;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setPayerType(Object payerType) {
        this.payerType = payerType;
    }

    public void setRelatedTradeNumbers(String relatedTradeNumbers) {
        this.relatedTradeNumbers = relatedTradeNumbers;
    }

    public void setRelatedTradeSns(String relatedTradeSns) {
        this.relatedTradeSns = relatedTradeSns;
    }

    public void setSendToEmail(Object sendToEmail) {
        this.sendToEmail = sendToEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(Object userPhone) {
        this.userPhone = userPhone;
    }
}

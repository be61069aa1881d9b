/*
 * Holds one invoice title record. The list screen parses these from the server's JSON and passes
 * one through a bundle to the editor, which is why the class is `Serializable`. It has only
 * private fields with plain getters and setters and no logic of its own.
 */
package com.ralralia.parking.moudle.rise;

import java.io.Serializable;

import com.alibaba.fastjson.annotation.JSONField;

public class RiseBean implements Serializable {

    private String address;
    private String createTime;
    /**
     * The JSON key is "default", a Java keyword, so fastjson maps it to `defaultX`; the editor
     * reads it to set its default flag.
     */
    @JSONField(name = "default")
    private boolean defaultX;
    /**
     * Sent as `invoiceTitleId` both when an edited title is submitted and when a title is deleted.
     */
    private String id;
    /**
     * The editor writes either "COMPANY" or "PERSONAL" here, and only the exact "COMPANY" value
     * restores the company layout.
     */
    private String payerType;
    /**
     * Kept as one string. The editor splits it at "@" into two input fields and joins it again on
     * submit.
     */
    private String sendToEmail;
    private String updateTime;
    private String userName;
    private String userPhone;
    private String userTaxCode;
    private boolean valid;
    private String webUserId;
    /**
     * Filled and sent by the editor under this same name, and only for company titles.
     */
    private String yhzh;


    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getPayerType() {
        return payerType;
    }

    public String getSendToEmail() {
        return sendToEmail;
    }

    public String getUpdateTime() {
        return updateTime;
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


    public String getWebUserId() {
        return webUserId;
    }

    public String getYhzh() {
        return yhzh;
    }

    public boolean isDefaultX() {
        return defaultX;
    }

    public boolean isValid() {
        return valid;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setSendToEmail(String sendToEmail) {
        this.sendToEmail = sendToEmail;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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


    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setWebUserId(String webUserId) {
        this.webUserId = webUserId;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }
}

/*
 * Serializable record with the detail fields of a lump-sum accreditation: holder identity, vehicle
 * plate, card type, amount, validity period, review status and audit users. Aside from getters and
 * setters, it has one static helper that turns a confirmStatus code into a display label. Because
 * no serialVersionUID is declared, the serial identity is worked out from the class shape, so
 * adding or removing fields changes it and stops earlier serialized instances from being read
 * back.
 */
package com.ralralia.parking.moudle.parkpay.entity;

import java.io.Serializable;

/**
 * Every field starts as null until a setter runs; no setter checks or converts its value.
 */
public class DunJiaoDetaileBean implements Serializable{

    private String accreditationId;
    private String userName;
    private String idCard;
    private String street;
    private String positionName;
    private String licencePlate;
    private String plateColor;
    private String plateType;
    private String phonenum;
    private String monthCardType;
    private String registrationNumber;
    /**
     * amount is a boxed Double, so it is null when unset, and unboxing it into a double at that
     * point throws NullPointerException.
     */
    private Double amount;
    /**
     * The start and end of the validity period are kept as raw strings; nothing here parses or
     * compares them.
     */
    private String effectiveStaTime;
    private String effectiveEndTime;
    /**
     * status and confirmStatus are separate fields, and only confirmStatus has a label mapping in
     * this class.
     */
    private String status;
    private String confirmStatus;
    private String updateUser;
    private String createUser;
    private String confirmUser;
    private String createTime;
    private String updateTime;
    private String valid;
    private String comments;
    private String webUser;
    private String webUserId;
    private String districtName;
    /**
     * needPay is a String, not a boolean, and this class never converts it.
     */
    private String needPay;

    public String getAccreditationId() {
        return accreditationId;
    }

    public void setAccreditationId(String accreditationId) {
        this.accreditationId = accreditationId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getMonthCardType() {
        return monthCardType;
    }

    public void setMonthCardType(String monthCardType) {
        this.monthCardType = monthCardType;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getEffectiveStaTime() {
        return effectiveStaTime;
    }

    public void setEffectiveStaTime(String effectiveStaTime) {
        this.effectiveStaTime = effectiveStaTime;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This instance getter returns the raw code; the static getConfirmStatus(String) further down
     * has the same name and maps a code to a label.
     */
    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getConfirmUser() {
        return confirmUser;
    }

    public void setConfirmUser(String confirmUser) {
        this.confirmUser = confirmUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getWebUser() {
        return webUser;
    }

    public void setWebUser(String webUser) {
        this.webUser = webUser;
    }

    public String getWebUserId() {
        return webUserId;
    }

    public void setWebUserId(String webUserId) {
        this.webUserId = webUserId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    /**
     * Maps confirmation codes to labels with case-sensitive exact matches: "WAIT" gives "待确认",
     * "PASS" gives "确认通过" and "NOTPASS" gives "确认不通过". The argument must not be null, because
     * equals is called on it and a null would throw NullPointerException. Since each check is an
     * exact match, the order of the checks does not change the result.
     */
    public static String getConfirmStatus(String confirmStatus) {
        if (confirmStatus.equals("WAIT")) {
            return "待确认";
        } else if (confirmStatus.equals("PASS")) {
            return "确认通过";
        } else if (confirmStatus.equals("NOTPASS")) {
            return "确认不通过";
        }  else {
            // Any other code, including lowercase "pass" or an empty string, yields an empty
            // label, and callers can test that to hide the label.
            return "";
        }

    }
}

/*
 * Holds the WeChat Pay request fields as read-only strings, filled by Gson and read through the
 * getters.
 */
package com.beltabex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付参数（网页传来，已由服务端签名）
 */
public class PayWeiXinBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key may be packageValue or package. "package" is a Java keyword and cannot name a
     * field, so Gson maps it here through the alternate name.
     */
    @SerializedName(value = "packageValue", alternate = {"package"})
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

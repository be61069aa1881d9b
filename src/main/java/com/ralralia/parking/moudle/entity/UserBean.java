/*
 * Serializable holder of five response fields (code, phone number, result, result message and
 * token), each set and read through plain getters and setters that do no checking or conversion.
 */
package com.ralralia.parking.moudle.entity;

import java.io.Serializable;

public class UserBean implements Serializable {

    /**
     * Typed Object, so whatever value is set comes back unconverted and readers must check its
     * actual type before using it.
     */
    private Object code;
    private String phoneNumber;
    private String result;
    /**
     * Also typed Object, so it can hold a message of any type that the setter receives.
     */
    private Object resultMessage;
    private String token;

    public Object getCode() {
        return code;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getResult() {
        return result;
    }

    public Object getResultMessage() {
        return resultMessage;
    }

    public String getToken() {
        return token;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultMessage(Object resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

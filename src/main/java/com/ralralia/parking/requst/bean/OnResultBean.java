/*
 * Mutable holder for a server reply whose fields are all strings, including data, which here is
 * one string rather than a list; getters return whatever the setters stored, null if never set,
 * and toString prints every field.
 */
package com.ralralia.parking.requst.bean;

import java.io.Serializable;

public class OnResultBean<T> implements Serializable{

    private String result;
    private String token;
    private String code;
    private String phoneNumber;
    private String content;
    private String unionId;
    private String openId;
    private String msg;
    private String data;

    private String gallery;

    /**
     * The field is a String but the getter is typed Object, so callers need toString() or a cast
     * to use it as text, and toString() on an unset code throws NullPointerException.
     */
    public Object getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }

    public String getGallery() {
        return gallery;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Declared here between methods; its position has no effect, and like the other fields it
     * starts as null.
     */
    private String message;

    public String getMsg() {
        return msg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public String toString() {
        // Builds one line with every field, token and phone number included, each in single
        // quotes; an unset field shows as 'null', so an unset code gives code='null'.
        return "OnResultBean{" +
                "result='" + result + '\'' +
                ", token='" + token + '\'' +
                ", code='" + code + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", content='" + content + '\'' +
                ", unionId='" + unionId + '\'' +
                ", openId='" + openId + '\'' +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                ", gallery='" + gallery + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}

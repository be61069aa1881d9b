/*
 * Mutable holder for a server reply, with string fields for status (code, msg, message, result),
 * identity (token, phoneNumber, unionId, openId) and payload (content, gallery, data); each getter
 * returns the field as last set, and a field never set reads as null.
 */
package com.ralralia.parking.requst.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance travel in Intent extras or a Bundle, as long as the List stored in
 * data is itself serializable.
 */
public class OnDecodeResultBean<T> implements Serializable{

    private String gallery;
    private String token;
    private String code;
    /**
     * msg and message are separate fields, so setting one leaves the other unchanged; code looking
     * for reply text may need to check both.
     */
    private String msg;
    private String message;
    private String result;
    private String phoneNumber;
    private String unionId;
    private String openId;
    private String content;
    /**
     * Unlike the other fields, data holds a list; the getter returns the stored list itself, so
     * changes made through it change this bean.
     */
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public List<String> getData() {
        return data;
    }

    public String getGallery() {
        return gallery;
    }

    public String getMessage() {
        return message;
    }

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

    public void setData(List<String> data) {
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
}

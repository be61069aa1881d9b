/*
 * Carries four strings, beltabexServerApi, address, berthOutsideSn and token, as a serializable
 * holder with getters and setters and no logic.
 */
package com.beltabex.bean;

import java.io.Serializable;

public class BerthBean implements Serializable{

   private String beltabexServerApi;

    public String getAddress() {
        return address;
    }

    public String getBerthOutsideSn() {
        return berthOutsideSn;
    }

    public String getToken() {
        return token;
    }

    public String getBeltabexServerApi() {
        return beltabexServerApi;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBerthOutsideSn(String berthOutsideSn) {
        this.berthOutsideSn = berthOutsideSn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBeltabexServerApi(String beltabexServerApi) {
        this.beltabexServerApi = beltabexServerApi;
    }

    /**
     * These fields are declared after the accessors; without initializers, declaration order has
     * no effect, and each field is null until set.
     */
    private String address;

    private String berthOutsideSn;

    private String token;

    @Override
    public String toString() {
        // toString includes every field, the token among them, each wrapped in single quotes, so
        // an unset field prints as 'null'.
        return "BerthBean{" +
                "beltabexServerApi='" + beltabexServerApi + '\'' +
                ", address='" + address + '\'' +
                ", berthOutsideSn='" + berthOutsideSn + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}

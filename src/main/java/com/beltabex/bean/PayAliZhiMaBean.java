/*
 * Holds two strings, tradeSn and scheme, as a serializable holder with getters and setters and no
 * checks.
 */
package com.beltabex.bean;

import java.io.Serializable;

public class PayAliZhiMaBean implements Serializable{

    private String tradeSn;

    private String scheme;

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }

    public void setTradeSn(String tradeSn) {
        this.tradeSn = tradeSn;
    }

    public String getTradeSn() {
        return tradeSn;
    }
}

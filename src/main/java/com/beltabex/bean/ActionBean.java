/*
 * Holds three strings, actiontype, actionurl and actionid, behind plain getters and setters, and
 * lists them in toString. Nothing is checked or derived, and each field stays null until its
 * setter runs.
 */
package com.beltabex.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM computes one from the
 * class shape.
 */
public class ActionBean implements Serializable{

    private String actiontype;
    private String actionurl;
    private String actionid;

    public String getActionid() {
        return actionid;
    }

    public String getActiontype() {
        return actiontype;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionid(String actionid) {
        this.actionid = actionid;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    @Override
    public String toString() {
        return "ActionBean{" +
                "actiontype='" + actiontype + '\'' +
                ", actionurl='" + actionurl + '\'' +
                ", actionid='" + actionid + '\'' +
                '}';
    }
}

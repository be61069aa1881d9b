package com.ralralia.parking.moudle.Illegal.bean;

import java.io.Serializable;

/**
 * One district of the area picker: its display name and its district code.
 */
public class AreaBean implements Serializable {

    private String areaName;
    private String areaCode;

    public AreaBean(String areaName, String areaCode) {
        this.areaName = areaName;
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}

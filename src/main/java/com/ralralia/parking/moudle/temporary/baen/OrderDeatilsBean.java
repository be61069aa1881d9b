/*
 * Serializable name/value pair: the constructor sets both strings with no null check, and each one
 * can later be replaced through its setter.
 */
package com.ralralia.parking.moudle.temporary.baen;

import java.io.Serializable;

/**
 * One label/value row of a detail screen, e.g. ("车牌号", "京A12345").
 */
public class OrderDeatilsBean implements Serializable {

    private String name;
    private String value;

    public OrderDeatilsBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Holds city, key, district, input text and distance as strings, a map point as LatLng, and an int
 * ruleCount, behind plain getters and setters.
 */
package com.beltabex.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class SearchResultBean implements Serializable{

    public void setCity(String city) {
        this.city = city;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDistrict(String distric) {
        this.district = distric;
    }

    /**
     * The LatLng is stored by reference and may be null; getPt returns that same object.
     */
    public void setPt(LatLng pt) {
        this.pt = pt;
    }

    public void setInputStr(String inputStr) {

        this.inputStr = inputStr;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * ruleCount is the one numeric field; it defaults to 0 when never set, while the String fields
     * default to null.
     */
    public void setRuleCount(int ruleCount) {
        this.ruleCount = ruleCount;
    }

    public String getCity() {
        return city;
    }

    public String getKey() {
        return key;
    }

    public String getDistrict() {
        return district;
    }

    public LatLng getPt() {
        return pt;
    }

    public String getInputStr() {
        return inputStr;
    }

    public String getDistance() {
        return distance;
    }

    public int getRuleCount() {
        return ruleCount;
    }

    @Override
    public String toString() {
        // toString quotes city, key and district but prints pt, inputStr and distance bare.
        return "SearchResultBean{city='" + this.city + '\'' + ", key='" + this.key + '\'' + ", district='" + this.district + '\'' + ", pt=" + this.pt + ", inputStr=" + this.inputStr + ", distance=" + this.distance + ", ruleCount=" + this.ruleCount + '}';
    }

    private String city;
    private String key;
    private String district;
    private LatLng pt;
    private String inputStr;
    private String distance;
    private int ruleCount;
}

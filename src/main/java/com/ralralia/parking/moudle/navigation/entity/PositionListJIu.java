/*
 * Holds one parking location as a serializable bean with a subset of PositionList's fields: it has
 * no rateId, showBerthNum, berthshareNum, berthModels, contact, parkCategorySmall, enterprise,
 * licence or district fields. Its getters and setters store and return values with no checks.
 * getParkTypeStr converts a park type code the same way as PositionList's, except that "LC" gives
 * "路侧停车场" instead of "道路停车". toString prints a fixed selection of the fields.
 */
package com.ralralia.parking.moudle.navigation.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PositionListJIu implements Serializable {
    private String positionName;

    /**
     * Defaults to 0 and is never checked against berthUseNum.
     */
    private int berthTotalNum;
    /**
     * 可用车位总数
     */
    private int berthUseNum;
    /**
     * 距离我的
     */
    private int distiance;

    private String info;
    /**
     * 经度
     */
    private double lon;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 道路走向
     */
    private String rodeType;
    /**
     * 近邻道路
     */
    private String street;
    /**
     * 是否充足
     */
    private boolean sufficient;

    /**
     * This and the daily/night values below are raw Strings; nothing in this class parses or
     * validates them.
     */
    private String openTime;

    private String mapParkingType;

    private String dailyTime;

    private String dailyOutHourB;

    private String dailyOutHourS;

    private String dailyWithinHourB;

    private String dailyWithinHourS;

    private String nightTime;

    private String nightOutHourB;

    private String nightOutHourS;

    private String nightWithinHourB;

    private String nightWithinHourS;

    /**
     * Appears neither in toString nor in any computation; only its getter and setter touch it.
     */
    private int berthUseType;


    /**
     * Defaults to false, is set only through setOne, and is left out of toString.
     */
    private boolean isOne = false;

    public int getBerthTotalNum() {
        return berthTotalNum;
    }

    public int getBerthUseNum() {
        return berthUseNum;
    }

    public int getBerthUseType() {
        return berthUseType;
    }

    public String getDailyOutHourB() {
        return dailyOutHourB;
    }

    public String getDailyOutHourS() {
        return dailyOutHourS;
    }

    public String getDailyTime() {
        return dailyTime;
    }

    public String getDailyWithinHourB() {
        return dailyWithinHourB;
    }

    public String getDailyWithinHourS() {
        return dailyWithinHourS;
    }

    public int getDistiance() {
        return distiance;
    }

    public String getInfo() {
        return info;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMapParkingType() {
        return mapParkingType;
    }

    public String getNightOutHourB() {
        return nightOutHourB;
    }

    public String getNightOutHourS() {
        return nightOutHourS;
    }

    public String getNightTime() {
        return nightTime;
    }

    public String getNightWithinHourB() {
        return nightWithinHourB;
    }

    public String getNightWithinHourS() {
        return nightWithinHourS;
    }

    public String getOpenTime() {
        return openTime;
    }

    /**
     * Same exact, case-sensitive lookup as in PositionList, again ignoring the object's fields:
     * "CS" gives "错时共享停车", "LC" gives "路侧停车场", and null, empty or unknown codes such as "cs" give
     * "".
     */
    public String getParkTypeStr(String parkType) {
        if (TextUtils.isEmpty(parkType)) {
            return "";
        } else {
            if (parkType.equals("BA")) {
                return "公共停车场";
            } else if (parkType.equals("PR")) {
                return "p+R停车场";
            } else if (parkType.equals("CS")) {
                return "错时共享停车";
            } else if (parkType.equals("LC")) {
                return "路侧停车场";
            }
        }
        // Fallback for a non-empty code outside the four known ones.
        return "";
    }

    public String getPositionName() {
        return positionName;
    }

    public String getRodeType() {
        return rodeType;
    }

    public String getStreet() {
        return street;
    }

    public boolean isOne() {
        return isOne;
    }

    public boolean isSufficient() {
        return sufficient;
    }

    public void setBerthTotalNum(int berthTotalNum) {
        this.berthTotalNum = berthTotalNum;
    }

    public void setBerthUseNum(int berthUseNum) {
        this.berthUseNum = berthUseNum;
    }

    public void setBerthUseType(int berthUseType) {
        this.berthUseType = berthUseType;
    }

    public void setDailyOutHourB(String dailyOutHourB) {
        this.dailyOutHourB = dailyOutHourB;
    }

    public void setDailyOutHourS(String dailyOutHourS) {
        this.dailyOutHourS = dailyOutHourS;
    }

    public void setDailyTime(String dailyTime) {
        this.dailyTime = dailyTime;
    }

    public void setDailyWithinHourB(String dailyWithinHourB) {
        this.dailyWithinHourB = dailyWithinHourB;
    }

    public void setDailyWithinHourS(String dailyWithinHourS) {
        this.dailyWithinHourS = dailyWithinHourS;
    }

    public void setDistiance(int distiance) {
        this.distiance = distiance;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMapParkingType(String mapParkingType) {
        this.mapParkingType = mapParkingType;
    }

    public void setNightOutHourB(String nightOutHourB) {
        this.nightOutHourB = nightOutHourB;
    }

    public void setNightOutHourS(String nightOutHourS) {
        this.nightOutHourS = nightOutHourS;
    }

    public void setNightTime(String nightTime) {
        this.nightTime = nightTime;
    }

    public void setNightWithinHourB(String nightWithinHourB) {
        this.nightWithinHourB = nightWithinHourB;
    }

    public void setNightWithinHourS(String nightWithinHourS) {
        this.nightWithinHourS = nightWithinHourS;
    }

    public void setOne(boolean one) {
        isOne = one;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setRodeType(String rodeType) {
        this.rodeType = rodeType;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setSufficient(boolean sufficient) {
        this.sufficient = sufficient;
    }

    /**
     * Builds the text by string concatenation and starts with the literal "PositionList{" rather
     * than this class's name. berthUseNum is printed under the label berthEmptyNum. String fields
     * are quoted and print as 'null' when unset. rodeType, openTime, mapParkingType, the time
     * strings, berthUseType and isOne are left out. For example, with positionName "A",
     * berthTotalNum 10 and berthUseNum 3, the output begins PositionList{positionName='A',
     * berthTotalNum=10, berthEmptyNum=3, info='null', and so on.
     */
    @Override
    public String toString() {
        return "PositionList{" +
                "positionName='" + positionName + '\'' +
                ", berthTotalNum=" + berthTotalNum +
                ", berthEmptyNum=" + berthUseNum +
                ", info='" + info + '\'' +
                ", distiance=" + distiance +
                ", lon=" + lon +
                ", lat=" + lat +
                ", street='" + street + '\'' +
                ", sufficient=" + sufficient +
                '}';
    }
}

/*
 * Holds one parking location as a serializable bean. Its fields cover the name, space counts,
 * distance, coordinates, road details, opening and daily/night time strings, enterprise, licence
 * and district strings, and an optional list of single spaces held in BerthModelsBean. Every field
 * is reached through plain getters and setters that store and return values without checks or
 * copies, so the object holds whatever a caller or deserializer sets. getParkTypeStr is the one
 * method with logic: it ignores the object's fields and turns a two-letter park type code passed
 * in into a Chinese display label. Because it is Serializable, a whole instance, nested space list
 * included, can be serialized as one object graph.
 */
package com.ralralia.parking.moudle.navigation.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class PositionList implements Serializable {
    private String positionName;

    /**
     * Plain int, so it reads 0 when never set; nothing ties it to berthUseNum or checks that the
     * available count stays at or below this total.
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

    private String rateId;

    private String openTime;

    /**
     * Kept as a String apart from the int counts above; no method here derives it from
     * berthTotalNum or berthUseNum.
     */
    private String showBerthNum;

    private String contactPeople;

    private String contactPhone;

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
     * Defaults to 0 when unset, and the class gives no meaning to any of its values.
     */
    private int berthUseType;

    /**
     * Boxed Long, unlike the int counts, so it stays null until set, and a caller that unboxes it
     * through getBerthshareNum must check for null first.
     */
    private Long berthshareNum;

    /**
     * Null until setBerthModels is called; the setter keeps the caller's own list, so later
     * changes to that list show through getBerthModels.
     */
    private List<BerthModelsBean> berthModels;

    private String parkCategorySmall;

    private String enterprise;

    private String licence;

    private String licenceTime;  //有效日期

    private String district;  //所在城市区域

    /**
     * Maps a code to its label by exact, case-sensitive match: "BA", "PR", "CS" and "LC" each give
     * their own label, while null or empty input (caught by TextUtils.isEmpty) and any other code,
     * such as "pr" or "XX", fall through to "". No field is read, so the result depends only on
     * the argument.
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
                return "道路停车";
            }
        }
        // Reached when a non-empty code matches none of the four branches.
        return "";
    }

    /**
     * One space in the berthModels list; it implements Serializable because serializing a
     * PositionList also serializes each element of that list, and one non-serializable element
     * would make the whole write fail.
     */
    public static class BerthModelsBean implements Serializable {
        /**
         * Coordinates here are Strings, unlike the double lat and lon of the outer class, so
         * callers must parse them before any arithmetic; no parsing happens in this class.
         */
        private String lat;
        private String lon;
        /**
         * Two independent flags that default to false; nothing here enforces any relation between
         * them.
         */
        private boolean use;
        private boolean valid;
        /**
         * Defaults to 0 when unset, which cannot be told apart from a real distance of zero.
         */
        private int distance;

        public int getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public boolean isUse() {
            return use;
        }

        public boolean isValid() {
            return valid;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setUse(boolean use) {
            this.use = use;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }


    /**
     * Starts false and changes only through setOne; no other field or method reads it.
     */
    private boolean isOne = false;

    public List<BerthModelsBean> getBerthModels() {
        return berthModels;
    }

    public int getBerthTotalNum() {
        return berthTotalNum;
    }

    public int getBerthUseNum() {
        return berthUseNum;
    }

    public int getBerthUseType() {
        return berthUseType;
    }

    public Long getBerthshareNum() {
        return berthshareNum;
    }

    public String getContactPeople() {
        return contactPeople;
    }

    public String getContactPhone() {
        return contactPhone;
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

    public String getDistrict() {
        return district;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public String getInfo() {
        return info;
    }

    public double getLat() {
        return lat;
    }

    public String getLicence() {
        return licence;
    }

    public String getLicenceTime() {
        return licenceTime;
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

    public String getParkCategorySmall() {
        return parkCategorySmall;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getRateId() {
        return rateId;
    }

    public String getRodeType() {
        return rodeType;
    }

    public String getShowBerthNum() {
        return showBerthNum;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Under the JavaBeans boolean convention, isOne() and setOne() describe a property called one,
     * while the field itself is named isOne.
     */
    public boolean isOne() {
        return isOne;
    }

    public boolean isSufficient() {
        return sufficient;
    }

    public void setBerthModels(List<BerthModelsBean> berthModels) {
        this.berthModels = berthModels;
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

    public void setBerthshareNum(Long berthshareNum) {
        this.berthshareNum = berthshareNum;
    }

    public void setContactPeople(String contactPeople) {
        this.contactPeople = contactPeople;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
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

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * No range check: any double, including NaN or values outside -90 to 90, is stored as given.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setLicenceTime(String licenceTime) {
        this.licenceTime = licenceTime;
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

    public void setParkCategorySmall(String parkCategorySmall) {
        this.parkCategorySmall = parkCategorySmall;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public void setRodeType(String rodeType) {
        this.rodeType = rodeType;
    }

    public void setShowBerthNum(String showBerthNum) {
        this.showBerthNum = showBerthNum;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Stored independently of the counts; it is never recomputed from berthUseNum or
     * berthTotalNum.
     */
    public void setSufficient(boolean sufficient) {
        this.sufficient = sufficient;
    }
}

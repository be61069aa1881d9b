/*
 * Serializable holder of a list of place search records, each a SeachBean; the list is null until
 * setSeachList is called, so readers must check it before use.
 */
package com.ralralia.parking.moudle.navigation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 地点搜索记录（序列化后存于 SP 的 "SPSEACH"），最新的在前
 */
public class SpSeachBean implements Serializable {
    private List<SeachBean> seachList;

    public List<SeachBean> getSeachList() {
        return seachList;
    }

    public void setSeachList(List<SeachBean> seachList) {
        this.seachList = seachList;
    }

    /**
     * 一条记录：名称、地址和坐标（字符串）
     */
    public static class SeachBean implements Serializable {
        private String name;
        private String address;
        /**
         * Coordinates are kept as text, so callers must parse them before any numeric use, and
         * they have to handle a null or non-numeric value themselves.
         */
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}

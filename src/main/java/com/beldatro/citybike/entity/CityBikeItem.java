/*
 * Holds one bike station record that Gson fills from encrypted strings and that can move between
 * Android components through a Parcel. decode() turns each non-empty field into plain text in
 * place, using the ask and msKey it is given. The getters then serve the decoded values. The
 * Parcel constructor and writeToParcel must keep the same field order, because Parcel data is read
 * back by position.
 */
package com.beldatro.citybike.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import cn.com.bps.client.DecodeClient;

import com.beldatro.citybike.utils.DateUtil;
import com.beldatro.citybike.utils.ParcelUtils;
import com.beldatro.citybike.utils.Utils;
import com.google.gson.annotations.SerializedName;

public class CityBikeItem implements Parcelable {// statInfo
    @SerializedName("statName")
    private String name;
    @SerializedName("unlockNum")
    private String unlockNum;
    @SerializedName("lockedNum")
    private String lockedNum;// 锁定车辆
    @SerializedName("statAddr")
    private String address;
    private String distance;
    private String lon;
    private String lat;
    @SerializedName("getTime")
    private String updateTime;

    /**
     * Reads the eight strings in the order writeToParcel writes them: name, unlockNum, lockedNum,
     * address, distance, lon, lat, updateTime. Reordering either side shifts every later field.
     */
    private CityBikeItem(Parcel parcel) {
        name = ParcelUtils.readStringFromParcel(parcel);
        unlockNum = ParcelUtils.readStringFromParcel(parcel);
        lockedNum = ParcelUtils.readStringFromParcel(parcel);
        address = ParcelUtils.readStringFromParcel(parcel);
        distance = ParcelUtils.readStringFromParcel(parcel);
        lon = ParcelUtils.readStringFromParcel(parcel);
        lat = ParcelUtils.readStringFromParcel(parcel);

        updateTime = ParcelUtils.readStringFromParcel(parcel);
    }

    /**
     * Decrypts the fields one by one with the same ask and msKey, and leaves null or empty ones
     * untouched. All calls share one try block, so if one decryption throws, the fields before it
     * stay decrypted, the rest stay encrypted, and the error is only logged. Returns this, so a
     * caller can decode and use the item in one expression. A second call would decrypt already
     * decoded text again.
     */
    public CityBikeItem decode(String ask, String msKey) {
        try {
            if (!TextUtils.isEmpty(name)) {
                name = DecodeClient.decryptMsgContent(ask, msKey, name);
            }

            if (!TextUtils.isEmpty(unlockNum)) {
                unlockNum = DecodeClient.decryptMsgContent(ask, msKey,
                        unlockNum);
            }
            if (!TextUtils.isEmpty(lockedNum)) {
                lockedNum = DecodeClient.decryptMsgContent(ask, msKey,
                        lockedNum);
            }
            if (!TextUtils.isEmpty(address)) {
                address = DecodeClient.decryptMsgContent(ask, msKey, address);
            }
            if (!TextUtils.isEmpty(distance)) {
                distance = DecodeClient.decryptMsgContent(ask, msKey, distance);
            }
            if (!TextUtils.isEmpty(lon)) {
                lon = DecodeClient.decryptMsgContent(ask, msKey, lon);
            }
            if (!TextUtils.isEmpty(lat)) {
                lat = DecodeClient.decryptMsgContent(ask, msKey, lat);
            }
            if (!TextUtils.isEmpty(updateTime)) {
                updateTime = DecodeClient.decryptMsgContent(ask, msKey,
                        updateTime);
                Log.d("CityBikeItem", updateTime);
            }
        } catch (Exception e) {
            Log.d("CityBikeItem", "解析错误");
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Rebuilds items through the private Parcel constructor; newArray only allocates an array of
     * the given size.
     */
    public static final Parcelable.Creator<CityBikeItem> CREATOR = new Parcelable.Creator<CityBikeItem>() {
        public CityBikeItem createFromParcel(Parcel source) {
            return new CityBikeItem(source);
        }

        public CityBikeItem[] newArray(int size) {
            return new CityBikeItem[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeStringToParcel(dest, name);
        ParcelUtils.writeStringToParcel(dest, unlockNum);
        ParcelUtils.writeStringToParcel(dest, lockedNum);
        ParcelUtils.writeStringToParcel(dest, address);
        ParcelUtils.writeStringToParcel(dest, distance);
        ParcelUtils.writeStringToParcel(dest, lon);
        ParcelUtils.writeStringToParcel(dest, lat);
        ParcelUtils.writeStringToParcel(dest, updateTime);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Both count getters parse the stored text with 0 passed as the fallback to Utils.parseInt.
     * decode() should run first, because before it the raw field holds encrypted text.
     */
    public int getLockedNum() {
        return Utils.parseInt(lockedNum, 0);
    }

    public int getUnlockUnm() {
        return Utils.parseInt(unlockNum, 0);
    }

    /**
     * Formats the stored updateTime through DateUtil with the pattern yyyy-MM-dd HH:mm;
     * getMillisUpdateTime returns the raw stored string when the unformatted value is needed.
     */
    public String getUpdateTime() {
        return DateUtil.formatDateMillisecond(updateTime, "yyyy-MM-dd HH:mm");
    }

    public String getMillisUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

}

/*
 * Represents one stop, with its number, name and coordinates from JSON, plus the buses currently
 * tied to it. addBus puts every bus into the all-buses list and, by its state toward the next
 * station, also into the running and paused lists, which the has... checks read. Only the four
 * string fields are parceled, so a Station rebuilt from a Parcel starts with empty bus lists.
 */
package com.draronia.bjtraffic.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.draronia.ablib.utils.ParcelUtils;
import com.draronia.ablib.utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Station implements Parcelable {

    /**
     * 该站给定的编号
     */
    @SerializedName("no")
    public String mNumber;
    @SerializedName("name")
    public String mName;

    @SerializedName("lon")
    public String mLon;

    @SerializedName("lat")
    public String mLat;

    /**
     * The three lists stay in step only if buses enter through addBus and leave through
     * clearAllBus; a bus with both flags true lands in both the running and the paused list.
     */
    private List<Bus> runningCarList = new ArrayList<Bus>();
    private List<Bus> pausedBusList = new ArrayList<Bus>();
    private List<Bus> mAllBuslist = new ArrayList<Bus>();

    public Station() {
    }

    /**
     * Reads name, number, lon, lat: the order writeToParcel uses, not the order the fields are
     * declared in.
     */
    private Station(Parcel in) {

        mName = ParcelUtils.readStringFromParcel(in);
        mNumber = ParcelUtils.readStringFromParcel(in);
        mLon = ParcelUtils.readStringFromParcel(in);
        mLat = ParcelUtils.readStringFromParcel(in);

    }

    public Station(String name) {

        this.mName = name;

    }

    @Override
    public String toString() {

        return mName;
    }

    public List<Bus> getBuses() {
        // Returns the live list, so a caller adding to it directly skips the running and paused
        // sorting.
        return mAllBuslist;
    }

    public void addBus(Bus bus) {
        if (bus != null) {
            mAllBuslist.add(bus);

            if (bus.isRunningForNextStation()) {
                runningCarList.add(bus);
            }

            if (bus.isPausedForNextStation()) {
                pausedBusList.add(bus);
            }

        }
    }

    public void clearAllBus() {
        mAllBuslist.clear();
        runningCarList.clear();
        pausedBusList.clear();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeStringToParcel(dest, mName);
        ParcelUtils.writeStringToParcel(dest, mNumber);
        ParcelUtils.writeStringToParcel(dest, mLon);
        ParcelUtils.writeStringToParcel(dest, mLat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Station> CREATOR = new Parcelable.Creator<Station>() {
        public Station createFromParcel(Parcel source) {
            return new Station(source);
        }

        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    public List<Bus> getRunningBus() {
        return runningCarList;
    }

    public List<Bus> getPausedBus() {
        return pausedBusList;
    }

    public boolean hasRunningCar() {
        return getRunningBus().size() > 0;
    }

    public boolean hasArrivedCar(Station station) {

        // True at the first bus whose next station is the given one and which is paused there;
        // with no buses the result is false.
        for (Bus bus : mAllBuslist) {

            // 下一站为目标站台且已停靠，即到站

            if (bus.getNextStationNo() == station.getNumber() && bus.isPausedForNextStation()) {
                return true;
            }
        }

        return false;
    }

    public boolean hasPausedBus() {
        return getPausedBus().size() > 0;
    }

    public int getNumber() {
        return Utils.parseInt(mNumber, -1);
    }

    public String getNumberStr() {
        return mNumber;
    }

    public void setNumber(String mNumber) {
        this.mNumber = mNumber;
    }

}

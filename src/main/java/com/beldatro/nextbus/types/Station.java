/*
 * A stop on a line, with number, name and coordinates parsed from JSON, plus buses collected at
 * runtime into three lists. The lists hold all buses, those running toward the next station, and
 * those paused for it. addBus sorts a bus into the lists, and clearAllBus empties all three
 * together. Only the name, number and coordinates travel through a Parcel, so a station read from
 * a parcel starts with no buses.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.beldatro.citybike.utils.ParcelUtils;
import com.beldatro.nextbus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Station implements Parcelable{

    @SerializedName("no")
    public String mNumber;
    @SerializedName("name")
    public String mName;
    @SerializedName("lon")
    public String mLon;
    @SerializedName("lat")
    public String mLat;

    /**
     * Both lists below hold only buses that are also here; addBus and clearAllBus keep them in
     * step.
     */
    private List<Bus> mAllBuslist = new ArrayList<Bus>();
    private List<Bus> runningCarList = new ArrayList<Bus>();
    private List<Bus> pausedBusList = new ArrayList<Bus>();

    public Station() {
    }

    public Station(String name) {
        mName = name;
    }

    public List<Bus> getBuses() {
        return mAllBuslist;
    }

    /**
     * Searches this station's buses for one whose next-station number equals currentStation's
     * parsed number and that is paused for that station.
     */
    public boolean hasArrivedCar(Station currentStation) {
        for (Bus bus : mAllBuslist) {
            if (bus.getNextStationNo() == currentStation.getNumber()
                && bus.isPausedForNextStation()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasRunningCar() {
        return getRunningBus().size() > 0;
    }

    public boolean hasPausedBus() {
        return getPausedBus().size() > 0;
    }

    /**
     * A null bus is ignored; the running and paused checks are independent, so one bus can land in
     * both lists.
     */
    public void addBus(Bus bus) {
        if (bus == null) {
            return;
        }
        mAllBuslist.add(bus);
        if (bus.isRunningForNextStation()) {
            runningCarList.add(bus);
        }
        if (bus.isPausedForNextStation()) {
            pausedBusList.add(bus);
        }

    }

    /**
     * Passes -1 to Utils.parseInt as the fallback for a null or unparseable mNumber.
     */
    public int getNumber() {
        return Utils.parseInt(mNumber, -1);
    }

    public String getNumberStr(){
        return mNumber;
    }

    public void clearAllBus() {
        mAllBuslist.clear();
        runningCarList.clear();
        pausedBusList.clear();
    }

    public void setNumber(String busNo){
        mNumber=busNo;
    }

    @Override
    public String toString() {
        return mName;
    }

    public List<Bus> getRunningBus() {
        return runningCarList;
    }

    public List<Bus> getPausedBus() {
        return pausedBusList;
    }

    /**
     * Reads name, number, lon and lat in the order writeToParcel writes them; the bus lists stay
     * empty.
     */
    private Station(Parcel source) {
        mName = ParcelUtils.readStringFromParcel(source);
        mNumber = ParcelUtils.readStringFromParcel(source);
        mLon = ParcelUtils.readStringFromParcel(source);
        mLat = ParcelUtils.readStringFromParcel(source);
    }

    public static final Parcelable.Creator<Station> CREATOR = new Parcelable.Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel source) {
            return new Station(source);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeStringToParcel(dest, mName);
        ParcelUtils.writeStringToParcel(dest, mNumber);
        ParcelUtils.writeStringToParcel(dest, mLon);
        ParcelUtils.writeStringToParcel(dest, mLat);
    }
}

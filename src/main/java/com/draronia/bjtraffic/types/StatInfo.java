/*
 * Carries eight string fields about a line and one of its stops and passes them between Android
 * components as a Parcelable. It has no no-argument constructor, so an instance comes either from
 * a Parcel or from code that then fills it through the setters. writeToParcel and the Parcel
 * constructor share one fixed field order, and every field is written whether or not it is set.
 */
package com.draronia.bjtraffic.types;

import android.os.Parcel;
import android.os.Parcelable;

public class StatInfo implements Parcelable {
    // [{"lineName":"710路(巴国布总站-无)","lineUpOrDown":"0","lineStat":"45","statName":"版署东门","statNo":"170744554","distance":"19","much":"2","statNameNext":"东四南大街","statNameEnd":"巴国布总站"}]
    private String lineName;

    private String upOrDwon;

    private String statSeq;

    private String statName = null;

    private String distance;

    private String nextName = null;

    private String endName = null;

    private String much;

    /**
     * Reads the eight strings in the order writeToParcel writes them; changing the order on one
     * side alone would put values into the wrong fields. Parcel.readString gives back null for a
     * null that was written, so unset fields stay null after the round trip.
     */
    public StatInfo(Parcel source) {
        this.lineName = source.readString();
        this.upOrDwon = source.readString();
        this.statSeq = source.readString();
        this.statName = source.readString();
        this.distance = source.readString();
        this.nextName = source.readString();
        this.endName = source.readString();
        this.much = source.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a StatInfo from a Parcel, and uses
     * newArray for typed arrays.
     */
    public static final Parcelable.Creator<StatInfo> CREATOR = new Parcelable.Creator<StatInfo>() {
        @Override
        public StatInfo createFromParcel(Parcel source) {
            return new StatInfo(source);
        }

        @Override
        public StatInfo[] newArray(int size) {
            return new StatInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lineName);
        dest.writeString(upOrDwon);
        dest.writeString(statSeq);
        dest.writeString(statName);
        dest.writeString(distance);
        dest.writeString(nextName);
        dest.writeString(endName);
        dest.writeString(much);
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getUpOrDwon() {
        return upOrDwon;
    }

    public void setUpOrDwon(String upOrDwon) {
        this.upOrDwon = upOrDwon;
    }

    public String getStatSeq() {
        return statSeq;
    }

    public void setStatSeq(String statSeq) {
        this.statSeq = statSeq;
    }

    public String getStatName() {
        return statName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNextName() {
        return nextName;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getMuch() {
        return much;
    }

    public void setMuch(String much) {
        this.much = much;
    }
}

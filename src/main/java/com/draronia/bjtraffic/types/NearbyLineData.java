/*
 * Holds one nearby bus line at a station: line id, name, direction, station, distance, and the
 * next, second-next and last stops. Gson fills it from encrypted strings. decode() decrypts each
 * non-empty field in place with an ask and msKey, such as those held by NearbyLineDataList. The
 * record can then move between components through a Parcel.
 */
package com.draronia.bjtraffic.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import cn.com.bps.client.DecodeClient;

import com.google.gson.annotations.SerializedName;

public class NearbyLineData implements Parcelable {


    public String lineName = "";// 线路名称
    @SerializedName("lineCode")
    public String id;//线路ID
    public String upOrDwon; // 上行/下行

    public String distance; // 距离
    @SerializedName("nextStat")
    public String nextName;//下一站
    @SerializedName("snextStat")
    public String nextSname;//下下一站
    @SerializedName("lastStat")
    public String endName;//终点站

    public String statName;
    public String statSeq;
    /**
     * much is set only by Gson or setMuch; decode() leaves it as received.
     */
    public String much;


    /**
     * Reads the nine strings in writeToParcel order, id first and endName last. That order differs
     * from the field declarations, so when adding a field, follow writeToParcel rather than the
     * field list.
     */
    public NearbyLineData(Parcel source) {
        id = source.readString();
        lineName = source.readString();
        upOrDwon = source.readString();
        statName = source.readString();
        statSeq = source.readString();
        distance = source.readString();
        nextName = source.readString();
        nextSname = source.readString();
        endName = source.readString();
    }

    public String getMuch() {
        return much;
    }

    public void setMuch(String much) {
        this.much = much;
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

    public String getStatName() {
        return statName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public String getStatSeq() {
        return statSeq;
    }

    public void setStatSeq(String statSeq) {
        this.statSeq = statSeq;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNextName() {
        return nextName;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public String getNextSname() {
        return nextSname;
    }

    public void setNextSname(String nextSname) {
        this.nextSname = nextSname;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }


    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(lineName);
        dest.writeString(upOrDwon);
        dest.writeString(statName);
        dest.writeString(statSeq);
        dest.writeString(distance);
        dest.writeString(nextName);
        dest.writeString(nextSname);
        dest.writeString(endName);
    }

    /**
     * Decrypts each non-empty field with the same ask and msKey and leaves null or empty ones
     * untouched. A single try wraps every step, so an exception part way leaves earlier fields
     * decrypted and later ones still encrypted, and it is only logged. Returns this, so a caller
     * can decode while adding to a list. A second call would decrypt already plain text.
     */
    public NearbyLineData decode(String ask, String msKey) {
        try {
            if (!TextUtils.isEmpty(id)) {
                id = DecodeClient.decryptMsgContent(ask, msKey, id);
                Log.d("NearbuLineData", id);
            }
            if (!TextUtils.isEmpty(lineName)) {
                lineName = DecodeClient.decryptMsgContent(ask, msKey, lineName);
            }
            if (!TextUtils.isEmpty(upOrDwon)) {
                upOrDwon = DecodeClient.decryptMsgContent(ask, msKey, upOrDwon);
            }
            if (!TextUtils.isEmpty(statName)) {
                statName = DecodeClient.decryptMsgContent(ask, msKey, statName);
            }
            if (!TextUtils.isEmpty(statSeq)) {
                statSeq = DecodeClient.decryptMsgContent(ask, msKey, statSeq);
            }
            if (!TextUtils.isEmpty(distance)) {
                distance = DecodeClient.decryptMsgContent(ask, msKey, distance);
            }
            if (!TextUtils.isEmpty(nextName)) {
                nextName = DecodeClient.decryptMsgContent(ask, msKey, nextName);
            }
            if (!TextUtils.isEmpty(nextSname)) {
                nextSname = DecodeClient.decryptMsgContent(ask, msKey, nextSname);
            }
            if (!TextUtils.isEmpty(endName)) {
                endName = DecodeClient.decryptMsgContent(ask, msKey, endName);
            }


        } catch (Exception e) {
            Log.d("NearbyLineData", "解析错误");
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Rebuilds records through the public Parcel constructor.
     */
    public static final Parcelable.Creator<NearbyLineData> CREATOR = new Parcelable.Creator<NearbyLineData>() {
        @Override
        public NearbyLineData createFromParcel(Parcel in) {
            NearbyLineData item = new NearbyLineData(in);
            return item;
        }

        @Override
        public NearbyLineData[] newArray(int size) {
            return new NearbyLineData[size];
        }
    };
}

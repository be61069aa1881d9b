/*
 * Holds one real-time bus record parsed from JSON by Gson. Several of its fields must be decrypted
 * by decode(), keyed by getKey, before the numeric getters and status checks mean anything. Status
 * checks combine the decrypted next-station number with the text -1 used as a run-time sentinel
 * and a 300 m threshold. The two getBusInfo methods turn those states into Chinese status texts,
 * and Parcelable support writes and reads every field in one fixed order.
 */
package com.beldatro.nextbus.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.beldatro.citybike.utils.DateUtil;
import com.beldatro.nextbus.utils.NextBusSecurityUtils;
import com.beldatro.citybike.utils.ParcelUtils;
import com.beldatro.nextbus.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Bus implements Parcelable {

    //线路id
    @SerializedName("lid")
    private String mLineId;
    //此线路要搜索的站点码
    @SerializedName("sn")
    private String mStationNum;
    //公交车在线路中id
    @SerializedName("id")
    private String mId;
    @SerializedName("t")
    private String type;
    //下一站名字
    @SerializedName("ns")
    private String nextStation;
    //下一站顺序编号（加密）
    @SerializedName("nsn")
    private String nextStationNoStr;
    private int nextStationNo;
    //距离下一站距离（米）
    @SerializedName("nsd")
    private String nextStationDistince;
    //距离下一站用时
    @SerializedName("nsrt")
    private String nextStationRunTimes;
    //到达下一站的时间
    @SerializedName("nst")
    private String nextStationTime;
    //距离指定站距离（米）
    @SerializedName("sd")
    private String stationDistince;
    //距离指定站用时
    @SerializedName("srt")
    private String stationRunTimes;
    //到达指定站的时间
    @SerializedName("st")
    private String stationTime;
    //GPS更新时间
    @SerializedName("gt")
    private String gpsupdateTime;
    @SerializedName("x")
    private String lon;
    @SerializedName("y")
    private String lat;
    @SerializedName("crowding")
    private String extraInfo;//附加信息，例如公交车人多程度等
    //公交车速度
    private int speedd;
    //延迟时间（秒）
    @SerializedName("lt")
    private String delay;

    // 服务器当前时间
    @SerializedName("ut")
    private String serverTime;

    public String getServerTime() {
        new StringBuilder().append("服务器更新时间").append(serverTime);
        return DateUtil.formatDate(serverTime, "HH:mm:ss");
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * 将延迟秒数格式化为时分秒描述
     */
    public String getDelay() {
        // parseInt is not guarded here, so a null or non-numeric delay throws
        // NumberFormatException to the caller.
        int sec1 = Integer.parseInt(delay);
        if (sec1 >= 60) {
            int minutes = sec1 / 60;
            int sec2 = sec1 % 60;
            // Example: 125 s gives minutes 2 and sec2 5, returning 2分钟5秒, while 120 s returns just
            // 2分钟.
            if (minutes < 60) {
                if (sec2 == 0) {
                    return minutes + "分钟";
                } else {
                    return minutes + "分钟" + sec2 + "秒";
                }
            } else {
                // Example: 3725 s gives minutes 62 and sec2 5, so hour 1 and minute 2 produce
                // 1小时2分钟5秒; 3605 s takes the zero-minute branch and still prints 1小时0分钟5秒.
                int hour = minutes / 60;
                int minute = minutes % 60;
                if (minute == 0 && sec2 == 0) {
                    return hour + "小时";
                }
                if (minute == 0 && sec2 != 0) {
                    return hour + "小时" + minute + "分钟" + sec2 + "秒";
                }
                if (minute != 0 && sec2 == 0) {
                    return hour + "小时" + minute + "分钟";
                } else {
                    return hour + "小时" + minute + "分钟" + sec2 + "秒";
                }
            }
        } else if (sec1 > 0 && sec1 < 60) {
            // Appends the suffix to the raw string, not to the parsed sec1.
            return delay + "秒";
        } else {
            // Zero and negative delays both become the bare text 0, with no unit.
            return "0";
        }
    }

    public void setDelay(String mDelay) {
        delay = mDelay;
    }

    public Bus() {
    }


    /**
     * 返回目标站剩余路程，单位：米
     */
    public float getTargetStationDistince() {
        try {
            // Keeps only the text before the first dot, so 1234.56 yields 1234; a null field or
            // non-numeric text falls into the catch and yields -1.
            int integer = Integer.parseInt(stationDistince.split("\\.")[0]);
            System.out.println("integer = " + integer);
            return integer;
        } catch (Exception e) {
            System.out.println("e.getMessage() = " + e.getMessage());
            return -1f;
        }
    }

    /**
     * 返回到达目标站的时间，解析失败返回-1
     */
    public long getStationTime() {
        try {
            // Null, empty and non-integer text all return -1, and so does a stored value of -1, so
            // callers cannot tell these cases apart.
            return Long.valueOf(stationTime);
        } catch (Exception e) {
            return -1;
        }
    }

    public void setStationTime(String time) {
        stationTime = time;
    }

    /**
     * 返回距离目标站的剩余运行时间，解析失败返回-1
     */
    public long getStationRunTimes() {
        // Uses the same -1 fallback as getStationTime; after decode(), the text -1 is also the
        // value isRunningForTarget treats as not running.
        try {
            return Long.valueOf(stationRunTimes);
        } catch (Exception e) {
            return -1;
        }
    }

    public void setStationRunTimes(String runTimes) {
        stationRunTimes = runTimes;
    }

    public void setStationDistince(String distince) {
        stationDistince = distince;
    }

    /**
     * 返回距离下一站的剩余路程，单位：米
     */
    public float getNextStationDistince() {
        try {
            // Unlike getTargetStationDistince, this keeps the fraction. On failure it returns -1,
            // which the 300 m checks count as near.
            return Float.valueOf(nextStationDistince);
        } catch (Exception e) {
            return -1f;
        }
    }

    public void setNextStationDistince(String distince) {
        nextStationDistince = distince;
    }

    /**
     * 返回距离下一站的剩余运行时间
     */
    public String getNextStationRunTimes() {
        return nextStationRunTimes;
    }

    public void setNextStationRunTimes(String runTimes) {
        nextStationRunTimes = runTimes;
    }

    /**
     * 返回到达下一站的时间
     */
    public String getNextStationTime() {
        return nextStationTime;
    }

    public void setNextStationTime(String time) {
        nextStationTime = time;
    }

    public String getNextStation() {
        return nextStation;
    }

    public void setNextStation(String station) {
        nextStation = station;
    }

    public int getNextStationNo() {
        return nextStationNo;
    }

    public void setNextStationNo(int nextNo) {
        nextStationNo = nextNo;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getGpsupdateTime() {
        return DateUtil.formatDate(gpsupdateTime, "HH:mm:ss");
    }

    public void setGpsupdateTime(String time) {
        gpsupdateTime = time;
    }

    public String getLineId() {
        return mLineId;
    }

    public int getSpeed() {
        return speedd;
    }

    public void setSpeed(double speed) {
        speedd = (int) speed;
    }

    public int getTargetStationNum() {
        return Utils.parseInt(this.mStationNum, 0);
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * 判断公交车是否已停靠在目标站
     */
    public boolean isArrivedForTarget(Station targetStation) {
        // Requires decode() first: nextStationNo is compared with the station number, and not
        // running for the target means stationRunTimes is exactly the text -1.
        return targetStation.getNumber() == nextStationNo && !isRunningForTarget();
    }

    /**
     * 判断公交车前方站点是否处于运行状态
     */
    public boolean isRunningForNextStation() {
        return !isPausedForNextStation();
    }

    /**
     * 判断公交车是否即将到达目标站（距离小于300米）
     */
    public boolean isWillArriveForTarget(Station targetStation) {
        // Example: if the next station number matches and the next-station distance is 250 m, this
        // is true; at 300 m or more it is false.
        return targetStation.getNumber() == nextStationNo && getNextStationDistince() < 300;
    }

    public boolean isWillArriveForNextStation() {
        return getNextStationDistince() < 300;
    }

    public boolean isRunningForTarget() {
        // Compares text, so any value other than exactly -1, including null or -1.0, counts as
        // running.
        return !"-1".equals(stationRunTimes);
    }

    public boolean isPausedForNextStation() {
        // decode() does not decrypt nextStationRunTimes, so this compares the value as received.
        return "-1".equals(nextStationRunTimes);
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSpeedDesc() {
        return speedd > 0 ? speedd + "公里/小时" : "";
    }

    public String getTimeDesc(String time) {
        // Unparseable text and non-positive values both return an empty string, which the info
        // builders use to leave out the arrival-time clause.
        long tt = 0;
        try {
            tt = Long.valueOf(time);
        } catch (Exception e) {
            return "";
        }
        if (tt <= 0) {
            return "";
        }
        return DateUtil.formatDate(time, "HH:mm");
    }

    public String distanceDesc(float distance) {
        StringBuffer tipString = new StringBuffer();
        // Example: 850.7 gives 850米, 1234 gives 1.23公里 through the #0.00 pattern, and 0 or the -1
        // failure value gives 0米.
        if (distance > 0) {
            if (distance < 1000) {
                tipString.append((int) distance + "米");
            } else {
                DecimalFormat df = new DecimalFormat("#0.00");
                tipString.append(df.format(distance / 1000) + "公里");
            }
        } else {
            tipString.append("0米");
        }
        return tipString.toString();
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String info) {
        extraInfo = info;
    }

    public String getKey() {
        // Built from the raw gpsupdateTime field, not the formatted getter, so decryption depends
        // on that field staying as received; every decry call in this class uses this key.
        String key = Utils.getMD5("draronia" + gpsupdateTime);
        return key;
    }

    /**
     * Call once after Gson parsing, because each call decrypts the current values again. Only
     * these seven fields are decrypted; the next-station distance, run time and time, the ids and
     * the delay are used as received.
     */
    public void decode() {
        // 字符串解密
        nextStation = NextBusSecurityUtils.decry(nextStation, getKey());
        // The decrypted order number goes into the int field while nextStationNoStr keeps its
        // received form, which lets getIntNextStationNum repeat this step later.
        nextStationNo = Utils.parseInt(NextBusSecurityUtils.decry(nextStationNoStr, getKey()), -1);
        stationDistince = NextBusSecurityUtils.decry(stationDistince, getKey());
        stationRunTimes = NextBusSecurityUtils.decry(stationRunTimes, getKey());
        stationTime = NextBusSecurityUtils.decry(stationTime, getKey());
        lon = NextBusSecurityUtils.decry(lon, getKey());
        lat = NextBusSecurityUtils.decry(lat, getKey());
    }

    /**
     * 秒级时间戳格式化成年月日时分秒格式
     */
    private String timeFormatToHS(String time) {
        String result = "";
        try {
            // Input is seconds since the epoch, multiplied to milliseconds for Date; unparseable
            // text yields an empty string.
            long timeL = Long.parseLong(time) * 1000;
            result = sdf.format(new Date(timeL));
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
            System.out.println("格式化时间出错--到站时间为-1");
        }
        return result;
    }

    public String getBusInfoOnlyForTarget(Station targetStation, String busHeader) {
        StringBuffer infoBuffer = new StringBuffer();

        // Arrival is checked before approach, and in either case only the header is returned, with
        // no distance or time.
        if (isArrivedForTarget(targetStation)) {
            return "" + busHeader;
        }
        if (isWillArriveForTarget(targetStation)) {
            return "" + busHeader;
        }
        // Otherwise the text is 约 plus the target distance, e.g. 1234.56 m is cut to 1234 and
        // shown as 约1.23公里, followed by the estimated time only when getTimeDesc gives one.
        infoBuffer.append("约");
        infoBuffer.append(distanceDesc(getTargetStationDistince()));
        if (!TextUtils.isEmpty(getTimeDesc(stationTime))) {
            infoBuffer.append(",");
            infoBuffer.append("预计");
            infoBuffer.append(getTimeDesc(stationTime));
            infoBuffer.append("到达");
        }
        return busHeader + infoBuffer.toString();
    }

    public String getBusInfoByNextStation(Station targetStation, String busHeader) {
        StringBuffer infoBuffer = new StringBuffer();

        // Checks run from most to least specific: arrival at the target, approach to the target,
        // stopped at the next station, within 300 m of it, and only then the distance text.
        // Reordering them changes which message wins when several hold.
        if (isArrivedForTarget(targetStation)) {
            return busHeader + "车辆到站，请抓紧时间上车";
        }
        if (isWillArriveForTarget(targetStation)) {
            return busHeader + "车辆即将进站，请准备上车";
        }
        if (isPausedForNextStation()) {
            return busHeader + "到达" + nextStation + "站";
        }
        if (isWillArriveForNextStation()) {
            return busHeader + "即将到达" + nextStation + "站";
        }
        infoBuffer.append("约");
        infoBuffer.append(distanceDesc(getNextStationDistince()));
        if (!isPausedForNextStation() && !TextUtils.isEmpty(getTimeDesc(nextStationTime))) {
            infoBuffer.append(",");
            infoBuffer.append("预计");
            infoBuffer.append(getTimeDesc(nextStationTime));
            infoBuffer.append("到达");
        }
        return busHeader + infoBuffer.toString();
    }

    @Override
    public String toString() {
        // Comma-separated dump in a fixed field order; times go through timeFormatToHS, while
        // extraInfo, speed and server time are left out.
        StringBuffer info = new StringBuffer();
        info.append(mLineId);
        info.append(",");
        info.append(mStationNum);
        info.append(",");
        info.append(mId);
        info.append(",");
        info.append(type);
        info.append(",");
        info.append(nextStation);
        info.append(",");
        info.append(nextStationNo);
        info.append(",");
        info.append(nextStationDistince);
        info.append(",");
        info.append(nextStationRunTimes);
        info.append(",");
        info.append(timeFormatToHS(nextStationTime));
        info.append(",");
        info.append(stationDistince);
        info.append(",");
        info.append(stationRunTimes);
        info.append(",");
        info.append(timeFormatToHS(stationTime));
        info.append(",");
        info.append(timeFormatToHS(gpsupdateTime));
        info.append(",");
        info.append(lon);
        info.append(",");
        info.append(lat);
        info.append(",");
        info.append(delay);
        return info.toString();
    }

    /**
     * 时间格式化
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static public final Parcelable.Creator<Bus> CREATOR = new Parcelable.Creator<Bus>() {
        public Bus createFromParcel(Parcel in) {
            return new Bus(in);
        }

        public Bus[] newArray(int size) {
            return new Bus[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: twenty values, with ints at positions six
     * and fourteen. Changing one side without the other shifts every later field.
     */
    private Bus(Parcel in) {
        mLineId = ParcelUtils.readStringFromParcel(in);
        mStationNum = ParcelUtils.readStringFromParcel(in);
        mId = ParcelUtils.readStringFromParcel(in);
        type = ParcelUtils.readStringFromParcel(in);
        nextStation = ParcelUtils.readStringFromParcel(in);
        nextStationNo = in.readInt();
        nextStationDistince = ParcelUtils.readStringFromParcel(in);
        nextStationRunTimes = ParcelUtils.readStringFromParcel(in);
        nextStationTime = ParcelUtils.readStringFromParcel(in);
        extraInfo = ParcelUtils.readStringFromParcel(in);
        gpsupdateTime = ParcelUtils.readStringFromParcel(in);
        lon = ParcelUtils.readStringFromParcel(in);
        lat = ParcelUtils.readStringFromParcel(in);
        speedd = in.readInt();
        delay = ParcelUtils.readStringFromParcel(in);
        serverTime = ParcelUtils.readStringFromParcel(in);
        stationDistince = ParcelUtils.readStringFromParcel(in);
        stationRunTimes = ParcelUtils.readStringFromParcel(in);
        stationTime = ParcelUtils.readStringFromParcel(in);
        nextStationNoStr = ParcelUtils.readStringFromParcel(in);
    }

    public int getIntNextStationNum() {
        // Decrypts nextStationNoStr with getKey, stores the result in nextStationNo and returns
        // it, with -1 as the fallback for non-numeric text.
        String num = NextBusSecurityUtils.decry(nextStationNoStr, getKey());
        int n = Utils.parseInt(num, -1);
        nextStationNo = n;
        return n;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes both the decrypted nextStationNo and the encrypted nextStationNoStr, so the copy
        // that is read back keeps whatever decode state the sender had.
        ParcelUtils.writeStringToParcel(parcel, mLineId);
        ParcelUtils.writeStringToParcel(parcel, mStationNum);

        ParcelUtils.writeStringToParcel(parcel, mId);
        ParcelUtils.writeStringToParcel(parcel, type);
        ParcelUtils.writeStringToParcel(parcel, nextStation);
        parcel.writeInt(nextStationNo);
        ParcelUtils.writeStringToParcel(parcel, nextStationDistince);
        ParcelUtils.writeStringToParcel(parcel, nextStationRunTimes);
        ParcelUtils.writeStringToParcel(parcel, nextStationTime);
        ParcelUtils.writeStringToParcel(parcel, extraInfo);
        ParcelUtils.writeStringToParcel(parcel, gpsupdateTime);
        ParcelUtils.writeStringToParcel(parcel, lon);
        ParcelUtils.writeStringToParcel(parcel, lat);
        parcel.writeInt(speedd);
        ParcelUtils.writeStringToParcel(parcel, delay);
        ParcelUtils.writeStringToParcel(parcel, serverTime);
        ParcelUtils.writeStringToParcel(parcel, stationDistince);
        ParcelUtils.writeStringToParcel(parcel, stationRunTimes);
        ParcelUtils.writeStringToParcel(parcel, stationTime);
        ParcelUtils.writeStringToParcel(parcel, nextStationNoStr);
    }
}

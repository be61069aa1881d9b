/*
 * Holds one bike route result: route, weight, time and road ids. It is parcelable so it can pass
 * between components, and getTime turns the stored time into readable text.
 */
package com.draronia.bjtraffic.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.draronia.ablib.types.HttpResult;
import com.draronia.ablib.utils.Utils;

public class BikeTravel extends HttpResult implements Parcelable {
    private String route;
    private String weight;
    private String time;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Reads route, weight, time and roadids in exactly the order writeToParcel writes them;
     * roadids is declared further down but belongs to the same sequence.
     */
    public BikeTravel(Parcel source){
        route = source.readString();
        weight = source.readString();
        time = source.readString();
        roadids = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(route);
        dest.writeString(weight);
        dest.writeString(time);
        dest.writeString(roadids);
    }
    /**
     * Divides the parsed value by 60 into whole minutes, and integer division drops the remainder;
     * 0 is the parse fallback. Below 60 minutes it shows minutes only, so "300" gives 5 and the
     * text 约5分钟. Otherwise it splits into hours and minutes: "5400" gives 90, which is 1 hour 30
     * minutes, 约1小时30分钟. "3600" gives 约1小时, with the zero minutes left out.
     */
    public String getTime() {
        int t = Utils.parseInt(time, 0) / 60;
        String r = "";
        if(t<60){
            return "约" + t + "分钟";
        }
        int h = t / 60;
        int m = t % 60;
        if (m == 0) {
            r = "约" + h + "小时";
        } else {
            r = "约" + h + "小时" + m + "分钟";
        }
        return r;
    }

    public void setTime(String time) {
        this.time = time;
    }


    private String roadids;


    public String getRoadids() {
        return roadids;
    }

    public void setRoadids(String roadids) {
        this.roadids = roadids;
    }

    public static final Parcelable.Creator<BikeTravel> CREATOR = new Parcelable.Creator<BikeTravel>() {  
        @Override  
        public BikeTravel createFromParcel(Parcel source) {  
        	BikeTravel bikeTravel = new BikeTravel(source);
        	return bikeTravel;
        }  
  
        @Override  
        public BikeTravel[] newArray(int size) {  
            return new BikeTravel[size];  
        }  
    }; 
}

/*
 * Supplies a fixed list of fifteen named road-side points, each a MarkerBean with its coordinate.
 * The single static list is both the storage and the return value, so every caller of initDate
 * works on the same instance. Each call empties the list and refills it in the same order.
 */
package com.ralralia.parking.moudle.navigation;

import com.amap.api.maps.model.LatLng;
import com.ralralia.parking.moudle.entity.MarkerBean;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {
    /**
     * Shared by all callers; initDate clears and refills this same instance, so a list returned
     * earlier changes too, and changes made through any reference are seen by every holder.
     */
    public static List<MarkerBean> listMarker = new ArrayList<>();

    /**
     * Returns the shared list itself rather than a copy; calling it again never duplicates
     * entries.
     */
    public static List<MarkerBean> initDate() {
        // Clearing first keeps the size at exactly fifteen however many times this runs.
        listMarker.clear();

        // LatLng takes latitude first and longitude second, and ArrayList keeps this insertion
        // order.
        listMarker.add(new MarkerBean("莲宝路北侧", new LatLng(39.896058, 116.310687)));
        listMarker.add(new MarkerBean("莲宝路南侧", new LatLng(39.895785, 116.307148)));
        listMarker.add(new MarkerBean("志新东路东侧", new LatLng(39.999732, 116.375729)));
        listMarker.add(new MarkerBean("学院南路南侧", new LatLng(39.962628, 116.331120)));
        listMarker.add(new MarkerBean("学院南路北侧", new LatLng(39.963903, 116.351045)));
        listMarker.add(new MarkerBean("花园路西", new LatLng(39.992036, 116.372023)));
        listMarker.add(new MarkerBean("五棵松北路南侧", new LatLng(39.920601, 116.283260)));
        listMarker.add(new MarkerBean("颐和园路东侧", new LatLng(40.005126, 116.296210)));
        listMarker.add(new MarkerBean("二龙闸路南侧", new LatLng(40.002821, 116.290908)));
        listMarker.add(new MarkerBean("海淀公园西侧路东侧", new LatLng(39.988715, 116.298173)));
        listMarker.add(new MarkerBean("皂君庙路西侧", new LatLng(39.972655, 116.340761)));
        listMarker.add(new MarkerBean("昆明湖东路北段东侧", new LatLng(39.997143, 116.287337)));
        listMarker.add(new MarkerBean("昆明湖东路北段西侧", new LatLng(40.000148, 116.287725)));
        listMarker.add(new MarkerBean("大柳树路东侧", new LatLng(39.958484, 116.342621)));
        listMarker.add(new MarkerBean("玉泉路北段东侧", new LatLng(39.923843, 116.259530)));

        return listMarker;
    }
}

/*
 * Converts coordinates between map systems. coordConver turns a point from one of the named source
 * types into AMap coordinates through the AMap CoordinateConverter, which needs a Context.
 * gaoDeToBaidu and bdToGaoDe apply a closed-form offset between AMap and Baidu coordinates in
 * either direction, with no Context.
 */
package com.ralralia.parking.utils.map;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

public class MapCoordConver {

    /**
     * coordConver's index selects from these seven names, so 0 means BAIDU. Each entry is passed
     * to CoordType.valueOf.
     */
    public static String[] itemCoords = {"BAIDU","GPS","MAPBAR","MAPABC","SOSOMAP","ALIYUN","GOOGLE"};

    /**
     * 转高德经纬度
     * @return
     */
    private static LatLng convert(LatLng sourceLatLng, CoordinateConverter.CoordType coordType, Context context) {
        //初始化坐标转换类
        CoordinateConverter converter  = new CoordinateConverter(context);
        //设置需要转换的类型，如百度经纬度
        converter.from(coordType);
        //设置需要转换的经纬度点
        converter.coord(sourceLatLng);
        //执行转换操作
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }
    /**
     * 转高德经纬度
     * @return
     */
    public static LatLng coordConver(Context context, double lat, double lon, int index) {
        LatLng  sourceLatLng =new LatLng(lat,lon);
        // An index outside 0..6 throws ArrayIndexOutOfBoundsException, and a name that is not a
        // CoordType constant makes valueOf throw IllegalArgumentException.
        return convert(sourceLatLng, CoordinateConverter.CoordType.valueOf(itemCoords[index]),context);
    }





    /*
     * <br>说明: 高德坐标转百度坐标
     * <br>参数：
     * @param lng
     * @param lat

     * @return
     */
    public static double[] gaoDeToBaidu(double lng, double lat) {
        // π * 3000 / 180
        double X_PI = 52.35987755982988;
        double[] gg_lat = new double[2];
        double x = lng, y = lat;
        // Perturbs the polar radius and angle, then shifts the result. For example, lng=0, lat=0
        // gives z=0 and theta=0.000003, so the result is [0.0065, 0.006].
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // The result order is [lng, lat], matching the argument order.
        gg_lat[0] = z * Math.cos(theta) + 0.0065;
        gg_lat[1] = z * Math.sin(theta) + 0.006;
        return gg_lat;
    }


    /*
     * <br>说明: 百度坐标转高德坐标
     * <br>参数：
     * @param lat
     * @param lng

     * @return
     */
    public static double[] bdToGaoDe(double lat, double lng) {
        // π * 3000 / 180
        double X_PI = 52.35987755982988;
        double[] bd_lat = new double[2];
        // Parameters here are (lat, lng), the reverse of gaoDeToBaidu, yet the result is still
        // [lng, lat]. The offsets are removed first and the perturbations subtracted, reversing
        // gaoDeToBaidu's steps.
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        bd_lat[0] = z * Math.cos(theta);
        bd_lat[1] = z * Math.sin(theta);
        return bd_lat;
    }

}

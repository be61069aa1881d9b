/*
 * Converts GPS coordinates to the map library's coordinate system through CoordinateConverter,
 * building a fresh converter from the application context on each call. gpsPointToGeoPoint
 * delegates to gpsToLatLng, and gpsToGeoPoint repeats the same steps inline. All three return the
 * converted point, not their input.
 */
package app.traffic.util;

import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.map.GeoPoint;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

/**
 * GPS转高德经纬度
 */
public class CoordinateUtils {
    /**
     * GPS转高德经纬度
     *
     */
    public static GeoPoint gpsToGeoPoint(GeoPoint position) {
        // The LatLng receives the point's longitude as its first argument and its latitude as its
        // second. The GeoPoint is then built from the converted latitude, then longitude.
        com.amap.api.maps.model.LatLng sourceLatLng = new com.amap.api.maps.model.LatLng(position.getLongitude(), position.getLatitude());
        CoordinateConverter converter = new CoordinateConverter(BJTrafficApplication.getAppContext());
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
// 执行转换操作
        LatLng desLatLng = converter.convert();
        return new GeoPoint(desLatLng.latitude, desLatLng.longitude);

    }


    public static LatLng gpsToLatLng(double latitude, double longitude) {
        com.amap.api.maps.model.LatLng sourceLatLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter(BJTrafficApplication.getAppContext());
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
// 执行转换操作
        return converter.convert();
    }


    public static GeoPoint gpsPointToGeoPoint(GeoPoint point) {
        // Passes the point's longitude in the latitude parameter and its latitude in the longitude
        // parameter. This is the same argument order as gpsToGeoPoint, so both methods give the
        // same result for one point.
        com.amap.api.maps.model.LatLng desLatLng = gpsToLatLng(point.getLongitude(), point.getLatitude());
        return new GeoPoint(desLatLng.latitude, desLatLng.longitude);
    }
}

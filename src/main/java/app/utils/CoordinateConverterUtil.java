/*
 * Converts raw GPS latitude/longitude into the AMap SDK's coordinate system and returns a GeoPoint
 * or an AMap LatLng. Each conversion marks the source as GPS, feeds in one point and reads
 * convert(). The GeoPoint variants only unwrap the input and rewrap the converted values.
 */
package app.utils;

import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.map.GeoPoint;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

public class CoordinateConverterUtil {
    // GPS原始坐标转换成高德坐标
    public static GeoPoint convertGpsPoint(GeoPoint geoPoint) {
        LatLng latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        // A fresh converter per call keeps no state between conversions, and the application
        // context means callers need no Context of their own.
        CoordinateConverter converter = new CoordinateConverter(BJTrafficApplication.getContext());
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        latLng = converter.convert();
        GeoPoint geoPoint1 = new GeoPoint(latLng.latitude, latLng.longitude);
        return geoPoint1;
    }
    public static LatLng convertGpsLatLng(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter(BJTrafficApplication.getContext());
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        latLng = converter.convert();
        return latLng;
    }
    /**
     * Gives the same result as convertGpsPoint, but goes through convertGpsLatLng.
     */
    public static GeoPoint convertGpsPointToGeo(GeoPoint geoPoint) {
        LatLng latLng = convertGpsLatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        GeoPoint geoPoint1 = new GeoPoint(latLng.latitude, latLng.longitude);
        return geoPoint1;
    }
}

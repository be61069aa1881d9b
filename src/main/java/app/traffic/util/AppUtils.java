/*
 * Static helpers shared across the app: shifting Location coordinates, hex hashing and request
 * signing, launching activities, reading system properties through getprop, appending start
 * coordinates to query strings, and lenient number parsing. The query-string helpers read the last
 * known location from the application's location manager. They pass it either unchanged through
 * locationToGeoPoint or through offsetLocation. offsetFactor is the one shared value, and
 * offsetLocation reads it on every call.
 */
package app.traffic.util;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.map.GeoPoint;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 全局的一些工具类
 */
public class AppUtils {


    /**
     * Changes the given Location in place and returns the same object. The radius is nudged by at
     * most 0.00002 and the angle by at most 0.000003 radians, then 0.0065 is added to longitude
     * and 0.006 to latitude. Near (116.4, 39.9) the radius is about 123, so the angle nudge moves
     * the point by under 0.0004.
     */
    public static Location offsetLocation(Location loc) {
        double x = loc.getLongitude(), y = loc.getLatitude();
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * (offsetFactor));
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * (offsetFactor));
        double lon = z * Math.cos(theta) + 0.0065;
        double lat = z * Math.sin(theta) + 0.006;
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        return loc;
    }

    /**
     * Public and mutable: reassigning it changes every later offsetLocation result.
     */
    public static double offsetFactor = 52.35987755982988;

    /**
     * 执行GPS坐标转换，但转换结果不使用，返回原坐标
     */
    public static com.draronia.bjtraffic.map.GeoPoint convertGpsPoint(com.draronia.bjtraffic.map.GeoPoint source) {
        // The LatLng takes the point's longitude as its first argument and latitude as its second.
        com.amap.api.maps.model.LatLng sourceLatLng = new com.amap.api.maps.model.LatLng(source.getLongitude(), source.getLatitude());
        CoordinateConverter converter = new CoordinateConverter(BJTrafficApplication.getAppContext());
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
// 执行转换操作
        converter.convert();

        return source;
    }



    /**
     * 设置GPS转换器，但不执行转换，返回原坐标
     *
     */
    public static com.amap.api.maps.model.LatLng gpsToLatLng(double latitude, double longitude) {
        // No convert() call follows, so the returned LatLng holds exactly the latitude and
        // longitude passed in.
        com.amap.api.maps.model.LatLng sourceLatLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter(BJTrafficApplication.getAppContext());
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        return sourceLatLng;
    }



    public static com.draronia.bjtraffic.map.GeoPoint locationToGeoPoint(Location location) {
        // Because gpsToLatLng does not convert, the GeoPoint carries the Location's own
        // coordinates.
        com.amap.api.maps.model.LatLng desLatLng = gpsToLatLng(location.getLatitude(), location.getLongitude());
        return new GeoPoint(desLatLng.latitude, desLatLng.longitude);
    }


    /**
     * Returns lowercase hex, two characters per digest byte, so MD5 gives 32 characters and SHA1
     * gives 40. An algorithm name unknown to MessageDigest logs a stack trace and returns an empty
     * string.
     */
    public static String hashString(String message, String algorithm) {

        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(message.getBytes());
            byte[] hashedBytes = digest.digest();
            StringBuilder builder = new StringBuilder(hashedBytes.length * 2);
            // Masking with 0xf0 before the unsigned shift keeps a negative byte's sign bits out of
            // the high digit: byte 0xA3 appends "a" then "3".
            for (int i = 0; i < hashedBytes.length; i++) {
                // 高4位和低4位分别转成十六进制字符
                builder.append(Integer.toHexString((hashedBytes[i] & 0xf0) >>> 4));
                builder.append(Integer.toHexString(hashedBytes[i] & 0xf));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return "";
    }


    /**
     * 跳转页面
     */
    public static void startActivity(Activity mContext, Class<?> clazz) {
        startActivityWithBundle(mContext, clazz, null);
    }
    /**
     * A null Activity makes this a no-op; otherwise the bundle's extras, if any, are merged into
     * the intent before clazz is launched.
     */
    public static void startActivityWithBundle(Activity mContext, Class<?> clazz, Bundle bundle) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, clazz);
            intent.putExtra("", "");
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * 生成签名：拼接参数后先做SHA1再做MD5
     *
     * @param timeStramp 时间戳
     */
    public static String generateSign(String firstNum, String secondNum, String threeNum, long timeStramp, String appId) {
        // Parts are joined without separators and the timestamp as decimal digits, so
        // ("12","3","x") and ("1","23","x") sign alike. For ("1","2","3",100,"a") SHA1 hashes
        // "123100a", and its 40-character hex is MD5-hashed into the 32-character result.
        StringBuffer buffer = new StringBuffer();
        String sha1 = sha1(buffer.append(firstNum).append(secondNum).append(threeNum).append(timeStramp).append(appId).toString());
        return md5(sha1);
    }

    public static String md5(String string) {
        return hashString(string, "MD5");
    }

    /**
     * 获取Mod版本
     *
     * @return
     */
    public static String getModVersion() {
        // A null result (getprop failed) and an empty one (property unset) both become "Unknown".
        String modVersion = getSystemProperty("ro.modversion");
        if (modVersion == null || modVersion.length() == 0) {
            modVersion = "Unknown";
        }
        return modVersion;
    }

    /**
     * 在各个文件路径之间加上 “/”
     *
     * @return
     */
    public static String joinPath(String path1, String path2, String path3) {
        // A slash precedes each non-empty part, so ("data", "", "log.txt") gives "/data/log.txt".
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(path1)) {
            buffer.append("/");
        }
        buffer.append(path1);
        if (!TextUtils.isEmpty(path2)) {
            buffer.append("/");
        }
        buffer.append(path2);
        if (!TextUtils.isEmpty(path3)) {
            buffer.append("/");
        }
        buffer.append(path3);
        return buffer.toString();
    }


    public static String sha1(String string) {
        return hashString(string, "SHA1");
    }


    /**
     * Returns the first line printed by getprop. Returns null if the command cannot start, its
     * output cannot be read, or it prints nothing.
     */
    public static String getSystemProperty(String name) {

        String line;
        BufferedReader reader = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + name);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();
        } catch (IOException ex) {
            Log.e("UTILs", "Unable to read sysprop " + name, ex);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("UTILs", "Exception while closing InputStream", e);
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

    /**
     * 附加开始位置
     */
    public static String appendStartLocation(String queryParam) {
        // With no last location the parameter returns unchanged. Otherwise its own "?" is
        // appended, giving "?start=<label>&startxy=<lat>,<lon>" from the unconverted location.
        Location location = BJTrafficApplication.getLocationManager().getLastLocation();
        if (location != null) {
            queryParam = new StringBuffer(queryParam).append("?")
                    .append("start=").append("我的位置").append("&")
                    .append("startxy=").append(locationToGeoPoint(location).getLatitude() + "," + locationToGeoPoint(location).getLongitude()).toString();
        }
        return queryParam;
    }
    /**
     * 路径规划页面偏移坐标
     */

    public static String appendRouteCoords(String queryParam) {
        // offsetLocation alters the very Location object the manager returned. The result reads
        // "?start=<longitude>&end=<latitude>", both taken from the same offset point.
        Location location = BJTrafficApplication.getLocationManager().getLastLocation();

        if (location != null) {
            location = offsetLocation(location);
            queryParam = new StringBuffer(queryParam).append("?")
                    .append("start=").append(location.getLongitude()).append("&")
                    .append("end=").append(location.getLatitude()).toString();
        }
        return queryParam;
    }

    /**
     * Any coordinate at or below 1 is rejected, including (0, 0) and every negative latitude or
     * longitude.
     */
    public static boolean isValidLocation(Location location) {
        if (null == location) {
            return false;
        } else if ((location.getLatitude() <= 1)
                || (location.getLongitude() <= 1)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 解析失败时返回默认值
     *
     * @param num
     * @param replace
     * @return
     */
    public static double parseDoubleOrDefault(String num, double replace) {
        try {
            // Any exception yields replace: "abc" and null both return it, while "2.5" returns
            // 2.5.
            return Double.parseDouble(num);
        } catch (Exception e){
            return replace;
        }
    }
}

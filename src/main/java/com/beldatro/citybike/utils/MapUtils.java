/*
 * Map and location helpers that build fixed-point GeoPoints from text, measure and format
 * great-circle distance, and convert coordinates with the AMap CoordinateConverter. They also
 * validate positions and build request tokens from SHA-1 and MD5 hex digests. Other helpers read
 * an Android system property by running getprop, write crash text to external storage, and
 * assemble URL and path strings. All members are static and share only the log tag and the
 * property name.
 */
package com.beldatro.citybike.utils;

import android.app.Application;
import android.location.Location;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.beldatro.citybike.config.CityBikeApplication;
import com.beldatro.citybike.map.GeoPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MapUtils {

  private static final String TAG = "Utils";

  public static final String SYS_PROP_MOD_VERSION = "ro.modversion";

  /**
   * Parses decimal degrees and scales them by one million, truncating toward zero, e.g. "116.5"
   * gives 116,500,000. Null or unparseable text prints the trace and returns null.
   */
  public static GeoPoint createPoint(String latiStr, String longiStr) {
    try {
      int lat = (int) (Double.valueOf(latiStr) * 1E6);
      int lon = (int) (Double.valueOf(longiStr).doubleValue() * 1E6);
      return new GeoPoint(lat, lon);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;

  }


  /**
   * Hashes the text's bytes in the platform default charset and writes each byte as two lowercase
   * hex digits, high nibble first, e.g. byte 0x3C gives "3c". The masks keep negative bytes from
   * sign-extending. An unknown algorithm name returns the empty string.
   */
  private static String encode(String text, String algName) {
    try {

      MessageDigest digest = MessageDigest.getInstance(algName);
      digest.update(text.getBytes());
      byte sha1Byte[] = digest.digest();
      StringBuilder sb = new StringBuilder(sha1Byte.length * 2);
      for (int i = 0; i < sha1Byte.length; i++) {
        sb.append(Integer.toHexString((sha1Byte[i] & 0xF0) >>> 4));
        sb.append(Integer.toHexString(sha1Byte[i] & 0xF));
      }
      return sb.toString();
    }
    catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return "";
  }


  /**
   * The token is the MD5 hex of the SHA-1 hex of ak, sk, path, the decimal nonce and paramStr,
   * joined with no separator. Argument order and exact text therefore change the result.
   */
  public static String generateToken(String ak, String sk, String path, long nonce, String paramStr) {

    String sha1 = getSha1(new StringBuffer().append(ak).append(sk).append(path).append(nonce).append(paramStr)
        .toString());
    return getMD5(sha1);
  }


  /**
   * Lengths of 1000 or more are shown in kilometres with one decimal, e.g. 2500 is passed on as
   * 2.5. Shorter lengths are shown in whole metres.
   */
  public static String getDiscnaceDesc2(double length) {
    if (length >= 1000D) {
      return Utils.converFoatToString(length / 1000D, 1) + "千米";
    }
    else {
      return Utils.converFoatToString(length, 0) + "米";
    }
  }


  /**
   * Converts the fixed-point values back to degrees and passes longitude before latitude to match
   * the four-argument overload.
   */
  public static double getDistance(GeoPoint geoPoint1, GeoPoint geoPoint2) {
    return getDistance(geoPoint1.getLongitudeE6() / 1E6D, geoPoint1.getLatitudeE6() / 1E6D,
        geoPoint2.getLongitudeE6() / 1E6D, geoPoint2.getLatitudeE6() / 1E6D);
  }


  public static double getDistance(Location geoPoint1, Location geoPoint2) {
    return getDistance(geoPoint1.getLongitude(), geoPoint1.getLatitude(), geoPoint2.getLongitude(),
        geoPoint2.getLatitude());
  }


  /**
   * Haversine distance in metres on a sphere of radius 6378137, with longitude first in each pair.
   * Latitudes are turned into radians up front because the cosines below need them. The result is
   * rounded to four decimals, e.g. points one degree of latitude apart on one meridian give about
   * 111,319.4908.
   */
  public static double getDistance(double longi1, double lati1, double longi2, double lati2) {

    double a;

    double b;
    double R = 6378137;

    lati1 = lati1 * (Math.PI / 180.0);
    lati2 = lati2 * (Math.PI / 180.0);

    a = lati1 - lati2;
    b = (longi1 * (Math.PI / 180.0)) - (longi2 * (Math.PI / 180.0));

    double d;
    double sa2, sb2;
    sa2 = Math.sin(a / 2.0);
    sb2 = Math.sin(b / 2.0);
    d = 2 * R * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lati1) * Math.cos(lati2) * (sb2 * sb2)));
    d = Math.round(d * 10000) / 10000.0;
    return d;
  }


  public static String getMD5(String content) {
    return encode(content, "MD5");
  }


  /**
   * Falls back to "Unknown" when the property is null or empty.
   */
  public static String getModVersion() {
    String rom = getSystemProperty(SYS_PROP_MOD_VERSION);
    if (rom == null || rom.length() == 0) {
      rom = "Unknown";
    }
    return rom;
  }


  /**
   * Joins the three parts with a slash before each non-empty one, e.g. ("A", "", "C") gives
   * "/A/C".
   */
  public static String getPath(String dist, String prefecture, String town) {

    StringBuffer descBuffer = new StringBuffer();
    if (!TextUtils.isEmpty(dist)) {
      descBuffer.append("/");
    }
    descBuffer.append(dist);
    if (!TextUtils.isEmpty(prefecture)) {
      descBuffer.append("/");
    }
    descBuffer.append(prefecture);
    if (!TextUtils.isEmpty(town)) {
      descBuffer.append("/");
    }
    descBuffer.append(town);

    return descBuffer.toString();
  }


  public static String getSha1(String text) {
    return encode(text, "SHA1");
  }


  /**
   * Returns the text before the first "(", e.g. "Station (North)" gives "Station ". The name must
   * contain "(", or substring throws StringIndexOutOfBoundsException.
   */
  public static String getShortName(String bikeName) {

    return bikeName.substring(0, bikeName.indexOf("("));
  }


  /**
   * Runs getprop and returns the first line of its output. Returns null when no line is read or an
   * IOException occurs. On every path the finally block closes the reader and destroys the
   * process.
   */
  public static String getSystemProperty(String property) {
    BufferedReader bufferedReader = null;
    Process process = null;
    try {
      process = Runtime.getRuntime().exec("getprop " + property);
      bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
      String readline = bufferedReader.readLine();
      bufferedReader.close();
      return readline;
    }
    catch (IOException e) {
      Log.e(TAG, "Unable to read sysprop " + property, e);
    }
    finally {
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        }
        catch (IOException e) {
          Log.e(TAG, "Exception while closing InputStream", e);
        }
      }
      if (process != null) {
        process.destroy();
      }
    }

    return null;
  }


  public static String getUrlPath(String url) {
    String[] split = url.split("8512");
    String[] split2 = split[1].split("\\?");
    return split2[0];
  }


  /**
   * Adds start and startxy parameters, with the last known location converted by
   * convertToBaiduGeoPoint1 and written longitude first. A "?" is always added, so the url is
   * expected to have no query yet. Without a location the url comes back unchanged.
   */
  public static String getUrlWithMyLocation(String url, Application app) {

    CityBikeApplication context = CityBikeApplication.getINSTANCE(app);
    Location locationInfo = context.getAbLocationClient().getLastLocation();
    if (locationInfo != null) {
      StringBuffer sb = new StringBuffer(url);
      sb.append("?");
      sb.append("start=");
      sb.append("我的位置");
      sb.append("&").append("startxy=");
      GeoPoint point = convertToBaiduGeoPoint1(locationInfo);

      sb.append(point.getLongitude() + "," + point.getLatitude());
      url = sb.toString();
    }
    return url;
  }


  /**
   * Also treats the literal text "null" in any letter case as empty.
   */
  public static boolean isEmpty(String s) {
    return TextUtils.isEmpty(s) || "null".equals(s.toLowerCase());
  }


  /**
   * A value at or below 1 in either axis is invalid, which rejects the 0,0 default and every
   * negative coordinate.
   */
  public static boolean isValidLatLng(LatLng pos) {
    if (pos == null) {
      return false;
    }
    else if (pos.latitude <= 1 || pos.longitude <= 1) {
      return false;
    }
    return true;
  }


  /**
   * Same rule as isValidLatLng, applied to a Location.
   */
  public static boolean isValidLocation(Location location) {
    if (location == null) {
      return false;
    }
    else if (location.getLatitude() <= 1 || location.getLongitude() <= 1) {
      return false;
    }
    return true;
  }


  /**
   * Writes the text to /sdcard/crash under a name holding both the formatted time and the
   * millisecond timestamp. Returns that name, or null when storage is not mounted or writing
   * fails.
   */
  public static String saveCrashInfo2File(String writeStr) {
    FileOutputStream fos = null;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    try {

      long timetamp = System.currentTimeMillis();
      String time = formatter.format(new Date());
      String fileName = "bjtraffic" + "-crash-" + time + "-" + timetamp + ".log";
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        File dir = new File("/sdcard/crash/");
        if (!dir.exists()) {
          dir.mkdir();
        }
        fos = new FileOutputStream("/sdcard/crash/" + fileName);
        fos.write(writeStr.getBytes());
        fos.close();
        return fileName;
      }
    }
    catch (Exception e) {
      Log.e(TAG, "an error ocuued while writing....", e);
    }
    finally {
      if (fos != null) {
        try {
          fos.close();
        }
        catch (IOException e) {
          Log.e(TAG, "Exception while closing OutputStream", e);
        }
      }
    }
    return null;
  }


  /**
   * The parameters are latitude then longitude, converted and wrapped as a GeoPoint.
   */
  public static GeoPoint convertToBaiduGeoPoint1(double y, double x) {
    LatLng latLng = convertToBaiduGeoPoint(y, x);
    return new GeoPoint(latLng.latitude, latLng.longitude);
  }


  public static GeoPoint convertToBaiduGeoPoint1(Location location) {
    LatLng latLng = convertToBaiduGeoPoint(location.getLatitude(), location.getLongitude());
    return new GeoPoint(latLng.latitude, latLng.longitude);
  }


  public static GeoPoint convertToBaiduGeoPoint1(GeoPoint srcGp) {
    LatLng latLng = convertToBaiduGeoPoint(srcGp.getLatitude(), srcGp.getLongitude());
    return new GeoPoint(latLng.latitude, latLng.longitude);
  }


  /**
   * Sets the source type to Baidu and converts into the AMap coordinate system, with a new
   * converter built from the application context on each call. convert() runs twice for the log
   * line, and the returned point comes from a third run.
   */
  public static LatLng convertToBaiduGeoPoint(double latitude, double longitude) {
    LatLng srcLatLng = new LatLng(latitude, longitude);
    CoordinateConverter converter = new CoordinateConverter(CityBikeApplication.getContext());
    converter.from(CoordinateConverter.CoordType.BAIDU);
    converter.coord(srcLatLng);
    Log.e("__GPS__", converter.convert().latitude + "----" + converter.convert().longitude);
    LatLng bdLatLng = converter.convert();

    return bdLatLng;

  }


  /**
   * Unlike the latitude/longitude overload, this one treats the input as a GPS coordinate.
   */
  public static GeoPoint convertToBaiduGeoPoint(GeoPoint srcGp) {
    LatLng srcLatLng = new LatLng(srcGp.getLatitude(), srcGp.getLongitude());
    CoordinateConverter converter = new CoordinateConverter(CityBikeApplication.getContext());
    converter.from(CoordinateConverter.CoordType.GPS);
    converter.coord(srcLatLng);
    LatLng bdLatLng = converter.convert();
    Log.e("__GPS__", bdLatLng.latitude + "----" + bdLatLng.longitude);

    return new GeoPoint(bdLatLng.latitude, bdLatLng.longitude);

  }


  /**
   * Subtracts the conversion's shift instead of adding it, in fixed-point: source times two minus
   * converted. For example, a latitude of 39,900,000 that converts to 39,906,000 yields
   * 39,894,000.
   */
  public static GeoPoint convertFromBaiduGeoPoint(GeoPoint srcGp) {
    GeoPoint gp2 = convertToBaiduGeoPoint1(srcGp);

    int lat = srcGp.getLatitudeE6() * 2 - gp2.getLatitudeE6();

    int lon = srcGp.getLongitudeE6() * 2 - gp2.getLongitudeE6();

    return new GeoPoint(lat, lon);
  }
}

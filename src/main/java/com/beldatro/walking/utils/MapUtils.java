/*
 * Static helpers for the walking map screens. They convert GPS fixes to map coordinates with
 * CoordinateConverter and approximately back again, and measure great-circle distances. They also
 * hash strings to hex digests for request tokens, build URL and path strings, and validate
 * coordinates. Other helpers read Android system properties and write crash text to external
 * storage. The class keeps no state beyond constants; the conversions take their context from
 * WalkingApplication.getContext().
 */
package com.beldatro.walking.utils;

import android.app.Application;
import android.location.Location;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.beldatro.walking.config.WalkingApplication;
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

	/**
	 * 将转换后的坐标近似还原为转换前的坐标
	 * 
	 * @param amapPoint 转换后的坐标
	 * */
	public static GeoPoint convertFromBaiduGeoPoint(GeoPoint amapPoint) {
		// Maps the point forward once; the gap between input and output is the local conversion
		// offset, in microdegrees.
		GeoPoint gpsPoint = convertToBaiduGeoPoint1(amapPoint);

		// 以原坐标为中心，取转换偏移的反方向
		int latitude = amapPoint.getLatitudeE6() * 2 - gpsPoint.getLatitudeE6();
		int longitude = amapPoint.getLongitudeE6() * 2
				- gpsPoint.getLongitudeE6();

		return new GeoPoint(latitude, longitude);
	}

	/**
	 * 将以经纬度保存的GPS点转换成地图坐标 LatLng对象
	 * 
	 * @param latitude
	 *            GPS点纬度
	 * @param longitude
	 *            GPS点经度
	 * 
	 * @return 转换后的 LatLng
	 * */
	public static LatLng convertToBaiduGeoPoint(double latitude, double longitude) {
		LatLng costumePoint = new LatLng(latitude, longitude);

		// A new converter is built on each call; from, coord and convert run in this order so the
		// source type and point are set before converting.
		CoordinateConverter converter = new CoordinateConverter(
				WalkingApplication.getContext());

		converter.from(CoordinateConverter.CoordType.GPS);

		// sourceLatLng待转换坐标
		converter.coord(costumePoint);

		return converter.convert();
	}

	/**
	 * 将以GeoPoint保存的GPS点转换成地图坐标
	 * 
	 * @param location
	 *            GPS点
	 * 
	 * @return 转换后的 GeoPoint
	 * */
	public static GeoPoint convertToBaiduGeoPoint1(GeoPoint location) {
		// Goes through the double-based overload, so the returned point is the converted one.
		LatLng costumePoint = convertToBaiduGeoPoint(location.getLatitude(), location.getLongitude());

		return new GeoPoint(costumePoint.latitude, costumePoint.longitude);
	}

	/**
	 * 执行坐标转换，但返回的是未经转换的原坐标
	 * 
	 * @param latitude
	 *            GPS点纬度
	 * @param longitude
	 *            GPS点经度
	 * 
	 * @return 原坐标的 GeoPoint
	 * */
	public static GeoPoint convertToBaiduGeoPoint1(double latitude, double longitude) {
		convertToBaiduGeoPoint(latitude, longitude);

		return new GeoPoint(latitude, longitude);
	}

	/**
	 * 将以Location保存的GPS点转换成地图坐标
	 * 
	 * @param location
	 *            GPS点
	 * 
	 * @return 转换后的 GeoPoint
	 * */
	public static GeoPoint convertToBaiduGeoPoint1(Location location) {
		LatLng costumePoint = convertToBaiduGeoPoint(location.getLatitude(),
				location.getLongitude());

		return new GeoPoint(costumePoint.latitude, costumePoint.longitude);
	}

	/**
	 * 将以GeoPoint保存的GPS点转换成地图坐标
	 * 
	 * @param location
	 *            GPS点
	 * 
	 * @return 转换后的 GeoPoint
	 * */
	public static GeoPoint convertToBaiduGeoPoint(GeoPoint location) {
		LatLng costumePoint = new LatLng(location.getLatitude(),
				location.getLongitude());

		CoordinateConverter converter = new CoordinateConverter(
				WalkingApplication.getContext());

		converter.from(CoordinateConverter.CoordType.GPS);

		// sourceLatLng待转换坐标
		converter.coord(costumePoint);

		LatLng desc = converter.convert();

		return new GeoPoint(desc.latitude, desc.longitude);
	}

	/**
	 * 经纬度转换为 GeoPoint ，其中纬度在前，经度在后
	 */
	public static GeoPoint createPoint(String lat, String lon) {
		int lat_int = 0, lon_int = 0;
		try {
			// The cast truncates toward zero, e.g. "39.9123456" gives 39912345; a null or
			// non-numeric string throws inside the try, and the method then returns null.
			lat_int = (int) (Double.valueOf(lat) * 1E6);
			lon_int = (int) (Double.valueOf(lon) * 1E6);
			return new GeoPoint(lat_int, lon_int);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Hashes the platform-default bytes of src and writes each digest byte as two lowercase hex
	 * digits, high nibble first, e.g. byte 0xAB becomes "ab"; an unknown algorithm yields an empty
	 * string.
	 */
	private static String encode(String src, String algorithm) {
		byte[] temp;
		try {
			temp = MessageDigest.getInstance(algorithm).digest(src.getBytes());
			char[] buf = new char[temp.length * 2];
			for (int i = 0, j = 0; i < temp.length; i++) {
				buf[j++] = Integer.toHexString((temp[i] & 0xf0) >>> 4)
						.charAt(0);
				buf[j++] = Integer.toHexString(temp[i] & 0xf).charAt(0);
			}
			String md5 = new String(buf);
			return md5;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 计算token。 把buildId,userId,routeMask,date,keyId按先后顺序拼接成一个字符串，
	 * 先做SHA1运算，再对结果做md5运算得到密文。
	 * 
	 * @return token
	 */
	public static String generateToken(String buildId, String userId,
			String routeMask, long date, String keyId) {
		// Fields are joined with no separator and date as decimal digits, so field order decides
		// the token; the 40-character SHA1 hex string is then MD5-hashed into 32 lowercase hex
		// characters.
		String str1 = new StringBuffer().append(buildId).append(userId)
				.append(routeMask).append(date).append(keyId).toString();

		String result = getSha1(str1);

		return getMD5(result);
	}

	/**
	 * 计算两点间距离（单位：米）
	 * 
	 * @param p1
	 *            起始点
	 * @param p2
	 *            终点
	 * @return double 返回两点之间的距离
	 */
	public static double getDistance(GeoPoint p1, GeoPoint p2) {
		// E6 integers are scaled back to degrees, so precision is one microdegree; the target
		// overload takes longitude before latitude.
		return getDistance(p1.getLongitudeE6() / 1E6, p1.getLatitudeE6() / 1E6,
				p2.getLongitudeE6() / 1E6, p2.getLatitudeE6() / 1E6);
	}

	/**
	 * 计算两点间距离（单位：米）
	 * 
	 * @param p1
	 *            起始点
	 * @param p2
	 *            终点
	 * @return double 返回两点之间的距离
	 */
	public static double getDistance(Location p1, Location p2) {
		return getDistance(p1.getLongitude(), p1.getLatitude(),
				p2.getLongitude(), p2.getLatitude());
	}

	/**
	 * 按经纬度计算两点间的球面距离（单位：米），结果保留四位小数
	 */
	public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
		double radLat1 = lat1 * 0.017453292519943295;
		double radLat2 = lat2 * 0.017453292519943295;
		// Haversine formula on a sphere of radius 6,378,137 m, with degrees turned into radians by
		// pi/180; scaling by 10000, rounding and dividing keeps four decimals, e.g. two equator
		// points one degree of longitude apart give 111319.4908.
		return Math.round(Math.asin(Math.sqrt(Math.pow(Math.sin((radLat1 - radLat2) / 2.0), 2.0)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin((lon1 * 0.017453292519943295 - lon2 * 0.017453292519943295) / 2.0), 2.0)))
				* 2.0 * 6.378137E06 * 10000.0) / 10000.0;
	}
	
	/**
	 * algorithm: MD5
	 * 
	 * @param src
	 *            src string
	 * @return MD5 String
	 */
	public static String getMD5(String src) {
		return encode(src, "MD5");
	}

	public static final String SYS_PROP_MOD_VERSION = "ro.modversion";

	/**
	 * 获取系统版本，如果没有返回"Unknown".
	 * 
	 * @return version
	 */
	public static String getModVersion() {
		String modVersion = getSystemProperty(SYS_PROP_MOD_VERSION);

		if (modVersion == null || modVersion.length() == 0) {
			return "Unknown";
		}

		return modVersion;
	}

	/**
	 * 用于拼接各个路径部分 结果为/path1/path2/path3形式
	 */
	public static String getPath(String path1, String path2, String path3) {
		// Each non-empty part gets a leading slash, so ("a", "", "c") builds "/a/c".
		StringBuffer sb = new StringBuffer();

		if (!TextUtils.isEmpty(path1)) {
			sb.append("/");
		}

		sb.append(path1);

		if (!TextUtils.isEmpty(path2)) {
			sb.append("/");
		}

		sb.append(path2);

		if (!TextUtils.isEmpty(path3)) {
			sb.append("/");
		}

		sb.append(path3);

		return sb.toString();
	}

	/**
	 * algorithm: SHA1
	 * 
	 * @param src
	 *            src string
	 * @return sh1 String
	 */
	public static String getSha1(String src) {
		return encode(src, "SHA1");
	}

	/**
	 * "朝阳门(赵登禹路)"-->"朝阳门"
	 * 
	 * */
	public static String getShortName(String name) {
		// The name must contain "("; otherwise indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		return name.substring(0, name.indexOf("("));
	}

	/**
	 * 获取某系统配置信息
	 * 
	 * @param prop
	 *            prop ro.modversion, ro.build.display, ro.product.name etc..
	 * @return prop value
	 */
	public static String getSystemProperty(String prop) {
		String ret = null;

		Process process = null;
		BufferedReader bis = null;
		try {
			// Runs the getprop shell command and keeps only the first output line; ret stays null
			// on IOException or at end of stream.
			process = Runtime.getRuntime().exec("getprop " + prop);
			bis = new BufferedReader(new InputStreamReader(
					process.getInputStream()), 1024);
			ret = bis.readLine();
		} catch (IOException e) {
			Log.e(TAG, "Unable to read sysprop " + prop, e);
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					Log.e(TAG, "Exception while closing InputStream", e);
				}
			}
			if (process != null) {
				process.destroy();
			}
		}
		return ret;
	}

	/**
	 * 传入一个地址，返回地址中包含的url路径 e.g.
	 * 传入"http://203.0.113.10:8512/bus/areaquery?region=北京&key=東單&type=1"
	 * 返回  "/bus/areaquery"
	 * 
	 * @param fullPath
	 *            地址
	 * @return URL路径
	 * */
	public static String getUrlPath(String fullPath) {
		// Keeps the text after the first "8512" up to the next one or the end, then drops any
		// query after "?"; a fullPath without "8512" throws ArrayIndexOutOfBoundsException.
		String[] strs = fullPath.split("8512")[1].split("\\?");

		return strs[0];
	}

	/**
	 * 按照路线规划的需求，把我的位置作为起点加到路径上
	 * 
	 * e.g.假设路径是 http://xx.xx ，则变换后的url为
	 * http://xx.xx?start=我的位置&startxy=经度,纬度
	 * 
	 * 没有最后位置时返回原路径
	 * 
	 * @param urlPath
	 *            原路径
	 * @param app
	 *            application
	 * @return 加工过的路径
	 * 
	 * */
	public static String getUrlWithMyLocation(String urlPath, Application app) {
		Location local = WalkingApplication.getINSTANCE(app)
				.getAbLocationClient().getLastLocation();

		if (local != null) {
			StringBuffer buffer = new StringBuffer(urlPath).append("?").append("start=")
					.append("我的位置").append("&").append("startxy=");

			// The last fix is converted from GPS to map coordinates and written as
			// longitude,latitude.
			GeoPoint location = MapUtils.convertToBaiduGeoPoint1(local);

			urlPath = buffer.append(
					location.getLongitude() + "," + location.getLatitude())
					.toString();
		}

		return urlPath;
	}

	/**
	 * 判断字符串是否为空，字符串"null"（不分大小写）也视为空
	 */
	public static boolean isEmpty(String str) {
		// TextUtils.isEmpty returns true for null, so toLowerCase is reached only with a non-null
		// string.
		return TextUtils.isEmpty(str) || "null".equals(str.toLowerCase());
	}

	/**
	 * 坐标是否是有效的
	 * 
	 * @param point
	 *            地图坐标
	 * */
	public static boolean isValidLatLng(LatLng point) {
		if (point == null) {
			return false;
		}

		// Any value at or below 1 counts as invalid, which covers 0 from an unset point and every
		// negative coordinate.
		if (point.latitude <= 1) {
			return false;
		}

		if (point.longitude <= 1) {
			return false;
		}

		return true;
	}

	/**
	 * 坐标是否是有效的
	 * 
	 * @param point
	 *            定位得到的坐标
	 * */
	public static boolean isValidLocation(Location point) {
		if (point == null) {
			return false;
		}

		if (point.getLatitude() <= 1) {
			return false;
		}

		if (point.getLongitude() <= 1) {
			return false;
		}

		return true;
	}

	/**
	 * 保存crash信息到文件中
	 */
	public static String saveCrashInfo2File(String ex) {
		String fileName = null;

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

		try {
			long timestamp = System.currentTimeMillis();

			// The name carries both a second-resolution formatted time and the raw millisecond
			// timestamp.
			fileName = "bjtraffic-crash-" + formatter.format(new Date()) + "-"
					+ timestamp + ".log";

			// Nothing is written unless external storage is mounted, and null is then returned;
			// mkdir creates only the last directory level, and success returns the bare file name
			// rather than its path.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File dir = new File("/sdcard/crash/");
				if (!dir.exists()) {
					dir.mkdir();
				}

				FileOutputStream fos = new FileOutputStream("/sdcard/crash/"
						+ fileName);
				try {
					fos.write(ex.getBytes());
				} finally {
					// Closing in finally releases the stream even when write fails; that exception
					// is caught below and null is returned.
					fos.close();
				}
				return fileName;
			}
		} catch (Exception e) {
			Log.e(TAG, "an error ocuued while writing....", e);
		}

		return null;
	}

}

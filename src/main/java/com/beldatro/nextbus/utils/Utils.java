/*
 * Static helpers: view lookup, fixed-decimal formatting that UIUtils uses for distance labels,
 * GeoPoint, LatLng and Location conversions, a great-circle distance shared by every getDistance
 * overload, lowercase hex MD5 and SHA-1 hashing chained by generateToken, system properties read
 * through the getprop command, lenient number parsing, crash-log writing and activity launching.
 * Overloads funnel into shared workers such as encode, the four-double getDistance and
 * convertToBaiduGeoPoint; no state is kept beyond one constant.
 */
package com.beldatro.nextbus.utils;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.beldatro.nextbus.config.NextBusApplication;
import com.beldatro.nextbus.types.GeoPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

	/**
	 * Property name that getModVersion passes to getSystemProperty.
	 */
	public static final String SYS_PROP_MOD_VERSION = "ro.modversion";

	/**
	 * 产生view代码
	 * 
	 * @param view
	 * @param id
	 * @return
	 */
	public static <T extends View> T bindView(View view, int id) {
		// The cast is unchecked, so a view of the wrong type fails with ClassCastException where
		// the caller assigns the result; a null root or an id not found gives null.
		T ret = null;
		if (view != null) {
			ret = (T) view.findViewById(id);
		}
		return ret;
	}

	public static String converFoatToString(double num, int digit) {
		// The doubled %% yields a literal %, so digit 1 builds "%.1f"; the second format rounds in
		// the default locale, e.g. 3.14159 with 2 gives "3.14".
		String newdigit = String.format("%%.%df", digit);
		return String.format(newdigit, num);
	}

	public static GeoPoint convertFromBaiduGeoPoint(GeoPoint geoPoint) {
		GeoPoint newPoint = convertToBaiduGeoPoint1(geoPoint);
		// Each coordinate becomes 2 x original minus converted, moving the original by the forward
		// offset in the opposite direction: original 39900000 and converted 39906000 give
		// 39894000.
		int lat = geoPoint.getLatitudeE6() * 2 - newPoint.getLatitudeE6();
		int lng = geoPoint.getLongitudeE6() * 2 - newPoint.getLongitudeE6();
		return new GeoPoint(lat, lng);
	}

	/**
	 * Returns a new LatLng holding the given latitude and longitude.
	 */
	public static LatLng convertToBaiduGeoPoint(double latitude,
			double longitude) {
		LatLng sourceLatLng = new LatLng(latitude, longitude);
		CoordinateConverter converter = new CoordinateConverter(NextBusApplication.getContext());
		converter.from(CoordinateConverter.CoordType.GPS);
		// sourceLatLng待转换坐标
		converter.coord(sourceLatLng);
		return new LatLng(latitude, longitude);
	}

	public static GeoPoint convertToBaiduGeoPoint1(GeoPoint  point) {
		LatLng newLatLng = convertToBaiduGeoPoint(point.getLatitude(),
				point.getLongitude());
		return new GeoPoint(newLatLng.latitude, newLatLng.longitude);
	}

	public static GeoPoint createPoint(String latitudeStr, String longitudeStr) {
		GeoPoint geoPoint = null;
		try {
			// Degrees are scaled to millionths and truncated toward zero; a null or non-numeric
			// string throws inside the try, which prints the stack trace and returns null.
			int latitudeE6 = (int) (Double.valueOf(latitudeStr) * 1e6f);
			int longitudeE6 = (int) (Double.valueOf(longitudeStr) * 1e6f);
			geoPoint = new GeoPoint(longitudeE6, latitudeE6);
		} catch (Exception e) {
			e.printStackTrace();
			geoPoint = null;
		}
		return geoPoint;
	}

	private static String encode(String str, String algorithm) {
		try {
			MessageDigest alg = MessageDigest.getInstance(algorithm);
			// getBytes uses the platform default charset, so the same text can hash differently
			// under another charset.
			alg.update(str.getBytes());
			byte[] digest = alg.digest();
			// Each byte gives two hex digits, high nibble first, so leading zeros survive: 0x0A
			// becomes "0a", and a 16-byte MD5 gives 32 chars.
			StringBuilder hashedStr = new StringBuilder(digest.length * 2);
			for (int i = 0; i < digest.length; i++) {
				hashedStr.append(Integer.toHexString((digest[i] & 0xF0) >>> 4));
				hashedStr.append(Integer.toHexString(digest[i] & 0x0F));
			}
			return hashedStr.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// An unknown algorithm name returns an empty string instead of throwing.
		return "";
	}

	public static void entryActivity(Activity context, Class<?> TargetActivity) {
		entryActivity(context, TargetActivity, null);
	}

	public static String generateToken(String acctno, String sign, String type,
			long tranTime, String errocode) {
		// Fields are joined with no separator, tranTime in decimal; the SHA-1 hex string is then
		// hashed with MD5, giving a 32-char hex token.
		String temp = acctno + sign + type + tranTime + errocode;
		return getMD5(getSha1(temp));
	}

	public static double getDistance(GeoPoint sp, GeoPoint dp) {
		// GeoPoint stores degrees times 1E6, so dividing restores degrees; longitude is passed as
		// x and latitude as y.
		double sLog = sp.getLongitudeE6() / 1E6;
		double sLat = sp.getLatitudeE6() / 1E6;
		double dLog = dp.getLongitudeE6() / 1E6;
		double dLat = dp.getLatitudeE6() / 1E6;
		return getDistance(sLog, sLat, dLog, dLat);
	}

	public static String getMD5(String str) {
		return encode(str, "MD5");
	}

	public static String getModVersion() {
		String modVersion = getSystemProperty(SYS_PROP_MOD_VERSION);
		// A missing or empty property falls back to "Unknown".
		if (modVersion == null || modVersion.length() == 0) {
			modVersion = "Unknown";
		}
		return modVersion;
	}

	public static String getPath(String b, String c, String d) {
		StringBuffer sb = new StringBuffer();
		// A slash goes before each non-empty part: ("data", "img", "a.png") gives
		// "/data/img/a.png", and an empty middle part gives "/data/a.png".
		if (!TextUtils.isEmpty(b)) {
			sb.append("/");
		}
		sb.append(b);
		if (!TextUtils.isEmpty(c)) {
			sb.append("/");
		}
		sb.append(c);
		if (!TextUtils.isEmpty(d)) {
			sb.append("/");
		}
		sb.append(d);
		return sb.toString();
	}

	public static String getSha1(String str) {
		return encode(str, "SHA1");
	}

	public static String getShortName(String terminalName) {
		String name = terminalName;
		// Only an ASCII "(" is matched and the text before the first one is kept, e.g.
		// "Station(North)" gives "Station"; a null name throws.
		int index = terminalName.indexOf("(");
		if (index != -1) {
			name = terminalName.substring(0, index);
		}
		return name;
	}

	public static String getSystemProperty(String prop) {
		BufferedReader reader = null;
		Process process = null;
		try {
			// Runs getprop as a child process and keeps only the first output line; an IOException
			// gives null. The finally block closes the reader again, which does nothing once
			// closed, and destroys the process.
			process = Runtime.getRuntime().exec(
					"getprop " + prop);
			reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()), 1024);
			String propValue = reader.readLine();
			reader.close();
			return propValue;
		} catch (IOException e) {
			Log.e("getSystemProperty", "Unable to read sysprop " + prop, e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e("getSystemProperty",
							"Exception while closing InputStream", e);
				}
			}
			if (process != null) {
				process.destroy();
			}
		}
		return null;
	}

	public static String getUrlPath(String url) {
		// Keeps the text after the first "8512" up to the first "?"; a URL without "8512" throws
		// ArrayIndexOutOfBoundsException.
		url = url.split("8512")[1].split("\\?")[0];
		return url;
	}

	public static String getUrlWithMyLocation(String url) {
		// Uses the last fix from the application's location client; without one the URL comes back
		// unchanged. Otherwise "?start=我的位置&startxy=longitude,latitude" is appended without URL
		// encoding.
		Location location = NextBusApplication.mINSTANCE
				.getAbLocationClient().getLastLocation();
		String localurl = url;
		if (location != null) {
			StringBuffer sb = new StringBuffer(localurl).append("?")
					.append("start=").append("我的位置").append("&")
					.append("startxy=");
			GeoPoint point = Utils.convertToBaiduGeoPoint1(location);
			sb.append((point.getLongitude() + "") + ","
					+ (point.getLatitude() + ""));
			localurl = sb.toString();
		}

		return localurl;
	}

	public static boolean isEmpty(String str) {
		// Also treats the text "null" in any letter case as empty.
		return TextUtils.isEmpty(str) || "null".equals(str.toLowerCase());
	}

	public static boolean isValidLatLng(LatLng sp) {
		if (sp == null) {
			return false;
		}
		// A coordinate at or below 1 degree is rejected, so 0,0 and points in the southern or
		// western hemispheres count as invalid.
		if (sp.latitude <= 1 || sp.longitude <= 1) {
			return false;
		}
		return true;
	}

	public static boolean isValidLocation(Location location) {
		if (location == null) {
			return false;
		} else {
			// Same rule as isValidLatLng, applied to a Location.
			if (location.getLatitude() <= 1 || location.getLongitude() <= 1) {
				return false;
			}
		}
		return true;
	}

	public static double parseDouble(String doubleStr, double defaultDouble) {
		try {
			// Any exception, including null or malformed input, yields the default; parseInt and
			// parseLong follow the same pattern, parseLong returning a boxed Long.
			return Double.parseDouble(doubleStr);
		} catch (Exception e) {
			return defaultDouble;
		}

	}

	public static int parseInt(String intStr, int defaultInt) {
		try {
			return Integer.parseInt(intStr);
		} catch (Exception e) {
			return defaultInt;
		}
	}

	public static Long parseLong(String longstr, long defaultLong) {

		try {
			return Long.parseLong(longstr);
		} catch (Exception e) {
			return defaultLong;
		}
	}

	/**
	 * 保存崩溃日志
	 * 
	 * @param str
	 * @return 日志文件名，保存失败时返回null
	 */
	public static String saveCrashInfo2File(String str) {
		// The name joins a formatted local time and the millisecond timestamp; the file is written
		// only when external storage is mounted, and the bare file name, not the path, is
		// returned. Any exception is logged and gives null.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		try {
			long timestamp = System.currentTimeMillis();
			String time = formatter.format(new Date());
			String fileName = "bjtraffic-crash-" + time + "-" + timestamp
					+ ".log";
			// 判断是否挂载了SD卡
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				String path = "/sdcard/crash/";
				File file = new File(path);
				if (!file.exists()) {
					file.mkdir();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				try {
					fos.write(str.getBytes());
				} finally {
					fos.close();
				}
				// mkdir creates only the last directory.
				return fileName;
			}
			return null;
		} catch (Exception e) {
			Log.e("saveCrashInfo2File", "an error ocuued while writing....", e);
			return null;
		}
	}

	public static void entryActivity(Activity context,
			Class<?> TargetActivity, Bundle data) {
		// A null activity is a no-op; a given bundle's extras are merged into the intent.
		if (context != null) {
			Intent intent = new Intent(context, TargetActivity);
			intent.putExtra("", "");
			if (data != null) {
				intent.putExtras(data);
			}
			context.startActivity(intent);
		}
	}

	public static GeoPoint convertToBaiduGeoPoint1(Location location) {
		LatLng newLatLng = convertToBaiduGeoPoint(location.getLatitude(),
				location.getLongitude());
		return new GeoPoint(newLatLng.latitude, newLatLng.longitude);
	}

	public static GeoPoint convertToBaiduGeoPoint1(double lat, double lon) {
		LatLng newLatLng = convertToBaiduGeoPoint(lat, lon);
		return new GeoPoint(newLatLng.latitude, newLatLng.longitude);
	}

	public static double getDistance(Location sp, Location dp) {
		// Location already holds degrees, so no E6 scaling is needed before the shared formula.
		double sLog = sp.getLongitude();
		double sLat = sp.getLatitude();
		double dLog = dp.getLongitude();
		double dLat = dp.getLatitude();
		return getDistance(sLog, sLat, dLog, dLat);
	}

	public static double getDistance(double x1, double y1, double x2, double y2) {
		double EARTH_RADIUS = 6378137.0;
		// Haversine formula on a sphere of radius 6378137 m, x as longitude and y as latitude in
		// degrees, the metre result rounded to 4 decimals: points 0.01 degree of latitude apart
		// give 0.01 x 111319.49 = 1113.1949 m.
		double radLat1 = y1 * (Math.PI / 180.0);
		double radLat2 = y2 * (Math.PI / 180.0);
		double a = radLat1 - radLat2;
		double b = x1 * (Math.PI / 180.0) - x2 * (Math.PI / 180.0);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		s = Math.round(s * 10000) / 10000d;
		return s;
	}

}

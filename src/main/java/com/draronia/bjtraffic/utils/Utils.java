/*
 * Static helpers: building URL paths and query strings, hashing strings to lowercase hex for keys
 * and request tokens, converting coordinates with the Baidu map SDK's CoordinateConverter,
 * measuring great-circle distance, reading a system property through getprop, and writing crash
 * text to external storage. The methods keep no shared state. Several overloads delegate to one
 * core method: getMD5 and getSha1 to encode, the convertToBaiduGeoPoint1 variants to the
 * double-based converter, and the getDistance variants to the four-double version.
 */
package com.draronia.bjtraffic.utils;

import android.location.Location;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.beldatro.nextbus.types.GeoPoint;
import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class Utils {
	public static final String SYS_PROP_MOD_VERSION = "ro.modversion";
	private static final String TAG = "Utils";

	public static String getPath(String appId, String versionNum,
			String actionName) {
		// A slash goes before a part only when that part is non-empty, e.g. ("app", "2", "list")
		// gives "/app/2/list" and ("", "2", "list") gives "/2/list".
		StringBuffer sb = new StringBuffer();
		if (!TextUtils.isEmpty(appId))
			sb.append("/");
		sb.append(appId);
		if (!TextUtils.isEmpty(versionNum))
			sb.append("/");
		sb.append(versionNum);
		if (!TextUtils.isEmpty(actionName))
			sb.append("/");
		sb.append(actionName);
		return sb.toString();
	}

	public static String getModVersion() {
		String modVersion = getSystemProperty(SYS_PROP_MOD_VERSION);
		// A missing or empty property reads as "Unknown", so this never returns null.
		if (modVersion == null || modVersion.length() == 0) {
			modVersion = "Unknown";
		}
		return modVersion;
	}

	/**
	 * Runs getprop and returns the first line it prints. The result is null when there is no
	 * output or when an IOException occurs. The finally block closes the reader (a second close is
	 * harmless for BufferedReader) and destroys the process.
	 */
	public static String getSystemProperty(String name) {
		BufferedReader reader = null;
		java.lang.Process process = null;
		try {
			process = Runtime.getRuntime().exec(
					"getprop " + name);
			reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()), 1024);
			String value = reader.readLine();
			reader.close();
			return value;
		} catch (IOException e) {
			Log.e(TAG, "Unable to read sysprop " + name, e);
		} finally {
			try {
				if (null != reader)
					reader.close();
			} catch (IOException e) {
				Log.e(TAG, "Exception while closing InputStream", e);
			}
			if (process != null) {
				process.destroy();
			}
		}
		return null;
	}

	public static String getMD5(String token) {
		String s = encode(token, "MD5");
		return s;
	}

	public static String getSha1(String token) {
		String s = encode(token, "SHA1");
		return s;
	}

	/**
	 * Hashes the platform-default bytes of token and returns lowercase hex, two characters per
	 * byte with the high nibble first; masking before the unsigned shift stops negative bytes from
	 * sign-extending. A byte 0x3A becomes "3a", so MD5 yields 32 characters and SHA1 40. An
	 * unavailable algorithm yields "".
	 */
	private static String encode(String token, String algorithm) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance(algorithm);
			md.update(token.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}

		byte[] md5bytes = md.digest();
		StringBuilder result = new StringBuilder(2 * md5bytes.length);
		for (int i = 0; i < md5bytes.length; i++) {
			result.append(Integer.toHexString((0xF0 & md5bytes[i]) >>> 4));
			result.append(Integer.toHexString(0x0F & md5bytes[i]));
		}
		return result.toString();
	}

	public static String generateToken(String tk, String platform,
			String phoneNum, long timeStamp, String httpUri) {

		StringBuffer sb = new StringBuffer();
		sb.append(tk);
		sb.append(platform);
		sb.append(phoneNum);
		sb.append(timeStamp);
		sb.append(httpUri);

		// The five parts are joined with no separator, the timestamp as decimal digits; the SHA1
		// hex of that string is then MD5-hashed, giving 32 lowercase hex characters.
		String token = Utils.getMD5(Utils.getSha1(sb.toString()));
		return token;
	}

	/**
	 * 高德坐标转百度坐标
	 */

	public static GeoPoint convertToBaiduGeoPoint1(GeoPoint point) {
		LatLng latLng = Utils.convertToBaiduGeoPoint(point.getLatitude(),
				point.getLongitude());
		return new GeoPoint(latLng.latitude, latLng.longitude);
	}

	public static GeoPoint convertToBaiduGeoPoint1(Location location) {
		LatLng latLng = Utils.convertToBaiduGeoPoint(location.getLatitude(),
				location.getLongitude());
		return new GeoPoint(latLng.latitude, latLng.longitude);
	}

	public static GeoPoint convertToBaiduGeoPoint1(double lat, double lng) {
		LatLng latLng = Utils.convertToBaiduGeoPoint(lat, lng);
		return new GeoPoint(latLng.latitude, latLng.longitude);
	}

	/**
	 * Treats the input as CoordType.COMMON and lets the SDK's CoordinateConverter map it; the
	 * convertToBaiduGeoPoint1 overloads wrap this result in a GeoPoint.
	 */
	public static LatLng convertToBaiduGeoPoint(double lat, double lng) {
		LatLng sourceLatLng = new LatLng(lat, lng);
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.COMMON);
		converter.coord(sourceLatLng);
		return converter.convert();
	}

	/**
	 * 高德转百度
	 */
	public static GeoPoint convertToBaiduGeoPoint(GeoPoint ToC1ocation) {
		LatLng sourceLatLng = new LatLng(ToC1ocation.getLatitude(), ToC1ocation
				.getLongitude());
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.COMMON);
		converter.coord(sourceLatLng);
		LatLng desLatLng = converter.convert();
		return new GeoPoint(desLatLng.latitude, desLatLng.longitude);
	}

	/**
	 * 百度转高德
	 */

	public static GeoPoint convertFromBaiduGeoPoint(GeoPoint point) {
		// Approximates the inverse by reflection: it converts the point forward and subtracts the
		// shift once, e.g. a latE6 of 100 that converts to 106 comes back as 2*100-106 = 94.
		GeoPoint center1 = Utils.convertToBaiduGeoPoint1(point);
		int latE6 = (int) (2 * point.getLatitudeE6() - center1.getLatitudeE6());
		int longE6 = (int) (2 * point.getLongitudeE6() - center1
				.getLongitudeE6());
		return new GeoPoint(latE6, longE6);
	}

	public static double getDistance(GeoPoint point1, GeoPoint point2) {
		// Longitudes go into the first and third arguments, which the four-double overload treats
		// as longitudes, whatever the local names say.
		double lat1 = point1.getLongitudeE6() / 1E6;
		double lon1 = point1.getLatitudeE6() / 1E6;
		double lat2 = point2.getLongitudeE6() / 1E6;
		double lon2 = point2.getLatitudeE6() / 1E6;

		return getDistance(lat1, lon1, lat2, lon2);
	}

	public static double getDistance(Location l1, Location l2) {
		double lat1 = l1.getLongitude();
		double lon1 = l1.getLatitude();
		double lat2 = l2.getLongitude();
		double lon2 = l2.getLatitude();

		return getDistance(lat1, lon1, lat2, lon2);
	}

	public static double getDistance(double lon1, double lat1, double lon2,
			double lat2) {
		// Haversine on a sphere of radius 6378137 m, so the result is in metres, rounded to four
		// decimals (12.345678 becomes 12.3457).
		double radLat1 = lat1 * (Math.PI / 180);
		double radLat2 = lat2 * (Math.PI / 180);
		double a = radLat1 - radLat2;
		double b = (Math.PI / 180) * lon1 - (Math.PI / 180) * lon2;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * 6378137.0;// 地球赤道半径
		s = Math.round(s * 10000) / 10000.0;
		return s;
	}

	public static boolean isValidLocation(Location location) {
		// A null location, or one with latitude or longitude at or below 1.0, is invalid; this
		// rejects (0, 0).
		return location == null || location.getLatitude() <= 1.0d
				|| location.getLongitude() <= 1.0d ? false : true;
	}

	public static boolean isValidLatLng(LatLng location) {
		return location == null || location.latitude <= 1.0d
				|| location.longitude <= 1.0d ? false : true;
	}

	public static String getUrlWithMyLocation(String url) {
		Location location = BJTrafficApplication
				.getLocationManager().getLastLocation();
		// Without a last location the url is returned unchanged; otherwise start and startxy are
		// appended, the latter as the converted longitude,latitude pair.
		if (location != null) {
			StringBuffer sb = new StringBuffer(url);
			sb.append("?");
			sb.append("start=");
			sb.append("我的位置");
			sb.append("&");
			sb.append("startxy=");
			GeoPoint baiduLocation = Utils.convertToBaiduGeoPoint1(location);
			sb.append(baiduLocation.getLongitude() + ","
					+ baiduLocation.getLatitude());
			url = sb.toString();
		}
		return url;
	}

	/**
	 * 要考虑 null这个坑
	 */
	public static boolean isEmpty(String value) {

		// Besides null and "", the text "null" in any letter case counts as empty, e.g. "NULL".
		return TextUtils.isEmpty(value) || "null".equals(value.toLowerCase());
	}

	public static String format(final List<? extends NameValuePair> parameters,
			final String charset) {
		String format = "";
		if (parameters != null && charset != null) {
			format = URLEncodedUtils.format(parameters, charset);
		}

		// Form encoding writes spaces as "+" and a literal plus as "%2B", so this replace only
		// turns spaces into "%20". Null parameters or a null charset give "".
		String result = format.replace("+", "%20");
		return result;
	}
	
	/**
	 * The path of the URL, without host, port and query. The server base URL is a setting, so the
	 * path is not found by splitting on the default port "8512".
	 */
	public static String getUrlPath(String healthRequestUrl) {
		// getRawPath keeps percent-escapes; a malformed URL makes URI.create throw
		// IllegalArgumentException.
		return java.net.URI.create(healthRequestUrl).getRawPath();
	}
	
	public static GeoPoint createPoint(String lon, String lat) {
		GeoPoint sp = null;
		try {
			double mLonDouble = Double.valueOf(lon);
			double mLatDouble = Double.valueOf(lat);
			// Degrees are scaled by 1E6 and truncated to int, so "116.5" becomes 116500000.
			// GeoPoint takes latitude first. Any parse failure, null input included, is logged and
			// gives null.
			int posXInt = (int) (mLonDouble * 1E6);
			int posYInt = (int) (mLatDouble * 1E6);
			sp = new GeoPoint(posYInt, posXInt);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("temp", "解析坐标出错");
		}
		return sp;
	}

	/**
	 * 将异常信息写入本地文件，返回文件名，失败时返回 null
	 */
	public static String saveCrashInfo2File(String ex) {
		String fileName = null;

		DateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

		try {

			long timestamp = System.currentTimeMillis();
			String time = mFormatter.format(new Date());
			// Joins the formatted local time with the millisecond timestamp; nothing is written
			// unless external storage is mounted, and mkdir creates only the last directory level.
			fileName = "bjtraffic-crash-" + time + "-" + timestamp + ".log";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = "/sdcard/crash/";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdir();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				try {
					fos.write(ex.getBytes());
				} finally {
					fos.close();
				}
				return fileName;
			}
		} catch (Exception e) {
			Log.e(TAG, "an error ocuued while writing....", e);
		}
		return null;
	}
	public static String getShortName(String name) {
	       
        
        // Returns the text before the first "(", e.g. "12(A-B)" gives "12". A name without "("
        // makes indexOf return -1 and substring throw StringIndexOutOfBoundsException.
        int indexOf = name.indexOf("(");
        String substring = name.substring(0,indexOf);
        
        return substring;
    }
}

/*
 * Wraps an AMap location client as a Locator. The constructor sets high-accuracy mode with a 2000
 * ms interval and starts locating. requestLocation replaces the previous inner adapter with a
 * fresh one for each caller. The adapter turns each AMap fix into an android Location and reports
 * invalid ones through onError. For a good fix it records it as the last location, saves its city
 * to RealCityManager, appends a line to a log file, then notifies the caller with the location and
 * then the address.
 */
package com.beldatro.nextbus.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beldatro.nextbus.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class AMapLocator implements Locator {
	/**
	 * Null when the constructor's setup throws; removeAllListeners and requestLocation check for
	 * that.
	 */
	public AMapLocationClient mlocationClient;
	public AMapLocationClientOption mLocationOption = null;// 声明mLocationOption对象
	/**
	 * Compared with ==, so only this exact value marks a bad coordinate; a real 0.0 latitude or
	 * longitude is not treated as bad.
	 */
	public static final double BAD_LAT = Double.MIN_VALUE;// 当latitude=4.9E-324时认为是百度获取失败
	public static final double BAD_LON = Double.MIN_VALUE;
	public String TAG = "BaiduLocator";
	/**
	 * The adapter registered by the latest requestLocation, kept so removeAllListeners can
	 * unregister it before a new one replaces it.
	 */
	private BaiduReceiveListenerAdapter mBDLocationListener; // 记录百度Listener
	// 记录最后一次位置
	private Location mLastLocation;
	private final Context mContext;

	public AMapLocator(Context context) {
		mContext = context;
		// Any exception while building or starting the client is printed and swallowed, so the
		// object is still created but may have no client.
		try {
			mlocationClient = new AMapLocationClient(context);
			mLocationOption = new AMapLocationClientOption();
			setLocationClientOption();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 若百度SDK获得的经纬度为坏点，则返回true，否则为false
	public static boolean isBaiduBadlocation(Location loc) {

		// 异常情况：百度SDK获得的经纬度为坏点
		if (loc != null) {
			// Either coordinate alone marks the fix as bad; a null location gives false.
			return loc.getLongitude() == BAD_LON || loc.getLatitude() == BAD_LAT;
		}
		return false;
	}

	/**
	 * Also starts locating, so fixes begin as soon as the locator is constructed, before any
	 * listener is set.
	 */
	private void setLocationClientOption() {
		// 设置定位模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位间隔,单位毫秒
		mLocationOption.setInterval(2000);
		// 给定位客户端对象设置定位参数
		mlocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mlocationClient.startLocation();
	}

	private void log(String msg) {
	}

	public class BaiduReceiveListenerAdapter implements AMapLocationListener {
		private LocatorListener mListener;

		public BaiduReceiveListenerAdapter(LocatorListener listener) {
			mListener = listener;
		}

		private Address makeAddress(AMapLocation location) {
			String city = location.getCity();
			String address = location.getAddress();

			Address addr = new Address();
			// Copies mLastLocation, so it must already hold this fix; the Address gets its own
			// Location object, separate from the one passed to onReceiveLocation.
			addr.mLocation = new Location(mLastLocation);
			addr.mCity = city;
			addr.mDetail = address;
			return addr;
		}

		@Override
		public void onLocationChanged(AMapLocation location) {

			onReceiveLocation(location);
		}

		private void printLocateInfo(AMapLocation location) {
			StringBuffer buf = new StringBuffer();
			buf.append(new Date().toLocaleString());
			buf.append(" ");
			buf.append(" code : " + location.getLocationType());
			buf.append(" ");
			buf.append(location.getCity() + " ;  ; " + location.getLongitude() + "," + location.getLatitude());

			buf.append("\n");
			log(buf.toString());

			// Appends (the true flag) to a file in the app's private files directory; write
			// failures are only printed and do not stop the listener callbacks.
			File log = new File(mContext.getFilesDir(), "draronia_log_temp.txt");
			try (FileWriter fw = new FileWriter(log, true)) {
				fw.write(buf.toString());
				fw.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		public void onReceiveLocation(AMapLocation location) {
			// A copy of a blank Location with an empty provider; only time, longitude and latitude
			// are filled in, so accuracy, altitude and other AMap fields are not carried over.
			Location loc = new Location(new Location(""));
			loc.setTime(System.currentTimeMillis());
			loc.setLongitude(location.getLongitude());
			loc.setLatitude(location.getLatitude());

			// An invalid fix leaves mLastLocation unchanged and skips the address, the log line
			// and both success callbacks.
			if (!Utils.isValidLocation(loc)) {
				if (mListener != null) {
					mListener.onError();
				}

				return;
			}

			// Must come before makeAddress, which copies this field.
			mLastLocation = loc;
			Address addr = makeAddress(location);
			if (!TextUtils.isEmpty(addr.mCity)) {
				RealCityManager.getInstance().saveAddress(loc, addr.mCity);
			}
			printLocateInfo(location);
			// The location is reported before the address, both for the same fix.
			if (mListener != null) {
				mListener.onReceiveLocation(loc, AMapLocator.this);
				mListener.onReceiveAddress(loc, addr);
			}
		}
	}

	@Override
	public Location getLastLocation() {
		Location loc = new Location(new Location(""));

		// Null until the first valid fix arrives.
		return mLastLocation;
	}

	@Override
	public void removeAllListeners() {
		if (mlocationClient == null) {
			return;
		}
		// Stops updates first, then detaches the current adapter; the field keeps pointing at it
		// until requestLocation replaces it.
		mlocationClient.stopLocation();
		if (mBDLocationListener != null) {
			mlocationClient.unRegisterLocationListener(mBDLocationListener);
		}

	}

	/**
	 * No separate address lookup; the address reaches the listener through onReceiveAddress after
	 * each valid fix.
	 */
	@Override
	public void requestAddress(LocatorListener listener) {
		// 只调用requestLocation
		requestLocation(listener);
	}

	@Override
	public void requestLocation(LocatorListener listener) {
		// Clears the previous adapter so only the newest listener gets fixes; earlier callers
		// receive nothing further.
		removeAllListeners();

		mBDLocationListener = new BaiduReceiveListenerAdapter(listener);
		if (mlocationClient != null) {
			mlocationClient.startLocation();
			mlocationClient.setLocationListener(mBDLocationListener);
		}
	}

	@Override
	public String getName() {
		return "BaiduLocator";
	}

	/**
	 * Holds a listener and, in taskCompelt, hands a result to its onReceiveLocation; subclasses
	 * supply taskStart.
	 */
	public abstract class LocatorInnerListener {
		private LocatorListener mListener;

		public LocatorInnerListener(LocatorListener listener) {
			mListener = listener;
		}

		public abstract void taskStart();

		public void taskCompelt(Location loc, Locator locator) {
			mListener.onReceiveLocation(loc, locator);
		}
	}
}

/*
 * Wraps the AMap location client as a Locator. The constructor sets high-accuracy mode with a 2000
 * ms interval and starts locating, and requestLocation swaps in a new AMapReceiveListenerAdapter
 * for the caller's listener. Each callback builds a Location from the AMap fix, or from the
 * WalkingApplication debug coordinates when WalkingConfig.IS_LOCATE_DEBUG is set, and checks it
 * with MapUtils.isValidLocation. A valid fix is kept as mLastLocation, its city goes to
 * RealCityManager, a line is appended to a log file, and the listener is notified. getLastLocation
 * returns that kept fix.
 */
package com.beldatro.walking.map.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beldatro.walking.config.WalkingApplication;
import com.beldatro.walking.config.WalkingConfig;
import com.beldatro.walking.utils.MapUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class AMapLocator implements Locator {
	public String TAG = "AMapLocator";
	public AMapLocationClient mlocationClient;
	public AMapLocationClientOption mLocationOption = null;
	private AMapReceiveListenerAdapter aMapLocationListener;
	private Location mLastLocation;
	private Context mContext;

	/**
	 * Receives AMap callbacks for one LocatorListener. It writes the outer mLastLocation, so its
	 * last fix stays available after it is unregistered.
	 */
	public class AMapReceiveListenerAdapter implements
			AMapLocationListener {
		private boolean isOpen = true;
		private LocatorListener mListener;

		public AMapReceiveListenerAdapter(LocatorListener listener) {
			mListener = listener;
		}

		/**
		 * Must run after mLastLocation is assigned, because it copies that fix into the Address.
		 * City and detail come straight from the AMap result and may be empty.
		 */
		private Address makeAddress(AMapLocation location) {
			String city = location.getCity();
			String detail = location.getAddress();
			Address res = new Address();
			res.mLocation = new Location(mLastLocation);
			res.mCity = city;
			res.mDetail = detail;
			return res;
		}

		/**
		 * Builds one line with time, location type, city and coordinates, and appends it to a text
		 * file in the app's files directory. The writer is opened in append mode and closed in
		 * finally. With no Context nothing is written, and IO errors are only printed.
		 */
		private void printLocateInfo(AMapLocation location) {
			StringBuffer sb = new StringBuffer();
			sb.append(new Date().toLocaleString());
			sb.append(" ");
			sb.append(" code : " + location.getLocationType());
			sb.append(" ");
			sb.append(location.getCity() + " ; " + " ; "
					+ location.getLongitude() + "," + location.getLatitude());
			sb.append("\n");
			 log(sb.toString());
			if (mContext == null) {
				return;
			}
			File file = new File(mContext.getFilesDir(), "draronia_log_temp.txt");
			FileWriter writer = null;
			try {
				writer = new FileWriter(file, true);
				writer.write(sb.toString());
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			onReceiveLocation(location);
		}
		public void onReceiveLocation(AMapLocation location) {
			//定位结果码
			log("定位结果码"+location.getLocationType());
//locationType，定位类型。GPS定位结果为1，wifi定位结果为5；
			if(location.getLocationType()==1||location.getLocationType()==5){
				log("gps获取成功wifi"+location.getLongitude()+"  "+location.getLatitude());
			}else {
				log("网络定位："+location.getLocationType());
			}

			 // The fresh Location is stamped with the current time, not the fix time, so callers
			 // see when the callback ran.
			 Location mLocation = new Location(new Location(""));
			mLocation.setTime(System.currentTimeMillis());
			if (WalkingConfig.IS_LOCATE_DEBUG) {
				log(WalkingApplication.mLon + "----" + WalkingApplication.mLat);
				mLocation.setLongitude(WalkingApplication.mLon);
				mLocation.setLatitude(WalkingApplication.mLat);
			} else {
				mLocation.setLongitude(location.getLongitude());
				mLocation.setLatitude(location.getLatitude());
			}

			// An invalid fix triggers onError and returns early, leaving mLastLocation and
			// RealCityManager unchanged.
			if (!MapUtils.isValidLocation(mLocation)) {
				if (mListener != null)
					mListener.onError();
				return;
			}
			mLastLocation = mLocation;
			if (mLastLocation != null) {
				log("1--"+mLastLocation.getLongitude()+"  "+mLastLocation.getLatitude());
			}
			Address address = makeAddress(location);
			if (!TextUtils.isEmpty(address.mCity)) {
				RealCityManager.getInstance().saveAddress(mLocation,
						address.mCity);
			}

			printLocateInfo(location);
			// The listener gets the location first, then the address built from the same fix.
			if (mListener != null) {
				mListener.onReceiveLocation(mLocation, AMapLocator.this);
				mListener.onReceiveAddress(mLocation, address);
			}
		}
	}

	
	public AMapLocator(Context context) {
		mContext = context;
		// Construction errors are only printed, so mlocationClient can remain null;
		// removeAllListeners and requestLocation check for that.
		try {
			mlocationClient = new AMapLocationClient(context);
			mLocationOption = new AMapLocationClientOption();
			setLocationClientOption();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static final double BAD_LAT = Double.MIN_VALUE;

	public static final double BAD_LON = Double.MIN_VALUE;

	/**
	 * True only for a non-null location whose longitude or latitude equals the Double.MIN_VALUE
	 * marker; a null location gives false.
	 */
	public static boolean isBaiduBadlocation(Location location) {
		return location != null
				&& (location.getLongitude() == BAD_LON || location
						.getLatitude() == BAD_LAT);
	}
	
	private void setLocationClientOption() {
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setInterval(2000);
		mlocationClient.setLocationOption(mLocationOption);
		mlocationClient.startLocation();
	}

	
	@Override
	public Location getLastLocation() {
		Location mLocation = new Location(new Location(""));
		// In debug mode each call returns a new Location with the debug coordinates and no time
		// set. Otherwise the result is null until the first valid fix arrives.
		if (WalkingConfig.IS_LOCATE_DEBUG) {
			log(WalkingApplication.mLon + "----" + WalkingApplication.mLat);
			mLocation.setLongitude(WalkingApplication.mLon);
			mLocation.setLatitude(WalkingApplication.mLat);
			return mLocation;
		}
		if(mLastLocation!=null){
			log("2--"+mLastLocation.getLongitude()+"  "+mLastLocation.getLatitude());
		}
		return mLastLocation;
	}

	private void log(String message) {
	}

	@Override
	public void removeAllListeners() {// 取消定位监听
		if (mlocationClient == null) {
			return;
		}
		mlocationClient.stopLocation();
		if(aMapLocationListener!=null){
			mlocationClient.unRegisterLocationListener(aMapLocationListener);	
		}
	}

	@Override
	public void requestAddress(LocatorListener listener) {
		requestLocation(listener);
	}

	@Override
	public void requestLocation(LocatorListener listener) {
		// Stops the client and unregisters any earlier adapter first, so only the newest listener
		// receives callbacks.
		removeAllListeners();
		aMapLocationListener = new AMapReceiveListenerAdapter(listener);
		if (mlocationClient != null) {

			mlocationClient.startLocation();
			mlocationClient.setLocationListener(aMapLocationListener);
		}
	}

	public abstract class LocatorInnerListener {
		private LocatorListener mListener;

		public LocatorInnerListener(LocatorListener listener) {
			mListener = listener;
		}

		public void taskCompelt(Location location,Locator locator) {
			mListener.onReceiveLocation(location, locator);
		}

		public abstract void taskStart();
	}

	@Override
	public String getName() {
		return "BaiduLocator";
	}
}

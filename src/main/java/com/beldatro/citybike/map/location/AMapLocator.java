/*
 * Turns AMap location updates into android.location.Location fixes for a LocatorListener. The
 * constructor sets high-accuracy mode with a 2000 ms interval and starts the client.
 * requestLocation drops any earlier listener and attaches an adapter. For each fix, the adapter
 * checks it with MapUtils and stores it as mLastLocation. It then records the city in
 * RealCityManager and appends a line to a file in the app's files directory. Last, it calls
 * onReceiveLocation and then onReceiveAddress. When CityBikeConfig.IS_LOCATE_DEBUG is set,
 * coordinates come from CityBikeApplication's mLon and mLat instead of AMap.
 */
package com.beldatro.citybike.map.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beldatro.citybike.config.CityBikeApplication;
import com.beldatro.citybike.config.CityBikeConfig;
import com.beldatro.citybike.utils.MapUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class AMapLocator implements Locator {

    public String TAG = "BaiduLocator";
    private Location mLastLocation;
    private AMapReceiveListenerAdapter aMapLocationListener;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private File mLogDir;
    /**
     * 4.9E-324 equals Double.MIN_VALUE, the smallest positive double; it is compared exactly.
     */
    public static final double BAD_LAT = 4.9E-324;
    public static final double BAD_LON = 4.9E-324;

    /**
     * True when either coordinate equals the sentinel exactly; a null location gives false.
     */
    public static boolean isBaiduBadlocation(Location loc) {
        return loc != null
                && (loc.getLongitude() == BAD_LON || loc.getLatitude() == BAD_LAT);
    }

    /**
     * Creation errors are only printed; if the client or option stays null, setup is skipped and
     * requestLocation never starts updates.
     */
    public AMapLocator(Context context) {
        try {
            mLogDir = context.getFilesDir();
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mlocationClient != null && mLocationOption != null) {
            setLocationClientOption();
        }
    }

    private void setLocationClientOption() {
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        // Updates start here, before any listener is registered.
        mlocationClient.startLocation();
    }

    @Override
    public Location getLastLocation() {
        // In debug mode each call builds a new Location from the application's fields; otherwise
        // this returns mLastLocation, which is null until the first valid fix.
        Location location = new Location(new Location(""));
        if (CityBikeConfig.IS_LOCATE_DEBUG) {
            log(CityBikeApplication.mLon+"----"+CityBikeApplication.mLat);
            location.setLongitude(CityBikeApplication.mLon);
            location.setLatitude(CityBikeApplication.mLat);
            return location;
        } else {
            return mLastLocation;
        }
    }

    @Override
    public void removeAllListeners() {
        if (mlocationClient == null) {
            return;
        }
        // Stops updates and detaches the current adapter, if there is one; with a null client
        // nothing happens.
        mlocationClient.stopLocation();
        if (aMapLocationListener != null)
            mlocationClient.unRegisterLocationListener(aMapLocationListener);
    }

    @Override
    public String getName() {
        return "BaiduLocator";
    }

    /**
     * Addresses arrive through the same adapter callbacks, so this is the same as requestLocation.
     */
    @Override
    public void requestAddress(LocatorListener listener) {
        requestLocation(listener);
    }

    @Override
    public void requestLocation(LocatorListener listener) {
        // Removing first keeps only one adapter attached, so the previous listener stops getting
        // fixes.
        removeAllListeners();
        aMapLocationListener = new AMapReceiveListenerAdapter(listener);
        if (mlocationClient != null) {
            mlocationClient.startLocation();
            mlocationClient.setLocationListener(aMapLocationListener);
        }

    }

    // Logging is disabled in this build
    private void log(String msg) {
    }

    /**
     * Wraps a LocatorListener; the inner class reaches the outer mLastLocation and mLogDir.
     */
    public class AMapReceiveListenerAdapter implements AMapLocationListener{

        private LocatorListener mListener;
        private boolean isOpen = true;

        public AMapReceiveListenerAdapter(LocatorListener listener) {
            mListener = listener;
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            onReceiveLocation(aMapLocation);
        }

        public void onReceiveLocation(AMapLocation location) {
            // The time is stamped with the device clock at receipt, not taken from the AMap fix.
            Location loc = new Location(new Location(""));
            loc.setTime(System.currentTimeMillis());
            if (CityBikeConfig.IS_LOCATE_DEBUG) {
                log(CityBikeApplication.mLon+"----"+CityBikeApplication.mLat);
                loc.setLongitude(CityBikeApplication.mLon);
                loc.setLatitude(CityBikeApplication.mLat);
            } else {
                loc.setLongitude(location.getLongitude());
                loc.setLatitude(location.getLatitude());
            }

            // An invalid fix reports onError and leaves mLastLocation unchanged.
            if (!MapUtils.isValidLocation(loc)) {
                if (mListener != null) {
                    mListener.onError();
                }
                return;
            }

            // Must come before makeAddress, which copies mLastLocation, so the address carries
            // this fix.
            mLastLocation = loc;
            Address addr = makeAddress(location);
            // Only a non-empty city is passed to RealCityManager.
            if (!TextUtils.isEmpty(addr.mCity)) {
                RealCityManager.getInstance().saveAddress(loc, addr.mCity);
            }
            printLocateInfo(location);
            // Location is delivered before address on every valid fix.
            if (mListener != null) {
                mListener.onReceiveLocation(loc, AMapLocator.this);
                mListener.onReceiveAddress(loc, addr);
            }
        }

        /**
         * Appends one line per fix to a file under the app's files directory; the
         * try-with-resources closes the writer, and a write failure is printed, not thrown.
         */
        private void printLocateInfo(AMapLocation location) {
            StringBuffer errorInfo = new StringBuffer();
            Date date = new Date();
            errorInfo.append(date.toLocaleString());
            errorInfo.append(" ");
            errorInfo.append(" code : " + location.getLocationType());
            errorInfo.append(" ");
            errorInfo.append(location.getCity() + " ;  ; " + location.getLongitude()
                    + "," + location.getLatitude());
            errorInfo.append("\n");
            log(errorInfo.toString());
            File f = new File(mLogDir , "draronia_log_temp.txt");
            try (FileWriter fw = new FileWriter(f , true)) {
                fw.write(errorInfo.toString());
                fw.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Copies mLastLocation rather than sharing it, paired with AMap's city and address text.
         */
        private Address makeAddress(AMapLocation location) {
            String city = location.getCity();
            String detail = location.getAddress();
            Address addr = new Address();
            addr.mLocation = new Location(mLastLocation);
            addr.mCity = city;
            addr.mDetail = detail;
            return addr;
        }

    }

    /**
     * Subclasses implement taskStart; taskCompelt forwards a result to the wrapped listener, which
     * must be non-null.
     */
    public abstract class LocatorInnerListener {
        private LocatorListener mListener;

        public LocatorInnerListener(LocatorListener listener) {
            mListener = listener;
        }

        public void taskCompelt(Location location, Locator locator) {
            mListener.onReceiveLocation(location, locator);
        }

        public abstract void taskStart();
    }


}

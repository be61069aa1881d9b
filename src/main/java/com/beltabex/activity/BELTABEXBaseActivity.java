/*
 * Gives the BELTABEX screens common helpers and a Baidu location client whose fixes are written to
 * SpUtil. startBaiduLocation builds the client once and starts it; from then on mLocationListener
 * stores each fix, and getMyLat and getMyLng read the stored strings back. destroyBaiduLocation
 * stops and drops the client, and both calls record the on/off state with saveLocationStart.
 */
package com.beltabex.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beltabex.util.SpUtil;
import com.beltabex.view.CustomDialogBuilder;

/**
 * Base of the BELTABEX map screens: toasts, the soft keyboard, the confirm dialog, and the device
 * position from Baidu location, kept as coordinateX (longitude) and coordinateY (latitude) in
 * SpUtil so that getMyLat/getMyLng also answer before this screen's first fix.
 */
public class BELTABEXBaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Null until the first startBaiduLocation, and null again after destroyBaiduLocation.
     */
    private LocationClient mLocationClient;

    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is skipped, so the last stored coordinates stay in place.
            if (location == null) {
                return;
            }
            // Written through the application context as String.valueOf text; getMyLng and
            // getMyLat return these strings without parsing them.
            SpUtil.getInstance(getApplicationContext()).saveCoordinateX(String.valueOf(location.getLongitude()));
            SpUtil.getInstance(getApplicationContext()).saveCoordinateY(String.valueOf(location.getLatitude()));
        }
    };

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void closeKB() {
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void openKB(EditText editText) {
        // Focus comes first because showSoftInput acts only on the view that has input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * showWenxin adds the dialog's "温馨提示" line; a null listener only closes the dialog.
     */
    public void showCustomDialog(Activity activity, String msg, boolean showWenxin, String okText,
                                 CustomDialogBuilder.CustomerOnSureListener onSureListener, String cancelText,
                                 CustomDialogBuilder.CustomerOnCancelListener onCancelListener) {
        CustomDialogBuilder builder = new CustomDialogBuilder(activity)
                .setContentText(msg)
                .setOnSureListener(okText, onSureListener)
                .setOnCancelListener(cancelText, onCancelListener);
        if (showWenxin) {
            builder.setShowWenxin();
        }
        builder.showDialog();
    }

    /**
     * Fixes in BD-09 every second until destroyBaiduLocation.
     */
    public void startBaiduLocation() {
        // The client is built and its listener registered only once; repeated calls reuse it, so
        // the listener is not registered twice.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
            mLocationClient.registerLocationListener(mLocationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll makes the fixes arrive as BD-09 latitude and longitude, which is what gets
            // stored.
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            mLocationClient.setLocOption(option);
        }
        // Skipped when the client is already running, so a second call only refreshes the saved
        // flag.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        SpUtil.getInstance(getApplicationContext()).saveLocationStart(true);
    }

    public void destroyBaiduLocation() {
        if (mLocationClient != null) {
            // Stopped and set to null, so the next startBaiduLocation builds a fresh client.
            mLocationClient.stop();
            mLocationClient = null;
        }
        SpUtil.getInstance(getApplicationContext()).saveLocationStart(false);
    }

    /** The last latitude, "0" before any fix. */
    public String getMyLat() {
        return SpUtil.getInstance(getApplicationContext()).getCoordinateY();
    }

    /** The last longitude, "0" before any fix. */
    public String getMyLng() {
        return SpUtil.getInstance(getApplicationContext()).getCoordinateX();
    }
}

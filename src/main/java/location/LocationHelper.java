/*
 * Keeps one process-wide AMap location client in one-shot mode, and each startLocation call swaps
 * in a new listener before asking for the next fix. If construction throws, the exception is only
 * printed and the instance stays null, so getInstance returns null and a later call tries to build
 * the client again.
 */
package location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot AMap location for LargeWebViewActivity: each startLocation hands the next fix to the
 * given listener.
 */
public class LocationHelper {
    /**
     * Stays null until a constructor call succeeds; getInstance is not synchronized, so two
     * threads racing on the first call could each build a client.
     */
    private static LocationHelper instance;
    private final AMapLocationClient client;
    private AMapLocationListener listener;

    private LocationHelper(Context context) throws Exception {
        // The application context is used, so the client never holds on to the activity that asked
        // for it.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One-shot mode makes the client stop by itself after a single fix.
        option.setOnceLocation(true);
        client.setLocationOption(option);
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new LocationHelper(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    public void startLocation(AMapLocationListener locationListener) throws Exception {
        // Stopping the request and unregistering the previous listener first means an earlier
        // caller cannot receive the fix meant for this one.
        client.stopLocation();
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        listener = locationListener;
        client.setLocationListener(listener);
        client.startLocation();
    }
}

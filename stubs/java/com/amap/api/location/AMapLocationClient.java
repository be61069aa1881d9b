package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location SDK (not served): a location client that reports the
 * fixes of Android's LocationManager. startLocation registers, on the main looper, with each of the
 * providers gps/network/fused/passive that exists (as the option's mode allows) and hands every fix
 * to the listeners as an AMapLocation; the last known fix, if any, is posted first. Without a
 * provider or the permission nothing is reported. The H5 assist location of the real SDK is left to
 * the host WebView: startAssistantLocation only remembers the view.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {"gps", "network", "fused", "passive"};

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private final LocationListener androidListener = fix -> deliver(fix, false);
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private Location lastDelivered;
    private WebView assistWebView;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) throw new IllegalArgumentException("context is null");
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (started || manager == null) return;
        started = true;
        lastDelivered = null;
        List<String> existing = manager.getAllProviders();
        Location newest = null;
        for (String provider : PROVIDERS) {
            if (!existing.contains(provider) || !allowed(provider)) continue;
            try {
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, androidListener,
                        Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) newest = known;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or it went away: it reports nothing
            }
        }
        if (newest != null) {
            Location cached = newest;
            // posted, so a listener set right after startLocation still gets it
            main.post(() -> deliver(cached, true));
        }
    }

    public void stopLocation() {
        started = false;
        if (manager != null) {
            try {
                manager.removeUpdates(androidListener);
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
        assistWebView = null;
    }

    public void startAssistantLocation(WebView webView) {
        assistWebView = webView;
    }

    public void stopAssistantLocation() {
        assistWebView = null;
    }

    private boolean allowed(String provider) {
        switch (option.getLocationMode()) {
            case Device_Sensors: return provider.equals("gps");
            case Battery_Saving: return !provider.equals("gps");
            default: return true;
        }
    }

    private void deliver(Location fix, boolean cached) {
        if (!started || fix == null || sameFix(fix, lastDelivered)) return;
        lastDelivered = fix;
        AMapLocation location = AMapLocation.from(fix, cached);
        if (option.isOnceLocation()) stopLocation();
        // a listener may unregister itself while called
        for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(location);
    }

    /** The passive provider repeats the other providers' fixes; each fix is reported once. */
    private static boolean sameFix(Location a, Location b) {
        return b != null && a.getTime() == b.getTime() && a.getLatitude() == b.getLatitude()
                && a.getLongitude() == b.getLongitude();
    }
}

package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.utils.CoordTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (not served): a location client that reports the
 * fixes of Android's LocationManager. start registers, on the main looper, with each of the providers
 * network/fused/passive that exists, and gps when the option opens it, and hands each new fix to the
 * listeners as a BDLocation converted from WGS-84 to the option's coordinate system; the last known fix,
 * if any, is posted first. Without a provider or the permission nothing is reported.
 */
public class LocationClient {
    private static final String[] PROVIDERS = {"gps", "network", "fused", "passive"};

    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final LocationListener androidListener = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private Location lastDelivered;

    public LocationClient(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started || manager == null) return;
        started = true;
        lastDelivered = null;
        List<String> existing = manager.getAllProviders();
        Location newest = null;
        for (String provider : PROVIDERS) {
            if (!existing.contains(provider) || provider.equals("gps") && !option.openGps) continue;
            try {
                manager.requestLocationUpdates(provider, Math.max(1000, option.scanSpan), 0f, androidListener,
                        Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) newest = known;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or it went away: it reports nothing
            }
        }
        if (newest != null) {
            Location cached = newest;
            main.post(() -> deliver(cached));
        }
    }

    public void stop() {
        started = false;
        if (manager != null) {
            try {
                manager.removeUpdates(androidListener);
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
    }

    private void deliver(Location fix) {
        if (!started || fix == null || sameFix(fix, lastDelivered)) return;
        lastDelivered = fix;
        double[] p;
        String type = option.coorType.toLowerCase();
        if (type.startsWith("bd09")) p = CoordTransform.wgsToBd(fix.getLatitude(), fix.getLongitude());
        else if (type.equals("wgs84")) p = new double[]{fix.getLatitude(), fix.getLongitude()};
        else p = CoordTransform.wgsToGcj(fix.getLatitude(), fix.getLongitude());
        BDLocation location = new BDLocation(p[0], p[1], fix.getAccuracy());
        if (option.scanSpan < 1000) stop();
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
    }

    /** The passive provider repeats the other providers' fixes; each fix is reported once. */
    private static boolean sameFix(Location a, Location b) {
        return b != null && a.getTime() == b.getTime() && a.getLatitude() == b.getLatitude()
                && a.getLongitude() == b.getLongitude();
    }
}

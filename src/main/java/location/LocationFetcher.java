package location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;

/**
 * AMap location client bound to a map view's context. {@link #forView(MapView)} gives a fetcher for
 * one fix ({@link #locate(Callback)}); {@link #create(MapView)} gives a fetcher that reports every
 * fix to the listener set with {@link #setLocationListener(AMapLocationListener)} until
 * {@link #destroy()}.
 */
public class LocationFetcher {

    public interface Callback {
        void locationCallback(AMapLocation location);
    }

    private AMapLocationClient client;

    private LocationFetcher(MapView mapView, boolean once) {
        try {
            client = new AMapLocationClient(mapView.getContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(once);
            client.setLocationOption(option);
        } catch (Exception e) {
            e.printStackTrace();
            client = null;
        }
    }

    public static LocationFetcher forView(MapView mapView) {
        return new LocationFetcher(mapView, true);
    }

    public static LocationFetcher create(MapView mapView) {
        return new LocationFetcher(mapView, false);
    }

    /** Reports the next fix once, then releases the client. */
    public void locate(final Callback callback) {
        if (client == null) {
            return;
        }
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                destroy();
                callback.locationCallback(location);
            }
        });
        client.startLocation();
    }

    /** Starts continuous location; every fix goes to the listener. */
    public void setLocationListener(AMapLocationListener listener) {
        if (client == null) {
            return;
        }
        client.setLocationListener(listener);
        client.startLocation();
    }

    public void destroy() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}

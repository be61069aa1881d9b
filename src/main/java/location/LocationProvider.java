package location;

import android.location.Location;

/**
 * A source of position fixes (AMapLocator). Results of requestLocation arrive through the given
 * LocationCallback.
 */
public interface LocationProvider {
    /**
     * May return null while no fix has been received.
     */
    Location getLastLocation();

    void requestLocation(LocationCallback callback);
}

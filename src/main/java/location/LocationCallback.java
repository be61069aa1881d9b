package location;

import android.location.Location;

/**
 * Callbacks for a location request: onError for an invalid fix, otherwise onLocationReceived and
 * then onLocationInfoReceived.
 */
public interface LocationCallback {
    void onLocationReceived(Location location, LocationProvider sender);

    void onLocationInfoReceived(Location location, LocationInfo info);

    void onError();
}

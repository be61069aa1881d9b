package location;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's location facade: every request reaches all providers given to the constructor, in
 * the order they were passed; the last location is the first non-null one among them.
 */
public class LocationService {

    private final List<LocationProvider> providers = new ArrayList<>();

    public LocationService(Context context, LocationProvider... providers) {
        for (LocationProvider provider : providers) {
            this.providers.add(provider);
        }
    }

    public Location getLastLocation() {
        for (LocationProvider provider : providers) {
            if (provider.getLastLocation() != null) {
                return provider.getLastLocation();
            }
        }
        return null;
    }

    public void requestLocation(LocationCallback callback) {
        for (LocationProvider provider : providers) {
            provider.requestLocation(callback);
        }
    }
}

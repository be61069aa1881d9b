package location;

import android.location.Location;

/**
 * Process-wide holder of the last fix that came with a non-empty city name.
 */
public class LocationCityStore {
    private static final LocationCityStore store = new LocationCityStore();
    private Location location;
    private String city;

    private LocationCityStore() {
    }

    public static LocationCityStore getInstance() {
        return store;
    }

    public void saveCity(Location location, String city) {
        this.location = location;
        this.city = city;
    }
}

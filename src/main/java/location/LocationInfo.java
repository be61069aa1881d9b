package location;

/**
 * What a fix tells beyond its position. The field may be null.
 */
public class LocationInfo {
    public String city;
}

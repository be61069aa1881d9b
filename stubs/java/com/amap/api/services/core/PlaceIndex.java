package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in plumbing for the AMap search SDK (not served); not an AMap type. The place list
 * the stand-in searches (stubs/data/places.json, on the class path as /stubdata/places.json), with
 * the matching and distance helpers POI search, input tips and reverse geocoding share.
 */
public final class PlaceIndex {
    public static final String RESOURCE = "/stubdata/places.json";

    public static final class Place {
        public final String id, name, typecode, type, address, city, district, adcode, parkingType;
        public final double lat, lng;

        Place(JSONObject o) {
            id = o.optString("id");
            name = o.optString("name");
            typecode = o.optString("typecode");
            type = o.optString("type");
            address = o.optString("address");
            city = o.optString("city");
            district = o.optString("district");
            adcode = o.optString("adcode");
            parkingType = o.optString("parkingType");
            lat = o.optDouble("lat");
            lng = o.optDouble("lng");
        }
    }

    private static List<Place> places;

    private PlaceIndex() {
    }

    /** Every place of the list (empty if the resource is missing). */
    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PlaceIndex.class.getResourceAsStream(RESOURCE)) {
                if (in != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    JSONArray array = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("places");
                    for (int i = 0; i < array.length(); i++) list.add(new Place(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                list.clear();
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** True if the place lies in the city named ("北京", "北京市", an adcode or its first 4 digits); an empty city matches all. */
    public static boolean inCity(Place p, String city) {
        if (city == null || city.trim().isEmpty()) return true;
        String c = city.trim();
        if (c.matches("\\d+")) return p.adcode.startsWith(c.length() >= 4 ? c.substring(0, 4) : c);
        return p.city.contains(c) || c.contains(p.city) || p.district.contains(c);
    }

    /** True if the keyword is empty or found in the name, address, district or type text. */
    public static boolean matchesKeyword(Place p, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return p.name.toLowerCase(Locale.ROOT).contains(k) || p.address.toLowerCase(Locale.ROOT).contains(k)
                || p.district.contains(k) || p.type.contains(k);
    }

    /** True if the type filter is empty or one of its "|"-separated codes or names fits the place. */
    public static boolean matchesType(Place p, String types) {
        if (types == null || types.trim().isEmpty()) return true;
        for (String t : types.split("\\|")) {
            t = t.trim();
            if (t.isEmpty()) continue;
            if (t.matches("\\d+")) {
                // "150000" is the whole category, "150500" one sub-type
                String prefix = t.replaceAll("0+$", "");
                if (p.typecode.startsWith(prefix.isEmpty() ? t : prefix)) return true;
            } else if (p.type.contains(t)) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
        double dLat = r2 - r1, dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(r1) * Math.cos(r2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Compass direction (Chinese, eight points) from the first point to the second. */
    public static String direction(double lat1, double lng1, double lat2, double lng2) {
        double dy = lat2 - lat1, dx = (lng2 - lng1) * Math.cos(Math.toRadians(lat1));
        if (dx == 0 && dy == 0) return "";
        double deg = (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360;
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(deg / 45) % 8];
    }
}

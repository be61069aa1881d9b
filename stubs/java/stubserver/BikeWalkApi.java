package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bike and walking servers' stand-in for the stub server (tests and the start command),
 * the protocol as app.citybike.network.TripService and api.ApiClient call it:
 * - GET  /PublicTripProvide/LoadBikeRangeDataJson: public-bike stations of stubs/data/bikewalk.json,
 *   of one district or within "range" metres of lat/lon (else the whole city), nearest first when a
 *   point is given, paged by start/pn. Station fields are encoded with the DecodeClient stand-in's
 *   scheme keyed by the answer's "msKey" (the request must carry an "ask"); coordinates are BD-09.
 * - POST /jtcx/walk/v1.0.0/mark (form): a walk rating, kept in memory.
 * - POST /jtcx/walk/v1.0.0/feedback (multipart): a sidewalk problem report with its optional photo,
 *   kept in memory.
 * Tests reach what was kept through BikeWalkApi.of(server).
 */
public class BikeWalkApi {

    private static final Map<StubServer, BikeWalkApi> INSTANCES = new WeakHashMap<>();
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));
    private static final double BD_X_PI = Math.PI * 3000.0 / 180.0;

    private final JsonObject data = StubServer.loadData("bikewalk.json");
    private final int pageSizeMax = data.get("pageSizeMax").getAsInt();
    private final List<Map<String, String>> ratings = new CopyOnWriteArrayList<>();
    private final List<Report> reports = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    /** A problem report as received: its text fields and the photo part (null without one). */
    public static final class Report {
        public final Map<String, String> fields;
        public final byte[] image;
        public final String imageType;

        Report(Map<String, String> fields, byte[] image, String imageType) {
            this.fields = fields;
            this.image = image;
            this.imageType = imageType;
        }
    }

    BikeWalkApi(StubServer s) {
        synchronized (INSTANCES) {
            INSTANCES.put(s, this);
        }
        s.register("/PublicTripProvide/LoadBikeRangeDataJson", this::bikeStations);
        s.register("/jtcx/walk/v1.0.0/mark", this::mark);
        s.register("/jtcx/walk/v1.0.0/feedback", this::feedback);
    }

    /** The bike and walking API of that server. */
    public static BikeWalkApi of(StubServer s) {
        synchronized (INSTANCES) {
            return INSTANCES.get(s);
        }
    }

    /** The live data (bikewalk.json); tests may change station counts. */
    public JsonObject data() {
        return data;
    }

    /** Walk ratings received (roadids, score, safety, speed, comfort, type, total, phone, other, coord). */
    public List<Map<String, String>> ratings() {
        return new ArrayList<>(ratings);
    }

    /** Problem reports received, oldest first. */
    public List<Report> reports() {
        return new ArrayList<>(reports);
    }

    // ---- bike stations ----

    private void bikeStations(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        Map<String, String> p = StubServer.params(ex);
        String ask = p.getOrDefault("ask", "");
        String district = p.getOrDefault("district", "");
        String range = p.getOrDefault("range", "");
        double lat = number(p.get("lat")), lon = number(p.get("lon"));
        boolean hasPoint = !Double.isNaN(lat) && !Double.isNaN(lon);
        int start = (int) number(p.getOrDefault("start", "0"));
        int pn = (int) number(p.getOrDefault("pn", "20"));
        double radius = range.isEmpty() ? Double.POSITIVE_INFINITY : number(range);

        JsonObject out = new JsonObject();
        out.addProperty("publishTime", TIME.format(Instant.now()));
        out.addProperty("info", "");
        String error = ask.isEmpty() ? "缺少ask"
                : !district.isEmpty() && !range.isEmpty() ? "区域和范围不能同时指定"
                : !range.isEmpty() && !(radius > 0) ? "范围有误: " + range
                : !range.isEmpty() && !hasPoint ? "按范围查询需要经纬度"
                : start < 0 || pn <= 0 ? "分页参数有误" : null;
        if (error != null) {
            // no station list: the app reads this as a failed answer
            out.addProperty("msg", error);
            StubServer.sendJson(ex, 200, out);
            return;
        }

        List<Object[]> found = new ArrayList<>(); // {station, metres or NaN}
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject station = e.getAsJsonObject();
            if (!district.isEmpty() && !district.equals(station.get("district").getAsString())) continue;
            double metres = hasPoint ? metres(lat, lon, station.get("lat").getAsDouble(), station.get("lng").getAsDouble())
                    : Double.NaN;
            if (metres > radius) continue;
            found.add(new Object[]{station, metres});
        }
        if (hasPoint) found.sort(Comparator.comparingDouble(f -> (Double) f[1]));

        String msKey = Long.toHexString(random.nextLong());
        long now = System.currentTimeMillis();
        JsonArray statInfo = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + Math.min(pn, pageSizeMax)); i++) {
            JsonObject s = (JsonObject) found.get(i)[0];
            double metres = (Double) found.get(i)[1];
            double[] bd = gcjToBd(s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
            long time = now - s.get("updatedMinutesAgo").getAsLong() * 60_000L;
            JsonObject item = new JsonObject();
            item.addProperty("statName", encode(msKey, s.get("name").getAsString()));
            item.addProperty("unlockNum", encode(msKey, s.get("unlockNum").getAsString()));
            item.addProperty("lockedNum", encode(msKey, s.get("lockedNum").getAsString()));
            item.addProperty("statAddr", encode(msKey, s.get("address").getAsString()));
            item.addProperty("distance", encode(msKey, Double.isNaN(metres) ? "-1" : String.valueOf(Math.round(metres))));
            item.addProperty("lon", encode(msKey, String.format(Locale.ROOT, "%.6f", bd[1])));
            item.addProperty("lat", encode(msKey, String.format(Locale.ROOT, "%.6f", bd[0])));
            item.addProperty("getTime", encode(msKey, String.valueOf(time)));
            statInfo.add(item);
        }
        out.addProperty("msg", "");
        out.addProperty("msKey", msKey);
        out.addProperty("total", found.size());
        out.add("statInfo", statInfo);
        StubServer.sendJson(ex, 200, out);
    }

    private static String encode(String msKey, String text) {
        return BusApi.decodeClientEncrypt(msKey, text);
    }

    private static double number(String s) {
        try {
            return s == null || s.isEmpty() ? Double.NaN : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** GCJ-02 to BD-09 ({lat, lng}), the inverse of the conversion the app's map does. */
    private static double[] gcjToBd(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * BD_X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * BD_X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dLat = p2 - p1, dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- walking ----

    /** A rating needs the five scores as numbers from 0 to 5; errcode "400" otherwise. */
    private void mark(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "POST")) return;
        Map<String, String> p = StubServer.params(ex);
        for (String score : new String[]{"score", "safety", "speed", "comfort", "total"}) {
            double v = number(p.get(score));
            if (!(v >= 0 && v <= 5)) {
                StubServer.sendJson(ex, 200, StubServer.result("400", "评分有误: " + score));
                return;
            }
        }
        Map<String, String> rating = new LinkedHashMap<>();
        for (String name : new String[]{"roadids", "score", "safety", "speed", "comfort", "type", "total", "phone", "other", "coord"}) {
            rating.put(name, p.getOrDefault(name, ""));
        }
        ratings.add(rating);
        StubServer.sendJson(ex, 200, StubServer.result("200", "ok"));
    }

    /** A report needs type "0" or "1" and a title; errcode "400" otherwise. */
    private void feedback(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "POST")) return;
        List<StubServer.Part> parts = StubServer.multipart(ex);
        if (parts == null) {
            StubServer.sendJson(ex, 200, StubServer.result("400", "需要multipart/form-data"));
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] image = null;
        String imageType = null;
        for (StubServer.Part part : parts) {
            if (part.fileName != null) {
                if ("image".equals(part.name)) {
                    image = part.body;
                    imageType = part.contentType;
                }
            } else {
                fields.putIfAbsent(part.name, new String(part.body, StandardCharsets.UTF_8));
            }
        }
        String t = fields.getOrDefault("type", "");
        if (!t.equals("0") && !t.equals("1") || fields.getOrDefault("title", "").isEmpty()) {
            StubServer.sendJson(ex, 200, StubServer.result("400", "问题类型有误"));
            return;
        }
        reports.add(new Report(fields, image, imageType));
        StubServer.sendJson(ex, 200, StubServer.result("200", "ok"));
    }
}

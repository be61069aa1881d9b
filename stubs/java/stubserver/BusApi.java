/*
 * Answers every bus request from the fixed data in bus.json, not from tracked vehicles as a live
 * real-time bus server would. Each bus's position, distances and arrival times are worked out from
 * its "next" stop and its "toNext" metres, using one constant speed and one dwell time for the
 * whole data set. Correction reports are only added to in-memory lists, which tests read through
 * of(server), so they are lost when the server stops.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Real-time bus server stand-in for the stub server (tests and the start command): the
 * bus API as api.ApiClient and api.NearbyClient call it. Line list, a line's
 * detail, the buses of a line towards a stop, the buses of followed stops, the nearby-stops feed and
 * the two correction reports (kept in memory). Every answer is computed from the request and
 * stubs/data/bus.json: distances follow the stops' coordinates, times the data's speed and dwell.
 * Fields are encoded as the client decodes them:
 *   E(text, x) = Base64(RC4(UTF-8 text, key = lower-hex MD5("draronia" + x)))  (NextBusSecurityUtils)
 *     detail lines: x = the line id; buses: x = the bus's "gt" (GPS time, epoch seconds)
 *   D(text)    = the cn.com.bps.client.DecodeClient stand-in's scheme, keyed by the answer's "msKey"
 *                (nearby feed)
 * Tests reach the kept corrections through BusApi.of(server).
 */
public class BusApi {

    private static final Map<StubServer, BusApi> INSTANCES = new WeakHashMap<>();
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));

    private final JsonObject data = StubServer.loadData("bus.json");
    private final Map<String, Line> lines = new LinkedHashMap<>();
    private final double speed = data.get("speed").getAsDouble();
    private final int dwell = data.get("dwell").getAsInt();
    private final double nearbyRadius = data.get("nearbyRadius").getAsDouble();
    private final List<Map<String, String>> busCorrections = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> stationCorrections = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    /** A line of the data set, its stops and the distance along the line to each stop. */
    private static final class Line {
        JsonObject json;
        String id;
        List<JsonObject> stops = new ArrayList<>();
        double[] along;

        String stopName(int no) {
            return stops.get(no - 1).get("name").getAsString();
        }
    }

    BusApi(StubServer s) {
        for (JsonElement e : data.getAsJsonArray("lines")) {
            Line line = new Line();
            line.json = e.getAsJsonObject();
            line.id = line.json.get("id").getAsString();
            for (JsonElement stop : line.json.getAsJsonArray("stops")) line.stops.add(stop.getAsJsonObject());
            line.along = new double[line.stops.size()];
            for (int i = 1; i < line.stops.size(); i++) {
                line.along[i] = line.along[i - 1] + metres(line.stops.get(i - 1), line.stops.get(i));
            }
            lines.put(line.id, line);
        }
        synchronized (INSTANCES) {
            INSTANCES.put(s, this);
        }
        s.register("/ssgj/v1.0.0/checkupdate", this::simpleLines);
        s.register("/ssgj/v1.0.0/update", this::detailLine);
        s.register("/ssgj/bus.php", this::lineBuses);
        s.register("/ssgj/bus2.php", this::followedBuses);
        s.register("/PublicTripProvide/LoadBusStatDataJson", this::nearby);
        s.register("/bus.c", this::correction);
    }

    /** The bus API of that server. */
    public static BusApi of(StubServer s) {
        synchronized (INSTANCES) {
            return INSTANCES.get(s);
        }
    }

    /** The bus server's live data (from bus.json); tests may change it, e.g. where a bus stands. */
    public JsonObject data() {
        return data;
    }

    /** Bus corrections received (busid, linename, direction, station, distince, content, contact). */
    public List<Map<String, String>> busCorrections() {
        return new ArrayList<>(busCorrections);
    }

    /** Station corrections received (city, busline, direction, stats, content). */
    public List<Map<String, String>> stationCorrections() {
        return new ArrayList<>(stationCorrections);
    }

    // ---- line data ----

    /** Lines whose version is newer than "version" (0 = all). */
    private void simpleLines(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        int since;
        try {
            since = Integer.parseInt(StubServer.params(ex).getOrDefault("version", "0"));
        } catch (NumberFormatException e) {
            StubServer.sendJson(ex, 200, StubServer.result("400", "bad version"));
            return;
        }
        JsonArray list = new JsonArray();
        int newest = 0;
        for (Line line : lines.values()) {
            int version = line.json.get("version").getAsInt();
            newest = Math.max(newest, version);
            if (version <= since) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", line.id);
            o.addProperty("version", version);
            o.add("linename", line.json.get("linename"));
            o.add("classify", line.json.get("classify"));
            o.add("status", line.json.get("status"));
            list.add(o);
        }
        JsonObject out = StubServer.result("200", "");
        out.addProperty("dataversion", String.valueOf(newest));
        out.addProperty("lineNum", String.valueOf(lines.size()));
        out.addProperty("updateNum", String.valueOf(list.size()));
        JsonObject wrap = new JsonObject();
        wrap.add("line", list);
        out.add("lines", wrap);
        StubServer.sendJson(ex, 200, out);
    }

    /** One line with its stops and track, names and coordinates encrypted with the line's key. */
    private void detailLine(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        Line line = lines.get(StubServer.params(ex).getOrDefault("id", ""));
        if (line == null) {
            JsonObject out = StubServer.result("404", "没有该线路");
            out.add("busline", new JsonArray());
            StubServer.sendJson(ex, 200, out);
            return;
        }
        JsonObject l = line.json;
        String key = line.id;
        JsonObject d = new JsonObject();
        d.addProperty("lineid", line.id);
        d.add("version", l.get("version"));
        d.add("status", l.get("status"));
        d.addProperty("shotname", encrypt(l.get("shortname").getAsString(), key));
        d.addProperty("linename", encrypt(l.get("linename").getAsString(), key));
        d.add("ticket", l.get("ticket"));
        d.addProperty("distince", String.format(Locale.ROOT, "%.1f", line.along[line.along.length - 1] / 1000));
        d.add("time", l.get("time"));
        d.add("totalPrice", l.get("totalPrice"));
        d.add("type", l.get("type"));
        d.add("classify", l.get("classify"));
        StringBuilder coord = new StringBuilder();
        JsonArray stations = new JsonArray();
        for (int i = 0; i < line.stops.size(); i++) {
            JsonObject stop = line.stops.get(i);
            if (coord.length() > 0) coord.append(',');
            coord.append(coordinate(stop, "lon")).append(',').append(coordinate(stop, "lat"));
            JsonObject st = new JsonObject();
            st.addProperty("no", encrypt(String.valueOf(i + 1), key));
            st.addProperty("name", encrypt(stop.get("name").getAsString(), key));
            st.addProperty("lon", encrypt(coordinate(stop, "lon"), key));
            st.addProperty("lat", encrypt(coordinate(stop, "lat"), key));
            stations.add(st);
        }
        d.addProperty("coord", encrypt(coord.toString(), key));
        JsonObject wrap = new JsonObject();
        wrap.add("station", stations);
        d.add("stations", wrap);
        JsonArray busline = new JsonArray();
        busline.add(d);
        JsonObject out = StubServer.result("200", "");
        out.add("busline", busline);
        StubServer.sendJson(ex, 200, out);
    }

    // ---- real-time buses ----

    /** All buses of line "id", with distances and times towards stop "no". */
    private void lineBuses(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        Map<String, String> p = StubServer.params(ex);
        Line line = lines.get(p.getOrDefault("id", ""));
        int target = parseInt(p.get("no"));
        if (line == null || target < 1 || target > line.stops.size()) {
            StubServer.sendJson(ex, 200, realTime(line == null ? "" : line.id, 404, "没有该线路或站点", new JsonArray()));
            return;
        }
        long now = Instant.now().getEpochSecond();
        JsonArray buses = new JsonArray();
        for (JsonElement bus : line.json.getAsJsonArray("buses")) {
            buses.add(bus(line, bus.getAsJsonObject(), target, now));
        }
        StubServer.sendJson(ex, 200, realTime(line.id, 200, "", buses));
    }

    /**
     * For each followed stop "lineId@@@stopNo@@@stopName" (entries joined by "|||") the nearest bus
     * still heading to it; an entry whose stop no longer has that name gets none.
     */
    private void followedBuses(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        long now = Instant.now().getEpochSecond();
        JsonArray buses = new JsonArray();
        String query = StubServer.params(ex).getOrDefault("query", "");
        for (String entry : query.split("\\|\\|\\|")) {
            String[] f = entry.split("@@@", -1);
            if (f.length != 3) continue;
            Line line = lines.get(f[0]);
            int target = parseInt(f[1]);
            if (line == null || target < 1 || target > line.stops.size() || !line.stopName(target).equals(f[2])) {
                continue;
            }
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : line.json.getAsJsonArray("buses")) {
                JsonObject bus = e.getAsJsonObject();
                double d = toTarget(line, bus, target);
                if (d >= 0 && d < best) {
                    best = d;
                    nearest = bus;
                }
            }
            if (nearest != null) buses.add(bus(line, nearest, target, now));
        }
        StubServer.sendJson(ex, 200, realTime("", 200, "", buses));
    }

    private static JsonObject realTime(String lid, int status, String message, JsonArray buses) {
        JsonObject root = new JsonObject();
        root.addProperty("status", status);
        root.addProperty("message", message);
        root.addProperty("encrypt", 1);
        root.addProperty("num", buses.size());
        root.addProperty("lid", lid);
        JsonObject data = new JsonObject();
        data.add("bus", buses);
        root.add("data", data);
        JsonObject out = new JsonObject();
        out.add("root", root);
        return out;
    }

    /** Metres along the line from the bus to stop "target", or -1 once the bus has passed it. */
    private static double toTarget(Line line, JsonObject bus, int target) {
        int next = bus.get("next").getAsInt();
        if (next > target) return -1;
        return bus.get("toNext").getAsDouble() + line.along[target - 1] - line.along[next - 1];
    }

    /**
     * One bus as the client reads it (types.Bus): next stop and target figures; a bus standing at
     * its next stop has nsrt "-1", one standing at the target or past it srt "-1".
     */
    private JsonObject bus(Line line, JsonObject b, int target, long now) {
        int next = b.get("next").getAsInt();
        double toNext = b.get("toNext").getAsDouble();
        boolean paused = b.get("paused").getAsBoolean();
        String gt = String.valueOf(now - b.get("gpsAge").getAsLong());
        long nextSecs = Math.round(toNext / speed);
        double toTarget = toTarget(line, b, target);
        String sd, srt, st;
        if (toTarget < 0) {
            sd = srt = st = "-1";
        } else if (paused && next == target) {
            sd = "0";
            srt = "-1";
            st = String.valueOf(now);
        } else {
            // Arrival times are fixed-rate estimates rather than predictions from traffic. The
            // time is the distance to the target divided by the constant speed, plus one dwell for
            // each stop still ahead of the target. For example, with 1200 m to go, a speed of 10
            // m/s, a dwell of 30 s and the target two stops past "next", the result is 120 + 2 ×
            // 30 = 180 s.
            long secs = Math.round(toTarget / speed) + (long) dwell * (target - next);
            sd = String.valueOf(Math.round(toTarget));
            srt = String.valueOf(secs);
            st = String.valueOf(now + secs);
        }
        // on the track between the previous stop and the next one
        JsonObject to = line.stops.get(next - 1);
        JsonObject from = next > 1 ? line.stops.get(next - 2) : to;
        double segment = line.along[next - 1] - (next > 1 ? line.along[next - 2] : 0);
        double f = segment > 0 ? Math.min(1, toNext / segment) : 0;
        double lon = to.get("lon").getAsDouble() + (from.get("lon").getAsDouble() - to.get("lon").getAsDouble()) * f;
        double lat = to.get("lat").getAsDouble() + (from.get("lat").getAsDouble() - to.get("lat").getAsDouble()) * f;

        JsonObject o = new JsonObject();
        o.add("id", b.get("id"));
        o.addProperty("lid", line.id);
        o.addProperty("sn", String.valueOf(target));
        o.add("t", b.get("type"));
        o.addProperty("gt", gt);
        o.addProperty("ns", encrypt(line.stopName(next), gt));
        o.addProperty("nsn", encrypt(String.valueOf(next), gt));
        o.addProperty("nsd", String.valueOf(Math.round(toNext)));
        o.addProperty("nsrt", paused ? "-1" : String.valueOf(nextSecs));
        o.addProperty("nst", paused ? String.valueOf(now) : String.valueOf(now + nextSecs));
        o.addProperty("sd", encrypt(sd, gt));
        o.addProperty("srt", encrypt(srt, gt));
        o.addProperty("st", encrypt(st, gt));
        o.addProperty("x", encrypt(String.format(Locale.ROOT, "%.6f", lon), gt));
        o.addProperty("y", encrypt(String.format(Locale.ROOT, "%.6f", lat), gt));
        o.addProperty("lt", String.valueOf(b.get("delay").getAsInt()));
        o.addProperty("ut", String.valueOf(now));
        o.add("crowding", b.get("crowding"));
        return o;
    }

    // ---- nearby stops ----

    /**
     * For each line, its stop nearest to (lon, lat) within the radius, nearest first; fields encoded
     * with a fresh msKey; the request must carry an "ask".
     */
    private void nearby(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        Map<String, String> p = StubServer.params(ex);
        String ask = p.getOrDefault("ask", "");
        double lon, lat;
        try {
            lon = Double.parseDouble(p.getOrDefault("lon", ""));
            lat = Double.parseDouble(p.getOrDefault("lat", ""));
        } catch (NumberFormatException e) {
            lon = lat = Double.NaN;
        }
        JsonObject out = new JsonObject();
        out.addProperty("publishTime", TIME.format(Instant.now()));
        out.addProperty("info", "");
        if (ask.isEmpty() || Double.isNaN(lon) || Double.isNaN(lat)) {
            out.addProperty("msg", ask.isEmpty() ? "缺少ask" : "经纬度有误");
            out.addProperty("msKey", "");
            out.add("statInfo", new JsonArray());
            StubServer.sendJson(ex, 200, out);
            return;
        }
        JsonObject here = new JsonObject();
        here.addProperty("lon", lon);
        here.addProperty("lat", lat);
        List<double[]> found = new ArrayList<>(); // {line index, stop index, metres}
        List<Line> all = new ArrayList<>(lines.values());
        for (int l = 0; l < all.size(); l++) {
            Line line = all.get(l);
            int bestStop = -1;
            double best = nearbyRadius;
            for (int i = 0; i < line.stops.size(); i++) {
                double d = metres(here, line.stops.get(i));
                if (d <= best) {
                    best = d;
                    bestStop = i;
                }
            }
            if (bestStop >= 0) found.add(new double[]{l, bestStop, best});
        }
        found.sort(Comparator.comparingDouble(f -> f[2]));
        String msKey = Long.toHexString(random.nextLong());
        JsonArray statInfo = new JsonArray();
        for (double[] f : found) {
            Line line = all.get((int) f[0]);
            int i = (int) f[1];
            int count = line.stops.size();
            JsonObject o = new JsonObject();
            o.addProperty("lineCode", decodeClientEncrypt(msKey, line.id));
            o.addProperty("lineName", decodeClientEncrypt(msKey, line.json.get("linename").getAsString()));
            o.addProperty("upOrDwon", decodeClientEncrypt(msKey, line.json.get("direction").getAsString()));
            o.addProperty("statName", decodeClientEncrypt(msKey, line.stopName(i + 1)));
            o.addProperty("statSeq", decodeClientEncrypt(msKey, String.valueOf(i + 1)));
            o.addProperty("distance", decodeClientEncrypt(msKey, String.valueOf(Math.round(f[2]))));
            o.addProperty("nextStat", i + 2 <= count ? decodeClientEncrypt(msKey, line.stopName(i + 2)) : "");
            o.addProperty("snextStat", i + 3 <= count ? decodeClientEncrypt(msKey, line.stopName(i + 3)) : "");
            o.addProperty("lastStat", decodeClientEncrypt(msKey, line.stopName(count)));
            statInfo.add(o);
        }
        out.addProperty("msg", "");
        out.addProperty("msKey", msKey);
        out.add("statInfo", statInfo);
        StubServer.sendJson(ex, 200, out);
    }

    // ---- corrections ----

    /** m=addBusCorrect (busid, linename, content required) or m=addCorrect (busline, stats, content). */
    private void correction(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "POST")) return;
        Map<String, String> p = StubServer.params(ex);
        String m = p.getOrDefault("m", "");
        String[] fields;
        String[] required;
        List<Map<String, String>> into;
        if (m.equals("addBusCorrect")) {
            fields = new String[]{"city", "busid", "linename", "direction", "station", "distince", "content", "contact"};
            required = new String[]{"busid", "linename", "content"};
            into = busCorrections;
        } else if (m.equals("addCorrect")) {
            fields = new String[]{"city", "busline", "direction", "stats", "content"};
            required = new String[]{"busline", "stats", "content"};
            into = stationCorrections;
        } else {
            StubServer.sendJson(ex, 200, correctResult(400, "未知的方法: " + m));
            return;
        }
        for (String r : required) {
            if (p.getOrDefault(r, "").trim().isEmpty()) {
                StubServer.sendJson(ex, 200, correctResult(400, "缺少" + r));
                return;
            }
        }
        Map<String, String> kept = new LinkedHashMap<>();
        for (String f : fields) kept.put(f, p.getOrDefault(f, ""));
        into.add(kept);
        StubServer.sendJson(ex, 200, correctResult(200, "提交成功"));
    }

    private static JsonObject correctResult(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    // ---- helpers ----

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String coordinate(JsonObject stop, String name) {
        return String.format(Locale.ROOT, "%.6f", stop.get(name).getAsDouble());
    }

    /** Great-circle distance in metres between two {lon, lat} objects. */
    private static double metres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("lat").getAsDouble()), lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** E(text, x): Base64 of RC4 over the UTF-8 text, keyed by the hex MD5 of "draronia" + x. */
    static String encrypt(String text, String x) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(("draronia" + x).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02x", b & 0xff));
            Cipher rc4 = Cipher.getInstance("ARCFOUR");
            rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hex.toString().getBytes(StandardCharsets.US_ASCII), "ARCFOUR"));
            return Base64.getEncoder().encodeToString(rc4.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** D(text): the DecodeClient stand-in's scheme, XOR with SHA-256(msKey), Base64. */
    static String decodeClientEncrypt(String msKey, String text) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(msKey.getBytes(StandardCharsets.UTF_8));
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length; i++) data[i] = (byte) (data[i] ^ key[i % key.length]);
            return Base64.getEncoder().encodeToString(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

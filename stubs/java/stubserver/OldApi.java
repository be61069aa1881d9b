package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The older bike-route server's stand-in for the stub server (tests and the start command): the
 * protocol as the older screens call it through
 * task.BikeTravelTask, task.BikeWalkEvaluateTask and task.CorrectTask:
 * - GET  /jtcx/bike/v1.0.0/route?start=lng,lat&end=lng,lat&st=: a bike route over the road network
 *   of stubs/data/old.json (BD-09). Start and end snap to their nearest nodes; the path is the
 *   cheapest by the strategy st: "1" least time, "3" safest (roads without a bike lane cost more),
 *   "4" best scenery (scenic roads cost less), anything else shortest. The answer holds route
 *   ("lng,lat;..." node by node), weight (metres), time (seconds at each road's speed) and roadids
 *   (the roads ridden, in order); with no node near start or end it holds no route.
 * - POST /jtcx/bike/v1.0.0/mark (form): a rating of the route's roads, kept in memory.
 * - POST /jtcx/bike/v1.0.0/feedback (multipart): a lane or crossing problem report with its optional
 *   photo, kept in memory; answered in the older XML envelope <errcode>/<errmsg> (HttpResultParser).
 * Tests reach what was kept through OldApi.of(server).
 */
public class OldApi {

    private static final Map<StubServer, OldApi> INSTANCES = new WeakHashMap<>();

    private final JsonObject data = StubServer.loadData("old.json");
    private final double maxSnap = data.get("maxSnapMetres").getAsDouble();
    private final Map<String, double[]> nodes = new LinkedHashMap<>(); // id -> {lng, lat}
    private final Map<String, List<Edge>> edges = new HashMap<>();
    private final Map<String, JsonObject> roads = new LinkedHashMap<>();
    private final List<Map<String, String>> ratings = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    /** One direction of a road segment between two neighbouring nodes. */
    private static final class Edge {
        String to;
        JsonObject road;
        double metres;
    }

    OldApi(StubServer s) {
        for (JsonElement e : data.getAsJsonArray("nodes")) {
            JsonObject n = e.getAsJsonObject();
            nodes.put(n.get("id").getAsString(), new double[]{n.get("lng").getAsDouble(), n.get("lat").getAsDouble()});
        }
        for (JsonElement e : data.getAsJsonArray("roads")) {
            JsonObject road = e.getAsJsonObject();
            roads.put(road.get("id").getAsString(), road);
            List<String> ids = new ArrayList<>();
            road.getAsJsonArray("nodes").forEach(n -> ids.add(n.getAsString()));
            for (int i = 1; i < ids.size(); i++) {
                link(ids.get(i - 1), ids.get(i), road);
                link(ids.get(i), ids.get(i - 1), road);
            }
        }
        synchronized (INSTANCES) {
            INSTANCES.put(s, this);
        }
        s.register("/jtcx/bike/v1.0.0/route", this::route);
        s.register("/jtcx/bike/v1.0.0/mark", this::mark);
        s.register("/jtcx/bike/v1.0.0/feedback", this::feedback);
    }

    /** The older bike API of that server. */
    public static OldApi of(StubServer s) {
        synchronized (INSTANCES) {
            return INSTANCES.get(s);
        }
    }

    /** Route ratings received (roadids, score, safety, speed, comfort, type, total, phone, other, coord). */
    public List<Map<String, String>> ratings() {
        return new ArrayList<>(ratings);
    }

    /**
     * Problem reports received (type, title, roadids, content, phone, lnglat, coord, image = bytes),
     * oldest first, with the signing headers they came with (ABTOKEN, and HEADER_KEY_SECRET if sent).
     */
    public List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    private void link(String from, String to, JsonObject road) {
        Edge edge = new Edge();
        edge.to = to;
        edge.road = road;
        double[] a = nodes.get(from), b = nodes.get(to);
        edge.metres = metres(a[1], a[0], b[1], b[0]);
        edges.computeIfAbsent(from, k -> new ArrayList<>()).add(edge);
    }

    // ---- route ----

    private void route(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        Map<String, String> p = StubServer.params(ex);
        double[] start = point(p.get("start")), end = point(p.get("end"));
        if (start == null || end == null) {
            StubServer.sendJson(ex, 200, StubServer.result("400", "起点或终点有误"));
            return;
        }
        String st = p.getOrDefault("st", "");
        JsonObject out = StubServer.result("200", "ok");
        String from = nearest(start), to = nearest(end);
        if (from == null || to == null) {
            StubServer.sendJson(ex, 200, out); // no route near these points
            return;
        }
        // cheapest path by the strategy's cost (Dijkstra)
        Map<String, Double> cost = new HashMap<>();
        Map<String, Edge> via = new HashMap<>();
        Map<String, String> prev = new HashMap<>();
        PriorityQueue<Object[]> queue = new PriorityQueue<>((x, y) -> Double.compare((Double) x[1], (Double) y[1]));
        cost.put(from, 0.0);
        queue.add(new Object[]{from, 0.0});
        while (!queue.isEmpty()) {
            Object[] head = queue.poll();
            String at = (String) head[0];
            if ((Double) head[1] > cost.get(at)) continue;
            if (at.equals(to)) break;
            for (Edge edge : edges.getOrDefault(at, List.of())) {
                double c = cost.get(at) + cost(edge, st);
                if (c < cost.getOrDefault(edge.to, Double.POSITIVE_INFINITY)) {
                    cost.put(edge.to, c);
                    via.put(edge.to, edge);
                    prev.put(edge.to, at);
                    queue.add(new Object[]{edge.to, c});
                }
            }
        }
        if (!cost.containsKey(to)) {
            StubServer.sendJson(ex, 200, out);
            return;
        }
        List<String> path = new ArrayList<>();
        for (String at = to; at != null; at = prev.get(at)) path.add(0, at);
        double metres = 0, seconds = 0;
        List<String> roadIds = new ArrayList<>();
        StringBuilder route = new StringBuilder();
        for (int i = 0; i < path.size(); i++) {
            double[] n = nodes.get(path.get(i));
            if (i > 0) {
                route.append(';');
                Edge edge = via.get(path.get(i));
                metres += edge.metres;
                seconds += edge.metres / (edge.road.get("speed").getAsDouble() / 3.6);
                String id = edge.road.get("id").getAsString();
                if (roadIds.isEmpty() || !roadIds.get(roadIds.size() - 1).equals(id)) roadIds.add(id);
            }
            route.append(String.format(Locale.ROOT, "%.6f,%.6f", n[0], n[1]));
        }
        out.addProperty("route", route.toString());
        out.addProperty("weight", String.valueOf(Math.round(metres)));
        out.addProperty("time", String.valueOf(Math.round(seconds)));
        out.addProperty("roadids", String.join(",", roadIds));
        StubServer.sendJson(ex, 200, out);
    }

    private static double cost(Edge edge, String st) {
        JsonObject road = edge.road;
        switch (st) {
            case "1": // least time
                return edge.metres / road.get("speed").getAsDouble();
            case "3": // safest: a road without a bike lane counts three times its length
                return edge.metres * (road.get("bikeLane").getAsBoolean() ? 1 : 3);
            case "4": // best scenery: scenic roads count half, the others one and a half
                return edge.metres * (road.get("scenic").getAsBoolean() ? 0.5 : 1.5);
            default: // shortest
                return edge.metres;
        }
    }

    /** "lng,lat" as {lng, lat}, or null. */
    private static double[] point(String s) {
        if (s == null) return null;
        String[] parts = s.split(",");
        if (parts.length != 2) return null;
        try {
            double lng = Double.parseDouble(parts[0].trim()), lat = Double.parseDouble(parts[1].trim());
            return lng >= -180 && lng <= 180 && lat >= -90 && lat <= 90 ? new double[]{lng, lat} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The node nearest to the point, if within maxSnapMetres. */
    private String nearest(double[] point) {
        String best = null;
        double bestMetres = maxSnap;
        for (Map.Entry<String, double[]> n : nodes.entrySet()) {
            double m = metres(point[1], point[0], n.getValue()[1], n.getValue()[0]);
            if (m <= bestMetres) {
                bestMetres = m;
                best = n.getKey();
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dLat = p2 - p1, dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- rating ----

    /** Scores must be numbers from 0 to 5 and roadids roads of the network; errcode "400" otherwise. */
    private void mark(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "POST")) return;
        Map<String, String> p = StubServer.params(ex);
        for (String score : new String[]{"score", "safety", "speed", "comfort", "total"}) {
            double v;
            try {
                v = Double.parseDouble(p.getOrDefault(score, ""));
            } catch (NumberFormatException e) {
                v = Double.NaN;
            }
            if (!(v >= 0 && v <= 5)) {
                StubServer.sendJson(ex, 200, StubServer.result("400", "评分有误: " + score));
                return;
            }
        }
        for (String id : p.getOrDefault("roadids", "").split(",")) {
            if (!roads.containsKey(id)) {
                StubServer.sendJson(ex, 200, StubServer.result("400", "未知道路: " + id));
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

    // ---- problem report ----

    /** A report needs type "0" or "1" and a title; errcode 400 otherwise. */
    private void feedback(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "POST")) return;
        List<StubServer.Part> parts = StubServer.multipart(ex);
        if (parts == null) {
            sendXml(ex, 400, "需要multipart/form-data");
            return;
        }
        // Text parts by name; a file part gives its size as "bytes:N".
        Map<String, String> fields = new LinkedHashMap<>();
        for (StubServer.Part part : parts) {
            fields.putIfAbsent(part.name, part.fileName != null ? "bytes:" + part.body.length
                    : new String(part.body, StandardCharsets.UTF_8));
        }
        String t = fields.getOrDefault("type", "");
        if (!t.equals("0") && !t.equals("1") || fields.getOrDefault("title", "").isEmpty()) {
            sendXml(ex, 400, "问题类型有误");
            return;
        }
        for (String header : new String[]{"ABTOKEN", "HEADER_KEY_SECRET"}) {
            fields.put(header, ex.getRequestHeaders().getFirst(header));
        }
        reports.add(fields);
        sendXml(ex, 200, "ok");
    }

    /** The older envelope: <result><errcode>..</errcode><errmsg>..</errmsg></result>. */
    private static void sendXml(HttpExchange ex, int errcode, String errmsg) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><errcode>" + errcode + "</errcode><errmsg>"
                + errmsg.replace("&", "&amp;").replace("<", "&lt;") + "</errmsg></result>";
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

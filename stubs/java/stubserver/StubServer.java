package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stub server: a stand-in for the outside servers the app calls, used by the tests (started
 * in-process on a free loopback port) and by the README's start command. It binds to
 * 127.0.0.1 only and computes every answer from the request and the data files in stubs/data
 * (on the class path under /stubdata/). Areas add their handlers with register(path, handler).
 */
public class StubServer {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final TrafficApi traffic;
    private final ParkingApi parking;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        traffic = new TrafficApi(this);
        parking = new ParkingApi(this);
        new ParkingServicesApi(this, parking);
        new BusApi(this);
        new BikeWalkApi(this);
        new OldApi(this);
        new BeltabexApi(this, parking);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ — the value for the app's base-URL settings. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Feedback submitted to the traffic server so far (type, content, phone), oldest first. */
    public List<Map<String, String>> feedback() {
        return traffic.feedback();
    }

    /** The traffic server's live data (from traffic.json); tests may change it, e.g. version.status. */
    public JsonObject trafficData() {
        return traffic.data();
    }

    /** The parking server's accounts, tokens, cars and orders (ParkingApi). */
    public ParkingApi parking() {
        return parking;
    }

    /**
     * Answers requests for exactly this path with the handler; other paths under it get 404, and an
     * exception in the handler gets 500.
     */
    public void register(String path, HttpHandler handler) {
        server.createContext(path, ex -> {
            try {
                if (!ex.getRequestURI().getPath().equals(path)) {
                    sendJson(ex, 404, result("404", "no such path"));
                } else {
                    handler.handle(ex);
                }
            } catch (Exception e) {
                try {
                    sendJson(ex, 500, result("500", String.valueOf(e)));
                } catch (IOException ignored) {
                    // the answer had already begun
                }
            } finally {
                ex.close();
            }
        });
    }

    // ---- helpers for handlers ----

    /** Query parameters and, for a form body, its fields (UTF-8); the first value of a name wins. */
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    /** True if the request uses the method; otherwise answers 405 and returns false. */
    public static boolean allow(HttpExchange ex, String method) throws IOException {
        if (method.equalsIgnoreCase(ex.getRequestMethod())) {
            return true;
        }
        sendJson(ex, 405, result("405", "use " + method));
        return false;
    }

    /** The servers' answer envelope {"errcode": ..., "errmsg": ...}; errcode "200" is success. */
    public static JsonObject result(String errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return o;
    }

    public static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A part of a multipart/form-data body (RFC 7578). */
    public static final class Part {
        String name, fileName, contentType;
        byte[] body;
    }

    /** The parts of the request's multipart/form-data body, or null when the body is not one. */
    public static List<Part> multipart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (type == null || !type.startsWith("multipart/form-data") || b < 0) {
            return null;
        }
        String boundary = type.substring(b + "boundary=".length()).replaceAll("^\"|\"$|;.*$", "");
        return parts(ex.getRequestBody().readAllBytes(), boundary);
    }

    private static List<Part> parts(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int from = at + delimiter.length;
            if (from + 1 < body.length && body[from] == '-' && body[from + 1] == '-') break; // closing delimiter
            from += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, from);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headersEnd < 0 || headersEnd > next) break;
            Part part = new Part();
            for (String line : new String(body, from, headersEnd - from, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            part.body = Arrays.copyOfRange(body, headersEnd + 4, next - 2); // CRLF before the delimiter
            if (part.name != null) parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String s = piece.trim();
            if (s.startsWith(name + "=")) return s.substring(name.length() + 1).replaceAll("^\"|\"$", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Reads a JSON data file from the class path (/stubdata/name). */
    public static JsonObject loadData(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name);
        if (in == null) {
            throw new IllegalStateException("stub data /stubdata/" + name + " not on the class path");
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Start command: StubServer [port] (default 8512); runs until the process ends. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8512);
        System.out.println(s.url());
        System.out.println("  -Dbjtraffic.api.url=" + s.url());
    }
}

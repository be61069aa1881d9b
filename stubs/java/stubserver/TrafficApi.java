package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Traffic server stand-in for the stub server (tests and the start command): boot ad,
 * version and privacy policy, news paged by startDate, notices paged by start, feedback types and
 * feedback submit; answers computed from the request and stubs/data/traffic.json.
 */
class TrafficApi {

    static final int NEWS_PAGE = 5;
    static final int NOTICE_PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId BEIJING = ZoneId.of("Asia/Shanghai");

    private final JsonObject data = StubServer.loadData("traffic.json");
    private final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();

    TrafficApi(StubServer s) {
        s.register("/app/v1.0.0/bootad", this::bootAd);
        s.register("/app/v1.0.0/version", this::version);
        s.register("/jtcx/news/v1.0.0/list", this::news);
        s.register("/jtcx/notice/v1.0.0/list", this::notices);
        s.register("/app/v1.0.0/suggest/types", this::feedbackTypes);
        s.register("/app/v1.0.0/suggest", this::suggest);
    }

    JsonObject data() {
        return data;
    }

    List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    private static JsonObject ok() {
        return StubServer.result("200", "ok");
    }

    private void bootAd(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        JsonObject out = ok();
        data.getAsJsonObject("bootAd").entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        StubServer.sendJson(ex, 200, out);
    }

    /** status from the data, or "N" when the optional "version" parameter is not older than the newest. */
    private void version(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        JsonObject v = data.getAsJsonObject("version");
        JsonObject newest = v.getAsJsonObject("newest");
        String status = v.get("status").getAsString();
        String mine = StubServer.params(ex).get("version");
        if (mine != null && !mine.isEmpty() && compareVersions(mine, newest.get("version").getAsString()) >= 0) {
            status = "N";
        }
        JsonObject out = ok();
        out.addProperty("status", status);
        out.add("newest", newest.deepCopy());
        out.add("privacyPolicy", v.get("privacyPolicy"));
        StubServer.sendJson(ex, 200, out);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /**
     * Items strictly older than startDate ("yyyy-MM-dd" = that day's start, or "yyyy-MM-dd HH:mm:ss"),
     * newest first, NEWS_PAGE of them; nextDate = the last item's date (unchanged on an empty page).
     */
    private void news(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        String start = StubServer.params(ex).getOrDefault("startDate", "");
        if (!start.isEmpty() && !start.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}:\\d{2})?")) {
            StubServer.sendJson(ex, 200, StubServer.result("400", "bad startDate: " + start));
            return;
        }
        List<JsonObject> all = sortedNewestFirst(data.getAsJsonArray("news"));
        JsonArray page = new JsonArray();
        String next = start;
        for (JsonObject item : all) {
            String date = item.get("date").getAsString();
            if (page.size() < NEWS_PAGE && (start.isEmpty() || date.compareTo(start) < 0)) {
                JsonObject o = item.deepCopy();
                o.addProperty("formatDate", date.substring(0, 10));
                page.add(o);
                next = date;
            }
        }
        JsonObject out = ok();
        out.addProperty("nextDate", next);
        out.addProperty("total", all.size());
        out.add("news", page);
        StubServer.sendJson(ex, 200, out);
    }

    /** NOTICE_PAGE notices from index "start" (newest first); count = the number of notices in this answer. */
    private void notices(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        String s = StubServer.params(ex).getOrDefault("start", "");
        int start;
        try {
            start = s.isEmpty() ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            start = -1;
        }
        if (start < 0) {
            StubServer.sendJson(ex, 200, StubServer.result("400", "bad start: " + s));
            return;
        }
        List<JsonObject> all = sortedNewestFirst(data.getAsJsonArray("notices"));
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + NOTICE_PAGE); i++) {
            JsonObject o = all.get(i).deepCopy();
            long secs = LocalDateTime.parse(o.get("date").getAsString(), TIME).atZone(BEIJING).toEpochSecond();
            o.addProperty("date", String.valueOf(secs));
            page.add(o);
        }
        JsonObject out = ok();
        out.addProperty("count", String.valueOf(page.size()));
        out.add("notice", page);
        StubServer.sendJson(ex, 200, out);
    }

    private static List<JsonObject> sortedNewestFirst(JsonArray items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed());
        return list;
    }

    private void feedbackTypes(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) return;
        JsonArray types = new JsonArray();
        for (JsonElement name : data.getAsJsonArray("feedbackTypes")) {
            JsonObject t = new JsonObject();
            t.add("name", name);
            types.add(t);
        }
        JsonObject out = ok();
        out.add("types", types);
        StubServer.sendJson(ex, 200, out);
    }

    /** Form fields type, content, phone; an empty content is refused with errcode "400". */
    private void suggest(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "POST")) return;
        Map<String, String> p = StubServer.params(ex);
        String content = p.getOrDefault("content", "");
        if (content.trim().isEmpty()) {
            StubServer.sendJson(ex, 200, StubServer.result("400", "反馈内容不能为空"));
            return;
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("type", p.getOrDefault("type", ""));
        f.put("content", content);
        f.put("phone", p.getOrDefault("phone", ""));
        feedback.add(f);
        StubServer.sendJson(ex, 200, StubServer.result("200", "提交成功"));
    }
}

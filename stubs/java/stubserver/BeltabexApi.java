package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.ParkingApi.failure;
import static stubserver.ParkingApi.metres;
import static stubserver.ParkingApi.rejectedToken;
import static stubserver.ParkingApi.send;
import static stubserver.ParkingApi.str;
import static stubserver.ParkingApi.success;

/**
 * Beltabex parking services of the stub server (tests and the start command): the GET
 * endpoints that the parking web page hands to the app's Baidu-map screens as full URLs
 * (BELTABEXWebActivity.gotoFindParkingSpace: beltabexServerApi / beltabexServerApiSearch;
 * gotoFindCarActivity: the berth's beltabexServerApi). Answers use the {result, msg, data} envelope
 * that com.beltabex.http.OkHttpClientManager reads. The parking lots, their berths and rates are the
 * spots of stubs/data/parking.json (Baidu BD-09 positions, as the Baidu screens use); free berths and
 * the car on a berth come from ParkingApi's orders (a car still parked, BILLING, takes a berth).
 */
public class BeltabexApi {

    /** Parking lots around a point: the map's beltabexServerApi and the search's beltabexServerApiSearch. */
    public static final String LOTS = "/beltabex/parking/lots";
    /** Where a berth is, and the user's car parked on it: the berth's beltabexServerApi. */
    public static final String BERTH = "/beltabex/berth/position";

    private final ParkingApi parking;
    private final JsonArray spots = StubServer.loadData("parking.json").getAsJsonArray("positions");

    BeltabexApi(StubServer s, ParkingApi parking) {
        this.parking = parking;
        s.register(LOTS, this::lots);
        s.register(BERTH, this::berth);
    }

    /**
     * GET positionLat, positionLong (BD-09), radius (metres), optional parkingName (a keyword matched
     * against the lot's name, street and district) and sort ("1" nearest first; the map's query has no
     * sort and gets the lots nearest first too): one page holding every lot within the radius.
     */
    private void lots(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) {
            return;
        }
        Map<String, String> q = StubServer.params(ex);
        double lat, lon, radius;
        try {
            lat = Double.parseDouble(q.getOrDefault("positionLat", ""));
            lon = Double.parseDouble(q.getOrDefault("positionLong", ""));
            radius = Double.parseDouble(q.getOrDefault("radius", ""));
        } catch (NumberFormatException e) {
            send(ex, failure("位置参数有误"));
            return;
        }
        String keyword = q.getOrDefault("parkingName", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (JsonElement e : spots) {
            JsonObject spot = e.getAsJsonObject();
            double d = metres(lat, lon, spot.get("lat").getAsDouble(), spot.get("lon").getAsDouble());
            String text = (str(spot, "positionName") + str(spot, "street") + str(spot, "district")).toLowerCase(Locale.ROOT);
            if (d <= radius && text.contains(keyword)) {
                int at = found.size();
                while (at > 0 && distances.get(at - 1) > d) {
                    at--;
                }
                found.add(at, lot(spot));
                distances.add(at, d);
            }
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject page = new JsonObject();
        page.addProperty("currentPageSize", String.valueOf(found.size()));
        page.addProperty("pageCount", "1");
        page.add("dataList", list);
        send(ex, success(page));
    }

    /** A spot of the data as the app's ParkingBaseBean.ParkingBean. */
    private JsonObject lot(JsonObject spot) {
        String id = str(spot, "id");
        int total = spot.get("berthTotalNum").getAsInt();
        int free = Math.max(0, total - spot.get("occupied").getAsInt() - parkedAt(id));
        String address = str(spot, "district") + str(spot, "street");
        JsonObject lot = new JsonObject();
        lot.addProperty("parkingId", id);
        lot.addProperty("parkingSn", id);
        lot.addProperty("parkingSnOutside", id);
        lot.addProperty("parkingName", str(spot, "positionName"));
        lot.addProperty("positionLat", spot.get("lat").getAsString());
        lot.addProperty("positionLong", spot.get("lon").getAsString());
        lot.addProperty("totalNumber", String.valueOf(total));
        lot.addProperty("freeNumber", String.valueOf(free));
        lot.addProperty("isFree", free > 0 ? "1" : "0");
        lot.addProperty("address", address);
        JsonObject owner = new JsonObject();
        owner.addProperty("address", address);
        owner.addProperty("userAlias", spot.has("enterprise") ? str(spot, "enterprise") : str(spot, "district"));
        lot.add("parkingOwner", owner);
        JsonObject rule = new JsonObject();
        rule.addProperty("ruleName", str(spot, "rodeType"));
        rule.addProperty("remark", spot.has("dailyWithinHourS")
                ? str(spot, "dailyTime") + " " + str(spot, "dailyWithinHourS")
                : spot.get("feePerHalfHour").getAsString() + "元/半小时");
        lot.add("commonRuleEntity", rule);
        return lot;
    }

    private int parkedAt(String positionId) {
        int n = 0;
        for (JsonObject o : parking.orders()) {
            if (str(o, "positionId").equals(positionId) && str(o, "status").equals("BILLING")) {
                n++;
            }
        }
        return n;
    }

    /**
     * GET berthOutsideSn ("P001-2": the spot's id and the berth's number, from 1, among its
     * berthModels) and token (the parking login's): the berth's position and, when the user's car is
     * parked at that spot now, its plate and order.
     */
    private void berth(HttpExchange ex) throws IOException {
        if (!StubServer.allow(ex, "GET")) {
            return;
        }
        Map<String, String> q = StubServer.params(ex);
        String phone = parking.phoneOf(q.get("token"));
        if (phone == null) {
            send(ex, rejectedToken());
            return;
        }
        String sn = q.getOrDefault("berthOutsideSn", "");
        int dash = sn.lastIndexOf('-');
        JsonObject spot = dash > 0 ? parking.position(sn.substring(0, dash)) : null;
        JsonArray berths = spot == null || !spot.has("berthModels") ? new JsonArray() : spot.getAsJsonArray("berthModels");
        int n;
        try {
            n = Integer.parseInt(sn.substring(dash + 1));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n < 1 || n > berths.size()) {
            send(ex, failure("泊位不存在"));
            return;
        }
        JsonObject at = berths.get(n - 1).getAsJsonObject();
        JsonObject berth = new JsonObject();
        berth.addProperty("berthId", sn);
        berth.addProperty("berthSn", sn);
        berth.addProperty("berthSnOutside", sn);
        berth.addProperty("positionLat", str(at, "lat"));
        berth.addProperty("positionLong", str(at, "lon"));
        JsonObject order = null;
        for (JsonObject o : parking.ordersOf(phone)) {
            if (str(o, "positionId").equals(str(spot, "id")) && str(o, "status").equals("BILLING")) {
                order = o;
                break;
            }
        }
        berth.addProperty("berthStatus", order != null ? "1" : "0");
        if (order != null) {
            berth.addProperty("plate", str(order, "licencePlate"));
            berth.addProperty("orderId", str(order, "orderId"));
            berth.addProperty("orderSn", str(order, "orderSn"));
            berth.addProperty("orderStatus", str(order, "status"));
        }
        send(ex, success(berth));
    }
}

/*
 * Serves the app endpoints wired in the constructor on the given stub server, and the constructor
 * also registers the instance for of() and hands ParkingApi an unread-message counter. Nearly
 * every handler first passes the JSON body to ParkingApi.authorize and returns at once on null;
 * the order-photo, invoice-PDF and car-photo GETs skip that check and answer a 404 JSON when
 * nothing matches. Messages, trades and month-card views are rebuilt on each request from
 * ParkingApi's orders and cars and the data file, so only deletions, read marks, titles, invoices,
 * e-mails and car photos are kept; the per-phone sets and titles are moved by updatePhone and
 * dropped by deleteUser.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import static stubserver.ParkingApi.body;
import static stubserver.ParkingApi.failure;
import static stubserver.ParkingApi.send;
import static stubserver.ParkingApi.str;
import static stubserver.ParkingApi.success;

/**
 * Parking services stand-in for the stub server (tests and the start command): the parts of
 * the parking JSON API behind the parking home grid — order lists, trades (pay
 * records), order and month-card details, paying for another car's orders, binding/changing/unbinding
 * cars (the driving-licence photo stored and served back), invoices and invoice titles, e-mail resend,
 * messages, password/phone change, account closing and logout, residence accreditations and the
 * violation-handling organisations. Accounts, tokens, captcha, SMS codes, cars and orders are
 * ParkingApi's; this class keeps the rest per account in memory and reads stubs/data/parking-services.json.
 * No payment reaches this server (the wallet SDKs answer unpaid), so unpaid orders stay unpaid and
 * trades exist only for what the data records as paid or as begun (a trade still waiting for the wallet). Reach it with ParkingServicesApi.of(server).
 */
public class ParkingServicesApi {

    private static final Map<StubServer, ParkingServicesApi> INSTANCES = new ConcurrentHashMap<>();
    private static final long DAY = 86_400_000L;

    private final ParkingApi p;
    private final JsonObject data = StubServer.loadData("parking-services.json");
    private final int pageSize = data.get("pageSize").getAsInt();
    private final long startMillis = System.currentTimeMillis();

    /** Per account phone: orders removed from the lists, messages read and deleted, invoice titles. */
    private final Map<String, Set<String>> deletedOrders = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> readMessages = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> deletedMessages = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> titles = new ConcurrentHashMap<>();
    /** Invoices issued (each with its "phone" and "tradeIds"), e-mails sent, driving-licence photos by car id. */
    private final List<JsonObject> invoices = new CopyOnWriteArrayList<>();
    private final List<JsonObject> emails = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> carPhotos = new ConcurrentHashMap<>();
    private int nextId = 1;

    ParkingServicesApi(StubServer s, ParkingApi parking) {
        p = parking;
        INSTANCES.put(s, this);
        String app = ParkingApi.APP;
        s.register(app + "/parkOrder/waitPayList", this::waitPayList);
        s.register(app + "/parkOrder/monthCardList", this::monthCardList);
        s.register(app + "/parkOrder/manage", this::queryOrders);
        s.register(app + "/parkOrder/historyManage", this::historyOrders);
        s.register(app + "/parkOrder/deleteById", this::deleteOrder);
        s.register(app + "/parkOrder/deleleAll", this::deleteAllOrders);
        s.register(app + "/parkOrder/queryById", this::orderDetails);
        s.register(app + "/parkOrder/queryByMerchantOrderNo", this::tradeOrders);
        s.register(app + "/parkOrder/queryMonthCardByMerchantOrderNo", this::tradeMonthCards);
        s.register(app + "/parkOrder/accreditationInfo", this::accreditationInfo);
        s.register(app + "/parkOrder/continuePayWay", this::continuePayWay);
        s.register(app + "/parkOrder/orderMonthList", this::accreditationList);
        s.register(app + "/parkOrder/payFree", this::temporaryPay);
        s.register(app + "/parkOrder/photo", this::orderPhoto);
        s.register(app + "/tradePay/manage", this::trades);
        s.register(app + "/tradePay/queryById", this::invoiceDetails);
        s.register(app + "/tradePay/reSendEmail", this::resendEmail);
        s.register(app + "/tradePay/openInvoice", this::openInvoice);
        s.register(app + "/tradePay/invoicePdf", this::invoicePdf);
        s.register(app + "/tradeInvoice/manage", this::invoiceList);
        s.register(app + "/tradeInvoice/checkBill", this::invoiceTrades);
        s.register(app + "/title/manage", this::titleList);
        s.register(app + "/title/insertTitle", this::saveTitle);
        s.register(app + "/title/deleteTitleById", this::deleteTitle);
        s.register(app + "/vehicle/addCar", ex -> saveCar(ex, false));
        s.register(app + "/vehicle/updateCar", ex -> saveCar(ex, true));
        s.register(app + "/vehicle/unbindById", this::unbindCar);
        s.register(app + "/vehicle/photo", this::carPhoto);
        s.register(app + "/myNews/manage", this::messageList);
        s.register(app + "/myNews/deleteById", this::deleteMessages);
        s.register(app + "/myNews/deleteAll", this::deleteAllMessages);
        s.register(app + "/myNews/allRead", this::readAllMessages);
        s.register(app + "/acl/loginOut", this::logout);
        s.register(app + "/acl/updatePwd", this::updatePassword);
        s.register(app + "/acl/updatePhoneNum", this::updatePhone);
        s.register(app + "/acl/deleteUser", this::deleteUser);
        s.register(app + "/person/cfps/getOrganizationList", this::organizations);
        s.register(app + "/person/cfps/getOrganization", this::organization);
        parking.setUnreadCounter(phone -> (int) messagesOf(phone).stream().filter(m -> !m.get("readStatus").getAsBoolean()).count());
    }

    /** The instance serving the stub server s. */
    public static ParkingServicesApi of(StubServer s) {
        return INSTANCES.get(s);
    }

    // ---------------------------------------------------------------- state for tests

    /** Invoices issued so far (invoiceId, phone, titleId, tradeIds, amount, sendToEmail, …). */
    public List<JsonObject> invoices() {
        return new ArrayList<>(invoices);
    }

    /** E-mails sent so far ({invoiceId, email, time}). */
    public List<JsonObject> emails() {
        return new ArrayList<>(emails);
    }

    /** The account's invoice titles (RiseBean fields). */
    public List<JsonObject> titlesOf(String phone) {
        return titles.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>());
    }

    /** The driving-licence photo stored for a car, or null. */
    public byte[] carPhoto(String carId) {
        return carPhotos.get(carId);
    }

    /** The account's messages as listed (newest first), read flags included. */
    public List<JsonObject> messagesOf(String phone) {
        Set<String> read = set(readMessages, phone), deleted = set(deletedMessages, phone);
        JsonObject texts = data.getAsJsonObject("messages");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : p.ordersOf(phone)) {
            String plate = str(o, "licencePlate"), place = str(o, "districtName"), lot = str(o, "parkingName");
            out.add(message("IN" + str(o, "orderId"), "NOTICE", str(o, "inTime"),
                    String.format(texts.get("enter").getAsString(), plate, str(o, "inTime"), place, lot)));
            String status = str(o, "status");
            if (status.equals("WAITPAY") || status.equals("YETPAY")) {
                out.add(message("OUT" + str(o, "orderId"), "CALL", str(o, "outTime"),
                        String.format(texts.get("leave").getAsString(), plate, str(o, "outTime"), place, lot, amount(o))));
            }
            if (status.equals("YETPAY")) {
                out.add(message("PAY" + str(o, "orderId"), "NOTICE", str(o, "confrimTime"),
                        String.format(texts.get("paid").getAsString(), plate, place, lot, amount(o), str(o, "confrimTime"))));
            }
        }
        out.removeIf(m -> deleted.contains(str(m, "id")));
        out.forEach(m -> m.addProperty("readStatus", read.contains(str(m, "id"))));
        out.sort(Comparator.comparing((JsonObject m) -> str(m, "createTime")).reversed());
        return out;
    }

    private static JsonObject message(String id, String type, String time, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("type", type);
        m.addProperty("createTime", time);
        m.addProperty("content", content);
        return m;
    }

    // ---------------------------------------------------------------- helpers

    private static Set<String> set(Map<String, Set<String>> map, String phone) {
        return map.computeIfAbsent(phone, k -> ConcurrentHashMap.newKeySet());
    }

    private static double amount(JsonObject o) {
        JsonElement e = o.get("orderAmount");
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    private int pageNo(JsonObject req) {
        try {
            return Math.max(1, Integer.parseInt(str(req, "pageNo")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private JsonArray page(List<JsonObject> all, JsonObject req) {
        int from = (pageNo(req) - 1) * pageSize;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** An order as the lists show it: a copy with its hint and its duration in minutes. */
    private JsonObject view(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("hint", p.hint(o));
        c.addProperty("state", str(o, "status"));
        if (!str(o, "outTime").isEmpty()) {
            long minutes = (millis(str(o, "outTime")) - millis(str(o, "inTime"))) / 60_000L;
            c.addProperty("longTime", String.valueOf(minutes));
        }
        return c;
    }

    private static long millis(String time) {
        return java.time.LocalDateTime.parse(time.replace(' ', 'T')).atZone(java.time.ZoneId.of("Asia/Shanghai"))
                .toInstant().toEpochMilli();
    }

    private List<JsonObject> visibleOrders(String phone) {
        Set<String> deleted = set(deletedOrders, phone);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : p.ordersOf(phone)) {
            if (!deleted.contains(str(o, "orderId"))) {
                out.add(view(o));
            }
        }
        return out;
    }

    private static boolean ownsPassed(List<JsonObject> cars, String plate, String color) {
        for (JsonObject car : cars) {
            if (str(car, "confirmStatus").equals("PASS") && str(car, "licencePlate").equals(plate)
                    && str(car, "licencePlateColor").equals(color)) {
                return true;
            }
        }
        return false;
    }

    /** The residence accreditations (month cards) of the account's passed cars, as ContentBean/DunJiaoDetaileBean. */
    private List<JsonObject> accreditationsOf(String phone) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> cars = p.carsOf(phone);
        for (JsonElement e : data.getAsJsonArray("accreditations")) {
            JsonObject a = e.getAsJsonObject();
            if (ownsPassed(cars, str(a, "licencePlate"), str(a, "plateColor"))) {
                out.add(accreditation(a, phone));
            }
        }
        return out;
    }

    private JsonObject accreditation(String id) {
        for (JsonElement e : data.getAsJsonArray("accreditations")) {
            if (str(e.getAsJsonObject(), "accreditationId").equals(id)) {
                return accreditation(e.getAsJsonObject(), null);
            }
        }
        return null;
    }

    private JsonObject accreditation(JsonObject a, String phone) {
        JsonObject c = new JsonObject();
        JsonObject spot = p.position(str(a, "positionId"));
        long start = startMillis - a.get("startDaysAgo").getAsLong() * DAY;
        long end = start + a.get("days").getAsLong() * DAY;
        boolean paid = a.get("paid").getAsBoolean();
        for (String k : new String[]{"accreditationId", "licencePlate", "plateColor", "plateType", "userName", "idCard",
                "monthCardType", "registrationNumber"}) {
            c.addProperty(k, str(a, k));
        }
        c.addProperty("licencePlateColor", str(a, "plateColor"));
        c.addProperty("amount", a.get("amount").getAsDouble());
        c.addProperty("orderAmount", a.get("amount").getAsDouble());
        c.addProperty("districtName", spot == null ? "" : str(spot, "district"));
        c.addProperty("street", spot == null ? "" : str(spot, "street"));
        c.addProperty("streetName", spot == null ? "" : str(spot, "street"));
        c.addProperty("positionName", spot == null ? "" : str(spot, "positionName"));
        c.addProperty("effectiveStaTime", ParkingApi.format(start));
        c.addProperty("effectiveEndTime", ParkingApi.format(end));
        c.addProperty("startTime", ParkingApi.format(start));
        c.addProperty("endTime", ParkingApi.format(end));
        c.addProperty("status", paid ? "YETPAY" : "WAITPAY");
        c.addProperty("confirmStatus", "PASS");
        c.addProperty("valid", System.currentTimeMillis() < end ? "有效" : "无效");
        c.addProperty("needPay", paid ? "0" : "1");
        c.addProperty("createTime", ParkingApi.format(start - DAY));
        if (paid) {
            c.addProperty("confrimTime", ParkingApi.format(start - DAY / 2));
        }
        if (phone != null) {
            c.addProperty("phonenum", phone);
        }
        return c;
    }

    // ---------------------------------------------------------------- order lists

    /** WAITPAYLIST: the account's unpaid orders grouped by district. */
    private void waitPayList(HttpExchange ex) throws IOException {
        String phone = p.authorize(ex, body(ex));
        if (phone == null) return;
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject o : visibleOrders(phone)) {
            if (str(o, "status").equals("WAITPAY")) {
                groups.computeIfAbsent(str(o, "districtName"), k -> new JsonArray()).add(o);
            }
        }
        JsonArray list = new JsonArray();
        groups.forEach((district, content) -> {
            JsonObject g = new JsonObject();
            g.addProperty("districtName", district);
            g.add("content", content);
            list.add(g);
        });
        send(ex, success(list));
    }

    /** MONTHCARDLIST: the account's month-card (趸交) orders by status WAITPAY / YETPAY / ALL. */
    private void monthCardList(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        String status = str(req, "status");
        JsonArray list = new JsonArray();
        for (JsonObject a : accreditationsOf(phone)) {
            if (status.equals("ALL") || status.isEmpty() || str(a, "status").equals(status)) {
                list.add(a);
            }
        }
        send(ex, success(list));
    }

    /** QUERY_ORDER: the account's orders, paid (YETPAY) or ALL, a page of pageSize. */
    private void queryOrders(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        String status = str(req, "status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : visibleOrders(phone)) {
            if (status.equals("ALL") || status.isEmpty() || str(o, "status").equals(status)) {
                out.add(o);
            }
        }
        send(ex, success(page(out, req)));
    }

    /** HIS_ORDER: in the month "date" (yyyy-MM): his = the orders, dun = month cards, zero = free orders. */
    private void historyOrders(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        String status = str(req, "status"), month = str(req, "date");
        List<JsonObject> out = new ArrayList<>();
        if (status.equals("dun")) {
            for (JsonObject a : accreditationsOf(phone)) {
                if (str(a, "startTime").startsWith(month)) out.add(a);
            }
        } else {
            for (JsonObject o : visibleOrders(phone)) {
                boolean free = !str(o, "status").equals("BILLING") && amount(o) == 0;
                if (str(o, "inTime").startsWith(month) && (status.equals("zero") ? free : !status.equals("zero"))) {
                    out.add(o);
                }
            }
        }
        send(ex, success(page(out, req)));
    }

    /** DELETE_ORDER: removes a paid order from the account's lists. */
    private void deleteOrder(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        for (JsonObject o : p.ordersOf(phone)) {
            if (str(o, "orderId").equals(str(req, "orderId"))) {
                if (!str(o, "status").equals("YETPAY")) {
                    send(ex, failure("未完成支付的订单不能删除"));
                } else {
                    set(deletedOrders, phone).add(str(o, "orderId"));
                    send(ex, success());
                }
                return;
            }
        }
        send(ex, failure("订单不存在"));
    }

    /** DELETE_ALL_ORDER: removes every paid order from the account's lists. */
    private void deleteAllOrders(HttpExchange ex) throws IOException {
        String phone = p.authorize(ex, body(ex));
        if (phone == null) return;
        for (JsonObject o : p.ordersOf(phone)) {
            if (str(o, "status").equals("YETPAY")) {
                set(deletedOrders, phone).add(str(o, "orderId"));
            }
        }
        send(ex, success());
    }

    /** PARK_ORDER_DEtAILS: {content: the order, gallery: its entry and exit photos}. */
    private void orderDetails(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        if (p.authorize(ex, req) == null) return;
        JsonObject o = p.order(str(req, "id"));
        if (o == null) {
            send(ex, failure("订单不存在"));
            return;
        }
        JsonArray gallery = new JsonArray();
        gallery.add(photo(o, "in", "创建订单"));
        if (!str(o, "outTime").isEmpty()) {
            gallery.add(photo(o, "out", "结算订单"));
        }
        JsonObject d = new JsonObject();
        d.add("content", view(o));
        d.add("gallery", gallery);
        send(ex, success(d));
    }

    private static JsonObject photo(JsonObject o, String kind, String desc) {
        JsonObject g = new JsonObject();
        g.addProperty("imgDesc", desc);
        // relative to the app's BASEURL_IMAGE (the API base + "/mtss")
        g.addProperty("imgUrl", "/app/parkOrder/photo?orderId=" + str(o, "orderId") + "&kind=" + kind);
        return g;
    }

    /** The camera picture of an order's entry or exit: the plate and the time over the lot's name. */
    private void orderPhoto(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.params(ex);
        JsonObject o = p.order(q.getOrDefault("orderId", ""));
        if (o == null) {
            StubServer.sendJson(ex, 404, StubServer.result("404", "no such order"));
            return;
        }
        boolean in = !"out".equals(q.get("kind"));
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(in ? 0x455A64 : 0x5D4037));
        g.fillRect(0, 0, 320, 200);
        g.setColor(new Color(0x1565C0));
        g.fillRect(80, 110, 160, 40);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
        g.drawString(str(o, "licencePlate").replaceAll("[^A-Za-z0-9]", ""), 110, 137);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        g.drawString((in ? "IN  " : "OUT ") + str(o, in ? "inTime" : "outTime"), 10, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        sendBytes(ex, "image/png", out.toByteArray());
    }

    private static void sendBytes(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- trades (pay records)

    /** The account's trades: one per paid order and per paid month card, and those the data begins for unpaid orders, newest first. */
    private List<JsonObject> tradesOf(String phone) {
        JsonObject payee = data.getAsJsonObject("payee");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : p.ordersOf(phone)) {
            if (str(o, "status").equals("YETPAY")) {
                out.add(trade("T" + str(o, "orderId"), "T" + str(o, "orderSn"), "ORDERPAY", amount(o), str(o, "confrimTime"), payee, "SUCCESS"));
            } else if (o.has("trade")) {
                out.add(trade("T" + str(o, "orderId"), "T" + str(o, "orderSn"), "ORDERPAY", amount(o), str(o, "outTime"), payee, str(o, "trade")));
            }
        }
        for (JsonObject a : accreditationsOf(phone)) {
            if (str(a, "status").equals("YETPAY")) {
                out.add(trade("T" + str(a, "accreditationId"), "T" + str(a, "registrationNumber").replace("-", ""),
                        "ACCREDITATIONPAY", a.get("amount").getAsDouble(), str(a, "confrimTime"), payee, "SUCCESS"));
            }
        }
        Set<String> invoiced = new java.util.HashSet<>();
        for (JsonObject i : invoices) {
            if (str(i, "phone").equals(phone)) {
                Collections.addAll(invoiced, str(i, "tradeIds").split(","));
            }
        }
        out.forEach(t -> t.addProperty("isInvoiced", invoiced.contains(str(t, "tradeId")) ? "YK" : "WK"));
        out.sort(Comparator.comparing((JsonObject t) -> str(t, "tradeTime")).reversed());
        return out;
    }

    private static JsonObject trade(String id, String sn, String business, double amount, String time, JsonObject payee, String result) {
        JsonObject t = new JsonObject();
        t.addProperty("tradeId", id);
        t.addProperty("tradeSn", sn);
        t.addProperty("payBusinessType", business);
        t.addProperty("tradeAmount", amount);
        t.addProperty("tradeTime", time);
        t.addProperty("confirmTime", time);
        t.addProperty("targetUserName", str(payee, "targetUserName"));
        t.addProperty("payAccountType", str(payee, "payAccountType"));
        t.addProperty("relatedTradeNumbers", 1);
        t.addProperty("orderCount", "1");
        t.addProperty("result", result);
        t.addProperty("refundType", "");
        return t;
    }

    private JsonObject tradeOf(String phone, String tradeId) {
        for (JsonObject t : tradesOf(phone)) {
            if (str(t, "tradeId").equals(tradeId)) return t;
        }
        return null;
    }

    /** PAY_ORDER: the account's trades, those still waiting for the wallet (WAIT) or ALL, a page. */
    private void trades(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        String status = str(req, "status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tradesOf(phone)) {
            if (!status.equals("WAIT") || str(t, "result").equals("WAIT")) out.add(t);
        }
        send(ex, success(page(out, req)));
    }

    /** PARK_ORDER_DETAILED: the orders a trade paid. */
    private void tradeOrders(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        String tradeId = str(req, "tradeId");
        JsonArray list = new JsonArray();
        if (tradeOf(phone, tradeId) != null) {
            for (JsonObject o : p.ordersOf(phone)) {
                if (("T" + str(o, "orderId")).equals(tradeId)) list.add(view(o));
            }
        }
        send(ex, success(list));
    }

    /** PARK_ORDER_DUN_JIAO_DETAILED: the month cards a trade paid. */
    private void tradeMonthCards(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        JsonArray list = new JsonArray();
        for (JsonObject a : accreditationsOf(phone)) {
            if (("T" + str(a, "accreditationId")).equals(str(req, "tradeId"))) list.add(a);
        }
        send(ex, success(list));
    }

    /** CONTINUEPAYWAY: a trade still waiting for the wallet; a finished or unknown one is refused. */
    private void continuePayWay(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        JsonObject t = tradeOf(phone, str(req, "tradeId"));
        if (t == null) {
            send(ex, failure("交易不存在"));
        } else if (!str(t, "result").equals("WAIT")) {
            send(ex, failure("该交易已完成，无需继续支付"));
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("orderIs", str(t, "tradeId").substring(1));
            c.addProperty("tradeSn", str(t, "tradeSn"));
            send(ex, success(c));
        }
    }

    /** DUN_JIAO_INFO: one residence accreditation. */
    private void accreditationInfo(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        for (JsonObject a : accreditationsOf(phone)) {
            if (str(a, "accreditationId").equals(str(req, "accreditationId"))) {
                send(ex, success(a));
                return;
            }
        }
        send(ex, failure("认证信息不存在"));
    }

    /** POSTORDERMONTHLIST: the account's residence accreditations. */
    private void accreditationList(HttpExchange ex) throws IOException {
        String phone = p.authorize(ex, body(ex));
        if (phone == null) return;
        JsonArray list = new JsonArray();
        accreditationsOf(phone).forEach(list::add);
        send(ex, success(list));
    }

    /** TEMPORARYPAY: after the slider, the unpaid orders of any plate. */
    private void temporaryPay(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        if (p.authorize(ex, req) == null) return;
        if (!p.captchaPassed(req)) {
            send(ex, failure("验证失败，请重新拖动滑块"));
            return;
        }
        String plate = str(req, "licencePlate");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : p.orders()) {
            if (str(o, "licencePlate").equals(plate) && str(o, "status").equals("WAITPAY")) out.add(view(o));
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "inTime")).reversed());
        JsonArray list = new JsonArray();
        out.forEach(list::add);
        send(ex, success(list));
    }

    // ---------------------------------------------------------------- invoices and titles

    /** POSTFINDTICKET: WK = the account's trades not invoiced yet; YK = its invoices; a page. */
    private void invoiceList(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        List<JsonObject> out = new ArrayList<>();
        if (str(req, "isInvoiced").equals("YK")) {
            for (JsonObject i : invoices) {
                if (str(i, "phone").equals(phone)) out.add(i);
            }
            out.sort(Comparator.comparing((JsonObject i) -> str(i, "createTime")).reversed());
        } else {
            for (JsonObject t : tradesOf(phone)) {
                if (str(t, "isInvoiced").equals("WK") && str(t, "result").equals("SUCCESS")) out.add(t);
            }
        }
        send(ex, success(page(out, req)));
    }

    /** POSTOPENINVOICE: an invoice with the title for the named trades, which must be the account's and not invoiced. */
    private synchronized void openInvoice(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        JsonObject title = null;
        for (JsonObject t : titlesOf(phone)) {
            if (str(t, "id").equals(str(req, "titleId"))) title = t;
        }
        if (title == null) {
            send(ex, failure("请选择票据抬头"));
            return;
        }
        List<JsonObject> chosen = new ArrayList<>();
        double total = 0;
        for (String id : str(req, "tradeIds").split(",")) {
            JsonObject t = tradeOf(phone, id.trim());
            if (t == null || !str(t, "isInvoiced").equals("WK")) {
                send(ex, failure("交易" + id + "不存在或已开票"));
                return;
            }
            chosen.add(t);
            total += t.get("tradeAmount").getAsDouble();
        }
        if (chosen.isEmpty()) {
            send(ex, failure("请选择需要开票的交易"));
            return;
        }
        JsonObject payee = data.getAsJsonObject("payee");
        JsonObject i = new JsonObject();
        String id = newId("I");
        i.addProperty("invoiceId", id);
        i.addProperty("invoiceSn", String.format("%s%06d", ParkingApi.now().replaceAll("\\D", "").substring(0, 8), invoices.size() + 1));
        i.addProperty("phone", phone);
        i.addProperty("userId", phone);
        i.addProperty("titleId", str(title, "id"));
        i.addProperty("tradeIds", str(req, "tradeIds"));
        StringBuilder sns = new StringBuilder();
        chosen.forEach(t -> sns.append(sns.length() == 0 ? "" : ",").append(str(t, "tradeSn")));
        i.addProperty("relatedTradeSns", sns.toString());
        i.addProperty("relatedTradeNumbers", chosen.size());
        i.addProperty("amount", Math.round(total * 100) / 100.0);
        i.addProperty("createTime", ParkingApi.now());
        i.addProperty("invoiceStatus", "SUCCESS");
        i.addProperty("invoiceTitle", str(title, "userName"));
        i.addProperty("userName", str(title, "userName"));
        i.addProperty("payerType", str(title, "payerType"));
        i.addProperty("userTaxCode", str(title, "userTaxCode"));
        i.addProperty("userPhone", str(title, "userPhone"));
        i.addProperty("yhzh", str(title, "yhzh"));
        i.addProperty("ghdwdzdh", str(title, "address"));
        i.addProperty("ghdwyhzh", str(title, "yhzh"));
        i.addProperty("sendToEmail", str(title, "sendToEmail"));
        i.addProperty("billingUserId", str(payee, "billingUserTaxCode"));
        i.addProperty("billingUserName", str(payee, "billingUserName"));
        i.addProperty("billingUserTaxCode", str(payee, "billingUserTaxCode"));
        i.addProperty("kpqd", str(payee, "kpqd"));
        i.addProperty("operatorType", "APP");
        i.addProperty("invoiceDownloadUrlPt", baseUrl(ex) + ParkingApi.APP + str(payee, "invoicePdfPath") + "?invoiceId=" + id);
        invoices.add(i);
        if (!str(title, "sendToEmail").isEmpty()) {
            recordEmail(id, str(title, "sendToEmail"));
        }
        send(ex, success());
    }

    private void recordEmail(String invoiceId, String email) {
        JsonObject m = new JsonObject();
        m.addProperty("invoiceId", invoiceId);
        m.addProperty("email", email);
        m.addProperty("time", ParkingApi.now());
        emails.add(m);
    }

    private static String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    private JsonObject invoiceOf(String phone, String invoiceId) {
        for (JsonObject i : invoices) {
            if (str(i, "invoiceId").equals(invoiceId) && str(i, "phone").equals(phone)) return i;
        }
        return null;
    }

    /** POSTQUERYBYIDDETAIL: one invoice of the account. */
    private void invoiceDetails(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        JsonObject i = invoiceOf(phone, str(req, "invoiceId"));
        send(ex, i == null ? failure("票据不存在") : success(i));
    }

    /** POSTCHECKBILLDETAIL: the trades an invoice covers. */
    private void invoiceTrades(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        JsonObject i = invoiceOf(phone, str(req, "invoiceId"));
        if (i == null) {
            send(ex, failure("票据不存在"));
            return;
        }
        JsonArray list = new JsonArray();
        for (String id : str(i, "tradeIds").split(",")) {
            JsonObject t = tradeOf(phone, id);
            if (t != null) list.add(t);
        }
        send(ex, success(list));
    }

    /** POSTTradePayReSendEmail: sends an invoice again to an e-mail address (recorded). */
    private void resendEmail(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        String email = str(req, "email");
        if (invoiceOf(phone, str(req, "invoiceId")) == null) {
            send(ex, failure("票据不存在"));
        } else if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            send(ex, failure("邮箱格式不正确"));
        } else {
            recordEmail(str(req, "invoiceId"), email);
            JsonObject ok = success();
            ok.addProperty("msg", "发送成功");
            send(ex, ok);
        }
    }

    /** The invoice as a small PDF (text only). */
    private void invoicePdf(HttpExchange ex) throws IOException {
        String id = StubServer.params(ex).getOrDefault("invoiceId", "");
        JsonObject inv = null;
        for (JsonObject i : invoices) {
            if (str(i, "invoiceId").equals(id)) inv = i;
        }
        if (inv == null) {
            StubServer.sendJson(ex, 404, StubServer.result("404", "no such invoice"));
            return;
        }
        String text = "Invoice " + str(inv, "invoiceSn") + "  amount " + str(inv, "amount") + "  " + str(inv, "createTime");
        String stream = "BT /F1 12 Tf 20 100 Td (" + text + ") Tj ET";
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 420 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                + "4 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\n"
                + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        sendBytes(ex, "application/pdf", pdf.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** POSTTICKETTTLIST: the account's invoice titles (JSON key "default" marks the default one). */
    private void titleList(HttpExchange ex) throws IOException {
        String phone = p.authorize(ex, body(ex));
        if (phone == null) return;
        JsonArray list = new JsonArray();
        titlesOf(phone).forEach(list::add);
        send(ex, success(list));
    }

    /** POSTTICKETADDORINSERT: adds a title, or changes the one named by invoiceTitleId; one default at most. */
    private synchronized void saveTitle(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        String name = str(req, "userName").trim(), type = str(req, "payerType"), tax = str(req, "userTaxCode");
        if (name.isEmpty()) {
            send(ex, failure("请填写票据抬头"));
            return;
        }
        if (!type.equals("COMPANY") && !type.equals("PERSONAL")) {
            send(ex, failure("抬头类型不正确"));
            return;
        }
        if (type.equals("COMPANY") && !tax.matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}")) {
            send(ex, failure("统一社会信用代码不正确"));
            return;
        }
        List<JsonObject> list = titlesOf(phone);
        JsonObject t = null;
        String id = str(req, "invoiceTitleId");
        if (!id.isEmpty()) {
            for (JsonObject x : list) {
                if (str(x, "id").equals(id)) t = x;
            }
            if (t == null) {
                send(ex, failure("抬头不存在"));
                return;
            }
        } else {
            t = new JsonObject();
            t.addProperty("id", newId("R"));
            t.addProperty("createTime", ParkingApi.now());
            t.addProperty("webUserId", phone);
            t.addProperty("valid", true);
            list.add(t);
        }
        boolean isDefault = req.has("defaultTitle") && req.get("defaultTitle").getAsBoolean();
        if (isDefault) {
            list.forEach(x -> x.addProperty("default", false));
        }
        t.addProperty("userName", name);
        t.addProperty("payerType", type);
        t.addProperty("userTaxCode", type.equals("COMPANY") ? tax : "");
        t.addProperty("yhzh", type.equals("COMPANY") ? str(req, "yhzh") : "");
        t.addProperty("address", type.equals("COMPANY") ? str(req, "address") : "");
        t.addProperty("sendToEmail", str(req, "sendToEmail"));
        t.addProperty("userPhone", str(req, "userPhone"));
        t.addProperty("default", isDefault);
        t.addProperty("updateTime", ParkingApi.now());
        send(ex, success());
    }

    /** POSTDELECTTICKET: deletes one of the account's titles. */
    private void deleteTitle(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        boolean removed = titlesOf(phone).removeIf(t -> str(t, "id").equals(str(req, "invoiceTitleId")));
        send(ex, removed ? success() : failure("抬头不存在"));
    }

    // ---------------------------------------------------------------- cars

    private static JsonObject carAnswer(int code, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("code", String.valueOf(code));
        d.addProperty("resultMessage", message);
        return success(d);
    }

    /**
     * ADD_BIND_CAR / UPDATE_BIND_CAR: without a driving-licence photo a car is bound only when plate,
     * colour and engine number match the vehicle register, else the answer (code 300) asks for the
     * photo; with a photo the car is (re)submitted, stored with the photo and reviewed against the register.
     */
    private synchronized void saveCar(HttpExchange ex, boolean update) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        String plate = str(req, "licencePlate"), color = str(req, "plateColor"), engine = str(req, "credibilityCode");
        String photo = str(req, "drivingLicencePhoto");
        if (plate.length() < 7 || color.isEmpty() || engine.isEmpty()) {
            send(ex, failure("车辆信息不完整"));
            return;
        }
        List<JsonObject> cars = p.carsOf(phone);
        JsonObject car = null;
        for (JsonObject c : cars) {
            if (update ? str(c, "id").equals(str(req, "vehicleId"))
                    : str(c, "licencePlate").equals(plate) && str(c, "licencePlateColor").equals(color)) {
                car = c;
            }
        }
        if (update && car == null) {
            send(ex, failure("车辆不存在"));
            return;
        }
        if (!update && car != null) {
            send(ex, failure("该车辆已绑定"));
            return;
        }
        JsonObject v = p.vehicle(plate, color);
        boolean matches = v != null && str(v, "engineNo").equalsIgnoreCase(engine);
        if (photo.isEmpty()) {
            if (!matches) {
                send(ex, carAnswer(300, "车辆信息与登记信息不一致，是否上传行驶证照片提交审核？"));
                return;
            }
            p.addCar(phone, plate, color, engine);
            send(ex, carAnswer(200, "绑定成功"));
            return;
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(photo);
        } catch (IllegalArgumentException e) {
            send(ex, failure("行驶证照片无法识别"));
            return;
        }
        if (update) {
            car.addProperty("licencePlate", plate);
            car.addProperty("licencePlateColor", color);
            car.addProperty("credibilityCode", engine);
            car.addProperty("updateTime", ParkingApi.now());
            car.addProperty("confirmStatus", matches ? "PASS" : "NOTPASS");
            car.addProperty("reason", matches ? "" : (v == null ? "车辆登记信息中无此号牌" : "发动机号与登记信息不符"));
        } else {
            car = p.addCar(phone, plate, color, engine);
        }
        carPhotos.put(str(car, "id"), image);
        car.addProperty("imageUrl", baseUrl(ex) + ParkingApi.APP + "/vehicle/photo?id=" + str(car, "id"));
        boolean pass = str(car, "confirmStatus").equals("PASS");
        send(ex, carAnswer(200, pass ? "绑定成功" : "已提交，审核未通过：" + str(car, "reason")));
    }

    /** UNBIND_CAR: unbinds a car; with unpaid orders only when forced. */
    private synchronized void unbindCar(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        boolean force = req.has("force") && req.get("force").getAsBoolean();
        for (JsonObject c : p.carsOf(phone)) {
            if (str(c, "id").equals(str(req, "id"))) {
                int unpaid = 0;
                for (JsonObject o : p.ordersOf(phone)) {
                    if (str(o, "licencePlate").equals(str(c, "licencePlate")) && str(o, "status").equals("WAITPAY")) unpaid++;
                }
                if (unpaid > 0 && !force) {
                    send(ex, carAnswer(300, "该车辆有" + unpaid + "笔待缴订单，解绑后仍需缴纳，是否继续解绑？"));
                    return;
                }
                p.carsOf(phone).remove(c);
                carPhotos.remove(str(c, "id"));
                send(ex, carAnswer(200, "解绑成功"));
                return;
            }
        }
        send(ex, failure("车辆不存在"));
    }

    /** The stored driving-licence photo of a car. */
    private void carPhoto(HttpExchange ex) throws IOException {
        byte[] image = carPhotos.get(StubServer.params(ex).getOrDefault("id", ""));
        if (image == null) {
            StubServer.sendJson(ex, 404, StubServer.result("404", "no photo"));
        } else {
            sendBytes(ex, "image/jpeg", image);
        }
    }

    // ---------------------------------------------------------------- messages

    /** POSTMESSAGELIST: the account's messages, derived from its orders, a page. */
    private void messageList(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        send(ex, success(page(messagesOf(phone), req)));
    }

    /** POSTDELETEMESSAGE: deletes the messages named in "ids" (comma separated). */
    private void deleteMessages(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        List<String> known = new ArrayList<>();
        messagesOf(phone).forEach(m -> known.add(str(m, "id")));
        int n = 0;
        for (String id : str(req, "ids").split(",")) {
            if (known.contains(id.trim())) {
                set(deletedMessages, phone).add(id.trim());
                n++;
            }
        }
        send(ex, n == 0 ? failure("消息不存在") : success());
    }

    private void deleteAllMessages(HttpExchange ex) throws IOException {
        String phone = p.authorize(ex, body(ex));
        if (phone == null) return;
        messagesOf(phone).forEach(m -> set(deletedMessages, phone).add(str(m, "id")));
        send(ex, success());
    }

    private void readAllMessages(HttpExchange ex) throws IOException {
        String phone = p.authorize(ex, body(ex));
        if (phone == null) return;
        messagesOf(phone).forEach(m -> set(readMessages, phone).add(str(m, "id")));
        send(ex, success());
    }

    // ---------------------------------------------------------------- account

    /** POSTOUTLOGIN: ends the session of the token. */
    private void logout(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        if (p.authorize(ex, req) == null) return;
        p.logout(str(req, "token"));
        send(ex, success());
    }

    /** POSTUPDATEPASSWROD: a new password with the code sent for forgetPwd (CodeDialog UPDATE_PASS). */
    private void updatePassword(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        String password = str(req, "newPassWord");
        if (!ParkingApi.goodPassword(password)) {
            send(ex, failure("密码须为8-16位大小写字母和数字组合"));
        } else if (!p.useSmsCode(phone, "forgetPwd", str(req, "validCode"))) {
            send(ex, failure("验证码错误或已过期"));
        } else {
            p.setPassword(phone, password);
            send(ex, success());
        }
    }

    /** POSTUPDATEPHONENUMBER: moves the account to newPhoneNum with the code sent to that number. */
    private synchronized void updatePhone(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        String newPhone = str(req, "newPhoneNum");
        if (!ParkingApi.isPhone(newPhone)) {
            send(ex, failure("手机号格式不正确"));
        } else if (!p.useSmsCode(newPhone, "updatePhone", str(req, "validCode"))) {
            send(ex, failure("验证码错误或已过期"));
        } else if (!p.changePhone(phone, newPhone)) {
            send(ex, failure("该手机号已注册"));
        } else {
            for (Map<String, ? extends Object> m : List.of(deletedOrders, readMessages, deletedMessages, titles)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>) m;
                Object v = map.remove(phone);
                if (v != null) map.put(newPhone, v);
            }
            invoices.forEach(i -> {
                if (str(i, "phone").equals(phone)) i.addProperty("phone", newPhone);
            });
            send(ex, success());
        }
    }

    /** POSTUPDATEDELETEUSER: closes the account with the deleteUser code. */
    private void deleteUser(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = p.authorize(ex, req);
        if (phone == null) return;
        if (!p.useSmsCode(phone, "deleteUser", str(req, "validCode"))) {
            send(ex, failure("验证码错误或已过期"));
            return;
        }
        p.deleteAccount(phone);
        deletedOrders.remove(phone);
        readMessages.remove(phone);
        deletedMessages.remove(phone);
        titles.remove(phone);
        send(ex, success());
    }

    // ---------------------------------------------------------------- organisations

    private void organizations(HttpExchange ex) throws IOException {
        if (p.authorize(ex, body(ex)) == null) return;
        send(ex, success(data.getAsJsonArray("organizations").deepCopy()));
    }

    private void organization(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        if (p.authorize(ex, req) == null) return;
        for (JsonElement e : data.getAsJsonArray("organizations")) {
            if (str(e.getAsJsonObject(), "districtCode").equals(str(req, "districtCode"))) {
                send(ex, success(e.deepCopy()));
                return;
            }
        }
        send(ex, failure("该区暂无处理机构"));
    }
}

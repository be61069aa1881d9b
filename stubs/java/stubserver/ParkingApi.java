package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Parking server stand-in for the stub server (tests and the start command): the JSON API
 * that com.ralralia.parking.requst.Okhttp posts to under parking.api.url.
 * Accounts, the slider captcha, SMS codes, tokens, bound cars, parking orders and the JPush rid are
 * kept in memory; parking spots, parking records and the vehicle register come from
 * stubs/data/parking.json. Every answer is computed from the request and that state.
 *
 * Shared with ParkingServicesApi (pay, cars, invoices, messages, personal) — reach this instance
 * with StubServer.parking(). Public members:
 *   static JsonObject body(HttpExchange)        the request's JSON body ({} when empty)
 *   String authorize(HttpExchange, JsonObject)  the phone of the body's "token"; when the token is
 *                                               missing or unknown it answers INVALID_TOKEN (the
 *                                               answer Okhttp turns into FINASH_ACTIVITY) and
 *                                               returns null: `if (phone == null) return;`
 *   String phoneOf(String token) / boolean validToken(String token)
 *   static JsonObject success() / success(JsonElement data) / failure(String msg) / rejectedToken()
 *   static void send(HttpExchange, JsonObject)  HTTP 200 with the envelope
 *   boolean createAccount(phone, pw), String signIn(phone)  set-up: an account as REGISTER makes
 *                                               it; a login as WELCOME does, returning the token
 *   boolean hasAccount(phone), boolean checkPassword(phone, pw), void setPassword(phone, pw),
 *   boolean changePhone(old, new), void deleteAccount(phone), void logout(token)
 *   String issueSmsCode(phone, purpose)         purpose = GETPHONEVALICODE "type" (registor, login,
 *                                               forgetPwd, updatePhone, deleteUser) or "wxBind";
 *   boolean useSmsCode(phone, purpose, code)    true once for the code last issued (10 minutes)
 *   String lastSmsCode(phone)                   the text the phone received last (for tests)
 *   boolean captchaPassed(JsonObject body)      checks "ee"+"position" against the issued puzzle
 *   int captchaX(String ee)                     the puzzle's answer (for tests), -1 when none
 *   List<JsonObject> carsOf(phone)              the live bound-car list (BindListBean fields)
 *   JsonObject addCar(phone, plate, plateColor, credibilityCode)  binds and reviews against the
 *                                               vehicle register (PASS / NOTPASS + reason)
 *   JsonObject vehicle(plate, plateColor)       the register's entry, or null
 *   List<JsonObject> orders()                   every live order (OrderBean/ContentBean fields)
 *   List<JsonObject> ordersOf(phone)            orders of the account's PASS cars, newest first
 *   JsonObject order(String orderId)            one live order, or null
 *   String hint(JsonObject order)               停放中/缴费期内/补缴期内/即将逾期/已逾期/""
 *   JsonObject position(String positionId)      a spot of the data set
 *   String ridOf(phone)                         the JPush rid the app registered
 *   void setUnreadCounter(UnreadCounter)        MESSAGE_COUNT's unread number comes from it (the
 *                                               messages' keeper sets it); 0 until set
 *   static String now() / format(long millis)   "yyyy-MM-dd HH:mm:ss", Beijing time
 *   static String str(JsonObject, key)          a member as text, "" when absent or null
 *   static double fee(spot, minutes)            the spot's charge for a stay
 *   static double metres(lat1, lon1, lat2, lon2)  great-circle distance
 */
public class ParkingApi {

    public static final String APP = "/mtss/app";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));
    /** Puzzle size in the units the slider reports (CodeDialog scales its offset to 240 wide, 170 high). */
    static final int PUZZLE_W = 240, PUZZLE_H = 170, PIECE = 40, CAPTCHA_TOLERANCE = 6;
    static final long SMS_CODE_MILLIS = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject data = StubServer.loadData("parking.json");
    private final long startMillis = System.currentTimeMillis();

    private static final class Account {
        String phone;
        String password;
        String token;
        String rid;
        final List<JsonObject> cars = new CopyOnWriteArrayList<>();
    }

    private static final class SmsCode {
        String purpose;
        String code;
        long until;
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> captchas = new ConcurrentHashMap<>();
    private final Map<String, SmsCode> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> smsInbox = new ConcurrentHashMap<>();
    private final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    private int nextCarId = 1;

    ParkingApi(StubServer s) {
        loadOrders();
        s.register(APP + "/common/user/verifyImage", this::verifyImage);
        s.register(APP + "/common/user/getPhoneValidCode", this::phoneValidCode);
        s.register(APP + "/common/user/sendDxlogin", this::sendDxLogin);
        s.register(APP + "/common/welcome", this::passwordLogin);
        s.register(APP + "/common/welcomeByValidCode", this::codeLogin);
        s.register(APP + "/common/register", this::register);
        s.register(APP + "/common/forgetPwd", this::forgetPwd);
        s.register(APP + "/common/app/oauth/sign", this::aliSign);
        s.register(APP + "/common/app/oauth/login", this::aliLogin);
        s.register(APP + "/common/app/wxoauth/loginValid", this::wxLoginValid);
        s.register(APP + "/common/app/wxoauth/login", this::wxBind);
        s.register(APP + "/common/map/getPositions", this::positions);
        s.register(APP + "/vehicle/manage", this::carList);
        s.register(APP + "/parkOrder/indexManage", this::homeOrders);
        s.register(APP + "//parkOrder/payFreeYs", this::payFreeYs);
        s.register(APP + "/myNews/getVehicleMessage", this::messageCount);
        s.register(APP + "/app/rid", this::rid);
    }

    // ---------------------------------------------------------------- envelope and tokens

    /** The request's JSON body; {} when empty or not an object. */
    public static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "SUCCESS");
        o.addProperty("msg", "操作成功");
        return o;
    }

    public static JsonObject success(JsonElement data) {
        JsonObject o = success();
        o.add("data", data);
        return o;
    }

    public static JsonObject failure(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "ERROR");
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject rejectedToken() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "INVALID_TOKEN");
        o.addProperty("msg", "登录已失效，请重新登录");
        return o;
    }

    public static void send(HttpExchange ex, JsonObject answer) throws IOException {
        StubServer.sendJson(ex, 200, answer);
    }

    public String phoneOf(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    public boolean validToken(String token) {
        return phoneOf(token) != null;
    }

    /** The account phone of the body's token, or null after answering INVALID_TOKEN. */
    public String authorize(HttpExchange ex, JsonObject body) throws IOException {
        String phone = phoneOf(str(body, "token"));
        if (phone == null) {
            send(ex, rejectedToken());
        }
        return phone;
    }

    private JsonObject loggedIn(Account a) {
        if (a.token != null) {
            tokens.remove(a.token);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a.phone);
        JsonObject o = success();
        o.addProperty("msg", "登录成功");
        o.addProperty("token", a.token);
        o.addProperty("phoneNumber", a.phone);
        return o;
    }

    public void logout(String token) {
        String phone = tokens.remove(token);
        Account a = phone == null ? null : accounts.get(phone);
        if (a != null && token.equals(a.token)) {
            a.token = null;
        }
    }

    // ---------------------------------------------------------------- accounts

    /** An account as REGISTER makes it (for set-up in tests); false if the number is taken. */
    public synchronized boolean createAccount(String phone, String password) {
        if (accounts.containsKey(phone)) {
            return false;
        }
        Account a = new Account();
        a.phone = phone;
        a.password = password;
        accounts.put(phone, a);
        return true;
    }

    /** Logs the account in as WELCOME does and returns the new token (null for an unknown number). */
    public String signIn(String phone) {
        Account a = accounts.get(phone);
        return a == null ? null : str(loggedIn(a), "token");
    }

    public boolean hasAccount(String phone) {
        return accounts.containsKey(phone);
    }

    public boolean checkPassword(String phone, String password) {
        Account a = accounts.get(phone);
        return a != null && a.password.equals(password);
    }

    public void setPassword(String phone, String password) {
        Account a = accounts.get(phone);
        if (a != null) {
            a.password = password;
        }
    }

    /** Moves the account, its cars and its session to a new number; false if that one is taken. */
    public synchronized boolean changePhone(String oldPhone, String newPhone) {
        Account a = accounts.get(oldPhone);
        if (a == null || accounts.containsKey(newPhone)) {
            return false;
        }
        accounts.remove(oldPhone);
        a.phone = newPhone;
        accounts.put(newPhone, a);
        if (a.token != null) {
            tokens.put(a.token, newPhone);
        }
        return true;
    }

    public void deleteAccount(String phone) {
        Account a = accounts.remove(phone);
        if (a != null && a.token != null) {
            tokens.remove(a.token);
        }
    }

    static boolean isPhone(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    /** 8–16 characters with upper and lower case letters and digits (the app's CheckUtils rule). */
    static boolean goodPassword(String s) {
        return s.matches("(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[A-Za-z\\d]{8,16}");
    }

    // ---------------------------------------------------------------- SMS codes

    public String issueSmsCode(String phone, String purpose) {
        SmsCode c = new SmsCode();
        c.purpose = purpose;
        c.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.until = System.currentTimeMillis() + SMS_CODE_MILLIS;
        smsCodes.put(phone, c);
        smsInbox.put(phone, c.code);
        return c.code;
    }

    public boolean useSmsCode(String phone, String purpose, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null || !c.purpose.equals(purpose) || !c.code.equals(code) || System.currentTimeMillis() > c.until) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public String lastSmsCode(String phone) {
        return smsInbox.get(phone);
    }

    // ---------------------------------------------------------------- slider captcha

    public int captchaX(String ee) {
        Integer x = captchas.get(ee);
        return x == null ? -1 : x;
    }

    /** The slider's "position" within the tolerance of the puzzle issued to "ee"; a pass uses it up. */
    public boolean captchaPassed(JsonObject body) {
        String ee = str(body, "ee");
        Integer x = captchas.get(ee);
        JsonElement p = body.get("position");
        if (x == null || p == null || !p.isJsonPrimitive()) {
            return false;
        }
        double position;
        try {
            position = p.getAsDouble();
        } catch (NumberFormatException e) {
            return false;
        }
        if (Math.abs(position - x) > CAPTCHA_TOLERANCE) {
            return false;
        }
        captchas.remove(ee);
        return true;
    }

    /** VERIFYIMAGE: a new puzzle for the device "ee": background with a hole, and the piece (Base64 PNG). */
    private void verifyImage(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        // The hole keeps two pieces from the right edge: the app clamps its 50dp piece to the
        // background's width, which on a narrow dialog would stop short of a hole at the edge.
        int x = PIECE + RANDOM.nextInt(PUZZLE_W - 3 * PIECE);
        int y = 10 + RANDOM.nextInt(PUZZLE_H - PIECE - 20);
        captchas.put(str(req, "ee"), x);
        final int hx = x, hy = y;
        JsonObject code = new JsonObject();
        // background: grey stripes with the dark hole; the piece: a solid amber square
        code.addProperty("srcImage", png(PUZZLE_W, PUZZLE_H, (px, py) ->
                px >= hx && px < hx + PIECE && py >= hy && py < hy + PIECE ? 0x37474F : (px / 20) % 2 == 0 ? 0x90A4AE : 0x9AAEB8));
        code.addProperty("cutImage", png(PIECE, PIECE, (px, py) -> 0xFFB300));
        code.addProperty("srcImageWidth", String.valueOf(PUZZLE_W));
        code.addProperty("srcImageHeight", String.valueOf(PUZZLE_H));
        code.addProperty("yposition", String.valueOf(y));
        send(ex, success(code));
    }

    /** A Base64 PNG (8-bit RGB) of w x h pixels coloured by rgb(x, y). */
    static String png(int w, int h, IntBinaryOperator rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                int c = rgb.applyAsInt(x, y);
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(t);
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- account endpoints

    /** GETPHONEVALICODE: after the slider, sends a code for the purpose "type" to the number. */
    private void phoneValidCode(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String type = str(req, "type");
        String phone = str(req, "phoneNum");
        if (type.equals("updatePhone") && !str(req, "newPhoneNum").isEmpty()) {
            phone = str(req, "newPhoneNum");
        }
        if (!captchaPassed(req)) {
            send(ex, failure("验证失败，请重新拖动滑块"));
            return;
        }
        if (!isPhone(phone)) {
            send(ex, failure("手机号格式不正确"));
            return;
        }
        switch (type) {
            case "registor":
            case "updatePhone":
                if (hasAccount(phone)) {
                    send(ex, failure("该手机号已注册"));
                    return;
                }
                break;
            case "login":
            case "forgetPwd":
            case "deleteUser":
                if (!hasAccount(phone)) {
                    send(ex, failure("该手机号未注册"));
                    return;
                }
                break;
            default:
                send(ex, failure("未知的验证码类型"));
                return;
        }
        issueSmsCode(phone, type);
        JsonObject ok = success();
        ok.addProperty("msg", "验证码已发送");
        send(ex, ok);
    }

    /** SENDDXLOGIN: the code that binds a phone to a WeChat sign-in. */
    private void sendDxLogin(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = str(req, "phoneNum");
        if (!captchaPassed(req)) {
            send(ex, failure("验证失败，请重新拖动滑块"));
            return;
        }
        if (!isPhone(phone)) {
            send(ex, failure("手机号格式不正确"));
            return;
        }
        issueSmsCode(phone, "wxBind");
        send(ex, success());
    }

    /** WELCOME: slider, then phone number and password. */
    private void passwordLogin(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        if (!captchaPassed(req)) {
            send(ex, failure("验证失败，请重新拖动滑块"));
            return;
        }
        Account a = accounts.get(str(req, "phoneNum"));
        if (a == null) {
            send(ex, failure("该手机号未注册"));
        } else if (!a.password.equals(str(req, "passWord"))) {
            send(ex, failure("用户名或密码错误"));
        } else {
            send(ex, loggedIn(a));
        }
    }

    /** CODELOGIN: phone number and the login code it received. */
    private void codeLogin(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = str(req, "phoneNum");
        Account a = accounts.get(phone);
        if (a == null) {
            send(ex, failure("该手机号未注册"));
        } else if (!useSmsCode(phone, "login", str(req, "validCode"))) {
            send(ex, failure("验证码错误或已过期"));
        } else {
            send(ex, loggedIn(a));
        }
    }

    /** REGISTER: phone number, password and the registration code. */
    private synchronized void register(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = str(req, "phoneNum");
        String password = str(req, "password");
        if (!isPhone(phone)) {
            send(ex, failure("手机号格式不正确"));
        } else if (hasAccount(phone)) {
            send(ex, failure("该手机号已注册"));
        } else if (!goodPassword(password)) {
            send(ex, failure("密码须为8-16位大小写字母和数字组合"));
        } else if (!useSmsCode(phone, "registor", str(req, "validCode"))) {
            send(ex, failure("验证码错误或已过期"));
        } else {
            createAccount(phone, password);
            JsonObject ok = success();
            ok.addProperty("msg", "注册成功");
            send(ex, ok);
        }
    }

    /** FORGETPWD: phone number, new password and the forgetPwd code; ends the old session. */
    private void forgetPwd(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = str(req, "phoneNum");
        String password = str(req, "newPassWord");
        Account a = accounts.get(phone);
        if (a == null) {
            send(ex, failure("该手机号未注册"));
        } else if (!goodPassword(password)) {
            send(ex, failure("密码须为8-16位大小写字母和数字组合"));
        } else if (!useSmsCode(phone, "forgetPwd", str(req, "validCode"))) {
            send(ex, failure("验证码错误或已过期"));
        } else {
            a.password = password;
            if (a.token != null) {
                tokens.remove(a.token);
                a.token = null;
            }
            send(ex, success());
        }
    }

    /**
     * ALISING: the authorization string the Alipay SDK is handed, for the app id of the data and the
     * device as target. Its auth codes come back from Alipay's servers, which this machine lacks.
     */
    private void aliSign(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        JsonObject ali = data.getAsJsonObject("alipay");
        String target = str(req, "deviceid");
        if (target.isEmpty()) {
            target = UUID.randomUUID().toString().replace("-", "");
        }
        String info = "apiname=com.alipay.account.auth&app_id=" + ali.get("appId").getAsString()
                + "&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                + "&pid=" + ali.get("pid").getAsString() + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2"
                + "&target_id=" + target;
        JsonObject ok = success();
        ok.addProperty("msg", info);
        send(ex, ok);
    }

    /** ALiLOGIN: an Alipay auth code; none is ever issued here (no Alipay server), so every code fails. */
    private void aliLogin(HttpExchange ex) throws IOException {
        body(ex);
        send(ex, failure("支付宝授权码无效"));
    }

    /** LOGINVALID: a WeChat auth code; none is ever issued here (no WeChat server), so every code fails. */
    private void wxLoginValid(HttpExchange ex) throws IOException {
        body(ex);
        send(ex, failure("微信授权码无效"));
    }

    /** WX_BINDER: binding needs a WeChat identity from LOGINVALID, which never succeeds here. */
    private void wxBind(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = str(req, "phoneNumber");
        if (!useSmsCode(phone, "wxBind", str(req, "verifyCode"))) {
            send(ex, failure("验证码错误或已过期"));
        } else {
            send(ex, failure("微信授权信息无效"));
        }
    }

    // ---------------------------------------------------------------- cars

    public List<JsonObject> carsOf(String phone) {
        Account a = accounts.get(phone);
        return a == null ? new ArrayList<>() : a.cars;
    }

    public JsonObject vehicle(String plate, String plateColor) {
        for (JsonElement e : data.getAsJsonArray("vehicles")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("licencePlate").getAsString().equals(plate) && v.get("plateColor").getAsString().equals(plateColor)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Binds a car to the account and reviews it against the vehicle register: PASS when plate, colour
     * and engine number (credibilityCode) match an entry, else NOTPASS with the reason.
     */
    public synchronized JsonObject addCar(String phone, String plate, String plateColor, String credibilityCode) {
        JsonObject car = new JsonObject();
        car.addProperty("id", "C" + (nextCarId++));
        car.addProperty("licencePlate", plate);
        car.addProperty("licencePlateColor", plateColor);
        car.addProperty("credibilityCode", credibilityCode);
        car.addProperty("createTime", now());
        car.addProperty("updateTime", now());
        car.addProperty("isBound", true);
        JsonObject v = vehicle(plate, plateColor);
        if (v == null) {
            car.addProperty("confirmStatus", "NOTPASS");
            car.addProperty("reason", "车辆登记信息中无此号牌");
        } else if (!v.get("engineNo").getAsString().equalsIgnoreCase(credibilityCode)) {
            car.addProperty("confirmStatus", "NOTPASS");
            car.addProperty("reason", "发动机号与登记信息不符");
        } else {
            car.addProperty("confirmStatus", "PASS");
            car.addProperty("reason", "");
        }
        car.addProperty("isReviewed", true);
        carsOf(phone).add(car);
        return car;
    }

    private boolean ownsPassedCar(String phone, String plate, String plateColor) {
        for (JsonObject car : carsOf(phone)) {
            if (str(car, "confirmStatus").equals("PASS") && str(car, "licencePlate").equals(plate)
                    && str(car, "licencePlateColor").equals(plateColor)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- orders

    public static String now() {
        return format(System.currentTimeMillis());
    }

    public static String format(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis));
    }

    public JsonObject position(String positionId) {
        for (JsonElement e : data.getAsJsonArray("positions")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(positionId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * One order per parking record of the data: times are offsets from the server's start, the
     * amount follows the spot's rate per started half hour; a record without a stay is still parked
     * (BILLING), the others wait for payment unless the record says they were paid; an unpaid one
     * may carry the result of a trade begun for it ("trade").
     */
    private void loadOrders() {
        int n = 1;
        for (JsonElement e : data.getAsJsonArray("parkRecords")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject spot = position(r.get("positionId").getAsString());
            long in = startMillis - r.get("enteredMinutesAgo").getAsLong() * 60_000L;
            JsonObject o = new JsonObject();
            o.addProperty("orderId", "O" + n);
            o.addProperty("orderSn", String.format("P%s%04d", format(in).replaceAll("\\D", "").substring(0, 8), n));
            n++;
            o.addProperty("licencePlate", r.get("licencePlate").getAsString());
            o.addProperty("plateColor", r.get("plateColor").getAsString());
            o.addProperty("licencePlateColor", r.get("plateColor").getAsString());
            o.addProperty("positionId", spot.get("id").getAsString());
            o.addProperty("parkingName", spot.get("positionName").getAsString());
            o.addProperty("districtName", spot.get("district").getAsString());
            o.addProperty("streetName", spot.get("street").getAsString());
            o.addProperty("inTime", format(in));
            o.addProperty("type", "DD");
            if (r.has("parkedMinutes")) {
                long minutes = r.get("parkedMinutes").getAsLong();
                o.addProperty("outTime", format(in + minutes * 60_000L));
                o.addProperty("longTime", minutes / 60 + "小时" + minutes % 60 + "分钟");
                double amount = fee(spot, minutes);
                o.addProperty("orderAmount", amount);
                boolean paid = r.has("paid") && r.get("paid").getAsBoolean();
                o.addProperty("status", paid ? "YETPAY" : "WAITPAY");
                o.addProperty("confirmAmount", paid ? amount : 0.0);
                if (paid) {
                    o.addProperty("confrimTime", format(in + (minutes + 5) * 60_000L));
                } else if (r.has("trade")) {
                    o.addProperty("trade", r.get("trade").getAsString());
                }
            } else {
                o.addProperty("outTime", "");
                o.addProperty("orderAmount", 0.0);
                o.addProperty("confirmAmount", 0.0);
                o.addProperty("status", "BILLING");
            }
            o.addProperty("refundAmount", 0.0);
            orders.add(o);
        }
    }

    /** Rate per started half hour of the spot ("feePerHalfHour"), for the minutes parked. */
    public static double fee(JsonObject spot, long minutes) {
        double rate = spot.get("feePerHalfHour").getAsDouble();
        return Math.ceil(minutes / 30.0) * rate;
    }

    public List<JsonObject> orders() {
        return orders;
    }

    public JsonObject order(String orderId) {
        for (JsonObject o : orders) {
            if (str(o, "orderId").equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** Orders of the cars the account has bound and that passed review, newest entry first. */
    public List<JsonObject> ordersOf(String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (ownsPassedCar(phone, str(o, "licencePlate"), str(o, "plateColor"))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "inTime")).reversed());
        return out;
    }

    /**
     * The home card's state: parked; else, for an unpaid order, by days since leaving: within the
     * pay period (data "payDays"), within the make-up period ("makeUpDays") — its last
     * "warnDays" are "about to be overdue" — or overdue. Paid and other orders have no hint.
     */
    public String hint(JsonObject order) {
        String status = str(order, "status");
        if (status.equals("BILLING")) {
            return "停放中";
        }
        if (!status.equals("WAITPAY")) {
            return "";
        }
        JsonObject rules = data.getAsJsonObject("payRules");
        long out = Instant.from(TIME.parse(str(order, "outTime"))).toEpochMilli();
        double days = (System.currentTimeMillis() - out) / 86_400_000.0;
        int pay = rules.get("payDays").getAsInt();
        int makeUp = rules.get("makeUpDays").getAsInt();
        int warn = rules.get("warnDays").getAsInt();
        if (days <= pay) {
            return "缴费期内";
        } else if (days <= makeUp - warn) {
            return "补缴期内";
        } else if (days <= makeUp) {
            return "即将逾期";
        }
        return "已逾期";
    }

    // ---------------------------------------------------------------- endpoints of the home screen and map

    /** BIDN_CAR_LIST: the account's bound cars. */
    private void carList(HttpExchange ex) throws IOException {
        String phone = authorize(ex, body(ex));
        if (phone == null) return;
        JsonArray list = new JsonArray();
        carsOf(phone).forEach(list::add);
        send(ex, success(list));
    }

    /** HOME_ORDER: the account's parked and unpaid orders, each with its hint. */
    private void homeOrders(HttpExchange ex) throws IOException {
        String phone = authorize(ex, body(ex));
        if (phone == null) return;
        JsonArray list = new JsonArray();
        for (JsonObject o : ordersOf(phone)) {
            String status = str(o, "status");
            if (status.equals("BILLING") || status.equals("WAITPAY")) {
                JsonObject c = o.deepCopy();
                c.addProperty("hint", hint(o));
                c.addProperty("state", status);
                list.add(c);
            }
        }
        send(ex, success(list));
    }

    /** PAYFREEYS: "1" when paying for another car runs in the app (data "temporaryPayInApp"), else "0". */
    private void payFreeYs(HttpExchange ex) throws IOException {
        String phone = authorize(ex, body(ex));
        if (phone == null) return;
        send(ex, success(new JsonPrimitive(data.get("temporaryPayInApp").getAsBoolean() ? "1" : "0")));
    }

    /** MESSAGE_COUNT: unread messages (ParkingServicesApi's messages, when it keeps them) and overdue orders. */
    private void messageCount(HttpExchange ex) throws IOException {
        String phone = authorize(ex, body(ex));
        if (phone == null) return;
        int overdue = 0;
        for (JsonObject o : ordersOf(phone)) {
            if (hint(o).equals("已逾期")) {
                overdue++;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("messageNum", unreadMessages(phone));
        count.addProperty("illegalNum", overdue);
        send(ex, success(count));
    }

    /** Unread-message counter that ParkingServicesApi may set (it keeps the messages). */
    public interface UnreadCounter {
        int unread(String phone);
    }

    private volatile UnreadCounter unreadCounter;

    public void setUnreadCounter(UnreadCounter counter) {
        unreadCounter = counter;
    }

    private int unreadMessages(String phone) {
        UnreadCounter c = unreadCounter;
        return c == null ? 0 : c.unread(phone);
    }

    /** COMMON_RID: remembers the JPush registration id of the account's device. */
    private void rid(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String phone = authorize(ex, req);
        if (phone == null) return;
        accounts.get(phone).rid = str(req, "rid");
        send(ex, success());
    }

    public String ridOf(String phone) {
        Account a = accounts.get(phone);
        return a == null ? null : a.rid;
    }

    /**
     * GETPOSTITIONS: the spots within "distance" km (1, 2 or 3; default 1) of "geo_point" ("lat,lon",
     * Baidu BD-09 like the spots), nearest first, each with its distance in metres ("distiance"), its
     * free berths ("berthUseNum": berths less the data's "occupied" less the cars parked there now)
     * and the crowding level ("berthUseType" 0 ample, 1 moderate, 2 tight, 3 full). No token needed.
     */
    private void positions(HttpExchange ex) throws IOException {
        JsonObject req = body(ex);
        String[] point = str(req, "geo_point").split(",");
        double lat, lon, km;
        try {
            lat = Double.parseDouble(point[0].trim());
            lon = Double.parseDouble(point[1].trim());
            km = str(req, "distance").isEmpty() ? 1 : Double.parseDouble(str(req, "distance"));
        } catch (RuntimeException e) {
            send(ex, failure("位置参数有误"));
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("positions")) {
            JsonObject spot = e.getAsJsonObject();
            long metres = Math.round(metres(lat, lon, spot.get("lat").getAsDouble(), spot.get("lon").getAsDouble()));
            if (metres <= km * 1000) {
                JsonObject p = spot.deepCopy();
                p.remove("occupied");
                p.remove("feePerHalfHour");
                int total = spot.get("berthTotalNum").getAsInt();
                int free = Math.max(0, total - spot.get("occupied").getAsInt() - parkedAt(spot.get("id").getAsString()));
                p.addProperty("distiance", metres);
                p.addProperty("berthUseNum", free);
                p.addProperty("berthUseType", free == 0 ? 3 : free * 5 < total ? 2 : free * 2 < total ? 1 : 0);
                p.addProperty("sufficient", free * 2 >= total);
                found.add(p);
            }
        }
        found.sort(Comparator.comparingLong(p -> p.get("distiance").getAsLong()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        send(ex, success(list));
    }

    private int parkedAt(String positionId) {
        int n = 0;
        for (JsonObject o : orders) {
            if (str(o, "positionId").equals(positionId) && str(o, "status").equals("BILLING")) {
                n++;
            }
        }
        return n;
    }

    /** Great-circle distance in metres. */
    public static double metres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6_371_000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}

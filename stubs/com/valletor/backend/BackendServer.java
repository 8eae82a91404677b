// Stand-in for the app's backend (not served here): a small HTTP server on 127.0.0.1 that answers the
// paths the SDK's ApiService, RechargeFragment and PayManager call, with all state kept in memory per
// instance. Signed requests are checked the way ApiService.setHeader signs them. Switches are off, users
// are never VIP and orders stay unpaid unless a test changes that through the methods below.
package com.valletor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Each request goes through handle in order: a body set by setReply for its path, then the two
 * HTML pages, then /payApi and /payQuery with no sign check, and otherwise api. api runs only when
 * the sign header equals the MD5 of the sorted non-empty header and query values plus key=appKey.
 * Replies carry code 0 with data, or a code with msg and message; HTTP status is 404 only for code
 * 404, and 500 when handling throws. An order belongs to the user whose sessionid matches, and
 * markPaid extends that user's VIP from the later of now and the current end. Test methods and
 * handlers share state under the instance lock.
 */
public class BackendServer {
    private static final String API = "/ninecliff-api";
    // Packages: id, name, price in fen, duration in days, vipType (1 weekly, 2 monthly, 3 yearly), tag.
    private static final Object[][] PACKAGES = {
            {1, "周卡会员", 600, 7, 1, ""},
            {2, "月卡会员", 1800, 30, 2, "热销"},
            {3, "年卡会员", 12800, 365, 3, "超值"}};
    private static final Object[][] PAY_WAYS = {{1, "微信支付"}, {2, "支付宝"}};

    private final String appKey;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    private boolean openCheck;
    private final Map<String, Boolean> switches = new HashMap<>();
    private String adJson;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> flows = new ArrayList<>();
    private final List<JsonObject> ecpms = new ArrayList<>();
    private final Map<String, String> replies = new HashMap<>();
    private Headers lastHeaders;
    private int nextUserId = 1001;
    private int nextOrder = 1;

    private static class User {
        int id;
        String userCode, nickName, mobile = "", sessionid;
        OffsetDateTime vipUntil;
        int vipType;
    }

    private static class Order {
        String orderNo, userCode;
        int packageId, payWayId, money;
        boolean paid;
    }

    public BackendServer(String appKey) {
        this.appKey = appKey;
        switches.put("isOpenRecharge", false);
        switches.put("isOpenAd", false);
        switches.put("isSmsLogin", false);
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    // ---- what tests set and read ----

    public synchronized void setOpenCheck(boolean on) { openCheck = on; }

    /** name: isOpenRecharge, isOpenAd or isSmsLogin. */
    public synchronized void setSwitch(String name, boolean on) {
        if (!switches.containsKey(name)) throw new IllegalArgumentException("unknown switch " + name);
        switches.put(name, on);
    }

    /** The adJson string the config answer carries; null (the default) leaves it out. */
    public synchronized void setAdJson(String json) { adJson = json; }

    /** From now on path is answered with this raw body instead of the stand-in's own reply. */
    public synchronized void setReply(String path, String body) { replies.put(path, body); }

    /** A header of the last request received, or null. */
    public synchronized String lastHeader(String name) { return lastHeaders == null ? null : lastHeaders.getFirst(name); }

    /** The last verify code sent to mobile and not used yet, or null. */
    public synchronized String lastCode(String mobile) { return codes.get(mobile); }

    /** The user as the app receives it, or null when the server does not know userCode. */
    public synchronized JsonObject user(String userCode) {
        User u = users.get(userCode);
        return u == null ? null : userJson(u);
    }

    /** Every order: orderNo, userCode, packageId, payWayId, money, paid. */
    public synchronized List<JsonObject> orders() {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values()) {
            JsonObject j = new JsonObject();
            j.addProperty("orderNo", o.orderNo);
            j.addProperty("userCode", o.userCode);
            j.addProperty("packageId", o.packageId);
            j.addProperty("payWayId", o.payWayId);
            j.addProperty("money", o.money);
            j.addProperty("paid", o.paid);
            list.add(j);
        }
        return list;
    }

    /** Marks the order paid; the user who created it gets the package's VIP time. */
    public synchronized void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("unknown order " + orderNo);
        o.paid = true;
        User u = o.userCode == null ? null : users.get(o.userCode);
        if (u != null) grantVip(u, pack(o.packageId));
    }

    /** Gives the user a monthly VIP as if they had paid for it. */
    public synchronized void markUserPaid(String userCode) {
        User u = users.get(userCode);
        if (u == null) throw new IllegalArgumentException("unknown user " + userCode);
        grantVip(u, pack(2));
    }

    public synchronized List<JsonObject> feedbacks() { return copy(feedbacks); }

    public synchronized List<JsonObject> flows() { return copy(flows); }

    public synchronized List<JsonObject> ecpms() { return copy(ecpms); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            Map<String, String> q = decodedQuery(rawQuery);
            String fixed;
            synchronized (this) {
                lastHeaders = ex.getRequestHeaders();
                fixed = replies.get(path);
            }
            if (fixed != null) {
                send(ex, 200, "application/json", fixed);
                return;
            }
            if (path.equals("/privacy.html")) {
                page(ex, "隐私政策", "本应用只在你的设备上保存记账数据。登录时使用的手机号只用于验证身份，不会提供给其他人。");
                return;
            }
            if (path.equals("/agreement.html")) {
                page(ex, "用户协议", "使用本应用即表示你同意按本协议使用记账与会员服务。会员服务在支付成功后按所购套餐的时长生效。");
                return;
            }
            JsonObject reply;
            if (path.equals("/payApi")) {
                reply = payApi(q);
            } else if (path.equals("/payQuery")) {
                reply = payQuery(q);
            } else if (!signOk(ex.getRequestHeaders(), rawQuery)) {
                reply = fail(401, "签名错误");
            } else {
                reply = api(path, q, body(ex.getRequestBody()), ex.getRequestHeaders().getFirst("sessionid"));
            }
            send(ex, reply.get("code").getAsInt() == 404 ? 404 : 200, "application/json", reply.toString());
        } catch (Exception e) {
            send(ex, 500, "application/json", fail(500, "服务器错误：" + e.getMessage()).toString());
        }
    }

    private synchronized JsonObject api(String path, Map<String, String> q, JsonObject body, String sessionid) {
        switch (path) {
            case "/appStoreStatus": {
                JsonObject d = new JsonObject();
                d.addProperty("isOpenCheck", openCheck ? "1" : "0");
                return ok(d);
            }
            case API + "/api/app/appGetConfig": {
                JsonObject d = new JsonObject();
                for (Map.Entry<String, Boolean> s : switches.entrySet()) d.addProperty(s.getKey(), s.getValue() ? "1" : "0");
                if (adJson != null) d.addProperty("adJson", adJson);
                return ok(d);
            }
            case API + "/api/user/sendAppVerifyCode": {
                String mobile = q.getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) return fail(1, "手机号码格式不正确");
                codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                JsonObject d = new JsonObject();
                d.addProperty("mobile", mobile);
                return ok(d);
            }
            case API + "/api/user/loginByMobile": {
                String mobile = str(body, "mobile"), code = str(body, "verifyCode");
                if (code.isEmpty() || !code.equals(codes.get(mobile))) return fail(1, "验证码错误");
                codes.remove(mobile);
                User u = findOrCreate(str(body, "userCode"), mobile);
                u.mobile = mobile;
                return ok(userJson(u));
            }
            case API + "/api/user/loginByUserCode": {
                String userCode = str(body, "userCode");
                if (userCode.isEmpty()) return fail(1, "缺少用户标识");
                User u = findOrCreate(userCode, null);
                if (!str(body, "mobile").isEmpty()) u.mobile = str(body, "mobile");
                if (!str(body, "nickName").isEmpty()) u.nickName = str(body, "nickName");
                return ok(userJson(u));
            }
            case API + "/api/order/getPayPrice": {
                JsonArray prices = new JsonArray();
                for (Object[] p : PACKAGES) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", (Integer) p[0]);
                    j.addProperty("name", (String) p[1]);
                    j.addProperty("price", (Integer) p[2]);
                    j.addProperty("duration", (Integer) p[3]);
                    j.addProperty("description", (String) p[5]);
                    prices.add(j);
                }
                JsonArray ways = new JsonArray();
                for (Object[] w : PAY_WAYS) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", (Integer) w[0]);
                    j.addProperty("name", (String) w[1]);
                    ways.add(j);
                }
                JsonObject d = new JsonObject();
                d.addProperty("thePrices", prices.toString());
                d.addProperty("theWays", ways.toString());
                return ok(d);
            }
            case API + "/api/pay/createPayOrder": {
                Object[] p = pack(toInt(q.get("payPriceId")));
                int wayId = toInt(q.get("payWayId"));
                if (p == null) return fail(1, "套餐不存在");
                if (wayId < 1 || wayId > PAY_WAYS.length) return fail(1, "支付方式不存在");
                Order o = new Order();
                o.orderNo = OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", nextOrder++);
                o.packageId = (Integer) p[0];
                o.payWayId = wayId;
                o.money = (Integer) p[2];
                for (User u : users.values()) {
                    if (sessionid != null && !sessionid.isEmpty() && sessionid.equals(u.sessionid)) o.userCode = u.userCode;
                }
                orders.put(o.orderNo, o);
                JsonObject d = new JsonObject();
                d.addProperty("orderNo", o.orderNo);
                d.addProperty("money", o.money);
                return ok(d);
            }
            case API + "/api/user/feedback":
                if (str(body, "data").trim().isEmpty()) return fail(1, "反馈内容不能为空");
                feedbacks.add(body);
                return ok(new JsonObject());
            case "/flowsApi":
                flows.add(body);
                return ok(new JsonObject());
            case "/appEcpmData":
                ecpms.add(body);
                return ok(new JsonObject());
            default:
                return fail(404, "接口不存在");
        }
    }

    /** The pay API: no payment provider stands behind this server, so it never hands out pay data. */
    private synchronized JsonObject payApi(Map<String, String> q) {
        if (!orders.containsKey(q.getOrDefault("orderNo", ""))) return fail(1, "订单不存在");
        return fail(1, "暂无可用的支付渠道");
    }

    private synchronized JsonObject payQuery(Map<String, String> q) {
        Order o = orders.get(q.getOrDefault("orderNo", ""));
        if (o == null) return fail(1, "订单不存在");
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("trade_status", o.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
        return ok(d);
    }

    // ---- the sign, as ApiService.setHeader / mapToSignString / getUrlkey build it ----

    private boolean signOk(Headers h, String rawQuery) {
        Map<String, String> m = new HashMap<>();
        for (String k : new String[]{"sessionid", "version", "system", "channel", "imei", "time"}) m.put(k, h.getFirst(k));
        if (rawQuery != null) {
            // The app splits its URL on '?' and '&' and keeps what lies between the first two '=', undecoded.
            for (String param : rawQuery.split("\\?")[0].split("\\&")) {
                if (param.indexOf("=") >= 0) {
                    String[] items = param.split("\\=");
                    m.put(items[0], items.length > 1 ? items[1] : "");
                }
            }
        }
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> e : m.entrySet()) {
            String v = e.getValue();
            if (v != null && !v.isEmpty() && !v.equals("null") && !e.getKey().equals("sign")) sorted.put(e.getKey(), v);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(appKey);
        return md5(sb.toString()).equals(h.getFirst("sign"));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private User findOrCreate(String userCode, String mobile) {
        User u = userCode.isEmpty() ? null : users.get(userCode);
        if (u == null && mobile != null) {
            for (User x : users.values()) if (mobile.equals(x.mobile)) u = x;
        }
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.userCode = userCode.isEmpty() ? "m" + mobile : userCode;
            u.nickName = "用户" + u.userCode.substring(Math.max(0, u.userCode.length() - 4));
            u.sessionid = UUID.randomUUID().toString().replace("-", "");
            users.put(u.userCode, u);
        }
        return u;
    }

    private static void grantVip(User u, Object[] p) {
        OffsetDateTime now = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        OffsetDateTime from = u.vipUntil != null && u.vipUntil.isAfter(now) ? u.vipUntil : now;
        u.vipUntil = from.plusDays((Integer) p[3]);
        u.vipType = (Integer) p[4];
    }

    private static JsonObject userJson(User u) {
        boolean valid = u.vipUntil != null && u.vipUntil.isAfter(OffsetDateTime.now());
        JsonObject j = new JsonObject();
        j.addProperty("id", u.id);
        j.addProperty("userCode", u.userCode);
        j.addProperty("nickName", u.nickName);
        j.addProperty("mobile", u.mobile);
        j.addProperty("sessionid", u.sessionid);
        j.addProperty("vipTime", u.vipUntil == null ? "" : u.vipUntil.toString());
        j.addProperty("vipIsValid", valid ? 1 : 0);
        j.addProperty("vipType", u.vipType);
        j.addProperty("vipMm", 0);
        return j;
    }

    private static Object[] pack(int id) {
        for (Object[] p : PACKAGES) if ((Integer) p[0] == id) return p;
        return null;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", "success");
        r.add("data", data);
        return r;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", message);
        r.addProperty("message", message);
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return -1;
        }
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    private static Map<String, String> decodedQuery(String rawQuery) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (rawQuery == null) return m;
        for (String param : rawQuery.split("&")) {
            int i = param.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(param.substring(0, i), "UTF-8"), URLDecoder.decode(param.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static JsonObject body(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        String text = out.toString("UTF-8").trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static void page(HttpExchange ex, String title, String text) throws IOException {
        send(ex, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2><p>" + text + "</p></body></html>");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** java ... com.valletor.backend.BackendServer <appKey> [port, default 18080] */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer <appKey> [port]");
            System.exit(2);
        }
        int port = new BackendServer(args[0]).start(args.length > 1 ? Integer.parseInt(args[1]) : 18080);
        System.out.println("BackendServer listening on http://127.0.0.1:" + port);
    }
}

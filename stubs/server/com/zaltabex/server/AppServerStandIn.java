/*
 * Stand-in for the app's own backend (user accounts, SMS codes, VIP goods and orders, feedback),
 * which can't be had. A small JDK HttpServer on 127.0.0.1 with in-memory state.
 *
 * Every request is a POST with a form body (application/x-www-form-urlencoded, UTF-8; a JSON
 * object body is accepted too). Every answer is {"code":0,"msg":"…","data":…}; errors answer a
 * non-zero code with a Chinese message.
 */
package com.zaltabex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves every path through one handler: query-string and body parameters merge into one map, body
 * values replacing same-named query values, and dispatch runs the endpoint for the path while
 * holding the single lock, so no two endpoints overlap. An ApiError answers its own code and
 * message, any RuntimeException answers code 1001, and all answers use HTTP status 200. Each
 * sign-in replaces the user's token, so only the latest session passes userByToken. Buying VIP
 * takes createOrder, then payNotify with a matching HMAC-SHA256 sign, then applyOrder, which
 * extends an unexpired time-limited VIP from its current expiry.
 */
public class AppServerStandIn {

    // 错误码
    public static final int CODE_OK = 0;
    public static final int CODE_PARAM_ERROR = 1001;
    public static final int CODE_PHONE_REGISTERED = 1002;
    public static final int CODE_LOGIN_FAILED = 1003;
    public static final int CODE_SMS_CODE_ERROR = 1004;
    public static final int CODE_PHONE_NOT_REGISTERED = 1005;
    public static final int CODE_GOODS_NOT_FOUND = 1006;
    public static final int CODE_ORDER_NOT_FOUND = 1007;
    public static final int CODE_ORDER_NOT_PAID = 1008;
    public static final int CODE_ONEKEY_TOKEN_INVALID = 1009;
    public static final int CODE_PHONE_BOUND = 1010;
    public static final int CODE_THIRD_MISMATCH = 1011;
    public static final int CODE_PAY_NOTIFY_INVALID = 1012;
    public static final int CODE_TOKEN_INVALID = 401;
    public static final int CODE_NOT_FOUND = 404;

    // 会员类型（与 app 的 UserInfoUtils 一致）
    public static final int VIP_NONE = 0;
    public static final int VIP_MONTH = 1;
    public static final int VIP_QUARTER = 2;
    public static final int VIP_YEAR = 3;
    public static final int VIP_FOREVER = 4;

    /** Shared with the payment stand-in (com.alipay.sdk.app.PayTask): signs pay notifications. */
    static final String PAY_NOTIFY_KEY = "standin-pay-notify-key";
    /** Prefix of the access tokens the one-key login stand-in hands out (see PhoneNumberAuthHelper). */
    static final String ONEKEY_TOKEN_PREFIX = "onekey.";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final long SMS_CODE_VALID_MILLIS = 5 * 60 * 1000;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();

    private HttpServer server;
    private ExecutorService executor;

    // ---- in-memory state (guarded by lock) ----
    private final Map<Integer, User> usersById = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Goods> goods = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private int nextUserId = 10001;
    private int nextOrderNo = 1;

    private static class ThirdLogin {
        String type;
        String openid;
        String name;
    }

    private static class User {
        int userId;
        String phone = "";
        String password = "";
        String token = "";
        String userName = "";
        String shareId = "";
        int vipType = VIP_NONE;
        long vipExpireTime = 0;
        final List<ThirdLogin> loginList = new ArrayList<>();
    }

    private static class SmsCode {
        String code;
        long expireAt;
    }

    private static class Goods {
        int id;
        String name;
        String price;
        String originalPrice;
        int vipType;
        int vipDays;
        boolean forever;

        Goods(int id, String name, String price, String originalPrice, int vipType, int vipDays, boolean forever) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.originalPrice = originalPrice;
            this.vipType = vipType;
            this.vipDays = vipDays;
            this.forever = forever;
        }
    }

    private static class Order {
        String orderId;
        int userId;
        int goodsId;
        String payChannel;
        String amount;
        String sign;
        boolean paid;
        boolean applied;
    }

    /** A request answered with an error: code + Chinese message. */
    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private AppServerStandIn() {
        goods.add(new Goods(1, "月卡会员", "18", "30", VIP_MONTH, 30, false));
        goods.add(new Goods(2, "季卡会员", "45", "90", VIP_QUARTER, 90, false));
        goods.add(new Goods(3, "年卡会员", "98", "360", VIP_YEAR, 365, false));
        goods.add(new Goods(4, "永久会员", "168", "598", VIP_FOREVER, 0, true));
    }

    // ================= lifecycle =================

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static AppServerStandIn start(int port) {
        AppServerStandIn s = new AppServerStandIn();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the app server stand-in on port " + port, e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server-standin");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Feedback received so far (each: content, contact, user_id). */
    public List<Map<String, String>> feedbacks() {
        synchronized (lock) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> f : feedbacks) {
                copy.add(new LinkedHashMap<>(f));
            }
            return copy;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServerStandIn s = start(port);
        System.out.println(s.baseUrl());
        // 保持进程运行（服务线程为守护线程）
        Thread.currentThread().join();
    }

    // ================= HTTP plumbing =================

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Map<String, String> params = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                params.putAll(parseForm(query));
            }
            String body = readBody(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (!body.isEmpty()) {
                if ((contentType != null && contentType.contains("json")) || body.trim().startsWith("{")) {
                    JsonObject obj = new JsonParser().parse(body).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                        if (!e.getValue().isJsonNull()) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                } else {
                    params.putAll(parseForm(body));
                }
            }
            synchronized (lock) {
                answer = dispatch(path, params);
            }
        } catch (ApiError e) {
            answer = answer(e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            answer = answer(CODE_PARAM_ERROR, "请求参数错误", JsonNull.INSTANCE);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return answer(CODE_OK, msg, data);
    }

    private JsonObject dispatch(String path, Map<String, String> p) throws ApiError {
        switch (path) {
            case "api/sms/send":
                return sendSmsCode(p);
            case "api/user/check_phone":
                return checkPhone(p);
            case "api/user/register":
                return register(p);
            case "api/user/login":
                return login(p);
            case "api/user/login_onekey":
                return loginOneKey(p);
            case "api/user/login_third":
                return loginThird(p);
            case "api/user/info":
                return userInfo(p);
            case "api/user/reset_password":
                return resetPassword(p);
            case "api/user/delete":
                return deleteAccount(p);
            case "api/user/delete_third":
                return deleteThirdAccount(p);
            case "api/user/active_phone":
                return activePhone(p);
            case "api/user/bind_phone":
                return bindPhone(p);
            case "api/goods/list":
                return goodsList();
            case "api/order/create":
                return createOrder(p);
            case "api/order/pay_notify":
                return payNotify(p);
            case "api/order/apply":
                return applyOrder(p);
            case "api/feedback/submit":
                return feedback(p);
            default:
                throw new ApiError(CODE_NOT_FOUND, "接口不存在");
        }
    }

    // ================= helpers =================

    private static String param(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String require(Map<String, String> p, String key, String msgIfEmpty) throws ApiError {
        String v = param(p, key);
        if (v.isEmpty()) {
            throw new ApiError(CODE_PARAM_ERROR, msgIfEmpty);
        }
        return v;
    }

    private static String requirePhone(Map<String, String> p) throws ApiError {
        String phone = require(p, "phone", "请输入手机号");
        if (!phone.matches("^1\\d{10}$")) {
            throw new ApiError(CODE_PARAM_ERROR, "请输入正确的手机号");
        }
        return phone;
    }

    private static void checkPasswordRule(String password) throws ApiError {
        if (password.length() < 6 || password.length() > 20) {
            throw new ApiError(CODE_PARAM_ERROR, "密码长度为6-20位");
        }
    }

    private User userByPhone(String phone) {
        for (User u : usersById.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private User userByToken(Map<String, String> p) throws ApiError {
        String token = param(p, "token");
        if (!token.isEmpty()) {
            for (User u : usersById.values()) {
                if (token.equals(u.token)) {
                    return u;
                }
            }
        }
        throw new ApiError(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
    }

    /** Checks and consumes the code last sent to the phone. */
    private void useSmsCode(String phone, String code) throws ApiError {
        SmsCode c = smsCodes.get(phone);
        if (code.isEmpty() || c == null || c.expireAt < System.currentTimeMillis() || !c.code.equals(code)) {
            throw new ApiError(CODE_SMS_CODE_ERROR, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private User newUser(String phone, String userName) {
        User u = new User();
        u.userId = nextUserId++;
        u.phone = phone == null ? "" : phone;
        u.userName = userName;
        u.shareId = randomShareId();
        usersById.put(u.userId, u);
        return u;
    }

    private String randomShareId() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String phoneUserName(String phone) {
        return "用户" + phone.substring(phone.length() - 4);
    }

    /** A new session token for the user (the previous one stops working). */
    private void newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
    }

    /** Drops an expired time-limited VIP. */
    private void refreshVip(User u) {
        if (u.vipType != VIP_NONE && u.vipType != VIP_FOREVER && u.vipExpireTime <= System.currentTimeMillis()) {
            u.vipType = VIP_NONE;
            u.vipExpireTime = 0;
        }
    }

    /** {"token":…, "userInfo":{user_id, user_name, phone, share_id, login_list, vip_info}} */
    private JsonObject userJson(User u) {
        refreshVip(u);
        JsonObject info = new JsonObject();
        info.addProperty("user_id", u.userId);
        info.addProperty("user_name", u.userName);
        info.addProperty("phone", u.phone);
        info.addProperty("share_id", u.shareId);
        JsonArray list = new JsonArray();
        for (ThirdLogin t : u.loginList) {
            JsonObject o = new JsonObject();
            o.addProperty("type", t.type);
            o.addProperty("openid", t.openid);
            o.addProperty("name", t.name);
            list.add(o);
        }
        info.add("login_list", list);
        JsonObject vip = new JsonObject();
        vip.addProperty("vip_type", u.vipType);
        vip.addProperty("vip_expire_time", u.vipExpireTime);
        info.add("vip_info", vip);
        JsonObject o = new JsonObject();
        o.addProperty("token", u.token);
        o.add("userInfo", info);
        return o;
    }

    private Goods goodsById(int id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    private static String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PAY_NOTIFY_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] out = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ================= endpoints =================

    /** phone -> data {"phone","code"}: the SMS gateway stand-in hands the code back. */
    private JsonObject sendSmsCode(Map<String, String> p) throws ApiError {
        String phone = requirePhone(p);
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expireAt = System.currentTimeMillis() + SMS_CODE_VALID_MILLIS;
        smsCodes.put(phone, c);
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("code", c.code);
        return ok("验证码已发送", data);
    }

    /** phone -> data {"registered": bool} */
    private JsonObject checkPhone(Map<String, String> p) throws ApiError {
        String phone = requirePhone(p);
        JsonObject data = new JsonObject();
        data.addProperty("registered", userByPhone(phone) != null);
        return ok("查询成功", data);
    }

    /** phone, password, code (optional) -> user */
    private JsonObject register(Map<String, String> p) throws ApiError {
        String phone = requirePhone(p);
        String password = require(p, "password", "请输入密码");
        checkPasswordRule(password);
        if (userByPhone(phone) != null) {
            throw new ApiError(CODE_PHONE_REGISTERED, "该手机号已注册");
        }
        String code = param(p, "code");
        if (!code.isEmpty()) {
            useSmsCode(phone, code);
        }
        User u = newUser(phone, phoneUserName(phone));
        u.password = password;
        newToken(u);
        return ok("注册成功", userJson(u));
    }

    /** phone, password -> user */
    private JsonObject login(Map<String, String> p) throws ApiError {
        String phone = require(p, "phone", "请输入手机号");
        String password = require(p, "password", "请输入密码");
        User u = userByPhone(phone);
        if (u == null || u.password.isEmpty() || !u.password.equals(password)) {
            throw new ApiError(CODE_LOGIN_FAILED, "账号或密码错误");
        }
        newToken(u);
        return ok("登录成功", userJson(u));
    }

    /**
     * access_token (from the one-key login stand-in: "onekey." + base64url(phone) + "." + nonce)
     * -> user; an unknown phone gets a new account, as carrier sign-in does.
     */
    private JsonObject loginOneKey(Map<String, String> p) throws ApiError {
        String token = require(p, "access_token", "一键登录授权失败，请使用其他方式登录");
        String phone = null;
        if (token.startsWith(ONEKEY_TOKEN_PREFIX)) {
            String[] parts = token.substring(ONEKEY_TOKEN_PREFIX.length()).split("\\.");
            if (parts.length == 2) {
                try {
                    phone = new String(java.util.Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException ignored) {
                    phone = null;
                }
            }
        }
        if (phone == null || !phone.matches("^1\\d{10}$")) {
            throw new ApiError(CODE_ONEKEY_TOKEN_INVALID, "一键登录授权失败，请使用其他方式登录");
        }
        User u = userByPhone(phone);
        if (u == null) {
            u = newUser(phone, phoneUserName(phone));
        }
        newToken(u);
        return ok("登录成功", userJson(u));
    }

    /** type (default "wechat"), openid, name -> user; a new openid gets a new account. */
    private JsonObject loginThird(Map<String, String> p) throws ApiError {
        String type = param(p, "type");
        if (type.isEmpty()) {
            type = "wechat";
        }
        String openid = require(p, "openid", "授权信息缺失");
        String name = param(p, "name");
        User found = null;
        for (User u : usersById.values()) {
            for (ThirdLogin t : u.loginList) {
                if (t.type.equals(type) && t.openid.equals(openid)) {
                    found = u;
                    break;
                }
            }
            if (found != null) {
                break;
            }
        }
        if (found == null) {
            found = newUser("", name.isEmpty() ? "微信用户" : name);
            ThirdLogin t = new ThirdLogin();
            t.type = type;
            t.openid = openid;
            t.name = name;
            found.loginList.add(t);
        }
        newToken(found);
        return ok("登录成功", userJson(found));
    }

    /** token -> user */
    private JsonObject userInfo(Map<String, String> p) throws ApiError {
        return ok("获取成功", userJson(userByToken(p)));
    }

    /** phone, password, code -> null */
    private JsonObject resetPassword(Map<String, String> p) throws ApiError {
        String phone = requirePhone(p);
        String password = require(p, "password", "请输入密码");
        checkPasswordRule(password);
        String code = require(p, "code", "请输入验证码");
        User u = userByPhone(phone);
        if (u == null) {
            throw new ApiError(CODE_PHONE_NOT_REGISTERED, "该手机号未注册");
        }
        useSmsCode(phone, code);
        u.password = password;
        return ok("密码修改成功", JsonNull.INSTANCE);
    }

    /** token, user_id, phone, code -> null; the account is removed. */
    private JsonObject deleteAccount(Map<String, String> p) throws ApiError {
        User u = userByToken(p);
        String userId = param(p, "user_id");
        if (!String.valueOf(u.userId).equals(userId)) {
            throw new ApiError(CODE_PARAM_ERROR, "账号信息不一致");
        }
        String phone = require(p, "phone", "请输入手机号");
        String code = require(p, "code", "请输入验证码");
        if (!phone.equals(u.phone)) {
            throw new ApiError(CODE_PARAM_ERROR, "手机号与当前账号不一致");
        }
        useSmsCode(phone, code);
        usersById.remove(u.userId);
        return ok("注销成功", JsonNull.INSTANCE);
    }

    /** token, type, openid -> null; the third-party account is removed once the openid matches. */
    private JsonObject deleteThirdAccount(Map<String, String> p) throws ApiError {
        User u = userByToken(p);
        String type = param(p, "type");
        if (type.isEmpty()) {
            type = "wechat";
        }
        String openid = require(p, "openid", "授权信息缺失");
        boolean match = false;
        for (ThirdLogin t : u.loginList) {
            if (t.type.equals(type) && t.openid.equals(openid)) {
                match = true;
                break;
            }
        }
        if (!match) {
            throw new ApiError(CODE_THIRD_MISMATCH, "微信账号与当前账号不一致");
        }
        usersById.remove(u.userId);
        return ok("注销成功", JsonNull.INSTANCE);
    }

    private void checkPhoneFree(User u, String phone) throws ApiError {
        User other = userByPhone(phone);
        if (other != null && other != u) {
            throw new ApiError(CODE_PHONE_BOUND, "该手机号已被其他账号绑定");
        }
    }

    /** token, phone, code -> user (the phone is set on the account) */
    private JsonObject activePhone(Map<String, String> p) throws ApiError {
        User u = userByToken(p);
        String phone = requirePhone(p);
        String code = require(p, "code", "请输入验证码");
        checkPhoneFree(u, phone);
        useSmsCode(phone, code);
        u.phone = phone;
        return ok("激活成功", userJson(u));
    }

    /** token, phone, code, password -> user (phone and password set on the account) */
    private JsonObject bindPhone(Map<String, String> p) throws ApiError {
        User u = userByToken(p);
        String phone = requirePhone(p);
        String code = require(p, "code", "请输入验证码");
        String password = require(p, "password", "请输入密码");
        checkPasswordRule(password);
        checkPhoneFree(u, phone);
        useSmsCode(phone, code);
        u.phone = phone;
        u.password = password;
        return ok("绑定成功", userJson(u));
    }

    /** -> [ {id, goods_name, goods_price, original_price, vip_type, vip_days, forever} ] */
    private JsonObject goodsList() {
        JsonArray arr = new JsonArray();
        for (Goods g : goods) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("goods_name", g.name);
            o.addProperty("goods_price", g.price);
            o.addProperty("original_price", g.originalPrice);
            o.addProperty("vip_type", g.vipType);
            o.addProperty("vip_days", g.vipDays);
            o.addProperty("forever", g.forever);
            arr.add(o);
        }
        return ok("获取成功", arr);
    }

    /**
     * token, goods_id, pay_channel ("1" WeChat, "2" Alipay) -> {order_id, status 0, order_info}.
     * order_info is what the pay SDK is handed: out_trade_no, total_amount, subject, notify_url.
     */
    private JsonObject createOrder(Map<String, String> p) throws ApiError {
        User u = userByToken(p);
        int goodsId;
        try {
            goodsId = Integer.parseInt(param(p, "goods_id"));
        } catch (NumberFormatException e) {
            throw new ApiError(CODE_GOODS_NOT_FOUND, "商品不存在");
        }
        Goods g = goodsById(goodsId);
        if (g == null) {
            throw new ApiError(CODE_GOODS_NOT_FOUND, "商品不存在");
        }
        String channel = param(p, "pay_channel");
        if (!"1".equals(channel) && !"2".equals(channel)) {
            throw new ApiError(CODE_PARAM_ERROR, "不支持的支付方式");
        }
        refreshVip(u);
        if (u.vipType == VIP_FOREVER) {
            throw new ApiError(CODE_PARAM_ERROR, "您已是永久会员，无须再开通！");
        }
        Order o = new Order();
        o.orderId = String.format("VIP%d%05d", System.currentTimeMillis(), nextOrderNo++);
        o.userId = u.userId;
        o.goodsId = g.id;
        o.payChannel = channel;
        o.amount = g.price;
        orders.put(o.orderId, o);
        String orderInfo = "app_id=standin"
                + "&out_trade_no=" + enc(o.orderId)
                + "&total_amount=" + enc(o.amount)
                + "&subject=" + enc(g.name)
                + "&pay_channel=" + enc(channel)
                + "&notify_url=" + enc(baseUrl() + "api/order/pay_notify");
        JsonObject data = new JsonObject();
        data.addProperty("order_id", o.orderId);
        data.addProperty("status", 0);
        data.addProperty("order_info", orderInfo);
        return ok("下单成功", data);
    }

    /**
     * Called by the payment stand-in only (as the pay provider notifies the backend):
     * out_trade_no, total_amount, trade_status=TRADE_SUCCESS, sign (HMAC of the three with the
     * provider's key) -> the order is marked paid.
     */
    private JsonObject payNotify(Map<String, String> p) throws ApiError {
        String orderId = param(p, "out_trade_no");
        String amount = param(p, "total_amount");
        String status = param(p, "trade_status");
        String sign = param(p, "sign");
        Order o = orders.get(orderId);
        if (o == null) {
            throw new ApiError(CODE_ORDER_NOT_FOUND, "订单不存在");
        }
        String expected = hmac(orderId + "&" + amount + "&" + status);
        if (!"TRADE_SUCCESS".equals(status) || !o.amount.equals(amount) || !expected.equals(sign)) {
            throw new ApiError(CODE_PAY_NOTIFY_INVALID, "支付通知校验失败");
        }
        o.paid = true;
        return ok("success", JsonNull.INSTANCE);
    }

    /**
     * token, order_id -> user. Only a paid order of this user is applied: sets the VIP type and
     * expiry (forever -> no expiry). Applying an order again answers the user unchanged.
     */
    private JsonObject applyOrder(Map<String, String> p) throws ApiError {
        User u = userByToken(p);
        Order o = orders.get(param(p, "order_id"));
        if (o == null || o.userId != u.userId) {
            throw new ApiError(CODE_ORDER_NOT_FOUND, "订单不存在");
        }
        if (!o.paid) {
            throw new ApiError(CODE_ORDER_NOT_PAID, "订单未支付");
        }
        if (!o.applied) {
            o.applied = true;
            Goods g = goodsById(o.goodsId);
            refreshVip(u);
            if (g.forever) {
                u.vipType = VIP_FOREVER;
                u.vipExpireTime = 0;
            } else if (u.vipType != VIP_FOREVER) {
                long now = System.currentTimeMillis();
                long base = u.vipType != VIP_NONE && u.vipExpireTime > now ? u.vipExpireTime : now;
                u.vipExpireTime = base + g.vipDays * DAY_MILLIS;
                u.vipType = Math.max(u.vipType, g.vipType);
            }
        }
        return ok("开通成功", userJson(u));
    }

    /** content, contact (optional), token (optional) -> null */
    private JsonObject feedback(Map<String, String> p) throws ApiError {
        String content = require(p, "content", "请输入反馈内容");
        Map<String, String> f = new LinkedHashMap<>();
        f.put("content", content);
        f.put("contact", param(p, "contact"));
        String userId = "";
        String token = param(p, "token");
        if (!token.isEmpty()) {
            for (User u : usersById.values()) {
                if (token.equals(u.token)) {
                    userId = String.valueOf(u.userId);
                }
            }
        }
        f.put("user_id", userId);
        feedbacks.add(Collections.unmodifiableMap(f));
        return ok("提交成功", JsonNull.INSTANCE);
    }
}

/*
 * Form-POST client for the app server. post hands the work to a daemon thread pool. request sends
 * UTF-8 form fields and reads the body, then the JSON envelope is checked for code 0. parseData
 * converts data, and runOnMain delivers the outcome on the main thread. A call ends in either
 * success or failure, never both, and nothing is delivered when callback is null.
 */
package com.zaltabex.libbasecoreui.net;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 访问应用服务端的小客户端：POST 表单到 AppConfigInfo.BASE_URL + path，
 * 请求在后台线程执行，结果回到主线程。
 * 服务端的应答格式：{"code":0,"msg":"…","data":…}，code 非 0 即失败。
 */
public final class HttpClient {

    /** 网络不通、超时等 */
    public static final int CODE_NET_ERROR = -1;
    /** 应答无法解析 */
    public static final int CODE_PARSE_ERROR = -2;
    /** 登录已失效（token 无效） */
    public static final int CODE_TOKEN_INVALID = 401;

    /**
     * Shown for network failures, and also for server errors that arrive with an empty msg.
     */
    public static final String MSG_NET_ERROR = "网络异常，请稍后重试";
    public static final String MSG_PARSE_ERROR = "数据解析异常";

    /**
     * 15000 ms applies to connect and to reads separately, so one request may wait longer than 15
     * s in total.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private static final Gson GSON = new Gson();
    /**
     * The cached pool adds a thread per concurrent request and reuses idle ones. Daemon threads do
     * not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-client");
        t.setDaemon(true);
        return t;
    });
    /**
     * Created lazily, under the class lock, in runOnMain.
     */
    private static Handler mainHandler;

    /**
     * 请求结果回调，都在主线程调用。
     */
    public interface Callback<T> {
        /** 成功，data 为应答中的 data（按请求的类型解析，可能为 null） */
        void success(T data);

        /** 失败：服务端的错误码与提示，或 CODE_NET_ERROR / CODE_PARSE_ERROR */
        void failure(int code, String msg);
    }

    private HttpClient() {
    }

    /** 组装参数：params("phone", phone, "code", code)，值为 null 的项跳过 */
    public static Map<String, String> params(String... keyValues) {
        // LinkedHashMap keeps the form fields in argument order. A repeated key keeps its first
        // position but takes the last value.
        Map<String, String> map = new LinkedHashMap<>();
        // The test i + 1 < length stops at the last full pair, so an odd trailing key is dropped;
        // for example, params("a", "1", "b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    /** data 原样（JsonElement，可能是 JsonNull）交给回调 */
    public static void post(String path, Map<String, String> params, Callback<JsonElement> callback) {
        // Passing JsonElement.class makes parseData hand back the raw data element.
        post(path, params, JsonElement.class, callback);
    }

    /** data 按 type 解析（如 UserInfoEntity.class 或 TypeToken 的 getType()）后交给回调 */
    public static <T> void post(final String path, final Map<String, String> params, final Type type,
                                final Callback<T> callback) {
        // All network and parsing work runs off the calling thread, which returns at once.
        EXECUTOR.execute(() -> {
            String body;
            try {
                body = request(path, params);
            } catch (Exception e) {
                LogUtils.e("HttpClient", path, e.toString());
                postFailure(callback, CODE_NET_ERROR, MSG_NET_ERROR);
                return;
            }
            final T data;
            final int code;
            final String msg;
            try {
                // Throws if the body is not JSON or is not an object (a top-level array, for
                // example). The catch below turns that into CODE_PARSE_ERROR.
                JsonObject json = new JsonParser().parse(body).getAsJsonObject();
                // A body with no code gives CODE_PARSE_ERROR through the failure branch below.
                // With {"msg":""}, the callback gets -2 with MSG_NET_ERROR, because msg is empty.
                // A non-numeric code throws instead and lands in the parse catch.
                code = json.has("code") ? json.get("code").getAsInt() : CODE_PARSE_ERROR;
                // A missing msg, or one that is JSON null, becomes the empty string.
                msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                JsonElement dataJson = json.get("data");
                // Only code 0 counts as success; data is never converted for errors.
                if (code != 0) {
                    postFailure(callback, code, msg.isEmpty() ? MSG_NET_ERROR : msg);
                    return;
                }
                // May be null, for example when data is absent or JSON null and a specific type
                // was requested.
                data = parseData(dataJson, type);
            } catch (RuntimeException e) {
                LogUtils.e("HttpClient", path, e.toString());
                postFailure(callback, CODE_PARSE_ERROR, MSG_PARSE_ERROR);
                return;
            }
            // data is final, so the lambda can capture it.
            runOnMain(() -> {
                if (callback != null) {
                    callback.success(data);
                }
            });
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parseData(JsonElement dataJson, Type type) {
        // A null type or JsonElement returns the element as is. That is Java null when the key is
        // missing, or JsonNull when the JSON value was null.
        if (type == null || type == JsonElement.class) {
            return (T) dataJson;
        }
        // Other types get Java null, not a Gson-built object, for missing or null data.
        if (dataJson == null || dataJson.isJsonNull()) {
            return null;
        }
        // Unchecked: the caller's T must match type, or a ClassCastException surfaces later where
        // the value is used.
        return GSON.fromJson(dataJson, type);
    }

    private static <T> void postFailure(final Callback<T> callback, final int code, final String msg) {
        runOnMain(() -> {
            if (callback != null) {
                callback.failure(code, msg);
            }
        });
    }

    /** 在主线程执行 */
    public static void runOnMain(Runnable runnable) {
        // The lock makes the lazy Handler creation happen once across worker threads; the post
        // itself needs no lock.
        synchronized (HttpClient.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // Even on the main thread, the runnable is deferred to a later turn of the loop.
        mainHandler.post(runnable);
    }

    private static String request(String path, Map<String, String> params) throws Exception {
        String base = AppConfigInfo.BASE_URL;
        // Joins base and path with exactly one slash; for example, base "b" and path "/api/x" give
        // "b/api/x".
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        // Strips every leading slash, not just the first.
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            conn.setRequestProperty("Accept", "application/json");
            byte[] out = encodeForm(params).getBytes(StandardCharsets.UTF_8);
            // Fixed-length mode sends a Content-Length and streams the body without the connection
            // buffering it.
            conn.setFixedLengthStreamingMode(out.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(out);
            }
            int status = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, throws and is reported as a
            // network error. The error body is not read.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + status);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // Stops when read returns -1 at the end of the stream.
                while ((n = in.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                // Decodes only after every byte is collected, so multi-byte UTF-8 characters split
                // across reads stay intact.
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // disconnect runs on every exit, including exceptions.
            conn.disconnect();
        }
    }

    private static String encodeForm(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        // A null map yields an empty body.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are skipped here too, for maps not built with params.
                if (e.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder form-encodes each part, turning spaces into + and reserved characters
                // into %XX escapes of their UTF-8 bytes.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}

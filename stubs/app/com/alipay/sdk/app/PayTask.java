/*
 * Stand-in for the payment SDK (Alipay's com.alipay.sdk.app.PayTask; the app pays both channels
 * through it here). No pay service is reachable: payV2 answers "6001" (user cancelled) and nothing
 * is paid, unless a test called setTestPaid(true). Then it "pays" as the provider would: it sends
 * the signed pay notification to the order's notify_url (the app server marks the order paid)
 * and answers "9000". Like the real SDK it must be called off the main thread (it blocks).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayTask {

    private static final String TAG = "PayTask";
    /** the pay provider's notification key (the app server stand-in knows it, the app does not use it) */
    private static final String NOTIFY_KEY = "standin-pay-notify-key";

    private static volatile boolean testPaid = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        // activity is stored but never used; the real PayTask opens its pay screens from it.
        this.activity = activity;
    }

    /** Test hook: true makes the next payments succeed (default false: the user cancels). */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    /**
     * Pays orderInfo ("out_trade_no=…&total_amount=…&notify_url=…"). Answer keys: resultStatus
     * ("9000" paid, "6001" cancelled, "6002" network error, "4000" failed), result, memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // isShowPayLoading is ignored here; the real SDK shows a loading view while paying when it
        // is true.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return result("4000", "", "不能在主线程调用支付");
        }
        if (!testPaid) {
            return result("6001", "", "用户中途取消");
        }
        Uri info = Uri.parse("pay://order?" + (orderInfo == null ? "" : orderInfo));
        String orderId = info.getQueryParameter("out_trade_no");
        String amount = info.getQueryParameter("total_amount");
        String notifyUrl = info.getQueryParameter("notify_url");
        if (orderId == null || amount == null || notifyUrl == null) {
            return result("4000", "", "订单信息错误");
        }
        String status = "TRADE_SUCCESS";
        try {
            String body = "out_trade_no=" + enc(orderId)
                    + "&total_amount=" + enc(amount)
                    + "&trade_status=" + status
                    + "&sign=" + sign(orderId + "&" + amount + "&" + status);
            String answer = post(notifyUrl, body);
            JsonObject json = new JsonParser().parse(answer).getAsJsonObject();
            if (json.get("code").getAsInt() != 0) {
                return result("4000", "", "订单支付失败");
            }
        } catch (Exception e) {
            Log.w(TAG, "pay notify failed", e);
            return result("6002", "", "网络连接出错");
        }
        String resultJson = "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\","
                + "\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + amount + "\"}}";
        return result("9000", resultJson, "");
    }

    private static Map<String, String> result(String status, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(NOTIFY_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] out = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : out) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(out);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}

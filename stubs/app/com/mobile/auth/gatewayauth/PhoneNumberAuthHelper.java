/*
 * Stand-in for the one-key (carrier number) login SDK (com.mobile.auth.gatewayauth.
 * PhoneNumberAuthHelper). No carrier gateway is reachable here: checkEnvAvailable answers
 * "environment not available" (600008) and getLoginToken fails, unless a test called
 * setTestPhone(phone); then the environment is available and getLoginToken hands out an access
 * token for that phone: "onekey." + base64url(phone) + "." + nonce, which the app server
 * stand-in resolves back to the phone (as the carrier would for the real backend).
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PhoneNumberAuthHelper {

    private static final String TAG = "PhoneNumberAuthHelper";

    /** checkEnvAvailable type: one-key login */
    public static final int SERVICE_TYPE_LOGIN = 2;

    // result codes, as ResultCode of the real SDK
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_ENV_CHECK_SUCCESS = "600024";
    public static final String CODE_ERROR_NO_MOBILE_NETWORK_FAIL = "600008";
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    public static final String CODE_ERROR_ANALYZE_SDK_INFO = "600017";

    private static PhoneNumberAuthHelper instance;
    private static volatile String testPhone;

    private volatile TokenResultListener listener;
    private volatile String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * Test hook: the phone whose SIM the device "has" (null = no usable carrier network, the
     * default).
     */
    public static void setTestPhone(String phone) {
        testPhone = phone;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** SDK 密钥 */
    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    /** 检查当前环境能否一键登录，结果走监听 */
    public void checkEnvAvailable(int type) {
        final String phone = testPhone;
        final String info = sdkInfo;
        answer(() -> {
            if (info == null || info.isEmpty()) {
                fail(CODE_ERROR_ANALYZE_SDK_INFO, "AppID、Appkey解析失败", null);
            } else if (phone == null) {
                fail(CODE_ERROR_NO_MOBILE_NETWORK_FAIL, "移动网络未开启", null);
            } else {
                succeed(CODE_ENV_CHECK_SUCCESS, "终端支持认证", null);
            }
        });
    }

    /** 获取登录 token（真实 SDK 先弹出授权页，用户同意后回调 token） */
    public void getLoginToken(Context context, int timeoutMillis) {
        // timeoutMillis is ignored here; the real SDK fails the request once it runs out.
        final String phone = testPhone;
        final String info = sdkInfo;
        answer(() -> {
            if (info == null || info.isEmpty()) {
                fail(CODE_ERROR_ANALYZE_SDK_INFO, "AppID、Appkey解析失败", null);
            } else if (phone == null) {
                fail(CODE_GET_TOKEN_FAIL, "获取token失败", null);
            } else {
                String encoded = Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                String token = "onekey." + encoded + "." + UUID.randomUUID().toString().replace("-", "");
                succeed(CODE_SUCCESS, "获取token成功", token);
            }
        });
    }

    /** 关闭授权页 */
    public void quitLoginPage() {
        // Only logs, as this stub shows no authorization page to close.
        Log.d(TAG, "quitLoginPage");
    }

    private void answer(Runnable r) {
        Thread t = new Thread(r, "onekey-auth");
        t.setDaemon(true);
        t.start();
    }

    private void succeed(String code, String msg, String token) {
        TokenResultListener l = listener;
        if (l != null) {
            l.onTokenSuccess(json(code, msg, token));
        }
    }

    private void fail(String code, String msg, String token) {
        TokenResultListener l = listener;
        if (l != null) {
            l.onTokenFailed(json(code, msg, token));
        }
    }

    private static String json(String code, String msg, String token) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"code\":\"").append(code).append("\",\"msg\":\"").append(msg).append('"');
        if (token != null) {
            sb.append(",\"token\":\"").append(token).append('"');
        }
        return sb.append('}').toString();
    }
}

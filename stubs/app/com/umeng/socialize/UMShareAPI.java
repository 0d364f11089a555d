/*
 * Stand-in for Umeng share (com.umeng.socialize.UMShareAPI), used for WeChat sign-in. There is no
 * WeChat here: getPlatformInfo answers that authorisation failed, unless a test called
 * setTestUser(openid, name); then it answers that WeChat user. Callbacks come on the main thread,
 * after the call returns, as the real SDK's do.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    /** action code of getPlatformInfo, as the real SDK reports it */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static volatile String testOpenid;
    private static volatile String testName;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Test hook: the WeChat user the next authorisations answer (openid null = refuse again,
     * the default).
     */
    public static void setTestUser(String openid, String name) {
        testOpenid = openid;
        testName = name;
    }

    /** 授权页面的结果转交 SDK；这里没有授权页面，不做处理 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    /** 获取平台用户信息（需授权） */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final String openid = testOpenid;
        final String name = testName;
        // Answers from the test user without opening WeChat; the real call sends the user to
        // WeChat's authorisation page first.
        mainHandler.post(() -> {
            listener.onStart(platform);
            if (openid == null || platform != SHARE_MEDIA.WEIXIN) {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("授权失败：无法连接微信"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("openid", openid);
            data.put("uid", openid);
            data.put("unionid", openid);
            data.put("name", name == null ? "" : name);
            data.put("screen_name", name == null ? "" : name);
            data.put("iconurl", "");
            data.put("gender", "");
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }
}

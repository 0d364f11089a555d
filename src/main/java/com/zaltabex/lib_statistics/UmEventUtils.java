/*
 * Reports a named analytics event to Umeng, using the application context from Utils.getApp().
 */
package com.zaltabex.lib_statistics;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计事件。
 */
public class UmEventUtils {

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(Utils.getApp(), eventId);
    }
}

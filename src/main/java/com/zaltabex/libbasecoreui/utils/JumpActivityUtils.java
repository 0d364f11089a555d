/*
 * Starts activities from any Context. Every launch goes through startActivity, so the task-flag
 * rule lives in one place.
 */
package com.zaltabex.libbasecoreui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaltabex.libbasecoreui.ui.AboutUsActivity;

/**
 * 页面跳转。
 */
public class JumpActivityUtils {

    public static void goNormalActivity(Context context, Class<?> clazz) {
        startActivity(context, new Intent(context, clazz));
    }

    /** 从非 Activity 的 context 启动时加 FLAG_ACTIVITY_NEW_TASK */
    public static void startActivity(Context context, Intent intent) {
        // Android throws when an activity is started from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's intent object itself.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goAboutUsActivity(Context context) {
        goNormalActivity(context, AboutUsActivity.class);
    }
}

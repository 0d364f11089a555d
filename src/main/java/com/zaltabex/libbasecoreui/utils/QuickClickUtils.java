/*
 * Debounces clicks across the whole app with one shared timestamp. Any click within 500 ms of the
 * last accepted one counts as fast.
 */
package com.zaltabex.libbasecoreui.utils;

import android.os.SystemClock;

/**
 * 防止重复点击：距离上一次有效点击不足 500 毫秒视为快速点击。
 */
public class QuickClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = 0;
    private static boolean hasClicked = false;

    /**
     * @return true 表示快速点击，应忽略本次点击
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // hasClicked always lets the first call through. Rejected clicks leave lastClickTime
        // unchanged.
        if (hasClicked && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        hasClicked = true;
        lastClickTime = now;
        return false;
    }
}

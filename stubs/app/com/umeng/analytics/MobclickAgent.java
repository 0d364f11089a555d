/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): no analytics service here, so
 * an event is logged and kept in a short in-memory list that a test may read (events()).
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final int MAX_EVENTS = 50;
    private static final LinkedList<String> EVENTS = new LinkedList<>();

    private MobclickAgent() {
    }

    /** 统计一次事件 */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent: " + eventId);
        synchronized (EVENTS) {
            EVENTS.add(eventId);
            while (EVENTS.size() > MAX_EVENTS) {
                EVENTS.removeFirst();
            }
        }
    }

    /** Test hook: the last events sent (oldest first, at most 50). */
    public static List<String> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}

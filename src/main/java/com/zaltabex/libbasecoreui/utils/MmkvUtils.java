/*
 * Typed save and get helpers over one private SharedPreferences file, fetched through the
 * application from Utils.getApp on every call. Saves use apply, so memory is updated at once and
 * the disk write happens in the background.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 键值存储。MMKV 的 native 库在此处无法加载，改用应用的 SharedPreferences（文件名 "mmkv"）。
 */
public class MmkvUtils {

    private static final String FILE_NAME = "mmkv";

    /**
     * The platform caches SharedPreferences by file name, so each call returns the same shared
     * instance.
     */
    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean get(String key, boolean def) {
        // A key stored under another type makes the typed getter throw ClassCastException, and the
        // default is returned instead. The other two getters handle this the same way.
        try {
            return sp().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String get(String key, String def) {
        try {
            return sp().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static int get(String key, int def) {
        try {
            return sp().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }
}

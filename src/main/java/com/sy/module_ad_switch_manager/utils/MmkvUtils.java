/*
 * Int-only get and save for ad counters. Each call passes the same key straight on to the base
 * library's MmkvUtils.
 */
package com.sy.module_ad_switch_manager.utils;

/**
 * 广告模块的计数存取，转给基础库的 MmkvUtils。
 */
public class MmkvUtils {

    public static int get(String key, int defValue) {
        return com.zaltabex.libbasecoreui.utils.MmkvUtils.get(key, defValue);
    }

    public static void save(String key, int value) {
        com.zaltabex.libbasecoreui.utils.MmkvUtils.save(key, value);
    }
}

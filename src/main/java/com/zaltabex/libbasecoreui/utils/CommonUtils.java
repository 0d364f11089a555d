/*
 * Reports whether WeChat is installed by asking PackageManager for its package info.
 * NameNotFoundException means it is absent.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 常用工具。
 */
public class CommonUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** 是否安装了微信 */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // Flag 0 asks for no extra package data, since only success or failure matters.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

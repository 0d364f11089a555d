/*
 * Opens the membership purchase page in another module through ARouter by path string, with no
 * compile-time reference to that module.
 */
package com.zaltabex.libbasecoreui.utils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 通过路由打开其它模块的页面。
 */
public class RouteUtils {

    public static final String PATH_OPEN_VIP = "/usermodule/route/USER_OPEN_VIP_ACTIVITY";

    /** 打开开通会员页面 */
    public static void routeToOpenVip() {
        ARouter.getInstance().build(PATH_OPEN_VIP).navigation();
    }
}

package com.zaltabex.module_host;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

/**
 * The app's start: initialises the utility library and the router that the tabs and the user
 * module are reached through.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Both are set up in Application.onCreate, so they are ready before any activity starts.
        Utils.init(this);
        ARouter.init(this);
    }
}

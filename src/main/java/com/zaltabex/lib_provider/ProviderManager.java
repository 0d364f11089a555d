/*
 * Lazily created singleton that looks up module services through ARouter by route path. The lookup
 * happens at call time and returns the typed service, or null.
 */
package com.zaltabex.lib_provider;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 各模块服务的入口：通过路由找到模块的实现。
 */
public class ProviderManager {

    public static final String USER_MODULE_PROVIDER = "/usermodule/route/USER_MODULE_PROVIDER";

    private static volatile ProviderManager instance;

    private ProviderManager() {
    }

    public static ProviderManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (ProviderManager.class) {
                if (instance == null) {
                    instance = new ProviderManager();
                }
            }
        }
        return instance;
    }

    /** 用户模块的服务，未注册时为 null */
    public IUserModuleProvider getUserModuleProvider() {
        // A fresh lookup on every call; nothing is cached here.
        Object provider = ARouter.getInstance().build(USER_MODULE_PROVIDER).navigation();
        // instanceof is false for null too, so both an unregistered route and an object of the
        // wrong type yield null.
        if (provider instanceof IUserModuleProvider) {
            return (IUserModuleProvider) provider;
        }
        return null;
    }
}

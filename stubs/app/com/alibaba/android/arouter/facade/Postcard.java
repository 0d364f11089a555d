/*
 * Stand-in for ARouter's Postcard (com.alibaba:arouter-api): navigation() resolves the route built by
 * the ARouter stand-in. An Activity is started from the application context (FLAG_ACTIVITY_NEW_TASK),
 * with the extras given to withString, and null is returned; a Fragment is a new instance; any other
 * class (a provider) is one shared instance per class; an unknown path logs and returns null.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

public final class Postcard {

    /** providers: one instance per class */
    private static final Map<Class<?>, Object> PROVIDERS = new HashMap<>();

    private final String path;
    private final String className;
    private final Bundle extras = new Bundle();

    public Postcard(String path, String className) {
        this.path = path;
        this.className = className;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Object navigation() {
        if (className == null) {
            LogUtils.e("ARouter: no route for path " + path);
            return null;
        }
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LogUtils.e("ARouter: class not found for path " + path + ": " + className);
            return null;
        }
        if (Activity.class.isAssignableFrom(clazz)) {
            Context context = Utils.getApp();
            Intent intent = new Intent(context, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(extras);
            context.startActivity(intent);
            return null;
        }
        if (Fragment.class.isAssignableFrom(clazz)) {
            // ARouter also sets the extras as the Fragment's arguments; this stub does not.
            return newInstance(clazz);
        }
        synchronized (PROVIDERS) {
            Object provider = PROVIDERS.get(clazz);
            if (provider == null) {
                // ARouter calls init(Context) on a new provider; this stub does not.
                provider = newInstance(clazz);
                if (provider != null) {
                    PROVIDERS.put(clazz, provider);
                }
            }
            return provider;
        }
    }

    private Object newInstance(Class<?> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            LogUtils.e("ARouter: cannot create " + clazz.getName() + " for path " + path + ": " + e);
            return null;
        }
    }
}

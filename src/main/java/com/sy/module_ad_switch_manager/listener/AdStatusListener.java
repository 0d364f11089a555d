/*
 * Base callback that ad listeners such as OnVideoAdListener extend.
 */
package com.sy.module_ad_switch_manager.listener;

/**
 * 广告状态回调：加载失败（没有广告、被开关或频率挡下）时回调。
 */
public interface AdStatusListener {
    void onAdLoadError();
}

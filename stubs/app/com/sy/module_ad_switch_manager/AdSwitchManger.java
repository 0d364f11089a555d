/*
 * Stand-in for the ad SDK manager (com.sy.module_ad_switch_manager.AdSwitchManger), whose SDKs are not
 * available here. The ad service has no fill: every load reports onAdLoadError() to a given listener and
 * banner / information-flow slots stay empty. Only a test's own call to setRewardVideoFill(true) makes a
 * reward video "play" to the end (onAdShow, onRewardVerify, onVideoComplete, onAdClose).
 */
package com.sy.module_ad_switch_manager;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.sy.module_ad_switch_manager.listener.AdStatusListener;

public class AdSwitchManger {

    /** 测试钩子：激励视频是否有广告可播，默认没有 */
    private static volatile boolean sRewardVideoFill = false;

    /** Test hook only: true makes loadRewardVideoAd play a reward video to the end. */
    public static void setRewardVideoFill(boolean fill) {
        sRewardVideoFill = fill;
    }

    /**
     * 插屏广告。前三个参数是调用方的检查标志与开关/会员状态；这里没有广告填充，直接报加载失败。
     */
    public static void loadInteractionAd(boolean checkStatus, boolean adSwitchStatus, boolean vipStatus,
                                         FragmentActivity activity, String tag, OnVideoAdListener listener) {
        LogUtils.d("loadInteractionAd: 无广告填充 " + tag);
        notifyLoadError(listener);
    }

    /**
     * 全屏视频广告：没有广告填充。
     */
    public static void loadFullScreenVideoAd(boolean checkStatus, boolean adSwitchStatus, boolean vipStatus,
                                             FragmentActivity activity, OnVideoAdListener listener) {
        LogUtils.d("loadFullScreenVideoAd: 无广告填充");
        notifyLoadError(listener);
    }

    /**
     * 激励视频广告。
     */
    public static void loadRewardVideoAd(boolean checkStatus, boolean adSwitchStatus, boolean vipStatus,
                                         FragmentActivity activity, OnVideoAdListener listener) {
        loadRewardVideoAd(activity, listener);
    }

    /**
     * 激励视频广告：默认没有广告填充；测试打开填充后完整播放一遍。
     */
    public static void loadRewardVideoAd(FragmentActivity activity, OnVideoAdListener listener) {
        if (!sRewardVideoFill) {
            LogUtils.d("loadRewardVideoAd: 无广告填充");
            notifyLoadError(listener);
            return;
        }
        LogUtils.d("loadRewardVideoAd: 播放激励视频");
        if (listener != null) {
            listener.onAdShow();
            listener.onRewardVerify();
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }

    /**
     * Banner 广告：没有广告填充，容器保持原样。
     */
    public static void loadBannerAd(FragmentActivity activity, String tag, FrameLayout container) {
        LogUtils.d("loadBannerAd: 无广告填充 " + tag);
    }

    /**
     * 信息流广告：没有广告填充，容器保持原样。
     */
    public static void loadInformationFlowAd(FragmentActivity activity, String tag, FrameLayout container,
                                             AdStatusListener listener) {
        LogUtils.d("loadInformationFlowAd: 无广告填充 " + tag);
        notifyLoadError(listener);
    }

    private static void notifyLoadError(AdStatusListener listener) {
        if (listener != null) {
            listener.onAdLoadError();
        }
    }
}

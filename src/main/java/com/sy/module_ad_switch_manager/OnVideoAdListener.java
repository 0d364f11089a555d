/*
 * Callbacks a video ad reports while it plays: shown, reward confirmed, completed, failed,
 * clicked, closed and skipped, plus the inherited load error.
 */
package com.sy.module_ad_switch_manager;

import com.sy.module_ad_switch_manager.listener.AdStatusListener;

/**
 * 视频类广告（插屏、全屏、激励）的回调。
 */
public interface OnVideoAdListener extends AdStatusListener {
    void onAdShow();

    /** 激励视频：奖励已确认 */
    void onRewardVerify();

    void onVideoComplete();

    void onVideoError();

    void onAdVideoClick();

    void onAdClose();

    void onSkippedVideo();
}

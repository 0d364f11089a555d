/*
 * Read-only accessors for remote switches stored in the base MmkvUtils. Each getter supplies its
 * own default when the key is absent. Nothing in this class writes the values.
 */
package com.zaltabex.libbasecoreui.baseswitch;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;

/**
 * 远程开关的取值，保存在 MmkvUtils 中；未下发时使用默认值。
 */
public class SwitchKeyUtils {

    /** 支付开关 */
    public static final String KEY_PAY_STATUS = "switch_pay_status";
    /** 广告开关 */
    public static final String KEY_AD_STATUS = "switch_ad_status";
    /** 意见反馈页面类型：1 或 2 */
    public static final String KEY_FEEDBACK_TYPE = "switch_feedback_type";
    /** 激励视频弹窗方式：0 为主动弹窗 */
    public static final String KEY_JILI_AD_DIALOG = "switch_jili_ad_dialog";
    /** 支付渠道 */
    public static final String KEY_PAY_CHANNEL_TYPE = "switch_pay_channel_type";
    /** 微信支付方式 */
    public static final String KEY_WECHAT_PAY_TYPE = "switch_wechat_pay_type";

    public static boolean getPayStatus() {
        // Defaults to true: with no stored value, payment is treated as on. That makes paid
        // features VIP-only in PublicFunction.
        return MmkvUtils.get(KEY_PAY_STATUS, true);
    }

    public static boolean getAdStatus() {
        // Defaults to true, meaning ads are on.
        return MmkvUtils.get(KEY_AD_STATUS, true);
    }

    public static int getFeedbackType() {
        return MmkvUtils.get(KEY_FEEDBACK_TYPE, 1);
    }

    public static int getJiliAdDialogValue() {
        // The default 0 selects the proactive dialog mode.
        return MmkvUtils.get(KEY_JILI_AD_DIALOG, 0);
    }

    public static int getPayChannelType() {
        return MmkvUtils.get(KEY_PAY_CHANNEL_TYPE, 1);
    }

    public static int getWechatPayType() {
        return MmkvUtils.get(KEY_WECHAT_PAY_TYPE, 1);
    }
}

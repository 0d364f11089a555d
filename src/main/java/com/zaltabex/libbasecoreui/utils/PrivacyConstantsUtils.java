/*
 * Maps each ProtocolType to a local asset page URL and a display title. PrivacyWebActivity passes
 * these to its WebView and title bar.
 */
package com.zaltabex.libbasecoreui.utils;

/**
 * 协议页面的类型及对应的本地页面地址。
 */
public class PrivacyConstantsUtils {

    public enum ProtocolType {
        /** 用户协议 */
        USER_PROTOCOL,
        /** 隐私政策 */
        PRIVACY,
        /** 会员购买协议 */
        BUY_PROTOCOL
    }

    public static final String URL_USER_PROTOCOL = "file:///android_asset/html/user_protocol.html";
    public static final String URL_PRIVACY = "file:///android_asset/html/privacy.html";
    public static final String URL_BUY_PROTOCOL = "file:///android_asset/html/buy_protocol.html";

    /**
     * USER_PROTOCOL and null both fall through to the user protocol page, since only the other two
     * types are tested.
     */
    public static String getUrl(ProtocolType type) {
        if (type == ProtocolType.PRIVACY) {
            return URL_PRIVACY;
        } else if (type == ProtocolType.BUY_PROTOCOL) {
            return URL_BUY_PROTOCOL;
        }
        return URL_USER_PROTOCOL;
    }

    /**
     * Branches the same way as getUrl. A new type must be added to both methods, or it quietly
     * shows the user protocol.
     */
    public static String getTitle(ProtocolType type) {
        if (type == ProtocolType.PRIVACY) {
            return "隐私政策";
        } else if (type == ProtocolType.BUY_PROTOCOL) {
            return "会员购买协议";
        }
        return "用户协议";
    }
}

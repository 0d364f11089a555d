package com.zaltabex.libbasecoreui.constants;

/**
 * 应用配置：服务端地址、第三方平台的 key 与支付渠道。
 * 以 "xxxx" 开头的值是占位符，界面据此隐藏对应入口（如微信登录、微信支付）。
 */
public class AppConfigInfo {

    /** 服务端地址（以 "/" 结尾），测试与启动时指向实际启动的端口 */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /** 微信开放平台 AppID / AppSecret（占位） */
    public static String WECHAT_APP_ID = "xxxxxxxxxxxxxxxxxx";
    public static String WECHAT_APP_SECRET = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";

    /** 一键登录（号码认证）SDK 密钥（占位） */
    public static String ALI_LOGIN_KEY = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";

    /** 支付渠道：微信 */
    public static final String PAY_CHANNEL_WECHAT = "1";
    /** 支付渠道：支付宝 */
    public static final String PAY_CHANNEL_ZFB = "2";
}

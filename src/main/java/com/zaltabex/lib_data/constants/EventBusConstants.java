package com.zaltabex.lib_data.constants;

/**
 * EventBus 事件码，随 EventEntity 一起发送。
 */
public class EventBusConstants {

    /** 注册成功 */
    public static final int REGISTER_SUCCESS = 1;
    /** 退出登录 */
    public static final int LOGIN_OUT = 2;
    /** 注销账号 */
    public static final int DELETE_USER = 3;
    /** 用户信息已更新 */
    public static final int UPDATE_USER_INFO = 4;
    /** 支付成功 */
    public static final int PAY_SUCCESS = 5;
    /** 支付失败 */
    public static final int PAY_ERROR = 6;
}

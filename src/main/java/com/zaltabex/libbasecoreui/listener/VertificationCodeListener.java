/*
 * Single-method callback that delivers the verification code as a string.
 */
package com.zaltabex.libbasecoreui.listener;

/**
 * 获取验证码的回调，code 为服务端下发的验证码。
 */
public interface VertificationCodeListener {

    void getCode(String code);
}

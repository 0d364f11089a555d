package com.zaltabex.libbasecoreui.listener;

/**
 * 通用的异步结果回调。
 */
public interface BaseCallBackListener<T> {

    /** 请求开始 */
    void onHandlerStart();

    /** 请求成功 */
    void onSuccess(T data);

    /** 请求失败，error 为提示文字 */
    void onFailed(String error);
}

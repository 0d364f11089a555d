/*
 * Holds a status code and a message, set once in the constructor and only read afterwards.
 */
package com.zaltabex.libbasecoreui.viewmodel.data;

/**
 * 其他状态的结果：code（如 2 表示支付已完成）与说明。
 */
public class OtherCodeData {

    private int code;
    private String msg;

    public OtherCodeData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

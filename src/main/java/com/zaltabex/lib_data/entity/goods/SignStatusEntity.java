/*
 * Bean for a membership order's state.
 */
package com.zaltabex.lib_data.entity.goods;

/**
 * 会员订单的状态：订单号、状态（0 待支付，1 已支付）与交给支付 SDK 的订单串。
 */
public class SignStatusEntity {

    /**
     * Only 0 and 1 have names here; any other status value has no constant.
     */
    public static final int STATUS_WAIT_PAY = 0;
    public static final int STATUS_PAID = 1;

    private String order_id;
    /**
     * Compare against STATUS_WAIT_PAY and STATUS_PAID. An unset int is 0, which reads as waiting
     * for payment.
     */
    private int status;
    private String order_info;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }
}

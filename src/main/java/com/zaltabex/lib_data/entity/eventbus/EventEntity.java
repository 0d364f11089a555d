/*
 * Immutable event message: both fields are final and set once in the constructor. data may be any
 * object or null, so receivers cast it according to code.
 */
package com.zaltabex.lib_data.entity.eventbus;

/**
 * EventBus 消息：事件码（见 EventBusConstants）和可选的数据。
 */
public class EventEntity {

    private final int code;
    private final Object data;

    public EventEntity(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}

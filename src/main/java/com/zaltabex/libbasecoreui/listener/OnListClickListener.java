/*
 * Click callback that receives both the item's position and the item itself.
 */
package com.zaltabex.libbasecoreui.listener;

/**
 * 列表条目点击回调。
 */
public interface OnListClickListener<T> {

    void itemClick(int position, T t);
}

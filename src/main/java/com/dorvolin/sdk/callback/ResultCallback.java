/*
 * Storage-permission result: granted calls onSaveClick, otherwise onCloseClick.
 */
package com.dorvolin.sdk.callback;

/**
 * 存储权限申请结果
 */
public interface ResultCallback {
    void onSaveClick();

    void onCloseClick();
}

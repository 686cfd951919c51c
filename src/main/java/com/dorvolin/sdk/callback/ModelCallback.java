/*
 * Single hook that GameNoticeWebviewActivity calls from onDestroy.
 */
package com.dorvolin.sdk.callback;

/**
 * 公告页关闭时回调，刷新公告状态
 */
public interface ModelCallback {
    void refreshNotice();
}

/*
 * SYSSWLSDK.init calls onInitSuccess synchronously, before it returns.
 */
package com.dorvolin.sdk.callback;

public interface InitCallback {
    void onInitSuccess();
}

/*
 * Single no-argument notification fired when something is shown.
 */
package com.dorvolin.sdk.callback;

public interface ActionListener {
    void onShow();
}

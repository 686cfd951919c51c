/*
 * Receives one string, named password, when an account is chosen.
 */
package com.dorvolin.sdk.callback;

public interface AccountSelectCallback {
    void onAccountSelected(String password);
}

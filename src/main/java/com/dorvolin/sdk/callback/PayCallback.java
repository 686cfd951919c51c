/*
 * Final payment outcome: paid, failed with an Error, or cancelled.
 */
package com.dorvolin.sdk.callback;

import com.dorvolin.sdk.entity.Error;

public interface PayCallback {
    void onSuccess();

    void onError(Error error);

    void onCancel();
}

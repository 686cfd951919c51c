/*
 * Reports whether logout from the floating account view succeeded or failed.
 */
package com.dorvolin.sdk.callback;

import com.dorvolin.sdk.entity.Error;

public interface LogoutCallback {
    void onSuccess();

    void onError(Error error);
}

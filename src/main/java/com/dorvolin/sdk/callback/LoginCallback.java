/*
 * Receives the parsed login reply on success, or an Error otherwise.
 */
package com.dorvolin.sdk.callback;

import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.response.LoginResponseData;

public interface LoginCallback {
    void onSuccess(LoginResponseData data);

    void onError(Error error);
}

/*
 * Callbacks a view receives: loading show and hide, and success or failure for each request, keyed
 * by an int request type.
 */
package com.dorvolin.sdk.view;

import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.response.BaseResponse;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void onRequestSuccess(int requestType, BaseResponse response);

    void onRequestFail(int requestType, Error error);
}

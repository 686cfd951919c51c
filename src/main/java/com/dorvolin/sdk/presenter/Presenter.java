/*
 * Methods a presenter offers. Views attach and detach, and isViewAttached reports that link.
 * Results arrive through onModelSuccess, its tag-carrying form onModelSuccesses, or onModelFail,
 * and cancelTask takes a request type.
 */
package com.dorvolin.sdk.presenter;

import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.view.BaseView;

public interface Presenter {
    void attachView(BaseView view);

    void detachView(BaseView view);

    boolean isViewAttached();

    void cancelTask(int requestType);

    void onModelSuccess(BaseResponse response);

    void onModelSuccesses(BaseResponse response, String tag);

    void onModelFail(Error error);
}

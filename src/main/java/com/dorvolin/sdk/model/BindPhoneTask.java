/*
 * Gives the ApiTask base a new CheckCodeResponse from createResponse and the tag string
 * AccountCheckCodeResponseData from getTag. CheckCodeTask uses the same response class but leaves
 * getTag to ApiTask.
 */
package com.dorvolin.sdk.model;

import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.CheckCodeResponse;
import com.dorvolin.sdk.presenter.Presenter;

public class BindPhoneTask extends ApiTask {

    public BindPhoneTask(Presenter presenter, BaseRequest request) {
        super(presenter, request);
    }

    @Override
    protected BaseResponse createResponse() {
        return new CheckCodeResponse();
    }

    @Override
    protected String getTag() {
        return "AccountCheckCodeResponseData";
    }
}

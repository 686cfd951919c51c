/*
 * Gives the ApiTask base a new CheckCodeResponse from createResponse and overrides nothing else,
 * so getTag and onSuccess stay as ApiTask defines them.
 */
package com.dorvolin.sdk.model;

import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.CheckCodeResponse;
import com.dorvolin.sdk.presenter.Presenter;

public class CheckCodeTask extends ApiTask {

    public CheckCodeTask(Presenter presenter, BaseRequest request) {
        super(presenter, request);
    }

    @Override
    protected BaseResponse createResponse() {
        return new CheckCodeResponse();
    }
}

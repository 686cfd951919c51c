/*
 * Gives the ApiTask base a new GetCodeResponse from createResponse and leaves getTag to ApiTask.
 * In behaviour it matches CodeTask and differs only in class name.
 */
package com.dorvolin.sdk.model;

import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.GetCodeResponse;
import com.dorvolin.sdk.presenter.Presenter;

public class RequireCodeTask extends ApiTask {

    public RequireCodeTask(Presenter presenter, BaseRequest request) {
        super(presenter, request);
    }

    @Override
    protected BaseResponse createResponse() {
        return new GetCodeResponse();
    }
}

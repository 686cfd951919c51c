/*
 * Gives the ApiTask base a new GetCodeResponse from createResponse and the tag
 * AccountGetCodeResponseData from getTag. CodeTask and RequireCodeTask share this response class
 * but do not override getTag.
 */
package com.dorvolin.sdk.model;

import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.GetCodeResponse;
import com.dorvolin.sdk.presenter.Presenter;

public class GetCodeTask extends ApiTask {

    public GetCodeTask(Presenter presenter, BaseRequest request) {
        super(presenter, request);
    }

    @Override
    protected BaseResponse createResponse() {
        return new GetCodeResponse();
    }

    @Override
    protected String getTag() {
        return "AccountGetCodeResponseData";
    }
}

/*
 * Gives the ApiTask base a new ChangePasswordResponse from createResponse and the tag
 * FloatChangePasResponseData from getTag. It does not override onSuccess, so any follow-up stays
 * with ApiTask.
 */
package com.dorvolin.sdk.model;

import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.ChangePasswordResponse;
import com.dorvolin.sdk.presenter.Presenter;

public class ModifyPasswordTask extends ApiTask {

    public ModifyPasswordTask(Presenter presenter, BaseRequest request) {
        super(presenter, request);
    }

    @Override
    protected BaseResponse createResponse() {
        return new ChangePasswordResponse();
    }

    @Override
    protected String getTag() {
        return "FloatChangePasResponseData";
    }
}

/*
 * Gives the ApiTask base a new CreateRoleResponse from createResponse and the tag string
 * CreateRoleResponseData from getTag. createResponse builds a fresh object on every call, so no
 * response is shared between runs.
 */
package com.dorvolin.sdk.model;

import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.CreateRoleResponse;
import com.dorvolin.sdk.presenter.Presenter;

public class CreateRoleTask extends ApiTask {

    public CreateRoleTask(Presenter presenter, BaseRequest request) {
        super(presenter, request);
    }

    @Override
    protected BaseResponse createResponse() {
        return new CreateRoleResponse();
    }

    @Override
    protected String getTag() {
        return "CreateRoleResponseData";
    }
}

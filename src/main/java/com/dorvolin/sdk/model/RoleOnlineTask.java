/*
 * Gives the ApiTask base a new RoleOnlineResponse from createResponse and the tag
 * RoleOnlineResponseData from getTag. It follows the same pattern as CreateRoleTask, with a
 * different response class and tag.
 */
package com.dorvolin.sdk.model;

import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.RoleOnlineResponse;
import com.dorvolin.sdk.presenter.Presenter;

public class RoleOnlineTask extends ApiTask {

    public RoleOnlineTask(Presenter presenter, BaseRequest request) {
        super(presenter, request);
    }

    @Override
    protected BaseResponse createResponse() {
        return new RoleOnlineResponse();
    }

    @Override
    protected String getTag() {
        return "RoleOnlineResponseData";
    }
}

/*
 * Gives the ApiTask base a plain BaseResponse from createResponse, so a pay result carries only
 * what BaseResponse declares, and leaves getTag to ApiTask.
 */
package com.dorvolin.sdk.model;

import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.presenter.Presenter;

public class PayTask extends ApiTask {

    public PayTask(Presenter presenter, BaseRequest request) {
        super(presenter, request);
    }

    @Override
    protected BaseResponse createResponse() {
        return new BaseResponse();
    }
}

/*
 * Gives the ApiTask base a new NoticeResponse from createResponse and the tag
 * CheckUserGameNoticeResponseData from getTag. It adds no behaviour beyond these two choices and
 * leaves onSuccess to ApiTask.
 */
package com.dorvolin.sdk.model;

import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.NoticeResponse;
import com.dorvolin.sdk.presenter.Presenter;

public class FloatTask extends ApiTask {

    public FloatTask(Presenter presenter, BaseRequest request) {
        super(presenter, request);
    }

    @Override
    protected BaseResponse createResponse() {
        return new NoticeResponse();
    }

    @Override
    protected String getTag() {
        return "CheckUserGameNoticeResponseData";
    }
}

/*
 * Runs the login request through ApiTask with a LoginResponseData result and, on success, stores
 * what that response carries. onSuccess casts the response without a check, so createResponse and
 * onSuccess must stay paired on the same class. The token goes both to the static
 * SDKConstants.token and to the setToken preferences, where LoginDialog later looks for it to
 * decide on automatic login.
 */
package com.dorvolin.sdk.model;

import android.content.Context;

import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.LoginResponseData;
import com.dorvolin.sdk.presenter.Presenter;

/**
 * 登录成功后保存token（setToken，按账号）、手机号（AccountInfo）和各页面地址（SysInfo）
 */
public class LoginTask extends ApiTask {

    public LoginTask(Presenter presenter, BaseRequest request) {
        super(presenter, request);
    }

    @Override
    protected BaseResponse createResponse() {
        return new LoginResponseData();
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        LoginResponseData data = (LoginResponseData) response;
        Context context = request.getContext();
        SDKConstants.token = data.getToken();
        // Keyed by user name, so each account keeps its own token, and a later login under the
        // same name overwrites the earlier one.
        context.getSharedPreferences("setToken", Context.MODE_PRIVATE).edit()
                .putString(data.getUserName(), data.getToken()).apply();
        context.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).edit()
                .putString("phone", data.getPhone()).apply();
        // All four page addresses go in one editor and one apply, so they are written together.
        context.getSharedPreferences("SysInfo", Context.MODE_PRIVATE).edit()
                .putString("appUrl", data.getAppUrl())
                .putString("noticeUrl", data.getNoticeUrl())
                .putString("giftUrl", data.getGiftUrl())
                .putString("kefuUrl", data.getKefuUrl())
                .apply();
    }
}

/*
 * Performs an account and password login. login keeps the credentials in fields and starts a login
 * task. When the server accepts them, onModelSuccess saves the pair and marks the account as last
 * used before reporting success. Every result reaches the view as request type 1.
 */
package com.dorvolin.sdk.presenter;

import android.content.Context;

import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.entity.request.LegacyLoginRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.model.ApiTask;
import com.dorvolin.sdk.model.LoginTask;
import com.dorvolin.sdk.util.AccountUtil;
import com.dorvolin.sdk.util.LogUtil;
import com.dorvolin.sdk.view.BaseView;

/**
 * 登陆
 */
public class LoginPresenter implements Presenter {
    private BaseView view;
    private Context context;
    private ApiTask task;
    /**
     * Kept from login() until the reply arrives; a second login before that overwrites them, so
     * the saved pair is always the latest one sent.
     */
    private String account, password;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void detachView(BaseView view) {
        this.view = null;
    }

    @Override
    public void attachView(BaseView view) {
        this.view = view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * 登陆
     *
     * @param account  登陆账号
     * @param password 登陆密码
     */
    public void login(String account, String password) {
        LogUtil.log("LoginPresent login() is called");
        if (isViewAttached()) view.showLoading();

        this.account = account;
        this.password = password;

        LegacyLoginRequest request = new LegacyLoginRequest(this.context, account, password);
        task = new LoginTask(this, request);
        task.start();
    }

    @Override
    public void cancelTask(int requestType) {
        LogUtil.log("user cancel the task of the LoginPresent");
        // The view is told about the cancel even when no login had been started.
        if (task != null) task.cancel();
        if (isViewAttached()) view.onRequestFail(requestType, SDKConstants.TASK_CANCELED);
    }

    @Override
    public void onModelSuccess(BaseResponse response) {
        if (isViewAttached()) {
            // Credentials are saved only after the server accepts them and only while a view is
            // attached; a reply arriving after detachView saves nothing.
            AccountUtil.saveAccount(context, account, password);
            AccountUtil.saveLastLogin(context, account);
            view.hideLoading();
            view.onRequestSuccess(1, response);
        }
    }

    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {

    }

    @Override
    public void onModelFail(com.dorvolin.sdk.entity.Error error) {
        if (isViewAttached()) {
            view.hideLoading();
            view.onRequestFail(1, error);
        }
    }
}

/*
 * Logs in again automatically with a token saved for the account. login reads the token from the
 * "setToken" preferences and starts a login task. On success, the account is saved with its
 * password token from AccountUtil's map and marked as the last login. The view gets request type 1
 * for success, failure and cancel.
 */
package com.dorvolin.sdk.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.entity.request.TokenLoginRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.model.ApiTask;
import com.dorvolin.sdk.model.LoginTask;
import com.dorvolin.sdk.util.AccountUtil;
import com.dorvolin.sdk.util.LogUtil;
import com.dorvolin.sdk.view.BaseView;

import java.util.Map;

/**
 * 自动登陆
 * <p>
 */
public class TokenLoginPresenter implements Presenter {
    private BaseView view;
    private Context context;
    private ApiTask task;
    private String account;
    private String token;
    /**
     * Loaded on success to look up the password token stored for this account.
     */
    private Map<String, String> tokenMap;

    public TokenLoginPresenter(Context context) {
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
     * token自动登陆
     *
     * @param account 上一个账号
     */
    public void login(String account, String password) {
        LogUtil.log("LoginPresent login() is called");
        if (isViewAttached()) view.showLoading();
        this.account = account;

        SharedPreferences sharedPreferences = context.getSharedPreferences("setToken", Context.MODE_PRIVATE);
        // Tokens are keyed by account name; with no entry an empty string is sent as the token.
        token = sharedPreferences.getString(this.account, "");
        TokenLoginRequest request = new TokenLoginRequest(this.context, account, token);
        task = new LoginTask(this, request);
        task.start();
    }

    @Override
    public void cancelTask(int requestType) {
        LogUtil.log("user cancel the task of the LoginPresent");
        if (task != null) task.cancel();
        // The view is told about the cancel even when no login had been started.
        if (isViewAttached()) view.onRequestFail(requestType, SDKConstants.TASK_CANCELED);
    }


    @Override
    public void onModelSuccess(BaseResponse response) {
        if (isViewAttached()) {
            tokenMap = AccountUtil.loadTokenMap(context);
            // The account is saved with its stored password token, not with the login token. If
            // the map has no entry, get returns null and that null is passed to saveAccount.
            String passwordToken = tokenMap.get(account);
            AccountUtil.saveAccount(context, account, passwordToken);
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
        // Exceptions thrown by the view while handling the failure are swallowed.
        try {
            if (isViewAttached()) {
                view.hideLoading();
                view.onRequestFail(1, error);
            }
        } catch (Exception ignored) {
        }
    }
}

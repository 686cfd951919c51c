package com.dorvolin.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.view.BaseView;

/**
 * 登录框
 */
public class LoginDialog extends Dialog implements BaseView {
    private LoginCallback callback;

    public LoginDialog(Activity activity, LoginCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRequestSuccess(int requestType, BaseResponse response) {
    }

    @Override
    public void onRequestFail(int requestType, Error error) {
    }
}

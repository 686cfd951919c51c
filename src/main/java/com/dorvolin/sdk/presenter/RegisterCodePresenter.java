/*
 * Handles SMS codes during registration. requireCode always requests a code of type "reg", and
 * checkCode verifies the entered code. Both write the shared step field and show a loading
 * indicator. The model callbacks hide it and report the result to the view under that step.
 */
package com.dorvolin.sdk.presenter;

import android.content.Context;

import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.entity.request.CheckEditPwdSmsRequest;
import com.dorvolin.sdk.entity.request.CodeRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.model.ApiTask;
import com.dorvolin.sdk.model.CheckCodeTask;
import com.dorvolin.sdk.model.CodeTask;
import com.dorvolin.sdk.util.LogUtil;
import com.dorvolin.sdk.view.BaseView;

/**
 * 注册时使用短信验证码
 * <p>
 */
public class RegisterCodePresenter implements Presenter {

    private BaseView view;
    private Context context;
    private ApiTask task, requireTask, checkTask;
    /**
     * 1 after requireCode, 2 after checkCode; read by cancelTask and by both callbacks, so it
     * reflects whichever step was started last.
     */
    private int step;

    public RegisterCodePresenter(Context context) {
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
     * 申请短信验证码
     *
     * @param account 目标账号
     */
    public void requireCode(String account) {
        LogUtil.log("FindPwdPresent requireCode() is called");
        step = 1;
        if (isViewAttached()) view.showLoading();

        // The code type is fixed to "reg", unlike AccountCodePresenter, which takes it from the
        // caller.
        CodeRequest request = new CodeRequest(this.context, account, "reg");
        requireTask = new CodeTask(this, request);
        requireTask.start();
    }

    /**
     * 检验短信验证码
     *
     * @param code 短信验证码
     */
    public void checkCode(String code, String account) {
        LogUtil.log("FindPwdPresent checkCode() is called");
        step = 2;
        if (isViewAttached()) view.showLoading();
        CheckEditPwdSmsRequest request = new CheckEditPwdSmsRequest(this.context, code, account);
        checkTask = new CheckCodeTask(this, request);
        checkTask.start();
    }

    @Override
    public void cancelTask(int requestType) {
        LogUtil.log("user cancel the task of the FindPwdPresent");
        // Cancels only the task of the current step, then reports the cancel under the caller's
        // requestType.
        if (requireTask != null && 1 == this.step) requireTask.cancel();
        else if (checkTask != null && 2 == this.step) checkTask.cancel();

        if (isViewAttached()) view.onRequestFail(requestType, SDKConstants.TASK_CANCELED);
    }

    @Override
    public void onModelSuccess(BaseResponse response) {

        if (isViewAttached()) {
            view.hideLoading();
            // Loading is hidden on success as well as failure.
            view.onRequestSuccess(step, response);
        }
    }

    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {

    }

    @Override
    public void onModelFail(com.dorvolin.sdk.entity.Error error) {
        if (isViewAttached()) {
            view.hideLoading();
            view.onRequestFail(step, error);
        }
    }
}

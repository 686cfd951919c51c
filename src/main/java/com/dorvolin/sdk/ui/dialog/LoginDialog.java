/*
 * A dialog that drives login through several presenters and reports the result to the
 * LoginCallback only once. The constructor wires up the views, fills in the last account with its
 * saved password, and starts a token login when setToken holds a token for that name. Clicks lead
 * to the login, guest, find-password and phone-register flows; the last two share the code page,
 * and the findPwd flag picks the presenter that serves it. Every presenter reports back to this
 * dialog as its BaseView, so onRequestSuccess tells logins apart from code replies by the response
 * class.
 */
package com.dorvolin.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.dorvolin.sdk.callback.AccountSelectCallback;
import com.dorvolin.sdk.callback.ActionListener;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.LoginResponseData;
import com.dorvolin.sdk.presenter.ChooseLoginPresenter;
import com.dorvolin.sdk.presenter.FindPwdPresenter;
import com.dorvolin.sdk.presenter.LoginPresenter;
import com.dorvolin.sdk.presenter.RegisterCodePresenter;
import com.dorvolin.sdk.presenter.TokenLoginPresenter;
import com.dorvolin.sdk.ui.floatview.FloatBallController;
import com.dorvolin.sdk.util.AccountUtil;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.view.BaseView;
import com.dorvolin.sdk.widget.Min77WithPasswordEditText;

/**
 * 登录框：账号登录、上次账号的token自动登录、一键注册，以及找回密码/手机注册的验证码页
 */
public class LoginDialog extends Dialog implements BaseView, ActionListener, View.OnClickListener {
    private Activity activity;
    private LoginCallback callback;
    private LoginPresenter loginPresenter;
    private ChooseLoginPresenter chooseLoginPresenter;
    private FindPwdPresenter findPwdPresenter;
    private RegisterCodePresenter registerCodePresenter;
    /**
     * Custom input widgets read and written through getInputText and setInputText. The account
     * widget also carries the saved-account drop-down.
     */
    private Min77WithPasswordEditText accountEt, passwordEt, codeAccountEt, codeEt;
    private View loginPage, codePage;
    /** 验证码页：true 找回密码，false 手机注册 */
    private boolean findPwd;
    /** 一键注册的倒计时可能多次回调成功，登录只交付一次 */
    private boolean delivered;

    public LoginDialog(Activity activity, LoginCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        setTitle("账号登录");
        // The content view must be set before any find call, because every lookup below searches
        // this layout.
        setContentView(ResourceUtil.getLayoutId(activity, "min77_login_dialog"));
        loginPage = find("min77_login_page");
        codePage = find("min77_code_page");
        accountEt = find("min77_account_et");
        passwordEt = find("min77_password_et");
        codeAccountEt = find("min77_code_account_et");
        codeEt = find("min77_code_et");
        // All seven buttons share onClick, which tells them apart by resource id.
        for (String id : new String[]{"min77_login_tv", "min77_guest_tv", "min77_find_pwd_tv", "min77_phone_reg_tv",
                "min77_send_code_tv", "min77_check_code_tv", "min77_back_tv"}) {
            find(id).setOnClickListener(this);
        }

        // 已保存的账号：下拉选择后填入其密码
        final AutoCompleteTextView accountInput = accountEt.findViewById(ResourceUtil.getViewId(activity, "min77_edit_et"));
        // The adapter is attached once here and attached again each time the drop button opens the
        // list.
        accountEt.setUsernameAdapter();
        accountEt.setCallback(new AccountSelectCallback() {
            @Override
            public void onAccountSelected(String password) {
                passwordEt.setInputText(password);
            }
        });
        accountEt.setOnEtDropListener(new Min77WithPasswordEditText.OnDropListener() {
            @Override
            public void onDropToggled(View v, boolean isShown) {
                if (isShown) {
                    // 新的未过滤列表：下拉按钮列出全部已保存账号，不受输入框里已有文字的过滤
                    accountEt.setUsernameAdapter();
                    accountInput.showDropDown();
                } else if (!accountInput.isPerformingCompletion()) {
                    accountInput.dismissDropDown();
                }
            }
        });
        // The drop button is made visible only when at least one account is saved. With none, it
        // keeps the visibility set in the layout.
        if (!AccountUtil.getAccounts(activity).isEmpty()) {
            accountEt.findViewById(ResourceUtil.getViewId(activity, "min77_edit_operation_iv")).setVisibility(View.VISIBLE);
        }

        // Cancelling by back key or by touching outside reports an error to the callback. A
        // dismiss after a successful login does not fire this listener.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LoginDialog.this.callback.onError(new Error("用户取消登录"));
            }
        });

        // Each presenter attaches this dialog as its view, so every result comes back through
        // onRequestSuccess or onRequestFail.
        loginPresenter = new LoginPresenter(activity);
        loginPresenter.attachView(this);
        chooseLoginPresenter = new ChooseLoginPresenter(activity, activity, this);
        chooseLoginPresenter.attachView(this);
        findPwdPresenter = new FindPwdPresenter(activity);
        findPwdPresenter.attachView(this);
        registerCodePresenter = new RegisterCodePresenter(activity);
        registerCodePresenter.attachView(this);

        // 上次登录的账号有token时直接自动登录，失败则留在登录页手动登录
        String last = AccountUtil.getAccountName(activity);
        // getAccountName returns empty text when no login was saved, so this branch runs only
        // after an earlier login.
        if (!last.isEmpty()) {
            accountEt.setInputText(last);
            // The name may have no entry in AccountList, hence the null check that falls back to
            // an empty password.
            String password = AccountUtil.getAccounts(activity).get(last);
            passwordEt.setInputText(password == null ? "" : password);
            // Looks up the token under the same account name that LoginTask writes it under. An
            // empty or missing token means the user logs in by hand.
            if (!activity.getSharedPreferences("setToken", Context.MODE_PRIVATE).getString(last, "").isEmpty()) {
                TokenLoginPresenter tokenLoginPresenter = new TokenLoginPresenter(activity);
                tokenLoginPresenter.attachView(this);
                // The token login passes an empty password. On success it reaches onRequestSuccess
                // like any other login, and on failure the login page stays open.
                tokenLoginPresenter.login(last, "");
            }
        }
    }

    /**
     * Generic lookup by resource name. getIdentifier gives 0 for an unknown name, and the result
     * type is inferred from the variable it is assigned to.
     */
    private <T extends View> T find(String name) {
        return findViewById(ResourceUtil.getId(activity, name));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on every click, because this code has no compiled R constants
        // to compare against.
        if (id == ResourceUtil.getId(activity, "min77_login_tv")) {
            loginPresenter.login(accountEt.getInputText(), passwordEt.getInputText());
        } else if (id == ResourceUtil.getId(activity, "min77_guest_tv")) {
            chooseLoginPresenter.guestLogin();
        } else if (id == ResourceUtil.getId(activity, "min77_find_pwd_tv")) {
            showCodePage(true);
        } else if (id == ResourceUtil.getId(activity, "min77_phone_reg_tv")) {
            showCodePage(false);
        } else if (id == ResourceUtil.getId(activity, "min77_send_code_tv")) {
            // findPwd is set by showCodePage and decides which presenter handles the same two
            // buttons.
            if (findPwd) {
                findPwdPresenter.requireCode(codeAccountEt.getInputText());
            } else {
                registerCodePresenter.requireCode(codeAccountEt.getInputText());
            }
        } else if (id == ResourceUtil.getId(activity, "min77_check_code_tv")) {
            if (findPwd) {
                // Both presenters take the code first and the account or phone number second.
                findPwdPresenter.checkCode(codeEt.getInputText(), codeAccountEt.getInputText());
            } else {
                registerCodePresenter.checkCode(codeEt.getInputText(), codeAccountEt.getInputText());
            }
        } else if (id == ResourceUtil.getId(activity, "min77_back_tv")) {
            // Back only switches pages. Text typed on the code page stays until showCodePage
            // clears it.
            setTitle("账号登录");
            codePage.setVisibility(View.GONE);
            loginPage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears both fields on every entry, so text typed for one flow never carries over into the
     * other.
     */
    private void showCodePage(boolean findPwd) {
        this.findPwd = findPwd;
        setTitle(findPwd ? "找回密码" : "手机注册");
        codeAccountEt.setHint(findPwd ? "请输入账号" : "请输入手机号");
        codeAccountEt.setInputText("");
        codeEt.setInputText("");
        loginPage.setVisibility(View.GONE);
        codePage.setVisibility(View.VISIBLE);
    }

    /**
     * 一键注册展示账号图片时隐藏登录框
     */
    @Override
    public void onShow() {
        // hide keeps the dialog and its presenters alive so it can be shown again, and unlike
        // cancel it does not fire the cancel listener.
        hide();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRequestSuccess(int requestType, BaseResponse response) {
        // Only login results are LoginResponseData. Any other response is a code reply, shown as a
        // toast without closing the dialog.
        if (!(response instanceof LoginResponseData)) {
            // 验证码的发送与校验
            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Every success after the first delivered login is dropped here.
        if (delivered) {
            return;
        }
        delivered = true;
        // Dismissing before the callback does not trigger the cancel listener, so the caller sees
        // only onSuccess.
        dismiss();
        callback.onSuccess((LoginResponseData) response);
        // The float ball appears after every delivered login, using this dialog's activity.
        new FloatBallController(activity).showFloatBall();
    }

    @Override
    public void onRequestFail(int requestType, Error error) {
        // Failures only show a toast and leave the dialog open, so a failed token login still
        // leaves the manual login page usable.
        Toast.makeText(activity, error.getMsg(), Toast.LENGTH_SHORT).show();
    }
}

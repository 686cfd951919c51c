/*
 * Hosts three screens picked by the startFragmentNo extra: two web pages whose URLs come from the
 * SysInfo preferences, and a native form for moving the account to a new phone number. The form
 * works through AccountCodePresenter, first requesting a code and then checking it. The presenter
 * reports back through the BaseView methods, which show the server message and, after a successful
 * check, save the new number and close.
 */
package com.dorvolin.sdk.app.home_page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.presenter.AccountCodePresenter;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.view.BaseView;

/**
 * 礼包、客服、改绑手机页面，由extra startFragmentNo选择："2"礼包，"3"客服，"changeBoundPhone"改绑手机
 */
public class MainActivity extends Activity implements BaseView {
    /**
     * Created only on the phone-form path. It stays null for the web pages, which onDestroy allows
     * for.
     */
    private AccountCodePresenter presenter;
    private EditText phoneEdit;
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragmentNo = getIntent().getStringExtra("startFragmentNo");
        if ("changeBoundPhone".equals(fragmentNo)) {
            // Returns early so that no WebView is built for the form.
            showChangePhone();
            return;
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // Any value other than "2", including a missing extra, shows the kefuUrl page.
        String key = "2".equals(fragmentNo) ? "giftUrl" : "kefuUrl";
        webView.loadUrl(getSharedPreferences("SysInfo", MODE_PRIVATE).getString(key, ""));
    }

    private void showChangePhone() {
        setContentView(ResourceUtil.getLayoutId(this, "min77_change_phone_layout"));
        // phoneEdit and codeEdit must be found here, because both click handlers and
        // onRequestSuccess read them.
        phoneEdit = findViewById(ResourceUtil.getId(this, "min77_new_phone_et"));
        codeEdit = findViewById(ResourceUtil.getId(this, "min77_phone_code_et"));
        presenter = new AccountCodePresenter(this);
        // Attached before any click can send a request, and detached in onDestroy.
        presenter.attachView(this);
        findViewById(ResourceUtil.getId(this, "min77_get_code_tv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the phone field as the account and change_phone as the type. The reply
                // arrives in onRequestSuccess with requestType 1.
                presenter.requireCode(phoneEdit.getText() + "", "change_phone");
            }
        });
        findViewById(ResourceUtil.getId(this, "min77_change_commit_tv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the entered code against the phone field as it is now, so editing the
                // number after requesting a code sends the edited number.
                presenter.checkCode(codeEdit.getText() + "", phoneEdit.getText() + "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(this);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRequestSuccess(int requestType, BaseResponse response) {
        // The server message is shown for every successful request, whatever its type.
        Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        if (requestType == 2) { // 1:发送验证码，2:验证成功，手机号已改绑
            // The number is read from the field when the reply arrives, not when commit was
            // pressed.
            getSharedPreferences("AccountInfo", MODE_PRIVATE).edit().putString("phone", phoneEdit.getText() + "").apply();
            finish();
        }
    }

    @Override
    public void onRequestFail(int requestType, Error error) {
        Toast.makeText(this, error.getMsg(), Toast.LENGTH_SHORT).show();
    }
}

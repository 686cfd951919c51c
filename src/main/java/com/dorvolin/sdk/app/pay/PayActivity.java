/*
 * Runs one payment. On creation it sends a create-order request built from the intent extras; on
 * success it keeps the returned order id and loads pay_url in a WebView. Pressing back opens a
 * confirmation dialog, whose cancel path reports onCancel at once. If that dialog was opened and
 * the activity later finishes without that cancel, onDestroy starts an order check, and
 * OrderPresenter hands its answer to the caller's PayCallback. The activity itself is the
 * Presenter for the create-order task.
 */
package com.dorvolin.sdk.app.pay;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.request.OrderRequest;
import com.dorvolin.sdk.entity.request.PayRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.model.PayTask;
import com.dorvolin.sdk.presenter.Presenter;
import com.dorvolin.sdk.ui.dialog.PaySuccessDialog;
import com.dorvolin.sdk.view.BaseView;

/**
 * 支付页：创建订单，在WebView中打开支付页面。
 * 返回时询问支付是否完成：“已完成支付”关闭页面后查询订单，结果交给PayCallback；“确认取消”即取消支付。
 */
public class PayActivity extends Activity implements Presenter {
    /**
     * Set by SYSSWLSDK.pay before the activity starts. It is shared by every instance, so the
     * latest payment's callback wins.
     */
    private static PayCallback payCallback;
    private WebView webView;
    private PayTask task;
    private PaySuccessDialog dialog;
    /**
     * Filled from the create-order reply. It stays null if that request failed or had not finished
     * when the order check starts.
     */
    private String orderId;
    /**
     * Set only by the dialog's cancel path. It stops onDestroy from also checking the order, so
     * the caller gets onCancel and nothing else.
     */
    private boolean canceled;

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // PayRequest turns each extra that pay put into the Intent into a request parameter.
        task = new PayTask(this, new PayRequest(this, getIntent().getExtras()));
        task.start();
    }

    @Override
    public void onBackPressed() {
        // Each back press builds a fresh dialog and replaces the reference. super.onBackPressed is
        // not called, so back alone never closes the page.
        dialog = new PaySuccessDialog.Builder(this).create(this, new PayCallback() {
            // The dialog's success and error paths report nothing here; the result comes from the
            // order check in onDestroy.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Error error) {
            }

            @Override
            public void onCancel() {
                canceled = true;
                payCallback.onCancel();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the create-order task so that its reply cannot reach this destroyed activity; a
        // cancelled AsyncTask skips onPostExecute.
        task.cancel();
        if (dialog != null) {
            // Dismissed here because a dialog still showing when its activity is destroyed leaks
            // its window.
            dialog.dismiss();
            // 点“已完成支付”关闭的页面：查询订单，页面关闭后任务仍把结果交给回调
            if (isFinishing() && !canceled) {
                // Uses the application context and a static nested presenter, so the check keeps
                // no reference to this finished activity. Nothing cancels this task.
                new PayTask(new OrderPresenter(payCallback), new OrderRequest(getApplicationContext(), orderId)).start();
            }
        }
    }

    @Override
    public void onModelSuccess(BaseResponse response) {
        // Both fields come from the data object. BaseResponse substitutes an empty object when the
        // reply has none, so getData is never null here.
        orderId = response.getData().optString("order_id");
        webView.loadUrl(response.getData().optString("pay_url"));
    }

    @Override
    public void onModelFail(Error error) {
        Toast.makeText(this, error.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {
    }

    @Override
    public void attachView(BaseView view) {
    }

    @Override
    public void detachView(BaseView view) {
    }

    @Override
    public boolean isViewAttached() {
        // Always reports attached; the activity handles the task result itself.
        return true;
    }

    @Override
    public void cancelTask(int requestType) {
    }

    /**
     * 查询订单：已支付 -> onSuccess，其余 -> onError(服务器的提示)
     */
    private static class OrderPresenter implements Presenter {
        private final PayCallback callback;

        OrderPresenter(PayCallback callback) {
            this.callback = callback;
        }

        /**
         * Reached only when the check reply has state "1", because an untagged ApiTask splits
         * replies on state. Any other state, or a network error, goes to onError.
         */
        @Override
        public void onModelSuccess(BaseResponse response) {
            callback.onSuccess();
        }

        @Override
        public void onModelFail(Error error) {
            callback.onError(error);
        }

        @Override
        public void onModelSuccesses(BaseResponse response, String tag) {
        }

        @Override
        public void attachView(BaseView view) {
        }

        @Override
        public void detachView(BaseView view) {
        }

        @Override
        public boolean isViewAttached() {
            return false;
        }

        @Override
        public void cancelTask(int requestType) {
        }
    }
}

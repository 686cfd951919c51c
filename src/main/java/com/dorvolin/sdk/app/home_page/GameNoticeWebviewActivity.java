/*
 * Shows the page stored under noticeUrl in the SysInfo preferences in a full-screen WebView, and
 * tells the registered listener to refresh when the activity is destroyed.
 */
package com.dorvolin.sdk.app.home_page;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolin.sdk.callback.ModelCallback;

/**
 * 公告页，关闭时回调refreshNotice刷新公告状态
 */
public class GameNoticeWebviewActivity extends Activity {
    /**
     * Static, so it outlives the activity and must be set before the page closes if it is to be
     * called.
     */
    private static ModelCallback noticeCallback;

    public static void setNoticeCallback(ModelCallback callback) {
        noticeCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getSharedPreferences("SysInfo", MODE_PRIVATE).getString("noticeUrl", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noticeCallback != null) {
            // onDestroy also runs when the activity is recreated, for example on rotation, so the
            // refresh can fire more than once per visit.
            noticeCallback.refreshNotice();
        }
    }
}

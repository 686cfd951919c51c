package com.dorvolin.sdk.app.home_page;

import android.app.Activity;

import com.dorvolin.sdk.callback.ModelCallback;

/**
 * 公告页
 */
public class GameNoticeWebviewActivity extends Activity {
    private static ModelCallback noticeCallback;

    public static void setNoticeCallback(ModelCallback callback) {
        noticeCallback = callback;
    }
}

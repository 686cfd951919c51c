package com.dorvolin.sdk.app.pay;

import android.app.Activity;

import com.dorvolin.sdk.callback.PayCallback;

/**
 * 支付页
 */
public class PayActivity extends Activity {
    private static PayCallback payCallback;

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }
}

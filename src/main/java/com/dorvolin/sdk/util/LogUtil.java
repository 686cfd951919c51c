/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package com.dorvolin.sdk.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "sswl_sdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}

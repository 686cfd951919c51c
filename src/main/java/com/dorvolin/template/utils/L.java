/*
 * Thin wrappers over android.util.Log: d takes the caller's tag, while i, w and e always log under
 * the fixed tag sswl, which the tests read back.
 */
package com.dorvolin.template.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    private static final String TAG = "sswl";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

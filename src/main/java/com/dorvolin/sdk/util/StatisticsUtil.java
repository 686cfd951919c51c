/*
 * Both methods write the event name to Logcat at info level under one tag and behave exactly the
 * same.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.util.Log;

/**
 * 记录界面点击事件
 */
public class StatisticsUtil {
    private static final String TAG = "StatisticsUtil";

    public static void onEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void recordEvent(Context context, String event) {
        Log.i(TAG, event);
    }
}

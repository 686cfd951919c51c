// Stand-in for the AppLog analytics library; the real one is not available here.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

/**
 * Page tracking: prints the context it receives.
 */
public class TeaAgent {

    public static void onResume(Context context) {
        Log.i("TeaAgent", "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i("TeaAgent", "onPause " + context.getClass().getName());
    }
}

// Stand-in for the AppLog analytics library; the real one is not available here.
package com.ss.android.common.lib;

import android.util.Log;

/**
 * Registration event: prints the method and whether it succeeded.
 */
public class EventUtils {

    public static void setRegister(String method, boolean success) {
        Log.i("EventUtils", "setRegister method=" + method + " success=" + success);
    }
}

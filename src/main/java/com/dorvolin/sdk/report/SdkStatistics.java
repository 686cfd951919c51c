/*
 * Logs a register or login event using a static flag. updateRegister sets the flag, and the next
 * reportLogin logs register and clears it.
 */
package com.dorvolin.sdk.report;

import android.util.Log;

/**
 * 上报注册与登录：updateRegister 之后的第一次 reportLogin 记为注册，其余记为登录
 */
public class SdkStatistics {
    private static final String TAG = "SdkStatistics";
    private static boolean register;

    public static void updateRegister() {
        register = true;
    }

    public static void reportLogin() {
        if (register) {
            // The flag is cleared before logging, so two reportLogin calls after one
            // updateRegister log register and then login.
            register = false;
            Log.i(TAG, "register");
        } else {
            Log.i(TAG, "login");
        }
    }
}

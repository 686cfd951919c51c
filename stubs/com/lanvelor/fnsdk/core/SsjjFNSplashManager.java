// Stand-in for the FN platform core (the host that loads this adapter); the real one is not available here.
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.util.Log;

public class SsjjFNSplashManager {

    public static void showSplash(Activity activity) {
        Log.i("SsjjFNSplashManager", "showSplash " + activity.getClass().getName());
    }
}

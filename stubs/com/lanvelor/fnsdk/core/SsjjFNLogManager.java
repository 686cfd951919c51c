// Stand-in for the FN platform core (the host that loads this adapter); the real one is not available here.
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;

/**
 * Event log of the core: each call prints its arguments. getOrderId hands out new order ids.
 */
public class SsjjFNLogManager {

    private static final String TAG = "SsjjFNLogManager";
    private static SsjjFNLogManager instance;
    private long lastOrderId;

    public static synchronized SsjjFNLogManager getInstance() {
        if (instance == null) {
            instance = new SsjjFNLogManager();
        }
        return instance;
    }

    public void logAppOpen(Activity activity) {
        Log.i(TAG, "logAppOpen " + activity.getClass().getName());
    }

    public void logBeforeLogin() {
        Log.i(TAG, "logBeforeLogin");
    }

    public void logLoginFinish(String uid) {
        Log.i(TAG, "logLoginFinish uid=" + uid);
    }

    public void logSelectServer(String roleLevel, String uid, String userName, String serverId) {
        Log.i(TAG, "logSelectServer roleLevel=" + roleLevel + " uid=" + uid + " userName=" + userName + " serverId=" + serverId);
    }

    public void logCreateRole(String roleName, String uid, String serverId) {
        Log.i(TAG, "logCreateRole roleName=" + roleName + " uid=" + uid + " serverId=" + serverId);
    }

    public void logRoleLevel(String roleLevel, String uid, String serverId) {
        Log.i(TAG, "logRoleLevel roleLevel=" + roleLevel + " uid=" + uid + " serverId=" + serverId);
    }

    /**
     * Answers with a new order id (digits, from the clock, always increasing) under "orderId", later on the
     * main thread, as an order service would.
     */
    public void getOrderId(String uid, String serverId, String price, String callbackInfo, SsjjFNOrderListener listener) {
        String orderId;
        synchronized (this) {
            lastOrderId = Math.max(System.currentTimeMillis(), lastOrderId + 1);
            orderId = String.valueOf(lastOrderId);
        }
        Log.i(TAG, "getOrderId uid=" + uid + " serverId=" + serverId + " price=" + price
                + " callbackInfo=" + callbackInfo + " -> " + orderId);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onCompleted(bundle));
    }
}

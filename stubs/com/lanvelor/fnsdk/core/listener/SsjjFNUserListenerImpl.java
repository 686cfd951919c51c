// Stand-in for the FN platform core (the host that loads this adapter); the real one is not available here.
package com.lanvelor.fnsdk.core.listener;

import android.util.Log;

import com.lanvelor.fnsdk.core.entity.SsjjFNUser;

/**
 * Prints each user event and passes it on to the wrapped listener when there is one.
 */
public class SsjjFNUserListenerImpl implements SsjjFNUserListener {

    private static final String TAG = "SsjjFNUserListener";
    private final SsjjFNUserListener listener;

    public SsjjFNUserListenerImpl(SsjjFNUserListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginSucceed(SsjjFNUser user) {
        Log.i(TAG, "onLoginSucceed uid=" + user.uid + " name=" + user.name + " ext=" + user.ext);
        if (listener != null) {
            listener.onLoginSucceed(user);
        }
    }

    @Override
    public void onLoginFailed(String msg) {
        Log.i(TAG, "onLoginFailed " + msg);
        if (listener != null) {
            listener.onLoginFailed(msg);
        }
    }

    @Override
    public void onLogout() {
        Log.i(TAG, "onLogout");
        if (listener != null) {
            listener.onLogout();
        }
    }
}

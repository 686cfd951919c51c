/*
 * Hands the application to SSWLSdkApi as the app is created, before any activity starts.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Application;

import com.dorvolin.template.SSWLSdkApi;

public class SSWLApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SSWLSdkApi.getInstance().initApplication(this);
    }
}

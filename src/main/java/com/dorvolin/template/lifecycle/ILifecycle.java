/*
 * Callbacks an implementation receives for a game Activity's lifecycle, each given the Activity
 * concerned. Beside the start-to-destroy steps, the launch activity's create and new-intent events
 * are kept apart from other activities'. Activity and permission results pass through with their
 * raw arguments.
 */
package com.dorvolin.template.lifecycle;

import android.app.Activity;
import android.content.Intent;

/**
 * 游戏Activity生命周期回调
 */
public interface ILifecycle {

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    /**
     * Only for the launch activity; onNewIntent covers other activities.
     */
    void onLaunchCreate(Activity launchActivity);

    void onLaunchNewIntent(Activity launchActivity, Intent intent);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}

package com.dorvolin.sdk.ui.floatview;

import android.app.Activity;
import android.view.View;

/**
 * 悬浮球
 */
public class FloatBallController extends FloatViewBase {
    private Activity activity;

    public FloatBallController(Activity activity) {
        this.activity = activity;
    }

    /**
     * 登录成功后显示悬浮球
     */
    public void showFloatBall() {
    }

    public void showFloatBall(View ball) {
    }

    public void hideFloatBall(View ball) {
    }
}

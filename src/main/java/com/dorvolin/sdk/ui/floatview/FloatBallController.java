/*
 * Keeps one floating ball view in a static field shared by all instances and shows it through the
 * activity's WindowManager. showFloatBall builds the ball on first use, or again when the stored
 * ball belongs to another activity, and then adds it if it is not already attached. Tapping the
 * ball removes it and opens FloatAccountView with the same layout params. dismissFloatBall removes
 * the ball through the window manager of the activity that created it.
 */
package com.dorvolin.sdk.ui.floatview;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorvolin.sdk.util.DensityUtil;
import com.dorvolin.sdk.util.ResourceUtil;

/**
 * 悬浮球
 */
public class FloatBallController extends FloatViewBase {
    /**
     * Static, so the ball and its params outlive any single controller and are found again by
     * later instances.
     */
    private static View floatBall;
    private static WindowManager.LayoutParams ballParams;
    private Activity activity;
    private WindowManager windowManager;

    public FloatBallController(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
    }

    /**
     * 登录成功后显示悬浮球，悬浮球只创建一次（换了Activity时重新创建）
     */
    public void showFloatBall() {
        // The context comparison rebuilds the ball for a new activity, so it is never added to a
        // window manager other than the one its own activity owns.
        if (floatBall == null || floatBall.getContext() != activity) {
            ImageView ball = new ImageView(activity);
            ball.setImageResource(ResourceUtil.getDrawableId(activity, "min77_float_ball"));
            // 48dp square. At density 2.0, dip2px gives 96 pixels.
            int size = DensityUtil.dip2px(activity, 48.0f);
            ballParams = createLayoutParams(activity, size, size, 0, DensityUtil.dip2px(activity, 100.0f), 0);
            ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideFloatBall(view);
                    new FloatAccountView(activity).show(view, windowManager, ballParams);
                }
            });
            floatBall = ball;
        }
        showFloatBall(floatBall);
    }

    public void showFloatBall(View ball) {
        // A parent means the ball is already in a window, and adding it twice would throw, so
        // repeated calls do nothing extra.
        if (ball.getParent() == null) {
            windowManager.addView(ball, ballParams);
        }
    }

    /**
     * 退出登录时移除悬浮球
     */
    public static void dismissFloatBall() {
        if (floatBall != null && floatBall.getParent() != null) {
            ((Activity) floatBall.getContext()).getWindowManager().removeView(floatBall);
        }
    }

    public void hideFloatBall(View ball) {
        if (ball.getParent() != null) {
            windowManager.removeView(ball);
        }
    }
}

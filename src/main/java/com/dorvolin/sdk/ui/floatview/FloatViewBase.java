/*
 * Builds the WindowManager layout parameters used to place floating views: translucent and
 * anchored at the top-left, so x and y are pixel offsets from that corner.
 */
package com.dorvolin.sdk.ui.floatview;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.dorvolin.sdk.util.DensityUtil;

public class FloatViewBase {

    protected WindowManager.LayoutParams layoutParams;

    private int iconPadding;

    public WindowManager.LayoutParams createLayoutParams(Activity act, int width, int height, int startX, int startY, int isFullScreen) {
        iconPadding = DensityUtil.dip2px(act.getApplicationContext(), 25.0f);

        // Each call replaces the stored layoutParams field and returns that same object.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Only 0 sets the not-focusable flags, which leave key input and outside touches to the
        // window behind. Any other value keeps the default flags of 0, so the window can take
        // focus.
        if (isFullScreen == 0) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }

        //设置 WindowManager.LayoutParams
        layoutParams.width = width;
        layoutParams.height = height;

        layoutParams.x = startX;
        layoutParams.y = startY;
        return layoutParams;
    }
}

/*
 * Looks up a bool resource id by name in the app's own package; getIdentifier returns 0 when no
 * such resource exists.
 */
package com.dorvolin.template.utils;

import android.content.Context;

/**
 * 按名字查找资源id
 */
public class ResUtil {

    public static int findBoolIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "bool", context.getPackageName());
    }
}

/*
 * Stores and reads single string values in private SharedPreferences files chosen by name.
 */
package com.dorvolin.template.utils;

import android.content.Context;

/**
 * SharedPreferences读写
 */
public class SPUtil {

    public static void saveSimpleInfo(Context context, String fileName, String key, String value) {
        // apply writes to disk asynchronously, but a later getSimpleString in the same process
        // already sees the new value.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * @return 保存的值，没有时返回""
     */
    public static String getSimpleString(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}

/*
 * Reads values from the application's meta-data in the manifest and returns them as text.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetadataHelper {

    /** application 的 meta-data 值（数字也转成字符串），没有时返回 "" */
    public static String getMetadata(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing meta-data block and a missing key both give empty text, so callers can
            // test with isEmpty.
            if (metaData == null || metaData.get(key) == null) return "";
            // String.valueOf also handles numeric entries: an integer value 1001 comes back as the
            // text 1001.
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Its own package not being found also gives empty text after logging the stack trace.
            return "";
        }
    }

    public static String getAppId(Context context) {
        return getMetadata(context, "APP_ID");
    }
}

/*
 * Reads one integer from the application's manifest meta-data.
 */
package com.dorvolin.template.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取application的meta-data
 */
public class MetadataUtil {

    /**
     * @return meta-data中的整数，没有时返回0
     */
    public static int getMetadataInt(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 for a missing key or a value of another type, such as a
            // string, so 0 stands for absent, wrong-typed and real zero alike.
            return info.metaData == null ? 0 : info.metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup also ends in 0.
            e.printStackTrace();
            return 0;
        }
    }
}

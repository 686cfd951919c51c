/*
 * Thin pass-throughs. The channel comes from the APP_CHANNEL meta-data entry, or empty text when
 * it is absent, and the device id comes from DeviceUtil.
 */
package com.dorvolin.sdk.util;

import android.content.Context;

public class ChannelUtil {

    public static String getAppChannel(Context context) {
        return MetadataHelper.getMetadata(context, "APP_CHANNEL");
    }

    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }
}

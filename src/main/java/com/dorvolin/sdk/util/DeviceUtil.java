/*
 * Gathers device identifiers for the SDK. IMEI and IMSI are read only when READ_PHONE_STATE is
 * granted, and they come back as empty text, never null, when the permission, the manager or the
 * value is missing or a SecurityException is raised. getDeviceId instead creates a random UUID
 * once and keeps it in the DeviceInfo preferences, so it stays the same across calls until the app
 * data is cleared.
 */
package com.dorvolin.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtil {

    public static String getImei(Context context) {
        TelephonyManager manager = getTelephonyManager(context);
        if (manager == null) return "";
        try {
            String imei = manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        TelephonyManager manager = getTelephonyManager(context);
        if (manager == null) return "";
        try {
            String imsi = manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** 没有 READ_PHONE_STATE 权限时返回 null */
    private static TelephonyManager getTelephonyManager(Context context) {
        // The permission check runs on every call, so a grant given at runtime takes effect on the
        // next call.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** 首次生成的 UUID，保存在 DeviceInfo 中 */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", "");
        if (deviceId.isEmpty()) {
            // Generated only when nothing is stored yet. apply writes in the background, but the
            // preferences object already holds the value for the next call.
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public static String getDeviceInfo(Context context) {
        // Brand, model, the word Android and the release number, joined by spaces.
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static String getSystemName() {
        return "android";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}

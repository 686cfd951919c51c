/*
 * Formats the current time for requests and file names.
 */
package com.dorvolin.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** 当前时间，单位秒 */
    public static String getTime() {
        // Integer division drops the milliseconds: 1700000000999 ms gives 1700000000.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** 当前时间 yyyyMMddHHmmss，用作文件名 */
    public static String getTimeString() {
        // Uses the device's default time zone, and a new formatter is built on each call.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}

/*
 * Holds process-wide mutable login and report state, plus two fixed errors whose negative codes
 * set them apart from Error(String), which uses code 0.
 */
package com.dorvolin.sdk.config;

import com.dorvolin.sdk.entity.Error;

public class SDKConstants {
    /**
     * 登录令牌，未登录时为""
     */
    public static String token = "";

    /**
     * 数据上报开关，"1"开启，"0"关闭，initApplication时从meta-data REPORT_SWITCH读取
     */
    public static String REPORT_SWITCH = "0";

    public static final Error TASK_CANCELED = new Error(-1, "任务已取消");

    public static final Error LOGOUT_FAILED = new Error(-2, "退出登录失败");
}

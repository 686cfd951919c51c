/*
 * Process-wide static FN settings; each field stays null until assigned.
 */
package com.lanvelor.fnsdk.platform;

/**
 * 当前平台的FN配置，由FNAdapterShangShi构造时从FNConfigShangShi填入
 */
public class FNConfig {
    public static String fn_gameId;
    public static String fn_platformId;
    public static String fn_platformTag;
}

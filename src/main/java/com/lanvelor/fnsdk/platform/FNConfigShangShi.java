/*
 * Holds the game id, platform id and platform tag that the adapter's constructor copies into
 * FNConfig.
 */
package com.lanvelor.fnsdk.platform;

/**
* fn_gameId：游戏ID
* fn_platformId：平台ID
* fn_platformTag：平台别名（一个字符串标识）
*/
public class FNConfigShangShi
{
	  public static String fn_gameId = "YOUR_FN_GAME_ID";
	  public static String fn_platformId ="1110";
	  public static String fn_platformTag = "shangshi";
}

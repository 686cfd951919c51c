/*
 * Reads the whole channel.txt asset as UTF-8 text.
 */
package com.dorvolin.template.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets中的配置
 */
public class AssetsUtil {

    /**
     * @return assets/channel.txt的内容（去掉首尾空白），读取失败返回""
     */
    public static String getChannelId(Context context) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("channel.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are rejoined with '\n', so inner line breaks survive and only the outer
                // whitespace is removed by trim; " 1\n" gives "1".
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset gives "" just as an empty file does, so callers cannot tell the two
            // apart.
            return "";
        }
        return sb.toString().trim();
    }
}

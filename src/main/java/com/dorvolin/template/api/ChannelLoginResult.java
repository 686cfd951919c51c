/*
 * Mutable holder for the outcome of a channel login: a final flag, a user name and channel data.
 * The data lives in a TreeMap, which keeps its keys sorted, so toString prints them in key order.
 */
package com.dorvolin.template.api;

import java.util.TreeMap;

/**
 * 渠道登录结果，只有finalResult为true时才回调给游戏
 */
public class ChannelLoginResult {

    private boolean finalResult;
    private String userName;
    /**
     * Starts as an empty map, so getChannelData returns a map until setChannelData replaces it.
     */
    private TreeMap<String, Object> channelData = new TreeMap<>();

    public boolean isFinalResult() {
        return finalResult;
    }

    public void setFinalResult(boolean finalResult) {
        this.finalResult = finalResult;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public TreeMap<String, Object> getChannelData() {
        // Returns the live map, so the caller's changes alter this result directly.
        return channelData;
    }

    public void setChannelData(TreeMap<String, Object> channelData) {
        this.channelData = channelData;
    }

    @Override
    public String toString() {
        return "ChannelLoginResult{finalResult=" + finalResult + ", userName='" + userName + "', channelData=" + channelData + "}";
    }
}

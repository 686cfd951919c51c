/*
 * Events a channel implementation reports: init, login, logout with a flag for showing login
 * again, channel and game exit, and pay results. Each failure carries a message.
 */
package com.dorvolin.template.api;

/**
 * 渠道SDK回调
 */
public interface IChannelCallback {

    void onInitSuccess();

    void onInitFail(String msg);

    void onLoginSuccess(ChannelLoginResult channelLoginResult);

    void onLoginFail(String msg);

    void onLogout(boolean autoShowLogin);

    void onChannelExit();

    void onGameExit();

    void onPaySuccess();

    void onPayFail(String msg);
}

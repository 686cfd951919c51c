/*
 * Receives SDK results in the game: a success and failure pair each for init, login and pay, plus
 * logout and exit notices.
 */
package com.dorvolin.template.callback;

import com.dorvolin.template.bean.LoginResult;

/**
 * 游戏接入SDK的回调
 */
public interface ISSWLCallback {

    void onInitSuccess();

    void onInitFail(String msg);

    void onLoginSuccess(LoginResult loginResult);

    void onLoginFail(String msg);

    void onLogout(boolean autoShowLogin);

    void onChannelExit();

    void onGameExit();

    void onPaySuccess();

    void onPayFail(String msg);
}

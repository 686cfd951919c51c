/*
 * Copies username and password out of a parsed login reply at construction, so reparsing that
 * reply later does not change them.
 */
package com.dorvolin.sdk.entity.response;

/**
 * 游客登录得到的账号与密码
 */
public class AccountResponse {
    private String account;
    private String password;

    public AccountResponse(LoginResponseData data) {
        this.account = data.getUserName();
        this.password = data.getPassword();
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}

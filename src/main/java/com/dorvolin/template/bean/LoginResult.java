/*
 * Immutable record of a login holding a token, a code, a user id and a user name, all set once in
 * the constructor.
 */
package com.dorvolin.template.bean;

/**
 * 登录结果
 */
public class LoginResult {

    private final String token;
    private final String code;
    private final String userId;
    private final String userName;

    /**
     * Arguments are stored in the order given, with no checks, so null values are kept as they
     * are.
     */
    public LoginResult(String token, String code, String userId, String userName) {
        this.token = token;
        this.code = code;
        this.userId = userId;
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public String getCode() {
        return code;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        // Prints all four fields, each in quotes.
        return "LoginResult{token='" + token + "', code='" + code + "', userId='" + userId + "', userName='" + userName + "'}";
    }
}

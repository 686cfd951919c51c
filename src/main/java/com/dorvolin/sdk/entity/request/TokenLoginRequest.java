/*
 * Posts a username and token to the tokenLogin endpoint. Both are added after the common
 * parameters, so they win over any common key with the same name.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class TokenLoginRequest extends CommonRequest {

    private String username;
    private String token;

    public TokenLoginRequest(Context context, String username, String token) {
        super(context);
        this.username = username;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ac=tokenLogin";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("username", username);
        params.put("token", token);
        return params;
    }
}

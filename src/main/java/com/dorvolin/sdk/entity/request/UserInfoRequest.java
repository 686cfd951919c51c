/*
 * Fetches the user's information, adding the caller's token to the parent parameters and replacing
 * any token value already there.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class UserInfoRequest extends CommonRequest {

    private String token;

    public UserInfoRequest(Context context, String token) {
        super(context);
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=user&ac=getUserInfo";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("token", token);
        return params;
    }

}

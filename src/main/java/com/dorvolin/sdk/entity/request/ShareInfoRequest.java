/*
 * Fetches share information, adding the caller's token to the parent parameters and replacing any
 * token value already there.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class ShareInfoRequest extends CommonRequest {

    private String token;

    public ShareInfoRequest(Context context, String token) {
        super(context);
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=share&ac=getShareInfo";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("token", token);
        return params;
    }
}

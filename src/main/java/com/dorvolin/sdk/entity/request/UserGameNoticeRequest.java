/*
 * Checks the user's game notices, sending the shared token from SDKConstants under token.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.config.SDKConstants;

import java.util.Map;

public class UserGameNoticeRequest extends CommonRequest {

    public UserGameNoticeRequest(Context context) {
        super(context);
    }

    @Override
    protected String getToken() {
        return SDKConstants.token;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=notice&ac=checkUserGameNotice";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        // Put even when the token is empty, so the token key is always present in this query,
        // whatever the parent map holds.
        params.put("token", getToken());
        return params;
    }

}

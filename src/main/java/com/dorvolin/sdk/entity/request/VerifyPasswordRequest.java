/*
 * Verifies a dynamic password, adding the caller's token and key to the parent parameters, each
 * replacing any value the parent map holds under the same name.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class VerifyPasswordRequest extends CommonRequest {

    private String token;
    private String key;

    public VerifyPasswordRequest(Context context, String token, String key) {
        super(context);
        this.token = token;
        this.key = key;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=index&ac=verifyDynamicPassword";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("token", token);
        params.put("key", key);
        return params;
    }
}

/*
 * Verifies a code through SignedRequest: code, app_id and time are added to the imei and imsi
 * parameters, and the sign is computed from the values handed to the parent constructor.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class TokenVerityRequest extends SignedRequest {

    /**
     * Kept here because the parent's fields of the same names are private, so buildParams cannot
     * read them.
     */
    private String code;
    private String appId;
    private String time;

    private String extra;

    public TokenVerityRequest(Context context, String code, String appId, String time) {
        super(context, code, appId, time);
        this.code = code;
        this.appId = appId;
        this.time = time;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=index&ac=tokenVerity";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("code", code);
        params.put("app_id", appId);
        params.put("time", time);

        return params;
    }
}

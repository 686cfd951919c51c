package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class TokenVerityRequest extends SignedRequest {

    private String code;
    private String appId2;
    private String time2;

    private String extra;

    public TokenVerityRequest(Context context, String code, String appId, String time) {
        super(context, code, appId, time);
        this.code = code;
        this.appId2 = appId;
        this.time2 = time;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=index&ac=tokenVerity";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("code", code);
        params.put("app_id", appId2);
        params.put("time", time2);

        return params;
    }
}

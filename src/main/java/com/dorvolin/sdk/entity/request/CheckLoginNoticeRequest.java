/*
 * Asks for the login notice; after the parent parameters it puts app_id and device_id again from
 * the current getters, replacing any values already held under those keys.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class CheckLoginNoticeRequest extends CommonRequest {

    public CheckLoginNoticeRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=notice&ac=checkLoginNotice";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("app_id", getAppId());
        params.put("device_id", getDeviceId());
        return params;
    }
}

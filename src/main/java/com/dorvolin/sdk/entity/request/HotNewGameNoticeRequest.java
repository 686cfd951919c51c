/*
 * Lists hot new game notices for the SDK, adding the shared token, a fixed type of sdk and the
 * device id to the parent parameters.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.config.SDKConstants;

import java.util.Map;

public class HotNewGameNoticeRequest extends CommonRequest {

    public HotNewGameNoticeRequest(Context context) {
        super(context);
    }

    @Override
    protected String getToken() {
        return SDKConstants.token;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=notice&ac=getHotNewGameNoticeList";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        // Put even when the shared token is empty, so the token key is always present in this
        // query.
        params.put("token", getToken());
        params.put("type", "sdk");
        params.put("device_id", getDeviceId());
        return params;
    }

}

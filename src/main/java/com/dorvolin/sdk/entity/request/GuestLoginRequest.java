/*
 * Starts a guest login: DeviceRequest supplies the parameters, and this class adds is_root from
 * getIsRoot before the query is built.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class GuestLoginRequest extends DeviceRequest {

    public GuestLoginRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ac=guestLogin";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("is_root", getIsRoot());
        return params;
    }
}

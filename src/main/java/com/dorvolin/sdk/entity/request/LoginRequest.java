/*
 * Logs in with username and password on top of the CommonRequest parameters; creating the request
 * also saves the current app id into the getTokenInfo preferences.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class LoginRequest extends CommonRequest {

    private String username;
    private String password;

    public LoginRequest(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;

        SharedPreferences.Editor edit = context.getSharedPreferences("getTokenInfo", Context.MODE_PRIVATE).edit();
        edit.putString("app_id", getAppId());
        edit.commit();
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ac=login";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("username", username);
        params.put("password", password);
        // is_root comes from getIsRoot. The device, app, channel and system keys that follow are
        // put again from the current getters, replacing any values the parent map holds under the
        // same keys.
        params.put("is_root", getIsRoot());
        params.put("device_id", getDeviceId());
        params.put("app_id", getAppId());
        params.put("app_channel", getAppChannel());
        params.put("system_name", getSystemName());
        params.put("system_version", getSystemVersion());
        return params;
    }

}

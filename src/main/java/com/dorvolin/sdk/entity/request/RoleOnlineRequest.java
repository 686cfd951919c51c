/*
 * Reports a role as online. The five constructor values are stored as given and go out as
 * device_id, app_id, user_id, role_id and platform alongside the common parameters. They are put
 * after the superclass parameters, so any of these names overrides a common key of the same name.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class RoleOnlineRequest extends CommonRequest {

    private String deviceId, appId, userId, roleId, platform;

    public RoleOnlineRequest(Context context, String deviceId, String appId, String userId, String roleId, String platform) {
        super(context);
        this.deviceId = deviceId;
        this.appId = appId;
        this.userId = userId;
        this.roleId = roleId;
        this.platform = platform;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=index&ac=roleOnline";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("device_id", deviceId);
        params.put("app_id", appId);
        params.put("user_id", userId);
        params.put("role_id", roleId);
        params.put("platform", platform);
        return params;
    }
}

/*
 * Reports a created role, sending the channel, app id, user id, role id, platform and game sign
 * given by the caller in place of any values the parent map holds under those keys. Of the two
 * constructors, only the second forwards a game id to the parent and sets a game sign.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class CreateRoleRequest extends CommonRequest {

    private String platform;
    private String appChannel, appId, userId, roleId, gameId;
    /**
     * Defaults to an empty string so game_sign still carries a value when the first constructor is
     * used.
     */
    private String gameSign = "";

    public CreateRoleRequest(Context context, String appChannel, String appId, String userId, String roleId, String platform) {
        super(context);
        this.appChannel = appChannel;
        this.appId = appId;
        this.userId = userId;
        this.roleId = roleId;
        this.platform = platform;
    }

    public CreateRoleRequest(Context context, String appChannel, String appId, String userId, String roleId, String gameID, String gameSign, String platform) {
        super(context, gameID);
        this.appChannel = appChannel;
        this.appId = appId;
        this.userId = userId;
        this.roleId = roleId;
        this.gameId = gameID;
        this.gameSign = gameSign;
        this.platform = platform;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=index&ac=createRole";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("app_channel", appChannel);
        params.put("app_id", appId);
        params.put("user_id", userId);
        params.put("role_id", roleId);
        params.put("platform", platform);
        params.put("game_sign", gameSign);
        return params;
    }

}

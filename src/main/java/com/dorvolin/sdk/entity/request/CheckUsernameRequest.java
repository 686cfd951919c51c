/*
 * Checks a username with the server, sending the app id read through MetadataHelper, the username
 * and a fixed user_type of "1".
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.util.MetadataHelper;

import java.util.Map;

public class CheckUsernameRequest extends CommonRequest {

    /**
     * Own copy of the context, read in buildParams to look up app_id through MetadataHelper.
     */
    public Context context;
    public String username;

    public CheckUsernameRequest(Context context, String username) {
        super(context);
        this.context = context;
        this.username = username;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=index&ac=checkUsername";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("app_id", MetadataHelper.getAppId(context));
        params.put("username", username);
        params.put("user_type", "1");
        return params;
    }
}

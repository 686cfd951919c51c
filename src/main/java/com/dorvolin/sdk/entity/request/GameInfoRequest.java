/*
 * Fetches game information, adding the caller's token to the parent parameters and replacing any
 * token value they already contain.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class GameInfoRequest extends CommonRequest {
    private String token;

    public GameInfoRequest(Context context, String token) {
        super(context);
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=sys&ac=getGameInfo";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("token", token);
        return params;
    }
}

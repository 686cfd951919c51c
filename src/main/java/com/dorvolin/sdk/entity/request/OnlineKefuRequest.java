/*
 * Requests the getOnlineKefuUrl endpoint; the parameters are exactly those CommonRequest builds.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class OnlineKefuRequest extends CommonRequest {

    public OnlineKefuRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=sys&ac=getOnlineKefuUrl";
    }

    @Override
    public Map<String, String> buildParams() {
        return super.buildParams();
    }

}

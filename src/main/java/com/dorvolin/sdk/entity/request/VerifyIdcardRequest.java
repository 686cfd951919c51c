/*
 * Submits a name and idcard number for verification with the caller's token; app_id is read
 * through MetadataHelper using the context kept in this class.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.util.MetadataHelper;

import java.util.Map;

public class VerifyIdcardRequest extends CommonRequest {

    /**
     * Own copy of the context, so buildParams can pass it to MetadataHelper.getAppId.
     */
    public Context context;
    public String token;
    public String name;
    public String idcard;

    public VerifyIdcardRequest(Context context, String token, String name, String idcard) {
        super(context);
        this.context = context;
        this.token = token;
        this.name = name;
        this.idcard = idcard;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=user&ac=verifyIdcard";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("app_id", MetadataHelper.getAppId(context));
        params.put("token", token);
        params.put("name", name);
        params.put("idcard", idcard);
        return params;
    }
}

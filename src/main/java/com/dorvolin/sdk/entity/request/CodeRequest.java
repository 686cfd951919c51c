/*
 * Asks for a verification code. Parameters are the common set, then account, then type, which is a
 * caller-chosen string such as change_phone; type is added last, so it overrides any earlier key
 * of that name.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class CodeRequest extends AccountRequest {

    private String type;

    public CodeRequest(Context context, String account, String type) {
        super(context, account);
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ac=sendCode";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("type", type);
        return params;
    }
}

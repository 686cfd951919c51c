package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class BindPhoneRequest extends CommonRequest {

    private String token;
    private String phone;
    private String code;

    public BindPhoneRequest(Context context, String token, String phone, String code) {
        super(context);
        this.token = token;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=user&ac=bindPhone";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("token", token);
        params.put("phone", phone);
        params.put("code", code);
        return params;
    }
}

/*
 * Asks for an SMS to be sent to a phone number, adding the caller's token, phone and type to the
 * parent parameters. Each key is put unconditionally, replacing any value the parent map holds
 * under it.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class SmsRequest extends CommonRequest {

    private String token;
    private String phone;
    private String type;

    public SmsRequest(Context context, String token, String phone, String type) {
        super(context);
        this.token = token;
        this.phone = phone;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=index&ac=sms";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("token", token);
        params.put("phone", phone);
        params.put("type", type);
        return params;
    }
}

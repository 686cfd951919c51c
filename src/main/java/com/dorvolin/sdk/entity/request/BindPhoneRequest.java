/*
 * Overrides only getUrl, so any change to CheckSmsRequest's parameters changes this request too.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

/**
 * 绑定手机：与校验短信验证码相同的参数（token、phone、code）
 */
public class BindPhoneRequest extends CheckSmsRequest {

    public BindPhoneRequest(Context context, String token, String phone, String code) {
        super(context, token, phone, code);
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=user&ac=bindPhone";
    }
}

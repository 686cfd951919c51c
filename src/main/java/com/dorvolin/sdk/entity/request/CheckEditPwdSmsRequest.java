/*
 * Checks an SMS code sent for a password change: the account is handed to AccountRequest, and this
 * class adds the caller's code under the code key.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class CheckEditPwdSmsRequest extends AccountRequest {

    private String code;

    public CheckEditPwdSmsRequest(Context context, String code, String account) {
        super(context, account);
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ac=checkEditPwdSms";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("code", code);
        return params;
    }

}

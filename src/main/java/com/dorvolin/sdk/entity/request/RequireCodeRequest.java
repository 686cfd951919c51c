/*
 * Account-only request to the editPwdSms endpoint; its parameters are the common set plus account.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

public class RequireCodeRequest extends AccountRequest {

    public RequireCodeRequest(Context context, String account) {
        super(context, account);
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ac=editPwdSms";
    }
}

/*
 * Base for requests keyed by an account: it adds an account parameter on top of the common
 * parameters, and subclasses still supply the URL.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public abstract class AccountRequest extends CommonRequest {

    private String account;

    public AccountRequest(Context context, String account) {
        super(context);
        this.account = account;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("account", account);
        return params;
    }
}

/*
 * Describes the account lookup call by device: it supplies the endpoint and sends exactly the
 * parameters CommonRequest builds, adding nothing of its own.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class AccountByDeviceRequest extends CommonRequest {

    public AccountByDeviceRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=index&ac=getAccountInfoByDeviceIdAndImei";
    }

    @Override
    public Map<String, String> buildParams() {
        return super.buildParams();
    }
}

/*
 * Abstract request that adds device_info, taken from DeviceUtil, to the common parameters.
 * Subclasses give the URL and may add more.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.util.DeviceUtil;

import java.util.Map;

public abstract class DeviceRequest extends CommonRequest {

    public DeviceRequest(Context context) {
        super(context);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("device_info", DeviceUtil.getDeviceInfo(context));
        return params;
    }
}

/*
 * Every Bundle key becomes a parameter of the same name, and String.valueOf turns each value into
 * text, so a null extra is sent as "null". The keys are put after the common parameters, so a key
 * with a common name overwrites it.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

/**
 * 创建订单，参数为SYSSWLSDK.pay放入Intent的各项（user_id、role_id、amount……）
 */
public class PayRequest extends CommonRequest {

    private Bundle order;

    public PayRequest(Context context, Bundle order) {
        super(context);
        this.order = order;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=pay&ac=createOrder";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        for (String key : order.keySet()) {
            params.put(key, String.valueOf(order.get(key)));
        }
        return params;
    }
}

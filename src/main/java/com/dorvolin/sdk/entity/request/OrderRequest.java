/*
 * Queries one order by order_id. PayActivity sends it with the id saved from the create-order
 * reply and maps the result to its PayCallback.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class OrderRequest extends CommonRequest {

    private String orderId;

    public OrderRequest(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=pay&ac=checkOrder";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("order_id", orderId);
        return params;
    }
}

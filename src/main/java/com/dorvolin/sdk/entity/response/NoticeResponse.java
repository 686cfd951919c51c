/*
 * Reads has_new from data; the value stays "" before parse and when the key is absent.
 */
package com.dorvolin.sdk.entity.response;

import org.json.JSONObject;

public class NoticeResponse extends BaseResponse {
    private String hasNew = "";

    @Override
    protected void parseData(JSONObject data) {
        hasNew = data.optString("has_new");
    }

    public String getHasNew() {
        return hasNew;
    }
}

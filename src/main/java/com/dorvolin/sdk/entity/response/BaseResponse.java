/*
 * Parses the envelope once. A missing state or msg becomes an empty string through optString, and
 * data stays an empty object unless the reply holds a JSON object there. parseData then lets
 * subclasses read their fields from that data.
 */
package com.dorvolin.sdk.entity.response;

import org.json.JSONObject;

/**
 * 接口应答：{"state":"1"|"0","msg":"…","data":{…}}
 */
public class BaseResponse {
    private String state = "";
    private String msg = "";
    private JSONObject data = new JSONObject();

    public void parse(JSONObject json) {
        state = json.optString("state");
        msg = json.optString("msg");
        JSONObject object = json.optJSONObject("data");
        if (object != null) {
            data = object;
        }
        parseData(data);
    }

    protected void parseData(JSONObject data) {
    }

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public JSONObject getData() {
        return data;
    }
}

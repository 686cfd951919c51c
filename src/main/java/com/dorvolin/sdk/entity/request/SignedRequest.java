/*
 * Base for requests that carry a sign. Subclasses supply the endpoint and extra parameters, which
 * are sorted and serialized the same way as BaseRequest's query, and the sign is then appended as
 * the last pair. Only imei and imsi are built here, so the rest of the body comes from subclasses.
 * The time, app id and channel given to the constructor are used only to compute the sign.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.util.DeviceUtil;
import com.dorvolin.sdk.util.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SignedRequest {
    protected Context context;
    private String time;
    private String appId;
    private String channel;

    /**
     * Raw query including the unencoded sign; it is null until buildSignedQuery has run.
     */
    private String query;

    public SignedRequest(Context context, String time, String appId, String channel) {
        this.context = context;
        this.time = time;
        this.appId = appId;
        this.channel = channel;
    }

    public abstract String getUrl();

    public String buildSignedQuery() {
        StringBuffer origin = new StringBuffer();
        StringBuffer encoded = new StringBuffer();
        Map<String, String> params = buildParams();

        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);

        try {
            for (String key : keys) {
                String value = params.get(key);
                origin.append(key + "=" + value + "&");
                encoded.append(key + "=" + URLEncoder.encode(value, "utf-8") + "&");
            }
            String strEncoded = encoded.toString();
            strEncoded = strEncoded.substring(0, strEncoded.length() - 1);
            query = origin.toString();
            query = query.substring(0, query.length() - 1);

            // The sign covers the constructor values and the app key, not the sorted parameters
            String sign = SignUtil.sign(appId + time + channel + "YOUR_APP_KEY");

            // Appended after sorting, so sign always comes last and never takes part in the key
            // order; the returned string gets the URL-encoded sign, while query keeps it raw.
            strEncoded += "&sign=" + URLEncoder.encode(sign, "utf-8");
            query += "&sign=" + sign;

            return strEncoded;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getQuery() {
        return query;
    }

    public String getMethod() {
        return "POST";
    }

    protected String getImei() {
        return DeviceUtil.getImei(context);
    }

    protected String getImsi() {
        return DeviceUtil.getImsi(context);
    }

    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("imei", getImei());
        params.put("imsi", getImsi());
        return params;
    }

}

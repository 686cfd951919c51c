/*
 * Root of the request types: subclasses name an endpoint through getUrl and extend buildParams,
 * and buildSignedQuery turns the resulting map into a form body. Keys are sorted so the same
 * parameters always serialize in the same order. Two strings are built at once: a URL-encoded one
 * that is returned, and a raw one kept for getQuery. Device, app and token values are read fresh
 * from the util classes each time buildParams runs.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.util.ChannelUtil;
import com.dorvolin.sdk.util.DeviceUtil;
import com.dorvolin.sdk.util.MetadataHelper;
import com.dorvolin.sdk.util.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRequest {
    protected Context context;

    /**
     * Raw, unencoded form of the last query built; it stays null until buildSignedQuery has run
     * once.
     */
    private String query;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public abstract String getUrl();

    public Context getContext() {
        return context;
    }

    /**
     * Example: params {b="x y", a="1"} sort to a, b, giving the returned "a=1&b=x+y" and a stored
     * query of "a=1&b=x y". On an UnsupportedEncodingException the stack trace is printed, an
     * empty string is returned and query keeps its previous value.
     */
    public String buildSignedQuery() {
        StringBuffer origin = new StringBuffer();
        StringBuffer encoded = new StringBuffer();
        Map<String, String> params = buildParams();

        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);

        try {
            for (String key : keys) {
                String value = params.get(key);
                origin.append(key + "=" + value + "&");
                encoded.append(key + "=" + URLEncoder.encode(value, "utf-8") + "&");
            }
            // Drops the trailing ampersand left by the loop; the base parameters always include
            // platform and sdk_version, so the string is never empty at this point.
            String strEncoded = encoded.toString();
            strEncoded = strEncoded.substring(0, strEncoded.length() - 1);
            query = origin.toString();
            query = query.substring(0, query.length() - 1);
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

    private String getPlatform() {
        return "android";
    }

    private String getSdkVersion() {
        return "v1.6.21";
    }

    protected String getToken() {
        return SDKConstants.token;
    }

    protected String getSystemName() {
        return DeviceUtil.getSystemName();
    }

    protected String getSystemVersion() {
        return DeviceUtil.getSystemVersion();
    }

    protected String getDeviceId() {
        return DeviceUtil.getDeviceId(context);
    }

    protected String getAppId() {
        return MetadataHelper.getAppId(context);
    }

    protected String getAppChannel() {
        return ChannelUtil.getAppChannel(context);
    }

    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("imei", getImei());
        params.put("imsi", getImsi());
        params.put("platform", getPlatform());
        params.put("sdk_version", getSdkVersion());
        params.put("device_id", getDeviceId());
        params.put("app_id", getAppId());
        // The token key is included only when the shared token is non-empty.
        if (!getToken().equals("")) {
            params.put("token", getToken());
        }
        // The time is taken when the map is built, so two calls to buildSignedQuery can produce
        // different queries.
        params.put("time", TimeUtil.getTime());

        params.put("system_name", getSystemName());
        params.put("system_version", getSystemVersion());

        params.put("app_channel", getAppChannel());

        return params;
    }

}

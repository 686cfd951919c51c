/*
 * Adds game_id to the base parameters only when the two-argument constructor supplied one. It also
 * offers subclasses a root check that returns "1" as soon as an su file exists in any of three
 * system directories, and "0" otherwise.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.io.File;
import java.util.Map;

public abstract class CommonRequest extends BaseRequest {

    private String gameId;

    public CommonRequest(Context context) {
        super(context);
    }

    public CommonRequest(Context context, String gameId) {
        super(context);
        this.gameId = gameId;
    }

    /**
     * 设备是否已root："1"是，"0"否
     */
    protected String getIsRoot() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return "1";
            }
        }
        return "0";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        if (gameId != null) {
            params.put("game_id", gameId);
        }
        return params;
    }
}

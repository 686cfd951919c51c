/*
 * Login reply that reads account details and four page URLs out of the data object.
 * BaseResponse.parse calls parseData, so every getter returns null before parse and a string
 * afterwards, with "" for any absent key.
 */
package com.dorvolin.sdk.entity.response;

import org.json.JSONObject;

public class LoginResponseData extends BaseResponse {
    private String userId, userName, password, token, code, phone;
    private String appUrl, noticeUrl, giftUrl, kefuUrl;

    @Override
    protected void parseData(JSONObject data) {
        // optString turns a JSON number into its text, so a numeric user_id still reads as a
        // string.
        userId = data.optString("user_id");
        userName = data.optString("username");
        password = data.optString("password");
        token = data.optString("token");
        code = data.optString("code");
        phone = data.optString("phone");
        appUrl = data.optString("app_url");
        noticeUrl = data.optString("notice_url");
        giftUrl = data.optString("gift_url");
        kefuUrl = data.optString("kefu_url");
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getKefuUrl() {
        return kefuUrl;
    }
}

/*
 * Changes the password using the old one: the caller's token, old password, new password and its
 * repeat are added to the parent parameters under token, old_password, password and repassword.
 */
package com.dorvolin.sdk.entity.request;

import android.content.Context;

import java.util.Map;

public class EditPasswordRequest extends CommonRequest {

    private String token;
    private String oldPassword;
    private String password;
    private String rePassword;

    public EditPasswordRequest(Context context, String token, String oldPassword, String password, String rePassword) {
        super(context);
        this.token = token;
        this.oldPassword = oldPassword;
        this.password = password;
        this.rePassword = rePassword;
    }

    @Override
    public String getUrl() {
        return "https://user.sdk.example/?ct=user&ac=editPwdByOldPassword";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        // The token is put unconditionally, so it overrides any token the parent map holds.
        params.put("token", token);
        params.put("old_password", oldPassword);
        params.put("password", password);
        params.put("repassword", rePassword);
        return params;
    }

}

package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dorvolin.sdk.config.SDKConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class LoginDialogTest extends FnTestBase {

    @Test
    public void accountLoginReachesFnWithUserAndExt() throws Exception {
        initAndLogin("amy", "pw123");
        assertEquals(Collections.singletonList("login:" + user.uid), events);
        assertEquals("amy", user.name);
        JSONObject ext = new JSONObject(user.ext);
        assertEquals(user.uid, ext.getString("uid"));
        assertEquals("amy", ext.getString("name"));
        assertEquals("1110", ext.getString("fnpid"));
        assertEquals(FNConfig.fn_gameId, ext.getString("fngid"));
        assertFalse(ext.getString("sdkVersion").isEmpty());
        assertFalse(ext.getString("code").isEmpty());
        assertEquals(SDKConstants.token, ext.getString("token"));
    }

    @Test
    public void wrongPasswordToastsAndKeepsDialogThenBackCancels() throws Exception {
        server.addAccount("amy", "pw123");
        init();
        events.clear();
        Dialog dialog = typeLogin("amy", "wrong");
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertTrue(events.isEmpty());
        dialog.onBackPressed();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("loginFail:用户取消登录"), events);
    }
}

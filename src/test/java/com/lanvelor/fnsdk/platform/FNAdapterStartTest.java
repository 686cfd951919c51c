/*
 * Checks start-up wiring, init completion and the adapter's supported-function list, using
 * fixtures from FnTestBase.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.dorvolin.channel.SSWLSdk;
import com.dorvolin.sdk.SYSSWLSDK;
import com.dorvolin.sdk.config.SDKConstants;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;

public class FNAdapterStartTest extends FnTestBase {

    @Test
    public void appStartSelectsTheChannelFromMetadataAndHandsItTheApplication() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SSWLApplication);
        Object api = com.dorvolin.template.SSWLSdkApi.getInstance();
        // mChannelSdk and SYSSWLSDK.context are private, so reflection reads them. This shows the
        // channel class was chosen and was handed the application.
        Field channel = api.getClass().getDeclaredField("mChannelSdk");
        channel.setAccessible(true);
        assertTrue(channel.get(api) instanceof SSWLSdk);
        Field context = SYSSWLSDK.class.getDeclaredField("context");
        context.setAccessible(true);
        assertTrue(context.get(SYSSWLSDK.getInstance()) instanceof SSWLApplication);
        // REPORT_SWITCH and FNConfig.fn_platformId are statics; these values show that start-up
        // filled them.
        assertEquals("1", SDKConstants.REPORT_SWITCH);
        assertEquals("1110", FNConfig.fn_platformId);
    }

    @Test
    public void initReachesTheSdkAndCompletesOnTheMainLooper() {
        init();
        // Init completion must be the only recorded event.
        assertEquals(Collections.singletonList("init"), events);
    }

    @Test
    public void supportedFunctions() {
        // isSurportFunc keeps the adapter's spelling. Logout, the exit dialog and permission
        // results are supported; switchUser is not.
        assertTrue(adapter.isSurportFunc(SsjjFNTag.FUNC_logout));
        assertTrue(adapter.isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog));
        assertTrue(adapter.isSurportFunc("onRequestPermissionsResult"));
        assertFalse(adapter.isSurportFunc("switchUser"));
        assertNotNull(activity);
    }
}

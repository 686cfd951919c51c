/*
 * Robolectric tests of request building: key order and encoding of the signed query, the token,
 * parameter keys and the trailing sign. The @Before hook empties the static SDKConstants.token
 * before every test. One test sets it, and without the reset that state would leak into the next.
 */
package com.dorvolin.sdk.entity.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.util.SignUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestBuildingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logOut() {
        SDKConstants.token = "";
    }

    @Test
    public void signedQueryIsSortedEncodedAndCarriesTheTokenOnceLoggedIn() {
        LegacyLoginRequest request = new LegacyLoginRequest(context, "玩家 1", "p&w=d");
        String query = request.buildSignedQuery();
        // Collects each pair's key, the text before its first '='; the list must already be in
        // sorted order.
        List<String> keys = new ArrayList<>();
        for (String pair : query.split("&")) {
            keys.add(pair.substring(0, pair.indexOf('=')));
        }
        List<String> sorted = new ArrayList<>(keys);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, keys);
        // In the signed query, username and password are form-URL-encoded: the space becomes '+'
        // and '&' and '=' are escaped. getQuery keeps the raw password.
        assertTrue(query.contains("username=%E7%8E%A9%E5%AE%B6+1"));
        assertTrue(query.contains("password=p%26w%3Dd"));
        assertTrue(request.getQuery().contains("password=p&w=d"));
        assertTrue(query.contains("app_id=1001"));
        // While logged out there is no token pair. Once the static token is set, a new request
        // carries it.
        assertFalse(keys.contains("token"));

        SDKConstants.token = "tok123";
        assertTrue(new LegacyLoginRequest(context, "a", "b").buildSignedQuery().contains("token=tok123"));
    }

    @Test
    public void checkCodeRequestSendsAccountAndCodeUnderTheirKeys() {
        Map<String, String> params = new CheckEditPwdSmsRequest(context, "123456", "13800000000").buildParams();
        assertEquals("13800000000", params.get("account"));
        assertEquals("123456", params.get("code"));
    }

    @Test
    public void signedRequestEndsWithTheSignOfAppIdTimeChannelAndKey() {
        // TokenVerityRequest hands (code, appId, time) to SignedRequest's (time, appId, channel)
        String query = new TokenVerityRequest(context, "c0de", "1001", "1700000000").buildSignedQuery();
        // The expected sign is the app id, code and time concatenated with the app key string and
        // passed through SignUtil.sign. The query must end with it, and it must be 32 characters
        // long.
        String sign = SignUtil.sign("1001" + "c0de" + "1700000000" + "YOUR_APP_KEY");
        assertTrue(query.endsWith("&sign=" + sign));
        assertEquals(32, sign.length());
        assertTrue(Arrays.asList(query.split("&")).contains("app_id=1001"));
    }
}

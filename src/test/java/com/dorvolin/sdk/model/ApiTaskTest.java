/*
 * Runs presenters and tasks against a local AccountServer and records each callback as text in
 * seen. The server address reaches the code under test through the sdk.server system property,
 * which is set before each test and cleared after it. Answers arrive asynchronously, so waitFor
 * alternates short sleeps with draining the main looper until the expected number of entries is
 * there.
 */
package com.dorvolin.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.request.SmsRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.entity.response.GetCodeResponse;
import com.dorvolin.sdk.presenter.FindPwdPresenter;
import com.dorvolin.sdk.presenter.LoginPresenter;
import com.dorvolin.sdk.presenter.Presenter;
import com.dorvolin.sdk.view.BaseView;
import com.dorvolin.stubs.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiTaskTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Callback log in arrival order. JUnit builds a new test instance per test, so it starts empty
     * each time.
     */
    private final List<String> seen = new ArrayList<>();
    private AccountServer server;

    /** The presenters' view: records what reaches it. */
    private final BaseView view = new BaseView() {
        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void onRequestSuccess(int type, BaseResponse response) {
            seen.add("ok" + type + ":" + response.getMsg());
        }

        public void onRequestFail(int type, Error error) {
            seen.add("fail" + type + ":" + error.getMsg());
        }
    };

    @Before
    public void startServer() throws Exception {
        // Started with port 0, so its address is read back through getBaseUrl instead of being
        // fixed.
        server = new AccountServer(0);
        server.start();
        System.setProperty("sdk.server", server.getBaseUrl());
        // Empties the static token so a login in an earlier test does not carry over.
        SDKConstants.token = "";
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("sdk.server");
    }

    private void waitFor(int count) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 seconds, each followed by running what the main
        // looper has queued. The assert then fails, with the list as its message, if fewer or more
        // entries arrived.
        for (int i = 0; i < 500 && seen.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(seen.toString(), count, seen.size());
    }

    @Test
    public void untaggedTasksSplitAnswersByState() throws Exception {
        server.addAccount("alice", "pw1");
        FindPwdPresenter presenter = new FindPwdPresenter(context);
        presenter.attachView(view);
        presenter.requireCode("alice");
        waitFor(1);
        // Picks a code that surely differs from the server's (111111 if the real one is 000000,
        // else 000000), so this check must fail.
        presenter.checkCode("000000".equals(server.getCode("alice")) ? "111111" : "000000", "alice");
        waitFor(2);
        presenter.checkCode(server.getCode("alice"), "alice");
        waitFor(3);
        // The number after ok or fail is the request type the presenter passes to the view: 1 for
        // requireCode and 2 for checkCode.
        assertEquals("[ok1:发送成功, fail2:验证码错误, ok2:验证成功]", seen.toString());
    }

    @Test
    public void taggedTasksGiveEveryAnswerWithTheirTag() throws Exception {
        Presenter presenter = new Recorder();
        // The server does not know this token, yet the tagged task answers through
        // onModelSuccesses with state 0 and its tag, not through onModelFail.
        new GetCodeTask(presenter, new SmsRequest(context, "no-such-token", "13800000000", "bind_phone")).start();
        waitFor(1);
        assertEquals("AccountGetCodeResponseData:0:登录已失效，请重新登录", seen.get(0));
    }

    @Test
    public void refusedConnectionIsAModelFailure() throws Exception {
        int port;
        // Opens and closes a socket on a free port, so a later connection to that port is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("sdk.server", "http://127.0.0.1:" + port);
        new GetCodeTask(new Recorder(), new SmsRequest(context, "t", "1", "bind_phone")).start();
        waitFor(1);
        // seen.get(0) is also the assert message, so a failure shows what actually arrived.
        assertTrue(seen.get(0), seen.get(0).startsWith("modelFail:"));
    }

    @Test
    public void loginStoresWhatLaterJobsRead() throws Exception {
        server.addAccount("bob", "secret");
        LoginPresenter presenter = new LoginPresenter(context);
        presenter.attachView(view);
        presenter.login("bob", "wrong");
        waitFor(1);
        assertEquals("fail1:账号或密码错误", seen.get(0));
        // A failed login leaves the static token empty.
        assertEquals("", SDKConstants.token);
        presenter.login("bob", "secret");
        waitFor(2);
        assertTrue(SDKConstants.token.length() > 0);
        // A successful login saves the token under the account name in setToken and stores the
        // notice and kefu URLs in SysInfo. The default "x" for phone makes the check fail if the
        // key is absent, so an empty phone must be stored explicitly.
        assertEquals(SDKConstants.token, prefs("setToken").getString("bob", ""));
        assertEquals("", prefs("AccountInfo").getString("phone", "x"));
        assertEquals(server.getBaseUrl() + "/notice", prefs("SysInfo").getString("noticeUrl", ""));
        assertEquals(server.getBaseUrl() + "/kefu", prefs("SysInfo").getString("kefuUrl", ""));
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Presenter stub that records the model callbacks. isViewAttached returns false, and the view
     * and cancel methods do nothing.
     */
    private class Recorder implements Presenter {
        public void attachView(BaseView v) {
        }

        public void detachView(BaseView v) {
        }

        public boolean isViewAttached() {
            return false;
        }

        public void cancelTask(int type) {
        }

        public void onModelSuccess(BaseResponse response) {
            seen.add("success:" + response.getMsg());
        }

        /**
         * The tag arrives beside the response; the assert checks that a get-code task answers with
         * a GetCodeResponse.
         */
        public void onModelSuccesses(BaseResponse response, String tag) {
            assertTrue(response instanceof GetCodeResponse);
            seen.add(tag + ":" + response.getState() + ":" + response.getMsg());
        }

        public void onModelFail(Error error) {
            seen.add("modelFail:" + error.getMsg());
        }
    }
}

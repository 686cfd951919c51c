/*
 * Base for Robolectric tests that drive FNAdapterShangShi the way its core would. Before each test
 * it starts a local AccountServer on a free port and puts its address in the sdk.server property.
 * It then shuts down the shared SYSSWLSDK instance, builds a resumed Activity and a fresh adapter,
 * and records every user and init callback as a string in events. Helpers run the main looper,
 * poll for results of background HTTP calls, find views by resource name and type an account login
 * into the dialog.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.dorvolin.sdk.SYSSWLSDK;
import com.dorvolin.sdk.util.ResourceUtil;
import com.dorvolin.sdk.widget.Min77WithPasswordEditText;
import com.dorvolin.stubs.AccountServer;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the FN platform core: a game activity, the adapter built as the core builds it, the account
 * server stand-in behind the sdk.server setting, and the FN callbacks recorded in events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FnTestBase {
    protected AccountServer server;
    protected Activity activity;
    protected FNAdapterShangShi adapter;
    /**
     * Entries are "init", "initFail:<msg>", "login:<uid>", "loginFail:<msg>" and "logout", in
     * arrival order; tests compare the whole list, so they clear it before the step under test.
     */
    protected final List<String> events = new ArrayList<>();
    /**
     * Holds the last user from onLoginSucceed; onLogout does not clear it.
     */
    protected SsjjFNUser user;

    @Before
    public void startFn() throws Exception {
        // Port 0 lets the system pick a free port; getBaseUrl reads the bound port back, so the
        // property gets the real one.
        server = new AccountServer(0);
        server.start();
        // Set before the activity and adapter are built, so the adapter sees this server from its
        // first use.
        System.setProperty("sdk.server", server.getBaseUrl());
        // The SYSSWLSDK instance outlives a single test, so it is shut down before a new activity
        // and adapter start on it.
        SYSSWLSDK.getInstance().shutdown();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new FNAdapterShangShi();
        adapter.setUserListener(new SsjjFNUserListener() {
            @Override
            public void onLoginSucceed(SsjjFNUser fnUser) {
                user = fnUser;
                events.add("login:" + fnUser.uid);
            }

            @Override
            public void onLoginFailed(String msg) {
                events.add("loginFail:" + msg);
            }

            @Override
            public void onLogout() {
                events.add("logout");
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so a later test in the same JVM does not point at this stopped server.
        System.clearProperty("sdk.server");
    }

    protected void init() {
        adapter.init(activity, new SsjjFNInitListener() {
            @Override
            public void onSucceed() {
                events.add("init");
            }

            @Override
            public void onFailed(String msg) {
                events.add("initFail:" + msg);
            }
        });
        // Runs whatever init posted to the main looper before the caller goes on.
        idle();
    }

    protected static void idle() {
        // Runs every task due now on the paused main looper without moving its clock; delayed
        // tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (background HTTP tasks post their answers).
     */
    protected static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The limit is real time because the HTTP calls run on their own threads, not on the
        // looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that holds at the last
            // poll still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected <T extends View> T find(View root, String idName) {
        // Ids are looked up by name at run time; findViewById gives null when no view under root
        // has that id.
        return root.findViewById(ResourceUtil.getId(activity, idName));
    }

    /**
     * Opens the login dialog through the adapter, types the account and password and presses 登录.
     */
    protected Dialog typeLogin(String account, String password) throws InterruptedException {
        adapter.login(activity);
        idle();
        // Assumes login shows the dialog and does not log in at once with a saved token.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((Min77WithPasswordEditText) find(root, "min77_account_et")).setInputText(account);
        ((Min77WithPasswordEditText) find(root, "min77_password_et")).setInputText(password);
        // Only starts the request; callers wait for its result.
        find(root, "min77_login_tv").performClick();
        return dialog;
    }

    /**
     * init, then an account login through the dialog, until the FN listener has the user.
     */
    protected void initAndLogin(String account, String password) throws InterruptedException {
        // The account must exist on the server before the dialog sends it.
        server.addAccount(account, password);
        init();
        // Drops "init" so the wait below ends only on the login result.
        events.clear();
        typeLogin(account, password);
        // Ends on the first event, which can also be a loginFail; callers assert which one came.
        waitUntil(() -> !events.isEmpty());
    }
}

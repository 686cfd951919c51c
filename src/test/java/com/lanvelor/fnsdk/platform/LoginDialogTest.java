/*
 * Tests the adapter's login dialog through its views, found by resource name, against the local
 * AccountServer. They cover account login and the ext JSON handed to FN, a wrong password, the
 * saved-accounts drop-down and password eye, login with a saved token, and guest login with its
 * saved picture and countdown float. They also cover permission answers during that countdown,
 * verification codes, and FN logout. Float windows are not part of the dialog's view tree, so
 * helpers search every window root through WindowManagerGlobal. Toasts and background HTTP results
 * are awaited by polling.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.widget.Min77WithPasswordEditText;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

public class LoginDialogTest extends FnTestBase {

    /**
     * Types nothing, unlike typeLogin; used where the dialog must be seen before any field is
     * touched.
     */
    private Dialog open() {
        adapter.login(activity);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog dialog, String id) {
        find(dialog.getWindow().getDecorView(), id).performClick();
    }

    private Min77WithPasswordEditText field(Dialog dialog, String id) {
        return find(dialog.getWindow().getDecorView(), id);
    }

    private void awaitToast(String text) throws InterruptedException {
        // getTextOfLatestToast is null before any toast, and text.equals(null) is false, so the
        // wait goes on.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The guest picture's countdown text, or null when the picture float is not shown. */
    private TextView countdown() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        // The guest picture is added as its own window, so every root is searched for the view
        // named "jryx".
        for (String name : global.getViewRootNames()) {
            TextView text = find(global.getRootView(name), "jryx");
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The list of the account field's drop-down window. */
    private static ListView dropList() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View view = global.getRootView(name);
            // Follows only first children down to a ListView, which is where the drop-down window
            // keeps its list.
            while (view instanceof ViewGroup && !(view instanceof ListView)) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            if (view instanceof ListView) {
                return (ListView) view;
            }
        }
        return null;
    }

    @Test
    public void accountLoginReachesFnWithUserAndExt() throws Exception {
        initAndLogin("amy", "pw123");
        // Exactly one event: one onLoginSucceed and no loginFail.
        assertEquals(Collections.singletonList("login:" + user.uid), events);
        assertEquals("amy", user.name);
        JSONObject ext = new JSONObject(user.ext);
        assertEquals(user.uid, ext.getString("uid"));
        assertEquals("amy", ext.getString("name"));
        assertEquals("1110", ext.getString("fnpid"));
        assertEquals(FNConfig.fn_gameId, ext.getString("fngid"));
        assertFalse(ext.getString("sdkVersion").isEmpty());
        assertFalse(ext.getString("code").isEmpty());
        // The token in ext equals the static SDKConstants.token as it stands after login.
        assertEquals(SDKConstants.token, ext.getString("token"));
    }

    @Test
    public void wrongPasswordToastsAndKeepsDialogThenBackCancels() throws Exception {
        server.addAccount("amy", "pw123");
        init();
        events.clear();
        Dialog dialog = typeLogin("amy", "wrong");
        // The server answers state "0" with this message for a wrong password; the dialog shows it
        // as a toast and reports nothing to FN.
        awaitToast("账号或密码错误");
        assertTrue(dialog.isShowing());
        assertTrue(events.isEmpty());
        // Only backing out of the dialog reports a failure, as a user cancel.
        dialog.onBackPressed();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("loginFail:用户取消登录"), events);
    }

    @Test
    public void savedAccountsDropDownFillsPasswordAndEyeToggles() throws Exception {
        server.addAccount("bob", "pw2");
        // Logs in as amy, then as bob, then logs out, so the reopened dialog is filled with bob,
        // the last account.
        initAndLogin("amy", "pw1");
        adapter.logout(activity);
        idle();
        typeLogin("bob", "pw2");
        waitUntil(() -> "bob".equals(user.name));
        adapter.logout(activity);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Min77WithPasswordEditText account = field(dialog, "min77_account_et");
        assertEquals("bob", account.getInputText());
        AutoCompleteTextView input = find(account, "min77_edit_et");
        View drop = find(account, "min77_edit_operation_bigger_ll");
        // Each click on the arrow toggles the popup: shown, hidden, then shown again for the list
        // below.
        drop.performClick();
        assertTrue(input.isPopupShowing());
        drop.performClick();
        assertFalse(input.isPopupShowing());
        drop.performClick();
        // Lets the popup window lay out so dropList can find it.
        idle();
        ListView list = dropList();
        assertEquals(2, list.getCount());
        // The order of saved accounts is not fixed, so amy's row index is looked up.
        int amy = "amy".equals(list.getItemAtPosition(0)) ? 0 : 1;
        list.performItemClick(list.getChildAt(amy), amy, amy);
        assertEquals("amy", account.getInputText());
        Min77WithPasswordEditText password = field(dialog, "min77_password_et");
        // Choosing amy fills her saved password, pw1.
        assertEquals("pw1", password.getInputText());

        AutoCompleteTextView pwdInput = find(password, "min77_edit_et");
        // Hidden is TEXT | PASSWORD; each eye click switches between that and plain TEXT.
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        assertEquals(hidden, pwdInput.getInputType());
        find(password, "min77_edit_operation_bigger_ll").performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, pwdInput.getInputType());
        find(password, "min77_edit_operation_bigger_ll").performClick();
        assertEquals(hidden, pwdInput.getInputType());
    }

    @Test
    public void savedTokenLogsInWithNothingTypedAndRefusedTokenLeavesDialog() throws Exception {
        initAndLogin("amy", "pw123");
        String uid = user.uid;
        events.clear();
        // Nothing is typed; the saved token logs amy in, and the result comes back over HTTP.
        adapter.login(activity);
        waitUntil(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("login:" + uid), events);

        // Tokens are saved in "setToken" keyed by account; "stale" differs from the server's
        // token, so tokenLogin answers with the expired-login message.
        activity.getSharedPreferences("setToken", Context.MODE_PRIVATE).edit().putString("amy", "stale").commit();
        events.clear();
        Dialog dialog = open();
        awaitToast("登录已失效，请重新登录");
        assertTrue(dialog.isShowing());
        assertTrue(events.isEmpty());
        // A refused token leaves the dialog open, with the account filled in and no FN event.
        assertEquals("amy", field(dialog, "min77_account_et").getInputText());
    }

    @Test
    public void guestLoginShowsPictureOnNewDeviceAndNotOnKnownDevice() throws Exception {
        // No account is added; the server creates a guest account for the device_id on its first
        // guest login.
        init();
        events.clear();
        Dialog dialog = open();
        click(dialog, "min77_guest_tv");
        waitUntil(() -> countdown() != null);
        assertFalse(dialog.isShowing());
        // The countdown starts at 5 and the dialog is already closed.
        assertEquals("进入游戏（5）", countdown().getText().toString());
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // One picture is saved under DCIM/Camera.
        assertEquals(1, camera.list().length);
        assertTrue(ShadowLog.getLogsForTag("EventUtils").get(0).msg.contains("success=true"));
        // The login is held back while the countdown runs.
        assertTrue(events.isEmpty());
        // Moving the looper clock 5 seconds ends the countdown; the float goes away and the login
        // arrives once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(countdown());
        assertEquals(Collections.singletonList("login:" + user.uid), events);

        String uid = user.uid;
        adapter.logout(activity);
        idle();
        events.clear();
        // Same device, so the server gives back the same guest account: same uid, no new picture
        // and no float.
        click(ShadowDialog.getLatestDialog(), "min77_guest_tv");
        waitUntil(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("login:" + uid), events);
        assertNull(countdown());
        assertEquals(1, camera.list().length);
    }

    /** Answers the storage permission while the guest picture counts down; the countdown stops with it. */
    private void answerPermissionDuringCountdown(int grant) throws Exception {
        init();
        events.clear();
        click(open(), "min77_guest_tv");
        waitUntil(() -> countdown() != null);
        TextView countdown = countdown();
        SsjjFNParams params = new SsjjFNParams();
        params.put("requestCode", 1);
        params.put("permissions", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        params.put("grantResults", new int[]{grant});
        assertTrue(adapter.invoke(activity, "onRequestPermissionsResult", params, null));
        idle();
        assertNull(countdown());
        assertEquals(1, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("进入游戏（5）", countdown.getText().toString());
        assertEquals(1, events.size());
    }

    @Test
    public void permissionGrantedDuringCountdownSavesAndDeliversLoginOnce() throws Exception {
        answerPermissionDuringCountdown(PackageManager.PERMISSION_GRANTED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片保存至"));
    }

    @Test
    public void permissionDeniedDuringCountdownDeliversLoginOnce() throws Exception {
        answerPermissionDuringCountdown(PackageManager.PERMISSION_DENIED);
        // A denied permission saves nothing and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findPasswordAndPhoneRegistrationCodes() throws Exception {
        server.addAccount("amy", "pw123");
        init();
        Dialog dialog = open();
        click(dialog, "min77_find_pwd_tv");
        field(dialog, "min77_code_account_et").setInputText("amy");
        click(dialog, "min77_send_code_tv");
        awaitToast("发送成功");
        // The server's codes run from 100000 to 999999, so "000000" never matches.
        field(dialog, "min77_code_et").setInputText("000000");
        click(dialog, "min77_check_code_tv");
        awaitToast("验证码错误");
        // getCode reads the code the server stored for this account; a match removes it.
        field(dialog, "min77_code_et").setInputText(server.getCode("amy"));
        click(dialog, "min77_check_code_tv");
        awaitToast("验证成功");

        click(dialog, "min77_back_tv");
        // Phone registration sends its code to the phone number typed in the account field.
        click(dialog, "min77_phone_reg_tv");
        field(dialog, "min77_code_account_et").setInputText("13800000000");
        click(dialog, "min77_send_code_tv");
        awaitToast("发送成功");
        field(dialog, "min77_code_et").setInputText(server.getCode("13800000000"));
        click(dialog, "min77_check_code_tv");
        awaitToast("验证成功");
        // A checked code leaves the dialog open.
        assertTrue(dialog.isShowing());
    }

    /**
     * Counts ImageView windows added through the activity's window manager; the float shown after
     * login is one.
     */
    private long balls() {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews().stream()
                .filter(v -> v instanceof ImageView).count();
    }

    @Test
    public void fnLogoutReopensDialogWithoutAutoLoginSoAnotherAccountCanLogIn() throws Exception {
        server.addAccount("bob", "pw2");
        initAndLogin("amy", "pw1");
        assertEquals(1, balls());
        events.clear();
        adapter.logout(activity);
        idle();
        // Logout removes it and clears the static token.
        assertEquals(0, balls());
        assertEquals(Collections.singletonList("logout"), events);
        assertEquals("", SDKConstants.token);
        // Logout opens the dialog again without a token login, so another account can be typed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        field(dialog, "min77_account_et").setInputText("bob");
        field(dialog, "min77_password_et").setInputText("pw2");
        click(dialog, "min77_login_tv");
        // Exactly two events: the logout and bob's login.
        waitUntil(() -> events.size() > 1);
        assertEquals("bob", user.name);
        assertEquals(2, events.size());
    }
}

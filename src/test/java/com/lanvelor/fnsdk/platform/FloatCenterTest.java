/*
 * Logs in through the FN adapter, then drives the float ball and the account center by finding
 * their views among the window manager's attached views and clicking them. open logs in and keeps
 * the ball. tap clicks the ball and returns the center window. click, type, text and toast act on
 * views found by resource id name. Sent codes, bound phones and the notice flag are read from or
 * set on the test server.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolin.sdk.app.home_page.GameNoticeWebviewActivity;
import com.dorvolin.sdk.app.home_page.MainActivity;
import com.dorvolin.sdk.ui.dialog.LoginDialog;
import com.dorvolin.sdk.ui.floatview.FloatAccountView;
import com.dorvolin.sdk.util.AccountUtil;
import com.dorvolin.sdk.widget.Min77WithPasswordEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * The float ball after a login through the FN adapter, the account center it opens and the pages it starts.
 */
public class FloatCenterTest extends FnTestBase {
    /**
     * Ball view found right after login; later asserts compare against it to show the same ball
     * comes back.
     */
    private View ball;

    /**
     * Searches the views Robolectric's window manager holds. With null it returns the first
     * ImageView, taken as the ball; otherwise it returns the first view whose tree has the named
     * id, or null if none does.
     */
    private View window(String idName) {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (idName == null ? v instanceof ImageView : find(v, idName) != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Needs a fresh login and returns the center opened by the first tap.
     */
    private View open() throws Exception {
        initAndLogin("player1", "pass123");
        ball = window(null);
        return tap();
    }

    /**
     * idle lets posted UI work run before the center window is looked up.
     */
    private View tap() {
        ball.performClick();
        idle();
        return window("account_manage");
    }

    private void click(View root, String idName) {
        find(root, idName).performClick();
        idle();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private void type(View root, String idName, String text) {
        ((TextView) find(root, idName)).setText(text);
    }

    /**
     * Toasts come after a server round trip, so this waits until the latest toast text matches.
     */
    private static void toast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String text(View root, String idName) {
        return ((TextView) find(root, idName)).getText().toString();
    }

    /**
     * Takes the next Intent the game activity started, checks its target and startFragmentNo
     * extra, then builds and sets up that activity.
     */
    private Activity start(Class<? extends Activity> type, String extra) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(extra, intent.getStringExtra("startFragmentNo"));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Expects a WebView as the first child of the page's content view and returns the last URL it
     * loaded.
     */
    private String page(Activity page) {
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Binds a phone from the center: asks for a code, waits for 发送成功, types the code the server
     * holds, then waits for 绑定成功.
     */
    private void bind(View c, String phone) throws InterruptedException {
        click(c, "LinearLayout_bound_phone");
        type(c, "text_phone_et", phone);
        click(c, "get_code_ll");
        toast("发送成功");
        type(c, "text_code_et", server.getCode(phone));
        click(c, "bound_commit_ll");
        toast("绑定成功");
    }

    @Test
    public void ballOpensCenterAndItsButtonsCloseIt() throws Exception {
        View c = open();
        // While the center is shown, the ball is not among the window manager's views.
        assertNull(window(null));
        assertEquals("player1", text(c, "text_account_name"));
        // An ACTION_UP touch on float_ib closes the center and brings back the same ball object.
        find(c, "float_ib").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertNull(window("account_manage"));
        assertEquals(ball, window(null));
        click(tap(), "second_float_b_an");
        assertNull(window("account_manage"));
        assertEquals(ball, window(null));
        // hideFloatView removes the ball; later taps still work because tap clicks the saved
        // reference.
        FloatAccountView.hideFloatView();
        assertNull(window(null));
        // second_float_account and icon_back also close the center.
        click(tap(), "second_float_account");
        assertNull(window("account_manage"));
        click(tap(), "icon_back");
        assertNull(window("account_manage"));
    }

    @Test
    public void changePassword() throws Exception {
        View c = open();
        click(c, "LinearLayout_modification_password");
        assertEquals(View.VISIBLE, find(c, "page_modification_password").getVisibility());
        type(c, "text_old_password", "wrong");
        type(c, "text_new_password", "newpass1");
        type(c, "text_again_new_password", "newpass1");
        // With the wrong old password the server answers 原密码错误, and the form stays open for a
        // retry.
        click(c, "change_tv");
        toast("原密码错误");
        type(c, "text_old_password", "pass123");
        click(c, "change_tv");
        toast("修改成功");
        // On success the center returns to its account page, and the locally saved account holds
        // the new password.
        assertEquals(View.VISIBLE, find(c, "account_manage").getVisibility());
        assertEquals("newpass1", AccountUtil.getAccounts(activity).get("player1"));
        // without a kept token the next login dialog logs in with the saved password
        activity.getSharedPreferences("setToken", 0).edit().clear().commit();
        events.clear();
        adapter.login(activity);
        idle();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The login dialog must prefill the new password, not pass123.
        assertEquals("newpass1", ((Min77WithPasswordEditText) find(d, "min77_password_et")).getInputText());
        click(d, "min77_login_tv");
        waitUntil(() -> !events.isEmpty());
        assertTrue(events.get(0).startsWith("login:"));
    }

    @Test
    public void bindPhoneCountsDownAndRejectsAWrongCode() throws Exception {
        View c = open();
        click(c, "LinearLayout_bound_phone");
        type(c, "text_phone_et", "13800000001");
        click(c, "get_code_ll");
        toast("发送成功");
        // The countdown starts at 60 and drops by one per second of main-looper time.
        assertEquals("获取验证码(60)", text(c, "getCode"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码(59)", text(c, "getCode"));
        // Asking again while counting restarts it at 60.
        click(c, "get_code_ll");
        waitUntil(() -> text(c, "getCode").equals("获取验证码(60)"));
        // After 65 seconds, more than the 60-second countdown, the label returns to its plain
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("获取验证码", text(c, "getCode"));
        // A wrong code is refused. The real code, read from the server, then binds the phone.
        type(c, "text_code_et", "1");
        click(c, "bound_commit_ll");
        toast("验证码错误");
        type(c, "text_code_et", server.getCode("13800000001"));
        click(c, "bound_commit_ll");
        toast("绑定成功");
        assertEquals(View.GONE, find(c, "page_bound_phone").getVisibility());
        // Once a phone is bound, the bind page closes and the label changes to 改绑手机.
        assertEquals("改绑手机", text(c, "bound_phone_tv"));
        assertEquals("13800000001", server.getPhone("player1"));
    }

    @Test
    public void noticeSpotAndNoticePageRefreshOnClose() throws Exception {
        View c = open();
        View spot = find(c, "second_float_top_spot");
        // The notice spot appears after the center loads. The server's notice flag is then
        // cleared, so a later refresh finds no notice.
        waitUntil(() -> spot.getVisibility() == View.VISIBLE);
        server.setNotice(false);
        click(c, "second_float_top_tb_ll");
        ActivityController<GameNoticeWebviewActivity> notice = Robolectric.buildActivity(
                GameNoticeWebviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(server.getBaseUrl() + "/notice", page(notice.get()));
        // Destroying the notice page triggers a refresh of the center, which hides the spot.
        notice.pause().stop().destroy();
        waitUntil(() -> spot.getVisibility() == View.GONE);
    }

    @Test
    public void safeTokenOpensAppUrl() throws Exception {
        click(open(), "second_float_ling_iv");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The safe-token icon starts an ACTION_VIEW Intent for the server's /app URL instead of an
        // in-app page.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(server.getBaseUrl() + "/app", intent.getDataString());
    }

    @Test
    public void giftAndCustomerServicePages() throws Exception {
        View c = open();
        click(c, "second_float_gift");
        // Gift opens MainActivity with startFragmentNo 2 on /gift; customer service uses 3 on
        // /kefu.
        assertEquals(server.getBaseUrl() + "/gift", page(start(MainActivity.class, "2")));
        click(c, "second_float_customer_service");
        assertEquals(server.getBaseUrl() + "/kefu", page(start(MainActivity.class, "3")));
    }

    @Test
    public void changeBoundPhone() throws Exception {
        View c = open();
        bind(c, "13800000001");
        // With a phone already bound, the same entry opens MainActivity on changeBoundPhone
        // instead of the in-place bind page.
        click(c, "LinearLayout_bound_phone");
        Activity page = start(MainActivity.class, "changeBoundPhone");
        View r = page.getWindow().getDecorView();
        type(r, "min77_new_phone_et", "13900000002");
        click(r, "min77_get_code_tv");
        toast("发送成功");
        type(r, "min77_phone_code_et", "1");
        click(r, "min77_change_commit_tv");
        toast("验证码错误");
        type(r, "min77_phone_code_et", server.getCode("13900000002"));
        click(r, "min77_change_commit_tv");
        // The page finishes itself on success. The new phone is then both on the server and in
        // AccountInfo.
        waitUntil(page::isFinishing);
        assertEquals("13900000002", server.getPhone("player1"));
        assertEquals("13900000002", activity.getSharedPreferences("AccountInfo", 0).getString("phone", ""));
    }

    @Test
    public void exitLogsOutAndOpensLoginAgain() throws Exception {
        View c = open();
        // Login dialog shown before the exit, kept so the test can prove a different one opens
        // afterwards.
        Dialog first = ShadowDialog.getLatestDialog();
        events.clear();
        find(c, "LinearLayout_exit").performClick();
        // Exit reports logout synchronously, before any idle, and removes both the center and the
        // ball. The new LoginDialog appears only after idling.
        assertEquals("[logout]", events.toString());
        assertNull(window("account_manage"));
        assertNull(window(null));
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }
}

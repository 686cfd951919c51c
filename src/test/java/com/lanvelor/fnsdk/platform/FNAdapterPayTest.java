/*
 * Drives the FN adapter's pay flow in Robolectric. It builds an SsjjFNProduct, checks the Intent
 * that starts PayActivity, then runs the pay page to one of its dialog buttons and reads the
 * outcome from log lines. Fixtures such as adapter, activity, user, server, events, idle,
 * waitUntil and find come from FnTestBase. openAndGoBack sets page and orderId, which finishWith
 * and the paid loop read, so it must run first.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvolin.sdk.app.pay.PayActivity;
import com.dorvolin.sdk.ui.dialog.PaySuccessDialog;
import com.dorvolin.template.SSWLSdkApi;
import com.dorvolin.template.bean.PayParam;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FNAdapterPayTest extends FnTestBase {
    private ActivityController<PayActivity> page;
    private String orderId;

    /**
     * Fills a product for server 7 and role r1 at the given price and calls adapter.pay with a
     * failure callback that records payFail:msg. Returns the next started Intent, which is null
     * when no page was opened.
     */
    private Intent pay(String price) {
        SsjjFNProduct product = new SsjjFNProduct();
        product.uid = user.uid;
        product.serverId = "7";
        product.price = price;
        product.callbackInfo = "cb";
        product.roleName = "剑客";
        product.roleId = "r1";
        product.productName = "元宝";
        product.productDesc = "60元宝";
        product.productId = "101";
        adapter.pay(activity, product, msg -> events.add("payFail:" + msg));
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What SSWLSdkApiImpl passes to the FN side's ISSWLCallback (its log lines). */
    private static List<String> payResults() {
        List<String> results = new ArrayList<>();
        // Keeps matching lines in logging order, so results from earlier steps in the same test
        // accumulate.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sswl")) {
            if (item.msg.startsWith("SSWLSdkApiImpl onPay")) {
                results.add(item.msg);
            }
        }
        return results;
    }

    /** Opens the pay page until it shows pay_url, then goes back: answers the PaySuccessDialog's root. */
    private View openAndGoBack(Intent intent) throws InterruptedException {
        page = Robolectric.buildActivity(PayActivity.class, intent).setup();
        WebView web = (WebView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        // The page loads its URL asynchronously, so the test waits for a load; the order id is the
        // text after order_id=.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String prefix = server.getBaseUrl() + "/pay?order_id=";
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(prefix));
        orderId = shadowOf(web).getLastLoadedUrl().substring(prefix.length());
        // Back on the pay page raises a PaySuccessDialog instead of leaving; its decor view is the
        // root that find searches.
        page.get().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaySuccessDialog);
        return dialog.getWindow().getDecorView();
    }

    /** The click finishes the page; the system then destroys it. */
    private void finishWith(View root, String idName) {
        find(root, idName).performClick();
        // Checks that the click itself finished the page. pause, stop and destroy then run the
        // remaining lifecycle as the system would.
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
    }

    @Test
    public void payShowsThePayPageAndReportsTheOrderCheckedAfterIt() throws Exception {
        initAndLogin("payer1", "pw123456");
        adapter.logEnterGame("r1", "剑客", "35", "7", "七服");
        idle();
        Intent intent = pay("6");
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        // The string price 6 is sent as amount 6.0, and role_level 35 comes from the earlier
        // logEnterGame call.
        assertEquals("6.0", intent.getStringExtra("amount"));
        assertEquals("35", intent.getStringExtra("role_level"));
        assertEquals(user.uid, intent.getStringExtra("user_id"));
        // the order id that the FN core handed out for this purchase
        List<ShadowLog.LogItem> core = ShadowLog.getLogsForTag("SsjjFNLogManager");
        // Takes the last SsjjFNLogManager line and removes everything up to its last " -> ",
        // leaving the order id the core returned.
        String coreOrderId = core.get(core.size() - 1).msg.replaceAll(".*getOrderId.* -> ", "");
        assertEquals(coreOrderId, intent.getStringExtra("cp_order_id"));
        // The expected extend is that order id followed by text carrying the product's
        // callbackInfo cb, server id 7 and the user's uid.
        assertEquals(coreOrderId + "c__cbs__7u__" + user.uid, intent.getStringExtra("extend"));

        // 取消支付 shows 确认取消, which cancels without a check
        View root = openAndGoBack(intent);
        View doneLl = find(root, "done_ll");
        // done_ll stays hidden until shut_down_tv is clicked. done_tv then cancels and produces
        // the first onPayFail line.
        assertEquals(View.GONE, doneLl.getVisibility());
        find(root, "shut_down_tv").performClick();
        assertEquals(View.VISIBLE, doneLl.getVisibility());
        finishWith(root, "done_tv");

        // 已完成支付 on an unpaid order, then on one the test marked paid
        for (boolean paid : new boolean[]{false, true}) {
            root = openAndGoBack(intent);
            if (paid) {
                // Marked paid after the page opened but before the click, so the check made when
                // the page finishes sees it paid.
                server.markPaid(orderId);
            }
            finishWith(root, "pay_tv");
            // Cumulative count: the cancel gave one line, the unpaid check makes two and the paid
            // one three.
            int count = paid ? 3 : 2;
            waitUntil(() -> payResults().size() == count);
        }
        assertEquals(Arrays.asList("SSWLSdkApiImpl onPayFail:用户取消支付", "SSWLSdkApiImpl onPayFail:订单未支付",
                "SSWLSdkApiImpl onPaySuccess"), payResults());
    }

    @Test
    public void aCentPriceTimesACountAsksForTheExactAmountInYuan() throws Exception {
        initAndLogin("payer3", "pw123456");
        SSWLSdkApi.getInstance().pay(activity, new PayParam().setPrice(10).setCount(3).setRoleID("r1"));
        idle();
        // Price 10 cents times count 3 is 30 cents, requested as amount 0.3 yuan.
        assertEquals("0.3", shadowOf(activity).getNextStartedActivity().getStringExtra("amount"));
    }

    @Test
    public void aPriceThatIsNotAWholeNumberOpensNoPayPage() throws Exception {
        initAndLogin("payer2", "pw123456");
        // Drops the init and login events, so the list holds only the pay outcome.
        events.clear();
        // A price of 6.00 is rejected before any page starts: no Intent is started, and the only
        // event is the format failure.
        assertNull(pay("6.00"));
        assertEquals(Collections.singletonList("payFail:金额格式不正确，price=6.00"), events);
    }
}

/*
 * Tests what the adapter does after login: role and level reports, select server, exit, the
 * platform exit dialog, lifecycle forwarding and the permission result passed through invoke.
 * Results are read from three places: role reports recorded by AccountServer, messages captured by
 * ShadowLog under each tag, and the role saved by SaveUtil. Timed reports are driven by moving the
 * main looper clock, and HTTP results are awaited by polling.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dorvolin.channel.SSWLSdk;
import com.dorvolin.sdk.SYSSWLSDK;
import com.dorvolin.sdk.callback.ResultCallback;
import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.template.utils.SaveUtil;
import com.dorvolin.template.utils.ScreenUtils;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class RoleExitLifecycleTest extends FnTestBase {

    /**
     * Messages captured under the tag, oldest first.
     */
    private List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void createRoleIsReportedAndTheRoleGoesOnlineFiveMinutesLater() throws Exception {
        initAndLogin("carol", "pw");
        adapter.logCreateRole("r1", "Hero", "s1", "一服");
        // The server records each index/createRole call as "createRole <user_id>/<role_id>".
        waitUntil(() -> server.getRoleReports().size() == 1);
        assertEquals("createRole " + user.uid + "/r1", server.getRoleReports().get(0));
        assertEquals("createRole", SaveUtil.getRoleParam(activity).getType());
        // Nothing more is reported after four minutes of looper time; roleOnline follows by the
        // fifth minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(1, server.getRoleReports().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitUntil(() -> server.getRoleReports().size() == 2);
        assertEquals("roleOnline " + user.uid + "/r1", server.getRoleReports().get(1));
    }

    @Test
    public void enterGameAndLevelsReachTheStatisticsAndTheSavedRole() throws Exception {
        initAndLogin("dave", "pw");
        adapter.logEnterGame("r2", "Mage", "7", "s9", "九服");
        adapter.logRoleLevel("12", "s9");
        idle();
        List<String> events = logs("StatisticsUtil");
        assertTrue(events.get(0), events.get(0).startsWith("serverLogin serverId=s9 userId=" + user.uid + " time="));
        // The time after the last '=' is in seconds, compared with currentTimeMillis / 1000 and
        // allowed to be up to 60 off.
        long time = Long.parseLong(events.get(0).substring(events.get(0).lastIndexOf('=') + 1));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - time) < 60);
        assertEquals("roleLevel userId=" + user.uid + " roleId=r2 level=12", events.get(1));
        assertEquals(12, SaveUtil.getRoleParam(activity).getRoleLevel());

        // "lv.13" is not a number, so the level is reported as 0.
        adapter.logRoleLevel("lv.13", "s9");
        idle();
        assertEquals("roleLevel userId=" + user.uid + " roleId=r2 level=0", logs("StatisticsUtil").get(2));
    }

    @Test
    public void selectServerAndBlankLoginFinishKeepWhatTheyStore() throws Exception {
        initAndLogin("erin", "pw");
        adapter.logLoginFinish("  ");
        adapter.logSelectServer("30", "erin", "s3");
        // The last SsjjFNLogManager message is the select-server record: it must hold the uid,
        // level "30" and server "s3".
        String selected = logs("SsjjFNLogManager").get(logs("SsjjFNLogManager").size() - 1);
        assertTrue(selected, selected.contains(user.uid) && selected.contains("30") && selected.contains("s3"));
        adapter.logRoleLevel("31", "s3");
        idle();
        // The saved role keeps the level and server given in the last calls.
        assertEquals(31, SaveUtil.getRoleParam(activity).getRoleLevel());
        assertEquals("s3", SaveUtil.getRoleParam(activity).getServerId());
    }

    @Test
    public void exitUploadsExitServerThenCompletes() throws Exception {
        initAndLogin("fay", "pw");
        List<String> done = new ArrayList<>();
        adapter.exit(() -> done.add("completed"));
        // The completion runs before the looper is idled, so exit does not wait for the report.
        assertEquals(1, done.size());
        idle();
        assertEquals("exitServer", SaveUtil.getRoleParam(activity).getType());
        // The channel logs exitServer as a report type it does not handle.
        assertTrue(logs("sswl").contains("没处理的数据上报类型：exitServer"));
    }

    @Test
    public void platformExitDialogCancelsOrShutsDown() throws Exception {
        initAndLogin("gus", "pw");
        SsjjFNExitDialogListener listener = new SsjjFNExitDialogListener() {
            public void onCancel() {
            }

            public void onExit() {
            }
        };
        adapter.showPlatformExitDialog(listener);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出游戏吗？", shadowOf(dialog).getMessage().toString());
        // Cancel keeps the activity running and the token set.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertFalse(SDKConstants.token.isEmpty());

        adapter.showPlatformExitDialog(listener);
        // Confirm finishes the activity and clears the static token.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("", SDKConstants.token);
    }

    @Test
    public void lifecycleReachesTheChannelAndAppLog() throws Exception {
        initAndLogin("hal", "pw");
        adapter.onStart();
        adapter.onRestart();
        adapter.onResume();
        adapter.onPause();
        adapter.onStop();
        adapter.onActivityResult(1, 0, null);
        adapter.onNewIntent(new android.content.Intent());
        adapter.onDestroy();
        List<String> sswl = logs("sswl");
        for (String step : new String[]{"onStart", "onRestart", "onResume", "onPause", "onStop",
                "onActivityResult", "onLaunchNewIntent", "onNewIntent", "onDestroy"}) {
            // The trailing space keeps a step from matching a longer name; onNewIntent also logs
            // onLaunchNewIntent.
            assertTrue(step, sswl.stream().anyMatch(m -> m.contains("sswl " + step + " ")));
        }
        // AppLog: once from SSWLAppLogTrack (channel.txt "sswl_1_1"), once from REPORT_SWITCH "1"
        List<String> tea = logs("TeaAgent");
        assertEquals(tea.toString(), 2, tea.stream().filter(m -> m.contains("onResume")).count());
        assertEquals(tea.toString(), 2, tea.stream().filter(m -> m.contains("onPause")).count());
    }

    @Test
    public void permissionResultIsInvokedOnlyByItsName() throws Exception {
        initAndLogin("ivy", "pw");
        List<String> answers = new ArrayList<>();
        SYSSWLSDK.onWritePermissionCallbackListen(new ResultCallback() {
            public void onSaveClick() {
                answers.add("save");
            }

            public void onCloseClick() {
                answers.add("close");
            }
        });
        // Granted and then denied reach onSaveClick and then onCloseClick, in that order.
        for (int grant : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            SsjjFNParams params = new SsjjFNParams();
            params.put("requestCode", 1);
            params.put("permissions", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            params.put("grantResults", new int[]{grant});
            assertTrue(adapter.invoke(activity, "onRequestPermissionsResult", params, null));
        }
        // invoke returns false for a name it does not handle.
        assertFalse(adapter.invoke(activity, "share", new SsjjFNParams(), null));
        assertEquals("[save, close]", answers.toString());
    }

    @Test
    public void smallPublicCalls() {
        // Runs without init or login; SaveUtil reads back what it saved.
        SaveUtil.saveToken(activity, "t1");
        SaveUtil.saveUserId(activity, "u1");
        SaveUtil.saveChannelUserId(activity, "c1");
        assertEquals("t1", SaveUtil.getToken(activity));
        assertEquals("u1", SaveUtil.getUserId(activity));
        assertEquals("c1", SaveUtil.getChannelUserId(activity));
        assertFalse(ScreenUtils.isPortrait(activity));
        assertEquals("YOUR_XIAOMI_APP_KEY", new SSWLSdk().getXiaoMiKey(activity));
        assertEquals("YOUR_XIAOMI_APP_ID", new SSWLSdk().getXiaoMiId(activity));
    }
}

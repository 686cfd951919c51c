/*
 * Single entry point that a game calls for every platform action. Each method hands off to a
 * dialog, activity, presenter or statistics helper and returns at once; results arrive through the
 * callback passed in. initApplication must run first: it stores the application context that
 * shutdown later uses for shared preferences, and it sets the report switch that the Applog resume
 * and pause hooks check. The payment and storage-permission callbacks sit in static fields, so
 * each new registration replaces the previous one.
 */
package com.dorvolin.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorvolin.sdk.app.pay.PayActivity;
import com.dorvolin.sdk.callback.InitCallback;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.callback.LogoutCallback;
import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.callback.ResultCallback;
import com.dorvolin.sdk.config.SDKConstants;
import com.dorvolin.sdk.presenter.RoleReportPresenter;
import com.dorvolin.sdk.report.SdkStatistics;
import com.dorvolin.sdk.ui.dialog.LoginDialog;
import com.dorvolin.sdk.ui.floatview.FloatAccountView;
import com.dorvolin.sdk.ui.floatview.FloatBallController;
import com.dorvolin.sdk.util.LogUtil;
import com.dorvolin.sdk.util.MetadataHelper;
import com.dorvolin.sdk.util.StatisticsUtil;
import com.ss.android.common.applog.TeaAgent;

/**
 * SDK入口
 */
public class SYSSWLSDK {
    /**
     * Created lazily by the synchronized getInstance, so all callers share one instance and its
     * context.
     */
    private static SYSSWLSDK instance;
    /**
     * Static and single-valued: only the listener set last receives permission results.
     */
    private static ResultCallback writePermissionCallback;
    /**
     * Application context from initApplication. shutdown dereferences it, so shutdown and exit's
     * confirm button need initApplication to have run.
     */
    private Context context;

    private SYSSWLSDK() {
    }

    public static synchronized SYSSWLSDK getInstance() {
        if (instance == null) {
            instance = new SYSSWLSDK();
        }
        return instance;
    }

    public void initApplication(Application application) {
        context = application;
        // Any meta-data value other than exactly "1", including a missing one, turns reporting
        // off.
        SDKConstants.REPORT_SWITCH = "1".equals(MetadataHelper.getMetadata(application, "REPORT_SWITCH")) ? "1" : "0";
        LogUtil.log("SYSSWLSDK initApplication REPORT_SWITCH=" + SDKConstants.REPORT_SWITCH);
    }

    public void init(Activity activity, boolean isNativeGame, InitCallback callback) {
        LogUtil.log("SYSSWLSDK init isNativeGame=" + isNativeGame);
        // Success is reported synchronously with nothing checked first, so the caller's listener
        // runs before init returns.
        callback.onInitSuccess();
    }

    /**
     * 登记退出登录回调，悬浮窗账号中心退出登录时调用
     */
    public void logout(LogoutCallback callback) {
        FloatAccountView.setLogoutCallback(callback);
    }

    public void login(Activity activity, LoginCallback callback) {
        // Each call opens a new dialog. The outcome reaches the callback, not the caller.
        new LoginDialog(activity, callback).show();
    }

    /**
     * 清除登录状态（含保存的token，再打开的登录框不再自动登录）并关闭悬浮窗
     */
    public void shutdown() {
        SDKConstants.token = "";
        // clear() wipes every key in the setToken preferences, not only the token, and apply()
        // writes them in the background.
        context.getSharedPreferences("setToken", Context.MODE_PRIVATE).edit().clear().apply();
        FloatAccountView.dismissFloatView();
        FloatBallController.dismissFloatBall();
    }

    public void pay(Activity activity, String userId, String roleId, String roleName, String cpOrderId, String amount,
                    String extend, String currency, String productId, String productName, String productDesc,
                    String serverId, String roleLevel, PayCallback callback) {
        // Every argument travels as a string extra. PayRequest later copies every extra into the
        // create-order request, so these keys become the request parameter names.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("role_id", roleId);
        intent.putExtra("role_name", roleName);
        intent.putExtra("cp_order_id", cpOrderId);
        intent.putExtra("amount", amount);
        intent.putExtra("extend", extend);
        intent.putExtra("currency", currency);
        intent.putExtra("product_id", productId);
        intent.putExtra("product_name", productName);
        intent.putExtra("product_desc", productDesc);
        intent.putExtra("server_id", serverId);
        intent.putExtra("role_level", roleLevel);
        // Stored statically before the activity starts, because the callback cannot travel in the
        // Intent. A second pay call replaces it.
        PayActivity.setPayCallback(callback);
        activity.startActivity(intent);
    }

    public void serverLogin(Activity activity, String serverId, String userId, String time) {
        // Reported only as one formatted event string, for example "serverLogin serverId=1
        // userId=u time=t".
        StatisticsUtil.onEvent(activity, "serverLogin serverId=" + serverId + " userId=" + userId + " time=" + time);
    }

    public void createRole(Activity activity, String userId, String roleId) {
        // Constructing the presenter is the whole call; no reference is kept.
        new RoleReportPresenter(activity, userId, roleId);
    }

    public void roleLevel(Activity activity, String userId, String roleId, String level) {
        StatisticsUtil.onEvent(activity, "roleLevel userId=" + userId + " roleId=" + roleId + " level=" + level);
    }

    /**
     * 退出确认框：确认后关闭SDK并结束Activity
     */
    public void exit(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确认退出游戏吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // shutdown runs before finish, so the token and floating views are cleared
                        // by the time the activity closes.
                        shutdown();
                        activity.finish();
                    }
                })
                .show();
    }

    public void ApplogOnResume(Activity activity) {
        // The Applog hooks do nothing unless initApplication read a REPORT_SWITCH of "1".
        if ("1".equals(SDKConstants.REPORT_SWITCH)) {
            TeaAgent.onResume(activity);
        }
    }

    public void ApplogOnPause(Activity activity) {
        if ("1".equals(SDKConstants.REPORT_SWITCH)) {
            TeaAgent.onPause(activity);
        }
    }

    public void updateRegister() {
        SdkStatistics.updateRegister();
    }

    public static void onWritePermissionCallbackListen(ResultCallback callback) {
        writePermissionCallback = callback;
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // With no registered listener, results are ignored.
        if (writePermissionCallback == null || permissions == null || grantResults == null) {
            return;
        }
        // Bounded by both arrays, so mismatched lengths cannot index out of range. requestCode is
        // not checked, and only storage-write entries reach the listener, once per matching entry.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                // A granted result calls onSaveClick and any other result calls onCloseClick. For
                // example, results [DENIED] call onCloseClick once.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    writePermissionCallback.onSaveClick();
                } else {
                    writePermissionCallback.onCloseClick();
                }
            }
        }
    }
}

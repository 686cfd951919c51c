/*
 * Adapts the SYSSWLSDK to the IChannelSdk interface by forwarding lifecycle, account, payment and
 * role-report calls to the SDK singleton and relaying its callbacks to the IChannelCallback saved
 * by init. The user id from a successful login is kept in a static field and passed to pay and to
 * the role-data reports, so those calls expect a login to have happened first. init must run
 * before login, logout, pay or exit, because each of them reaches the static callback.
 */
package com.dorvolin.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorvolin.sdk.SYSSWLSDK;
import com.dorvolin.sdk.callback.InitCallback;
import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.callback.LogoutCallback;
import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.entity.response.LoginResponseData;
import com.dorvolin.sdk.util.MetadataHelper;
import com.dorvolin.template.api.ChannelLoginResult;
import com.dorvolin.template.api.IChannelCallback;
import com.dorvolin.template.api.IChannelSdk;
import com.dorvolin.template.bean.OrderParam;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.utils.L;
import com.dorvolin.template.utils.ProcessUtil;
import com.dorvolin.template.utils.SaveUtil;

import java.util.TreeMap;

public class SSWLSdk implements IChannelSdk {
    /**
     * Set only in the login success callback and null until then; static, so every instance shares
     * it.
     */
    private static String sUserId;
    /**
     * Static so the anonymous SDK callbacks can reach it; each call to init replaces it.
     */
    private static IChannelCallback sCallback;
    /**
     * Only read when passed to the SDK's init and never changed here, so it is always true.
     */
    private boolean isNativeGame = true;

    public void initApplication(Application application) {
        L.i("-------- sswl initApplication ---------");
        L.i("initApplication 进程: " + ProcessUtil.getProcessName(application));
        SYSSWLSDK.getInstance().initApplication(application);
    }

    public void onLaunchCreate(Activity activity) {
    }

    public void onLaunchNewIntent(Activity activity, Intent intent) {
    }

    public void init(Activity activity, IChannelCallback iChannelCallback) {
        L.i("-------- sswl init ---------");
        // Stored before the SDK calls are made so their callbacks have a target.
        sCallback = iChannelCallback;
        SYSSWLSDK.getInstance().init(activity, this.isNativeGame, new InitCallback() {
            @Override
            public void onInitSuccess() {
                SSWLSdk.sCallback.onInitSuccess();
            }
        });
        // Calls the SDK's logout right after init with a callback that reports onLogout(false) to
        // the game on success and ignores errors.
        SYSSWLSDK.getInstance().logout(new LogoutCallback() {
            @Override
            public void onSuccess() {
                SSWLSdk.sCallback.onLogout(false);
            }

            @Override
            public void onError(com.dorvolin.sdk.entity.Error error) {
            }
        });
    }

    public void login(Activity activity) {
        L.i("-------- sswl login ---------");
        SYSSWLSDK.getInstance().login(activity, new LoginCallback() {
            @Override
            public void onSuccess(LoginResponseData data) {
                // The code, token and user id go into a TreeMap, so the channel data keys come out
                // sorted as code, token, userId.
                String code = data.getCode();
                String token = data.getToken();
                // Kept statically for later pay and uploadUserData calls.
                SSWLSdk.sUserId = data.getUserId();
                String userName = data.getUserName();
                ChannelLoginResult channelLoginResult = new ChannelLoginResult();
                channelLoginResult.setFinalResult(true);
                channelLoginResult.setUserName(userName);
                TreeMap<String, Object> treeMap = new TreeMap<>();
                treeMap.put("code", code);
                treeMap.put("token", token);
                treeMap.put("userId", SSWLSdk.sUserId);
                channelLoginResult.setChannelData(treeMap);
                SSWLSdk.sCallback.onLoginSuccess(channelLoginResult);
            }

            @Override
            public void onError(com.dorvolin.sdk.entity.Error error) {
                // The SDK's error message becomes the failure reason and is also written to the
                // log under the tag onError.
                SSWLSdk.sCallback.onLoginFail(error.getMsg());
                Log.e("onError", error.getMsg());
            }
        });
    }

    public void logout(Activity activity) {
        L.i("-------- sswl logout ---------");
        // The game is told of the logout right after shutdown, without waiting on any SDK
        // callback.
        SYSSWLSDK.getInstance().shutdown();
        sCallback.onLogout(false);
    }

    public void pay(Activity activity, OrderParam orderParam) {
        L.i("-------- sswl pay ---------");
        // The amount is price * count in cents, divided by 100.0, so 600 cents times 2 gives "12.0"
        // and 10 cents times 3 gives "0.3".
        PayParam payParam = orderParam.getPayParam();
        // The role level comes from the saved role and stays "1" when no role has been saved.
        RoleParam roleParam = SaveUtil.getRoleParam(activity);
        String roleLevel = "1";
        if (roleParam != null) {
            roleLevel = String.valueOf(roleParam.getRoleLevel());
        }
        // price is in cents; the SDK expects the total amount in yuan
        SYSSWLSDK.getInstance().pay(activity, sUserId, payParam.getRoleID(), payParam.getRoleName(), payParam.getCpOrderId(), String.valueOf(payParam.getPrice() * payParam.getCount() / 100.0), payParam.getExtend(), "CNY", String.valueOf(payParam.getProductId()), payParam.getProductName(), payParam.getProductDesc(), payParam.getServerID(), roleLevel, new PayCallback() {
            @Override
            public void onSuccess() {
                SSWLSdk.sCallback.onPaySuccess();
            }

            @Override
            public void onError(com.dorvolin.sdk.entity.Error error) {
                SSWLSdk.sCallback.onPayFail(error.getMsg());
            }

            @Override
            public void onCancel() {
                // A cancel reaches the game as a pay failure with a fixed message, so only that
                // text tells it apart from an error.
                SSWLSdk.sCallback.onPayFail("用户取消支付");
            }
        });
    }

    public void uploadUserData(Activity activity, RoleParam roleParam) {
        L.i("-------- sswl uploadUserData ---------");
        // A null or empty type is logged and the report is dropped.
        if (TextUtils.isEmpty(roleParam.getType())) {
            L.e("用户数据上报类型为空:");
            return;
        }
        String type = roleParam.getType();
        // 65535 is a no-match marker, distinct from the indexes 0, 1 and 2 set below.
        char typeIndex = 65535;
        int hashCode = type.hashCode();
        // Each hash test only narrows the choice, and the equals check confirms it, so another
        // string with the same hash falls through to the unhandled branch.
        if (hashCode != 42967099) {
            if (hashCode != 69784895) {
                if (hashCode == 1369159570 && type.equals("createRole")) {
                    typeIndex = 1;
                }
            } else if (type.equals("levelUp")) {
                typeIndex = 2;
            }
        } else if (type.equals("enterServer")) {
            typeIndex = 0;
        }
        // The server login gets a timestamp in whole seconds, e.g. 1700000000123 ms divided by
        // 1000 gives "1700000000".
        if (typeIndex == 0) {
            SYSSWLSDK.getInstance().serverLogin(activity, String.valueOf(roleParam.getServerId()), sUserId, String.valueOf(System.currentTimeMillis() / 1000));
        } else if (typeIndex == 1) {
            SYSSWLSDK.getInstance().createRole(activity, sUserId, String.valueOf(roleParam.getRoleId()));
        } else if (typeIndex != 2) {
            L.e("没处理的数据上报类型：" + roleParam.getType());
        } else {
            SYSSWLSDK.getInstance().roleLevel(activity, sUserId, String.valueOf(roleParam.getRoleId()), String.valueOf(roleParam.getRoleLevel()));
        }
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public boolean exit(Activity activity) {
        L.i("-------- sswl exit ---------");
        // The game is notified before the SDK's exit runs, and the method returns true whatever
        // the SDK does.
        sCallback.onChannelExit();
        SYSSWLSDK.getInstance().exit(activity);
        return true;
    }

    public OrderParam createOrderParam(PayParam payParam) {
        L.i("-------- sswl createOrderParam ---------");
        // The order carries an empty second argument, so no channel-specific data is added to it.
        return new OrderParam(payParam, "");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onResume(Activity activity) {
        // Paired with onPause below, which forwards to the SDK's matching pause hook.
        SYSSWLSDK.getInstance().ApplogOnResume(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onPause(Activity activity) {
        SYSSWLSDK.getInstance().ApplogOnPause(activity);
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go straight to the SDK.
        SYSSWLSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public String getXiaoMiKey(Context context) {
        // Reads the value from the app's manifest metadata through MetadataHelper; getXiaoMiId
        // does the same with its own key.
        return MetadataHelper.getMetadata(context, "XIAOMI_APP_KEY");
    }

    public String getXiaoMiId(Context context) {
        return MetadataHelper.getMetadata(context, "XIAOMI_APP_ID");
    }
}

/*
 * Adapts the SsjjFN adapter contract to SSWLSdkApi. init registers one ISSWLCallback that turns
 * SDK login, logout and game-exit events into calls on the current user listener and the stored
 * exit-dialog listener. pay first requests an order id from SsjjFNLogManager and only then builds
 * a PayParam for the SDK. The log methods cache role and server fields that submitRoleInfo later
 * sends. The SDK calls and lifecycle forwards all use the activity most recently stored by init,
 * login or pay.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSplashManager;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListenerImpl;
import com.dorvolin.template.SSWLAppLogTrack;
import com.dorvolin.template.SSWLSdkApi;
import com.dorvolin.template.bean.LoginResult;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class FNAdapterShangShi extends SsjjFNAdapter
{
	/**
	 * Used by every SDK call below; it stays null until init, login or pay has run its UI-thread
	 * block.
	 */
	private Activity mActivity;
	/**
	 * Set by showPlatformExitDialog and read by the dialog buttons built in onGameExit.
	 */
	private SsjjFNExitDialogListener mFNExitDialogListener;
	
	/**
	 * Filled from the SDK login result, and overwritten by logLoginFinish when that gets a
	 * non-blank uid; passed to the select-server, create-role and level logs.
	 */
	private String mUid = "";
	/**
	 * Default listener until setUserListener replaces it; the init callback reads this field when
	 * each event arrives, so a later replacement still receives login and logout events.
	 */
	private SsjjFNUserListener mUserListener = new SsjjFNUserListenerImpl(null);
	private String mFNSDKOrderId = "";
	private String mRoleId = "";
	private String mRoleName = "";
	/**
	 * Starts at "1" so submitRoleInfo has a parsable level before any log call sets one.
	 */
	private String mRoleLevel = "1";
	private String mServerId = "";
	private String mServerName = "";
	
	/**
	 * Copies the three FNConfigShangShi values into FNConfig's static fields, so they are in place
	 * as soon as the adapter exists.
	 */
	FNAdapterShangShi() {
		FNConfig.fn_gameId = FNConfigShangShi.fn_gameId;
		FNConfig.fn_platformId = FNConfigShangShi.fn_platformId;
		FNConfig.fn_platformTag = FNConfigShangShi.fn_platformTag;
	}

	@Override
	public boolean isSurportFunc(String func) {
		// Reports three functions as supported; of these, invoke handles only
		// "onRequestPermissionsResult".
		return isIn(func, SsjjFNTag.FUNC_logout,
				SsjjFNTag.FUNC_showPlatformExitDialog,
				"onRequestPermissionsResult");
	}

	@Override
	public void init(final Activity activity, final SsjjFNInitListener listener) {
		// Everything runs inside runOnUiThread, so mActivity may be assigned and the SDK
		// initialised only after this method returns.
		activity.runOnUiThread(new Runnable() {
			public void run()
			{
				mActivity = activity;
				SsjjFNLogManager.getInstance().logAppOpen(activity);
				SsjjFNSplashManager.showSplash(activity);
				// onLaunchCreate is called before init, with the same activity.
				SSWLSdkApi.getInstance().onLaunchCreate(mActivity);
				SSWLSdkApi.getInstance().init(mActivity, new ISSWLCallback()
				{
					@Override
					public void onInitSuccess() {
						listener.onSucceed();
					}

					@Override
					public void onInitFail(String err) {
						listener.onFailed(err);
					}

					@Override
					public void onLoginSuccess(LoginResult loginResult) {
						// The uid is stored before the listener is told, so log calls made from
						// the listener already see it.
						SsjjFNUser user = toUser(loginResult);
						mUid = user.uid;
						mUserListener.onLoginSucceed(user);
					}

					@Override
					public void onLoginFail(String err) {
						mUserListener.onLoginFailed(err);
					}

					@Override
					public void onLogout(boolean isOpenLogin) {
						mUserListener.onLogout();
						// When the SDK reports isOpenLogin as false, the login screen is shown
						// again at once.
						if (!isOpenLogin){
							SSWLSdkApi.getInstance().login(mActivity);
						}
					}

					@Override
					public void onChannelExit() {

					}

					@Override
					public void onGameExit() {
						// The dialog's buttons forward to mFNExitDialogListener, so
						// showPlatformExitDialog must have stored a listener before this runs.
						new AlertDialog
								.Builder(mActivity)
								.setMessage("确认退出游戏吗？")
								.setNegativeButton("取消", new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which) {
										mFNExitDialogListener.onCancel();
									}
								})
								.setPositiveButton("确认退出", new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which) {
										mFNExitDialogListener.onExit();
									}
								})
								.show();
					}

					@Override
					public void onPaySuccess() {

					}

					@Override
					public void onPayFail(String err) {

					}
				});
			}
		});
	}

	@Override
	public void setUserListener(SsjjFNUserListener listener) {
		mUserListener = listener;
	}

	@Override
	public void login(final Activity activity) {
		// The before-login log is sent just ahead of the SDK login call, both on the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				SsjjFNLogManager.getInstance().logBeforeLogin();
				mActivity = activity;
				SSWLSdkApi.getInstance().login(mActivity);
			}
		});
	}

	/**
	 * Builds a user whose ext is a JSON string holding the uid, name, a fixed "1.0.5" sdkVersion,
	 * the platform and game ids, and the SDK's code and token. If a put throws, the JSON keeps
	 * only the fields put so far, and the user is still returned.
	 */
	private SsjjFNUser toUser(LoginResult loginResult) {
		JSONObject json = new JSONObject();
		String name = loginResult.getUserName();
		String uid = loginResult.getUserId();
		try
		{
			json.put("uid", uid);
			json.put("name", name);
			json.put("sdkVersion", "1.0.5");
			json.put("fnpid", FNConfig.fn_platformId);
			json.put("fngid", FNConfig.fn_gameId);
			json.put("code",loginResult.getCode());
			json.put("token",loginResult.getToken());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		SsjjFNUser user = new SsjjFNUser();
		user.uid = uid;
		user.name = name;
		user.ext = json.toString();

		return user;
	}

	@Override
	public void logout(Activity activity) {
		// Not posted to the UI thread, unlike login; the user listener hears of the logout through
		// the SDK's onLogout callback.
		SSWLSdkApi.getInstance().logout(activity);
	}

	@Override
	public void switchUser(final Activity activity) {
	}

	@Override
	public void pay(final Activity activity,
			final SsjjFNProduct productInfo, final SsjjFNPayListener listener) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mActivity = activity;
				// The SDK payment starts only after the order id arrives; on an order exception
				// the pay listener fails with the exception's message.
				SsjjFNLogManager.getInstance().getOrderId(
								productInfo.uid,
								productInfo.serverId,
								productInfo.price,
								productInfo.callbackInfo,
								new SsjjFNOrderListener()
								{
									@Override
									public void onException(SsjjFNException e) {
										Log.d("mFNSDKOrderId", e.getMessage());
										listener.onFailed(e.getMessage());
									}
									@Override
									public void onCompleted(Bundle values) {
			                            // Example: order id "A1" and uid "u9" give "A1_u9".
			                            mFNSDKOrderId = values.getString("orderId") + "_" + productInfo.uid;
										// Keeps the text before the first underscore, so "A1_u9"
										// yields "A1".
										String orderId = mFNSDKOrderId.split("_")[0];
										// With order id "A1", callbackInfo "cb", serverId "s1" and
										// uid "u9" this gives "A1c__cbs__s1u__u9".
										String extend = orderId + "c__" + productInfo.callbackInfo + "s__" + productInfo.serverId + "u__" + productInfo.uid;
										int price = 0;
										try {
											// The price must be a whole-number string: "6" parses,
											// while "6.5" throws, and the payment is dropped after
											// onFailed.
											price = Integer.valueOf(productInfo.price);
										} catch (NumberFormatException e) {
											e.printStackTrace();
											listener.onFailed("金额格式不正确，price=" + productInfo.price);
											return;
										}

										PayParam param = new PayParam()
												.setCount(1)
												.setPrice(price * 100)
												.setServerName(mServerName)
												.setServerID(productInfo.serverId)
												.setRoleName(productInfo.roleName)
												.setRoleID(productInfo.roleId)
												.setProductDesc(productInfo.productDesc)
												.setProductName(productInfo.productName)
												.setProductId(productInfo.productId)
												.setCpOrderId(orderId)
												.setExtend(extend);
										SSWLSdkApi.getInstance().pay(mActivity,param);
									}
								});
			}
		});
	}
	@Override
	public void logLoginFinish(String uid) {
		// A null or blank uid leaves the stored uid unchanged, yet the given value is still
		// logged.
		if (uid != null && uid.trim().length() > 0) {
			mUid = uid;
		}
		SsjjFNLogManager.getInstance().logLoginFinish(uid);
	}

	@Override
	public void logSelectServer(String roleLevel, String userName,
			String serverId) {
		// Only cached for the next submitRoleInfo; nothing is sent to the SDK here.
		mRoleLevel = roleLevel;
		mServerId = serverId;
		SsjjFNLogManager.getInstance().logSelectServer(roleLevel, mUid, userName, serverId);
	}

	@Override
	public void logCreateRole(String roleId, String roleName, String serverId,
							  String serverName) {
		mRoleId = roleId;
		mRoleName = roleName;
		mServerId = serverId;
		mServerName = serverName;
		SsjjFNLogManager.getInstance().logCreateRole(roleName, mUid, serverId);
		// Create, level-up, enter and exit each report with their own type string.
		submitRoleInfo("createRole");
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
		mRoleLevel = roleLevel;
		mServerId = serverId;
		SsjjFNLogManager.getInstance().logRoleLevel(roleLevel, mUid, serverId);
		submitRoleInfo("levelUp");
	}

	@Override
	public void logEnterGame(String roleId, String roleName, String roleLevel,
			String serverId, String serverName) {
		mRoleId = roleId;
		mRoleName = roleName;
		mRoleLevel = roleLevel;
		mServerId = serverId;
		mServerName = serverName;
		submitRoleInfo("enterServer");
	}

	/**
	 * Sends the cached role and server fields to the SDK under the given type; fields the game
	 * never supplies get fixed values.
	 */
	private void submitRoleInfo(String type) {
		int level = 0;
		try {
			// A non-numeric level leaves level at 0 instead of stopping the report.
			level = Integer.valueOf(mRoleLevel);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		RoleParam param = new RoleParam()
				.setType(type)
				.setBalanceId(1)
				.setBalanceName("")
				.setBalanceNum(0)
				.setChapter("")
				.setPartyName("")
				.setPartyId(1)
				.setPartyProfessionId(1)
				.setPartyProfessionName("")
				.setRoleId(mRoleId)
				.setRoleName(mRoleName)
				.setRoleLevel(level)
				.setRoleCTime(System.currentTimeMillis()/1000)
				.setRoleLevelUpTime(System.currentTimeMillis()/1000)
				.setServerId(mServerId)
				.setServerName(mServerName)
				.setVipLevel(1)
				.setGender("")
				.setProfession("")
				.setProfessionId(1)
				.setPower(0);
		SSWLSdkApi.getInstance().uploadUserData(mActivity,param);
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		// Reports the exitServer event, then completes at once without waiting for the SDK.
		submitRoleInfo("exitServer");
		listener.onCompleted();
	}

	@Override
	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		// Stored before the SDK exit call because the dialog built in onGameExit reads it.
		mFNExitDialogListener = listener;
		SSWLSdkApi.getInstance().exit(mActivity);
	}


	@Override
	public void onStart() {
		super.onStart();
		// Lifecycle forwards pass mActivity, so they reach the SDK with whichever activity init,
		// login or pay stored last.
		SSWLSdkApi.getInstance().onStart(mActivity);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		SSWLSdkApi.getInstance().onRestart(mActivity);
	}

	@Override
	public void onResume() {
		super.onResume();
		SSWLAppLogTrack.getInstance().trackOnResume(mActivity);
		SSWLSdkApi.getInstance().onResume(mActivity);
	}

	@Override
	public void onPause() {
		super.onPause();
		SSWLAppLogTrack.getInstance().trackOnPause(mActivity);
		SSWLSdkApi.getInstance().onPause(mActivity);
	}

	@Override
	public void onStop() {
		super.onStop();
		SSWLSdkApi.getInstance().onStop(mActivity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SSWLSdkApi.getInstance().onDestroy(mActivity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SSWLSdkApi.getInstance().onActivityResult(mActivity,requestCode, resultCode,data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SSWLSdkApi.getInstance().onLaunchNewIntent(mActivity,intent);
		// onLaunchNewIntent is called before onNewIntent, with the same intent.
		SSWLSdkApi.getInstance().onNewIntent(mActivity,intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}


	@Override
	public boolean invoke(Activity activity, String func,
			SsjjFNParams params, SsjjFNListener listener) {
		// Returns true only for "onRequestPermissionsResult", matched ignoring case; any other
		// name returns false.
		boolean ret = false;
		//处理权限
		if (func.equalsIgnoreCase("onRequestPermissionsResult")) {
			ret = true;
			// requestCode defaults to 0 when missing; permissions and grantResults are cast from
			// the stored objects.
			SSWLSdkApi.getInstance().onRequestPermissionsResult(mActivity, params.get("requestCode", 0),
					(String[])params.getObj("permissions"),
					(int[])params.getObj("grantResults"));

		}
		return ret;
	}
}

/*
 * Picks a channel implementation at startup and relays every SDK call to it. initApplication reads
 * the integer "channelId" from metadata, maps it to a class name through ChannelEnum and builds
 * that class by reflection as mChannelSdk. The lifecycle and API methods then forward to it, and
 * each one logs and returns when that object is null. init stores the game's callback and gives
 * the channel a relay that passes init, login, logout, exit and payment results back to it.
 * initApplication must run first, and init must run before login, pay or logout if their results
 * are to reach the caller.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorvolin.template.api.ChannelLoginResult;
import com.dorvolin.template.api.IChannelCallback;
import com.dorvolin.template.api.IChannelSdk;
import com.dorvolin.template.bean.LoginResult;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.constants.ChannelEnum;
import com.dorvolin.template.lifecycle.ILifecycle;
import com.dorvolin.template.utils.L;
import com.dorvolin.template.utils.MetadataUtil;
import com.dorvolin.template.utils.SaveUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.TreeMap;

/**
 * SSWLSdk实现类
 */
class SSWLSdkApiImpl extends SSWLSdkApi implements ILifecycle {

    /**
     * Set only by initApplication. It stays null if any reflective step fails, which turns every
     * later call into a logged no-op.
     */
    private IChannelSdk mChannelSdk;
    /**
     * Static, so the callback is shared by the whole process and replaced on each init call.
     */
    private static ISSWLCallback sSSWLCallback;
    /**
     * Read again by pay to decide whether the order reaches the channel.
     */
    private static int channelId;

    public SSWLSdkApiImpl() {

    }

    @Override
    public void initApplication(Application application) {
        L.w("\n\n=======================   sswl初始化 Application  =================================");

        // Starts as an empty string so the error log can print it even when the lookup fails
        // before a class name is known.
        String channelClassName = "";

        try {
            // The metadata id selects the class name, and the class is built through its public
            // no-argument constructor. Any failure is caught, logged and leaves mChannelSdk null.
            channelId = MetadataUtil.getMetadataInt(application, "channelId");
            channelClassName = ChannelEnum.getChannelClassName(channelId);
            Class<?> channelClass = Class.forName(channelClassName);
            Constructor<?> constructor = channelClass.getConstructor();
            mChannelSdk = (IChannelSdk) constructor.newInstance();
            // Runs only once construction has succeeded, so the channel gets the Application
            // before any activity call.
            mChannelSdk.initApplication(application);
        } catch (ClassNotFoundException e) {
            L.e("找不到渠道类：" + channelClassName);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            L.e("找不到构造方法");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            L.e("非法访问");
            e.printStackTrace();
        } catch (InstantiationException e) {
            L.e("实例化异常");
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            L.e("调用目标异常");
            e.printStackTrace();
        }
    }

    //生命周期
    @Override
    public void onStop(Activity activity) {
        // Like the other lifecycle methods, this one drops the call when no channel was built, so
        // a failed initApplication is never forwarded.
        if (mChannelSdk == null) {
            L.e("onStop mChannelSdk == null");
            return;
        }
        L.w("\n\n=======================   sswl onStop   =================================");

        mChannelSdk.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (mChannelSdk == null) {
            L.e("onDestroy mChannelSdk == null");
            return;
        }
        L.w("\n\n=======================   sswl onDestroy   =================================");

        mChannelSdk.onDestroy(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (mChannelSdk == null) {
            L.e("onResume mChannelSdk == null");
            return;
        }
        L.w("\n\n=======================   sswl onResume   =================================");

        mChannelSdk.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (mChannelSdk == null) {
            L.e("onPause mChannelSdk == null");
            return;
        }
        L.w("\n\n=======================   sswl onPause   =================================");

        mChannelSdk.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        if (mChannelSdk == null) {
            L.e("onStart mChannelSdk == null");
            return;
        }
        L.w("\n\n=======================   sswl onStart   =================================");

        mChannelSdk.onStart(activity);
    }

    //生命周期
    @Override
    public void onLaunchCreate(Activity launchActivity) {
        if (mChannelSdk == null) {
            L.e("onLaunchCreate mChannelSdk == null");
            return;
        }
        L.w("\n\n=======================   sswl onLaunchCreate   =================================");

        mChannelSdk.onLaunchCreate(launchActivity);
    }

    @Override
    public void onLaunchNewIntent(Activity launchActivity, Intent intent) {
        if (mChannelSdk == null) {
            L.e("onLaunchNewIntent mChannelSdk == null");
            return;
        }
        L.w("\n\n=======================   sswl onLaunchNewIntent   =================================");

        mChannelSdk.onLaunchNewIntent(launchActivity, intent);
    }

    @Override
    public void onRestart(Activity activity) {
        if (mChannelSdk == null) {
            L.e("onRestart mChannelSdk == null");
            return;
        }
        L.w("\n\n=======================   sswl onRestart   =================================");

        mChannelSdk.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (mChannelSdk == null) {
            L.e("onNewIntent mChannelSdk == null");
            return;
        }

        L.w("\n\n=======================   sswl onNewIntent    =================================");

        mChannelSdk.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mChannelSdk == null) {
            L.e("onActivityResult mChannelSdk == null");
            return;
        }
        L.w("\n\n=======================   sswl onActivityResult   =================================");

        mChannelSdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Unlike the other lifecycle methods, this one logs before the null check.
        L.w("\n\n=======================   sswl onRequestPermissionsResult   =================================");

        if (mChannelSdk == null) {
            L.e("onRequestPermissionsResult mChannelSdk == null");
            return;
        }
        mChannelSdk.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

    }

    //主要接口
    @Override
    public void init(final Activity activity, ISSWLCallback callback) {
        L.w("\n\n=======================   sswl初始化 Activity  =================================");
        // Stored before the checks, so a later init replaces the callback even when this one
        // fails.
        sSSWLCallback = callback;
        if (mChannelSdk == null) {
            L.e("mChannelSdk == null");
            // Reports the missing channel to the caller, because otherwise init would never
            // produce a result.
            if (sSSWLCallback != null) {
                sSSWLCallback.onInitFail("mChannelSdk == null");
            }
            return;
        }
        // With no callback the relay below would have nowhere to send results, so the channel is
        // not initialised at all.
        if (sSSWLCallback == null) {
            L.e("sSSWLCallback == null");
            return;
        }
        // Posted to the main looper so the channel runs on the UI thread whatever thread called
        // init.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mChannelSdk.init(activity, new IChannelCallback() {

                    @Override
                    public void onInitSuccess() {
                        L.i("SSWLSdkApiImpl onInitSuccess");
                        sSSWLCallback.onInitSuccess();
                    }

                    @Override
                    public void onInitFail(String msg) {
                        L.e("SSWLSdkApiImpl onInitFail:" + msg);
                        sSSWLCallback.onInitFail(msg);
                    }

                    @Override
                    public void onLoginSuccess(ChannelLoginResult channelLoginResult) {
                        L.i("SSWLSdkApiImpl onLoginSuccess:" + channelLoginResult.toString());
                        // Only final results reach the game. Results that are not final are logged
                        // and dropped here.
                        if (channelLoginResult.isFinalResult()) {
                            TreeMap<String, Object> channelData = channelLoginResult.getChannelData();
                            // Reads code, token and userId from the channel data map by key and
                            // casts them to String. A missing key gives null.
                            String code = (String) channelData.get("code");
                            String token = (String) channelData.get("token");
                            String userId = (String) channelData.get("userId");
                            String userName=channelLoginResult.getUserName();

                            // The LoginResult constructor takes token before code.
                            sSSWLCallback.onLoginSuccess(new LoginResult(token, code, userId,userName));
                        }
                    }

                    @Override
                    public void onLoginFail(String msg) {
                        L.e("onLoginFail onLoginFail:" + msg);
                        sSSWLCallback.onLoginFail(msg);
                    }

                    @Override
                    public void onLogout(boolean autoShowLogin) {
                        L.i("SSWLSdkApiImpl onLogout");
                        sSSWLCallback.onLogout(autoShowLogin);
                    }

                    @Override
                    public void onChannelExit() {
                        L.i("SSWLSdkApiImpl onChannelExit");
                        sSSWLCallback.onChannelExit();
                    }

                    @Override
                    public void onGameExit() {
                        L.i("SSWLSdkApiImpl onGameExit");
                        sSSWLCallback.onGameExit();
                    }

                    @Override
                    public void onPaySuccess() {
                        L.i("SSWLSdkApiImpl onPaySuccess");
                        sSSWLCallback.onPaySuccess();
                    }

                    @Override
                    public void onPayFail(String msg) {
                        L.i("SSWLSdkApiImpl onPayFail:" + msg);
                        sSSWLCallback.onPayFail(msg);
                    }
                });
            }
        });
    }

    @Override
    public void login(Activity activity) {
        L.w("\n\n=======================   sswl登录   =================================");
        if (mChannelSdk == null) {
            L.e("mChannelSdk == null");
            return;
        }
        // Posted to the main thread. A missing channel returns before anything is posted, and no
        // callback is made.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mChannelSdk.login(activity);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        L.w("\n\n=======================   sswl登出   =================================");

        if (mChannelSdk == null) {
            L.e("mChannelSdk == null");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mChannelSdk.logout(activity);
            }
        });
    }


    @Override
    public void pay(final Activity activity, final PayParam payParam) {
        L.w("\n\n=======================   sswl支付   =================================");
        L.i("\n\npayParam = " + payParam.toString());
        if (mChannelSdk == null) {
            L.e("mChannelSdk == null");
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only channel ids below 5 forward the order, built by the channel's own
                // createOrderParam. For any other id the posted task does nothing and no payment
                // callback follows.
                if (channelId < 5) {
                    mChannelSdk.pay(activity, mChannelSdk.createOrderParam(payParam));
                }

            }
        });
    }

    @Override
    public void uploadUserData(final Activity activity, final RoleParam roleParam) {
        L.w("\n\n=======================   sswl上传用户数据   =================================");
        L.i("角色数据：" + roleParam.toString());
        if (mChannelSdk == null) {
            L.e("mChannelSdk == null");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The channel is told about the role first, and the role is then saved locally
                // through SaveUtil with the activity as context.
                mChannelSdk.uploadUserData(activity, roleParam);
                SaveUtil.saveRoleParam(activity,roleParam);

            }
        });

    }

    @Override
    public boolean exit(Activity activity) {
        L.w("\n\n=======================   sswl退出   =================================");
        if (mChannelSdk == null) {
            L.e("mChannelSdk == null");
            return false;
        }
        // Off the main thread it only posts a toast asking the caller to use the main thread. The
        // exit call below still runs on the calling thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {//不在主线程
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "请确认是否在Android主线程调用exit方法", Toast.LENGTH_LONG).show();
                }
            });
        }
        // The channel's own result is returned. The only other return value is false, when no
        // channel exists.
        return mChannelSdk.exit(activity);
    }

}

package com.dorvolin.template;

import android.app.Activity;
import android.app.Application;

import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.lifecycle.ILifecycle;

/**
 * SSWLSDK抽象类
 */
public abstract class SSWLSdkApi implements ILifecycle {

    /**
     * Holds the one instance. It is always an SSWLSdkApiImpl, reached through this abstract type.
     */
    private static SSWLSdkApi sInstance;

    /**
     * Protected, so instances come only from getInstance or from subclasses.
     */
    protected SSWLSdkApi() {

    }

    /**
     * 单例模式，获取一个SSWLSDK对象
     *
     * @return SSWLSDK对象
     */
    public static SSWLSdkApi getInstance() {
        if (sInstance == null) {
            synchronized (SSWLSdkApi.class) {
                if (sInstance == null) {
                    sInstance = new SSWLSdkApiImpl();
                }
            }
        }
        return sInstance;
    }


    /**
     * 初始化SDK
     *
     * @param activity 主Activity
     * @param callback 初始化回调监听
     */
    public abstract void init(Activity activity, ISSWLCallback callback);

    /**
     * 登录
     *
     * @param activity 主Activity
     */
    public abstract void login(Activity activity);

    /**
     * 登出
     *
     * @param activity 主Activity
     */
    public abstract void logout(Activity activity);

    /**
     * 支付
     *
     * @param activity 主Activity
     * @param payParam 支付订单对象，参考{@link PayParam}支付订单对象实体类
     */
    public abstract void pay(Activity activity, PayParam payParam);

    /**
     * 上报用户数据
     *
     * @param activity  主Activity
     * @param roleParam 上报角色数据对象，参考{@link RoleParam}上报角色数据对象实体类
     */
    public abstract void uploadUserData(Activity activity, RoleParam roleParam);

    /**
     * 对接渠道退出
     *
     * @param activity 主Activity
     * @return 渠道SDK退出的返回结果
     */
    public abstract boolean exit(Activity activity);


    /**
     * 初始化Application
     *
     * @param application 主Application
     */
    public abstract void initApplication(Application application);

}

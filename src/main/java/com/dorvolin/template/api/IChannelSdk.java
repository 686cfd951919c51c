/*
 * Operations each channel implementation provides on top of the ILifecycle callbacks. These are
 * application and activity setup with an IChannelCallback for results, login and logout, and
 * payment with an OrderParam that createOrderParam builds from a PayParam. It also covers role
 * data upload and exit, which returns a boolean.
 */
package com.dorvolin.template.api;

import android.app.Activity;
import android.app.Application;

import com.dorvolin.template.bean.OrderParam;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.lifecycle.ILifecycle;

/**
 * 渠道SDK接口，由ChannelEnum指定的渠道类实现（需有公开的无参构造方法）
 */
public interface IChannelSdk extends ILifecycle {

    void initApplication(Application application);

    void init(Activity activity, IChannelCallback callback);

    void login(Activity activity);

    void logout(Activity activity);

    void pay(Activity activity, OrderParam orderParam);

    OrderParam createOrderParam(PayParam payParam);

    void uploadUserData(Activity activity, RoleParam roleParam);

    boolean exit(Activity activity);
}

/*
 * Forwards activity resume and pause events by reflection to an analytics class looked up by name.
 * On the first resume it reads the channel id from assets, and resume tracking stays enabled only
 * when the third underscore-separated part is "1". Pause is forwarded on every call without
 * checking that flag.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.template.utils.AssetsUtil;
import com.dorvolin.template.utils.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 配置AppLog
 */
public class SSWLAppLogTrack {

    /**
     * Tri-state: 0 means the channel id has not been read yet, 1 means resume tracking is on, and
     * -1 means it is off.
     */
    private static int isTeaTrack = 0;

    private static SSWLAppLogTrack instance;

    private SSWLAppLogTrack() {
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build a single
     * instance.
     */
    public static SSWLAppLogTrack getInstance() {
        if (instance == null) {
            synchronized (SSWLAppLogTrack.class) {
                if (instance == null) {
                    instance = new SSWLAppLogTrack();
                }
            }
        }
        return instance;
    }

    public void trackOnResume(Activity act) {

        L.d("sswl", "trackOnResume....:" + act.getComponentName().getClassName());

        // The first resume decides the flag, and later resumes reuse it.
        if (isTeaTrack == 0) {
            init(act);
        }

        if (isTeaTrack == 1) {
            try {
                // The class is looked up by name, so a build without it only prints a stack trace
                // instead of crashing.
                Class<?> teaAgent = Class.forName("com.ss.android.common.applog.TeaAgent");
                Method onResume = teaAgent.getDeclaredMethod("onResume", Context.class);
                onResume.invoke(null, act);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public void trackOnPause(Activity act) {

        L.d("sswl", "trackOnPause....:" + act.getComponentName().getClassName());

        try {
            Class<?> teaAgent = Class.forName("com.ss.android.common.applog.TeaAgent");
            Method onPause = teaAgent.getDeclaredMethod("onPause", Context.class);
            onPause.invoke(null, act);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void init(Context context) {
        String channelId = AssetsUtil.getChannelId(context);
        // For example, "a_b_1" splits into three parts with "1" third, which enables tracking.
        // "a_b" has only two parts, which disables it.
        String[] parts = channelId.split("_");
        if (parts.length > 2) {
            if (parts[2].equals("1")) {
                isTeaTrack = 1;
            } else {
                isTeaTrack = -1;
            }
        } else {
            isTeaTrack = -1;
        }
    }

}

/*
 * Finds the current process's name by matching Process.myPid() against the running app processes
 * reported by ActivityManager.
 */
package com.dorvolin.template.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 进程信息
 */
public class ProcessUtil {

    /**
     * 按当前pid在运行中的进程里查找进程名，找不到时用Application.getProcessName()
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null or may lack this pid, so the loop can finish without a match.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Fallback used when there is no list or no matching entry; it asks the framework for the
        // name directly.
        return Application.getProcessName();
    }
}

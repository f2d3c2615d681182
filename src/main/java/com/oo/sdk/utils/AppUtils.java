package com.oo.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

public class AppUtils {
    /**
     * True when this app's process is the foreground one.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(process);
        return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}

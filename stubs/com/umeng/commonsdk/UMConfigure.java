// Stand-in for the Umeng analytics config: it records what it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static boolean logEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
    }

    public static void setLogEnabled(boolean logEnabled) {
        UMConfigure.logEnabled = logEnabled;
    }
}

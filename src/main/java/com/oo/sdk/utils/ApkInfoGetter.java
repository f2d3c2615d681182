package com.oo.sdk.utils;

import android.content.Context;

public class ApkInfoGetter {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}

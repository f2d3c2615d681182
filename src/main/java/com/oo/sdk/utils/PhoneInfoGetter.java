package com.oo.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

public class PhoneInfoGetter {
    /**
     * 1 for portrait, 0 for landscape.
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
    }
}

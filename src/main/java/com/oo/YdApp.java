package com.oo;

import android.app.Application;
import android.content.Context;

import com.gxfc.shell.ShellHelper;
import com.oo.sdk.BusinessAd;

public class YdApp extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before ShellHelper.init so that initialisation happens after unsealing.
        Reflection.unseal(base);
        ShellHelper.init(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        BusinessAd.getInstance().applicationInit(this);
    }
}

package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IInsertProxyListener;

public interface IInsertAd {
    void initInsert(Activity activity);

    void loadInsert();

    boolean isReady();

    void showInsert(IInsertProxyListener iInsertProxyListener);
}

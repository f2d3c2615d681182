package com.oo.sdk.proxy;

import android.app.Activity;
import android.view.ViewGroup;

import com.oo.sdk.proxy.listener.ISplashProxyListener;

public interface ISplashAd {
    void initSplash(Activity activity);

    void setSplashContainer(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void loadSplash();

    void showSplash();

    void setSplashListener(ISplashProxyListener iSplashProxyListener);

    void onResume();

    void onPause();

    void onDestroy();
}

package com.oo.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.oo.sdk.proxy.ISplashAd;

/**
 * The launcher activity: it hands its lifecycle to the splash ad, which starts the game when done.
 */
public class SplashActivity extends Activity {
    private final ISplashAd splashAd = BusinessAd.getInstance().getSplashAd();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashAd.initSplash(this);
        splashAd.loadSplash();
        splashAd.showSplash();
    }

    @Override
    protected void onResume() {
        super.onResume();
        splashAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        splashAd.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashAd.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        splashAd.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

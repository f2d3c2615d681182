package com.oo.sdk;

import android.app.Activity;
import android.app.Application;

import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.ISplashAd;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.yd.sdk.vivo.ProxyAd;

/**
 * The game's one entry to the ad and account SDKs of its channel.
 */
public class BusinessAd {
    private static final BusinessAd BUSINESS_AD = new BusinessAd();
    private final IBaseProxyAd proxyAd = ProxyAd.getInstance();

    private BusinessAd() {
    }

    public static BusinessAd getInstance() {
        return BUSINESS_AD;
    }

    public void applicationInit(Application application) {
        proxyAd.getFormProxy().applicationInit(application, null);
    }

    /**
     * Adds the overlay buttons, passes on the privacy consent, and readies the ads the game shows.
     */
    public void init(Activity activity) {
        proxyAd.getFormProxy().initSDK(activity, null);
        proxyAd.getAccountProxy().privacy(activity);
        proxyAd.getBannerProxyAd().initBanner(activity);
        proxyAd.getInsertProxyAd().initInsert(activity);
        proxyAd.getInsertProxyAd().loadInsert();
        proxyAd.getFullVideoProxyAd().initFullVideo(activity);
        proxyAd.getFullVideoProxyAd().loadFullVideo();
        proxyAd.getRewardProxyAd().initReward(activity);
        proxyAd.getRewardProxyAd().loadReward();
    }

    public ISplashAd getSplashAd() {
        return proxyAd.getSplashProxyAd();
    }

    public void login(Activity activity, ILoginProxyListener iLoginProxyListener) {
        proxyAd.getAccountProxy().login(activity, iLoginProxyListener);
    }

    public void exit(Activity activity, IExitProxyListener iExitProxyListener) {
        proxyAd.getAccountProxy().exit(activity, iExitProxyListener);
    }

    public void showBanner() {
        proxyAd.getBannerProxyAd().showBanner();
    }

    // Each show below loads a new ad instead when the current one is not ready yet.
    public void showInsert() {
        IInsertAd insertAd = proxyAd.getInsertProxyAd();
        if (insertAd.isReady()) {
            insertAd.showInsert(null);
        } else {
            insertAd.loadInsert();
        }
    }

    public void showFullVideo() {
        IFullVideoAd fullVideoAd = proxyAd.getFullVideoProxyAd();
        if (fullVideoAd.isReady()) {
            fullVideoAd.showFullVideo(null);
        } else {
            fullVideoAd.loadFullVideo();
        }
    }

    public void showReward() {
        IRewardAd rewardAd = proxyAd.getRewardProxyAd();
        if (rewardAd.isReady()) {
            rewardAd.showReward(null);
        } else {
            rewardAd.loadReward();
        }
    }
}

package com.oo.sdk.proxy;

public interface IBaseProxyAd {
    IBannerAd getBannerProxyAd();

    IInsertAd getInsertProxyAd();

    IInsertVideoAd getgetInsertVideoProxyAd();

    IRewardAd getRewardProxyAd();

    ISplashAd getSplashProxyAd();

    IFullVideoAd getFullVideoProxyAd();

    IFormProxy getFormProxy();

    INativeAd getNativeProxyAd();

    IAccount getAccountProxy();

    INativeBannerAd getNativeBannerProxyAd();

    INativeInsertAd getNativeInsertProxyAd();
}

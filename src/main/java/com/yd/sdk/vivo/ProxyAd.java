/*
 * Hands out one shared instance of each platform ad proxy and of the account proxy through the
 * IBaseProxyAd getters. The instances live in an enum holder, so the first getter call that
 * touches the holder builds all nine together. Every later call returns those same objects. Native
 * banner and native insert ads have no implementation here, and their getters return null.
 */
package com.yd.sdk.vivo;

import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.IInsertVideoAd;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.ISplashAd;

public class ProxyAd implements IBaseProxyAd {

    /**
     * Created eagerly, and the private constructor stops other instances from being made, so
     * getInstance always returns this one object.
     */
    private static final ProxyAd PROXY_AD = new ProxyAd();

    private ProxyAd() {
        super();
    }

    public static ProxyAd getInstance() {
        return PROXY_AD;
    }

    /**
     * The JVM runs the enum's class initialisation once and serialises it, so even concurrent
     * first calls see a single set of proxies.
     */
    private enum ProxyAdHolder {
        /**
         * The arguments are positional and must follow the constructor's parameter order (reward,
         * then full video, then insert video), which differs from the order the fields are
         * declared in.
         */
        PROXYADHOLDER(new FormProxy(),new ProxyBanner(), new ProxyInsert(), new ProxyReward(), new ProxyFullVideo(), new ProxyInsertVideo(), new ProxyNative(), new ProxySplash(), new ProxyAccount());
        public IFormProxy formProxy;
        public IBannerAd bannerAd;
        public IInsertAd insertAd;
        public IInsertVideoAd insertVideoAd;
        public IRewardAd rewardAd;
        public ISplashAd splashAd;
        public IFullVideoAd fullVideoAd;
        public IAccount account;
        public INativeAd nativeAd;

        ProxyAdHolder(IFormProxy formProxy,IBannerAd bannerAd, IInsertAd insertAd, IRewardAd rewardAd, IFullVideoAd fullVideoAd, IInsertVideoAd insertVideoAd, INativeAd nativeAd, ISplashAd splashAd, IAccount account) {
            this.formProxy = formProxy;
            this.bannerAd = bannerAd;
            this.insertAd = insertAd;
            this.insertVideoAd = insertVideoAd;
            this.rewardAd = rewardAd;
            this.fullVideoAd = fullVideoAd;
            this.nativeAd = nativeAd;
            this.splashAd = splashAd;
            this.account = account;
        }

    }

    @Override
    public IBannerAd getBannerProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.bannerAd;
    }

    @Override
    public IInsertAd getInsertProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.insertAd;
    }

    @Override
    public IInsertVideoAd getgetInsertVideoProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.insertVideoAd;
    }

    @Override
    public IRewardAd getRewardProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.rewardAd;
    }

    @Override
    public ISplashAd getSplashProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.splashAd;
    }

    @Override
    public IFullVideoAd getFullVideoProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.fullVideoAd;
    }

    @Override
    public IFormProxy getFormProxy() {
        return ProxyAdHolder.PROXYADHOLDER.formProxy;
    }

    @Override
    public INativeAd getNativeProxyAd() {
        return ProxyAdHolder.PROXYADHOLDER.nativeAd;
    }

    @Override
    public IAccount getAccountProxy() {
        return ProxyAdHolder.PROXYADHOLDER.account;
    }

    /**
     * Callers must handle null from this getter and the next one.
     */
    @Override
    public INativeBannerAd getNativeBannerProxyAd() {
        return null;
    }

    @Override
    public INativeInsertAd getNativeInsertProxyAd() {
        return null;
    }
}

/*
 * Shows a plain vivo interstitial ad behind the IInsertAd proxy interface. initInsert keeps the
 * activity and builds parameters from the "insert_id" placement, loadInsert creates and loads a
 * new ad object, and showInsert displays it. SDK callbacks set the shared isReady flag and pass
 * click, show, close and failure to the listener given at the latest show. A close starts the next
 * load automatically.
 */
package com.yd.sdk.vivo;

import android.app.Activity;

import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.lang.ref.WeakReference;

public class ProxyInsert implements IInsertAd {
    /**
     * True only between onAdReady and the next close or failure.
     */
    private boolean isReady = false;

    private IInsertProxyListener mInsertProxyListener;
    private UnifiedVivoInterstitialAd interstitialAd;
    private WeakReference<Activity> weakReference;
    private AdParams adParams;

    @Override
    public void initInsert(Activity activity) {
        weakReference = new WeakReference<>(activity);
        // Fails with an exception if the "vivo" placements are missing.
        String insert_id = PlacementIdUtil.getPlacements(activity, "vivo").get("insert_id");
        AdParams.Builder builder = new AdParams.Builder(insert_id);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));

        adParams = builder.build();
    }

    @Override
    public void loadInsert() {
        // Needs initInsert first, since it reads the stored activity and parameters. Unlike the
        // video proxies, no media listener is attached.
        interstitialAd = new UnifiedVivoInterstitialAd(weakReference.get(), adParams, interstitialAdListener);
        // 拉取广告
        interstitialAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void showInsert(IInsertProxyListener mInsertProxyListener) {
        // Kept before showAd so show and click callbacks reach the new listener; without a prior
        // load only this assignment happens.
        this.mInsertProxyListener = mInsertProxyListener;
        if (null != interstitialAd) {
            // Called without an activity, whereas the video proxies pass the stored activity to
            // showVideoAd.
            interstitialAd.showAd();
        }
    }

    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            LogUtils.d("vivo插屏广告onAdReady");
            isReady = true;
        }

        @Override
        public void onAdClick() {
            LogUtils.d("vivo插屏广告被点击");
            if (null != mInsertProxyListener) {
                mInsertProxyListener.onInsertClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.d("vivo插屏广告被关闭");
            // Cleared before the reload, so isReady stays false until the new ad reports ready.
            isReady = false;
            if (null != mInsertProxyListener) {
                mInsertProxyListener.onInsertClose();
            }
            // 调用load广告
            loadInsert();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtils.d(String.format("vivo插屏 onAdShowFailed: code: %1d,  msg: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            // A failure does not reload; the caller must call loadInsert again before another show
            // can succeed.
            isReady = false;
            if (null != mInsertProxyListener) {
                mInsertProxyListener.onInsertShowFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }
        }

        @Override
        public void onAdShow() {
            LogUtils.d("vivo插屏广告展示");
            if (null != mInsertProxyListener) {
                mInsertProxyListener.onInsertShow();
            }
        }
    };
}

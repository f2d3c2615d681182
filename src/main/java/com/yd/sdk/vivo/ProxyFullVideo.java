/*
 * Wraps a vivo unified interstitial ad, played as video, behind the IFullVideoAd proxy interface.
 * Calls must run in order: initFullVideo keeps the activity and builds the ad parameters,
 * loadFullVideo creates and loads a fresh ad object from them, and showFullVideo plays it. The
 * SDK's callbacks then update the shared isReady flag and are forwarded to the listener passed at
 * the latest show. Each close starts a new load on its own, so one instance can be shown again and
 * again.
 */
package com.yd.sdk.vivo;

import android.app.Activity;

import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.lang.ref.WeakReference;

public class ProxyFullVideo implements IFullVideoAd {
    /**
     * Set only by onAdReady and cleared on close or failure; starting a new load does not clear it
     * by itself.
     */
    private boolean isReady = false;

    /**
     * Held weakly so this proxy does not keep the activity alive; get() is read again at every
     * load and show.
     */
    private WeakReference<Activity> weakReference;
    private AdParams adParams;
    private IFullVideoProxyListener mFullVideoProxyListener;
    private UnifiedVivoInterstitialAd interstitialVideoAd;

    @Override
    public void initFullVideo(Activity activity) {
        weakReference = new WeakReference<>(activity);
        // Throws NullPointerException if no "vivo" placement map is returned.
        String full_video_id = PlacementIdUtil.getPlacements(activity, "vivo").get("full_video_id");
        AdParams.Builder builder = new AdParams.Builder(full_video_id);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));

        adParams = builder.build();
    }

    @Override
    public void loadFullVideo() {
        LogUtils.d("加载全屏视频");
        // Each load builds a new ad object that replaces any earlier one, with both listeners
        // attached before loadAd runs.
        interstitialVideoAd = new UnifiedVivoInterstitialAd(weakReference.get(), adParams, interstitialAdListener);
        interstitialVideoAd.setMediaListener(mediaListener);
        // 拉取广告
        interstitialVideoAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void showFullVideo(IFullVideoProxyListener mFullVideoProxyListener) {
        // Stored before showing so callbacks raised during the show reach this listener. isReady
        // is not consulted here, and if no load has run yet the call only stores the listener.
        this.mFullVideoProxyListener = mFullVideoProxyListener;
        if (null != interstitialVideoAd) {
            interstitialVideoAd.showVideoAd(weakReference.get());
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
            if (null != mFullVideoProxyListener) {
                mFullVideoProxyListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.d("vivo插屏广告被关闭");
            isReady = false;
            if (null != mFullVideoProxyListener) {
                mFullVideoProxyListener.onAdClose();
            }
            // The caller hears about the close first, then a fresh ad is loaded for the next show.
            loadFullVideo();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtils.d(String.format("vivo插屏 onAdShowFailed: code: %1d,  msg: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            // Unlike a close, a failure does not trigger a reload; loadFullVideo has to be called
            // again.
            isReady = false;
            if (null != mFullVideoProxyListener) {
                mFullVideoProxyListener.onAdShowFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }
        }

        @Override
        public void onAdShow() {
            LogUtils.d("vivo插屏广告展示");
            if (null != mFullVideoProxyListener) {
                mFullVideoProxyListener.onAdShow();
            }
        }
    };

    /**
     * Only logs playback events; none of them reach the proxy listener.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            LogUtils.d("onVideoStart");
        }

        @Override
        public void onVideoPause() {
            LogUtils.d("onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            LogUtils.d("onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            LogUtils.d("onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            LogUtils.d("onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            LogUtils.d("onVideoCached");
        }
    };
}

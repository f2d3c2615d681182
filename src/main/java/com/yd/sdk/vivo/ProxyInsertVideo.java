/*
 * Plays a vivo interstitial ad in video form behind the IInsertVideoAd proxy interface.
 * initInsertVideo keeps the activity and builds parameters from the "insert_video_id" placement,
 * loadInsertVideo creates and loads a new ad object with both listeners, and showInsertVideo plays
 * it in the stored activity. Ad callbacks update the shared isReady flag and reach the listener
 * from the latest show, while media callbacks are only logged. Each close chains straight into the
 * next load.
 */
package com.yd.sdk.vivo;

import android.app.Activity;

import com.oo.sdk.proxy.IInsertVideoAd;
import com.oo.sdk.proxy.listener.IInsertVideoProxyListener;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.lang.ref.WeakReference;

public class ProxyInsertVideo implements IInsertVideoAd {
    /**
     * Becomes true on onAdReady and false on close or failure; nothing else changes it.
     */
    private boolean isReady = false;

    private IInsertVideoProxyListener mInsertVideoProxyListener;
    /**
     * Weak, so the proxy does not keep the activity alive; if it has been collected, get() returns
     * null at load or show time.
     */
    private WeakReference<Activity> weakReference;
    private AdParams adParams;
    private UnifiedVivoInterstitialAd interstitialVideoAd;

    @Override
    public void initInsertVideo(Activity activity) {
        weakReference = new WeakReference<>(activity);
        // Throws if the "vivo" placement map is absent.
        String insert_video_id = PlacementIdUtil.getPlacements(activity, "vivo").get("insert_video_id");
        AdParams.Builder builder = new AdParams.Builder(insert_video_id);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));

        adParams = builder.build();
    }

    @Override
    public void loadInsertVideo() {
        // Replaces any previous ad object, so callbacks from this load drive isReady from here on.
        // It requires initInsertVideo to have set the activity and parameters.
        interstitialVideoAd = new UnifiedVivoInterstitialAd(weakReference.get(), adParams, interstitialAdListener);
        // Attached before loadAd so that video events raised during loading, such as caching, are
        // also logged.
        interstitialVideoAd.setMediaListener(mediaListener);
        // 拉取广告
        interstitialVideoAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void showInsertVideo(IInsertVideoProxyListener mInsertVideoProxyListener) {
        // Saved first so callbacks fired during playback reach this listener. When no load has run
        // yet, nothing is shown.
        this.mInsertVideoProxyListener = mInsertVideoProxyListener;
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
            if (null != mInsertVideoProxyListener) {
                mInsertVideoProxyListener.onInsertVideoClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.d("vivo插屏广告被关闭");
            isReady = false;
            if (null != mInsertVideoProxyListener) {
                mInsertVideoProxyListener.onInsertVideoClose();
            }
            // The close is reported to the caller before the reload, so the next ad starts loading
            // straight after it is dismissed.
            loadInsertVideo();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtils.d(String.format("vivo插屏 onAdShowFailed: code: %1d,  msg: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
            // No reload follows a failure, so isReady stays false until loadInsertVideo is called
            // again.
            isReady = false;
            if (null != mInsertVideoProxyListener) {
                mInsertVideoProxyListener.onInsertVideoShowFailed(vivoAdError.getCode(), vivoAdError.getMsg());
            }
        }

        @Override
        public void onAdShow() {
            LogUtils.d("vivo插屏广告展示");
            if (null != mInsertVideoProxyListener) {
                mInsertVideoProxyListener.onInsertVideoShow();
            }
        }
    };

    /**
     * Logging only; playback start, pause, errors and completion are not passed on to the proxy
     * listener.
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

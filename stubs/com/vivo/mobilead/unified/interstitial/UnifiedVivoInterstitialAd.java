// Stand-in for the vivo ad service's interstitial ad, still or video, shown as a plain dialog.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        StandIn.MAIN.post(listener::onAdReady);
    }

    public void showAd() {
        StandIn.showAd(activity, "insert ad", listener::onAdClick, listener::onAdClose);
        StandIn.MAIN.post(listener::onAdShow);
    }

    public void showVideoAd(Activity activity) {
        StandIn.showAd(activity, "video ad", listener::onAdClick, listener::onAdClose);
        StandIn.MAIN.post(() -> {
            listener.onAdShow();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
    }
}

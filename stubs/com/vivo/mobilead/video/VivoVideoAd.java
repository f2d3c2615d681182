// Stand-in for the vivo ad service's reward video, shown as a plain dialog: closed before
// PLAY_MILLIS have played it is closed mid-way, after them it has completed. Without a network it
// fails to play.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.SystemClock;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.StandIn;

public class VivoVideoAd {
    public static final long PLAY_MILLIS = 5000;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams adParams, VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.MAIN.post(listener::onAdLoad);
    }

    public void showAd(Activity activity) {
        if (!StandIn.online(activity)) {
            StandIn.MAIN.post(() -> listener.onVideoError("no network"));
            return;
        }
        long start = SystemClock.uptimeMillis();
        StandIn.showAd(activity, "reward video", () -> { }, () -> {
            long played = SystemClock.uptimeMillis() - start;
            if (played < PLAY_MILLIS) {
                listener.onVideoClose((int) (played / 1000));
            } else {
                listener.onVideoCompletion();
                listener.onVideoCloseAfterComplete();
            }
        });
        StandIn.MAIN.post(listener::onVideoStart);
    }
}

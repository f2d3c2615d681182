// Stand-in for the vivo ad service's splash ad: a plain view with a "skip" word, whose time is over
// after a few seconds. Without a network it fails to load.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    public static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final Runnable timeOver;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        this.activity = activity;
        this.listener = listener;
        this.timeOver = listener::onAdTimeOver;
    }

    public void loadAd() {
        StandIn.MAIN.post(() -> {
            if (!StandIn.online(activity)) {
                listener.onAdFailed(new VivoAdError(-1, "no network"));
                return;
            }
            FrameLayout view = new FrameLayout(activity);
            view.setBackgroundColor(Color.rgb(0x20, 0x40, 0x80));
            view.setOnClickListener(v -> listener.onAdClick());
            TextView skip = new TextView(activity);
            skip.setText("skip");
            skip.setTextSize(24);
            skip.setTextColor(Color.WHITE);
            skip.setOnClickListener(v -> {
                destroy();
                listener.onAdSkip();
            });
            view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            listener.onAdReady(view);
            listener.onAdShow();
            StandIn.MAIN.postDelayed(timeOver, SHOW_MILLIS);
        });
    }

    public int getPrice() {
        return 0;
    }

    public void destroy() {
        StandIn.MAIN.removeCallbacks(timeOver);
    }
}

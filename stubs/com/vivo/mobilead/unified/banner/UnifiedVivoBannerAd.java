// Stand-in for the vivo ad service's banner: a plain text view that answers a tap.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            TextView view = new TextView(activity);
            view.setText("banner ad");
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.YELLOW);
            view.setOnClickListener(v -> listener.onAdClick());
            listener.onAdReady(view);
            listener.onAdShow();
        });
    }

    public void destroy() {
        destroyed = true;
    }
}

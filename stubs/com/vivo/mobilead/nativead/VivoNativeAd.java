// Stand-in for the vivo ad service's native ad loader: it hands out the responses that its caller
// queued with offer(), up to the asked count, and answers no ad when none is queued.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.StandIn;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VivoNativeAd {
    private static final LinkedList<NativeResponse> QUEUE = new LinkedList<>();
    private final NativeAdParams adParams;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams adParams, NativeAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    public static void offer(NativeResponse response) {
        QUEUE.add(response);
    }

    public void loadAd() {
        StandIn.MAIN.post(() -> {
            List<NativeResponse> responses = new ArrayList<>();
            while (responses.size() < adParams.adCount && !QUEUE.isEmpty()) {
                NativeResponse response = QUEUE.poll();
                response.listener = listener;
                responses.add(response);
            }
            if (responses.isEmpty()) {
                listener.onNoAD(new AdError(40218, "no ad"));
            } else {
                listener.onADLoaded(responses);
            }
        });
    }
}

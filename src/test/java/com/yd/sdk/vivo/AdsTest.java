package com.yd.sdk.vivo;

import static com.oo.Host.alert;
import static com.oo.Host.idle;
import static com.oo.Host.offline;
import static com.oo.Host.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.oo.Host;
import com.oo.sdk.proxy.IInsertVideoAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.proxy.listener.IInsertVideoProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The callbacks of each ad reach the proxy listener, and a close loads the next ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final ProxyAd proxyAd = ProxyAd.getInstance();
    private final List<String> calls = new ArrayList<>();

    /** Shows the ad, taps it, closes it after the given play time, and checks the next is loaded. */
    private void play(Runnable show, long playMillis, BooleanSupplier ready) {
        show.run();
        // idle(0) runs what the show posted to the main looper, so the ad is up before it is
        // tapped.
        idle(0);
        // A tap on the ad's view is what yields the click callback.
        shadowOf(alert()).getView().performClick();
        idle(playMillis);
        // Dismissing the dialog is the close, and idle(0) then lets the next load finish before
        // readiness is checked.
        alert().dismiss();
        idle(0);
        assertTrue(ready.getAsBoolean());
    }

    @Test
    public void insertFullVideoAndInsertVideoAnswerShowClickClose() {
        Host.game();
        play(() -> proxyAd.getInsertProxyAd().showInsert(recorder(IInsertProxyListener.class, calls)),
                0, proxyAd.getInsertProxyAd()::isReady);
        play(() -> proxyAd.getFullVideoProxyAd().showFullVideo(recorder(IFullVideoProxyListener.class, calls)),
                0, proxyAd.getFullVideoProxyAd()::isReady);
        // Unlike the insert and full video ads, this one is initialized and loaded by the test
        // before it is shown.
        IInsertVideoAd insertVideo = proxyAd.getgetInsertVideoProxyAd();
        insertVideo.initInsertVideo(Host.game());
        insertVideo.loadInsertVideo();
        idle(0);
        play(() -> insertVideo.showInsertVideo(recorder(IInsertVideoProxyListener.class, calls)), 0, insertVideo::isReady);
        // Each ad reports show, click and close in that order before the next ad starts. The full
        // video reports through the onAd names.
        assertEquals(Arrays.asList("onInsertShow", "onInsertClick", "onInsertClose",
                "onAdShow", "onAdClick", "onAdClose",
                "onInsertVideoShow", "onInsertVideoClick", "onInsertVideoClose"), calls);
    }

    @Test
    public void rewardComesOnlyWhenTheVideoPlayedThroughAndEveryEndIsReported() {
        Host.game();
        IRewardAd reward = proxyAd.getRewardProxyAd();
        // Closing after 1000 ms gives no onAdReward. Only a close after VivoVideoAd.PLAY_MILLIS of
        // play does.
        play(() -> reward.showReward(recorder(IRewardProxyListener.class, calls)), 1000, reward::isReady);
        assertEquals(Arrays.asList("onAdShow", "onAdClose"), calls);
        calls.clear();
        play(() -> reward.showReward(recorder(IRewardProxyListener.class, calls)), VivoVideoAd.PLAY_MILLIS, reward::isReady);
        assertEquals(Arrays.asList("onAdShow", "onAdReward", "onAdClose"), calls);
        calls.clear();
        // With no network the show fails at once, reporting only onAdShowFailed. No dialog
        // appears, so play() is not used.
        offline();
        reward.showReward(recorder(IRewardProxyListener.class, calls));
        idle(0);
        assertEquals(Arrays.asList("onAdShowFailed"), calls);
    }
}

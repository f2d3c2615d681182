package com.oo;

import static com.oo.Host.alert;
import static com.oo.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oo.sdk.BusinessAd;
import com.yd.sdk.vivo.ProxyAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;

/** The game's calls reach the ads, and the banner's reload cycle. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    private static ArrayList<View> banners(YdActivity game) {
        ArrayList<View> found = new ArrayList<>();
        game.getWindow().getDecorView().findViewsWithText(found, "banner ad", View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static View banner(YdActivity game) {
        ArrayList<View> found = banners(game);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static String call(YdActivity game, String arg) {
        game.onJniCall(arg);
        idle(0);
        return ((TextView) shadowOf(alert()).getView()).getText().toString();
    }

    @Test
    public void eachCallShowsItsAdAndAllButOnTickAreLogged() {
        YdActivity game = Host.game();
        assertEquals("insert ad", call(game, "ShowInsert"));
        assertEquals("video ad", call(game, "ShowFullScreen"));
        assertEquals("reward video", call(game, "ShowRewarVideoAd"));
        alert().dismiss();
        idle(0);
        assertEquals("reward video", call(game, "ShowMistakeRewardAd"));
        game.onJniCall("OnTick");
        idle(0);
        long logged = ShadowLog.getLogsForTag("ydgame").stream().filter(l -> l.msg.startsWith("callJava")).count();
        assertEquals(4, logged);
    }

    @Test
    public void anAdThatIsNotReadyIsLoadedInsteadOfShown() {
        Host.game();
        BusinessAd.getInstance().showInsert();
        idle(0);
        AlertDialog shown = alert();
        shown.dismiss();
        // The close answers on the main looper and loads the next ad: catch the moment between.
        for (int task = 0; task < 10 && ProxyAd.getInstance().getInsertProxyAd().isReady(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(ProxyAd.getInstance().getInsertProxyAd().isReady());
        BusinessAd.getInstance().showInsert();
        idle(0);
        assertSame(shown, alert());
        assertTrue(ProxyAd.getInstance().getInsertProxyAd().isReady());
    }

    @Test
    public void bannerSitsBottomCentreAndReloadsOnlyInTheForegroundUntilHidden() {
        YdActivity game = Host.game();
        game.onJniCall("ShowBanner");
        idle(0);
        View first = banner(game);
        int gravity = ((FrameLayout.LayoutParams) ((View) first.getParent()).getLayoutParams()).gravity;
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity);
        idle(60000);
        View second = banner(game);
        assertNotSame(first, second);

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        idle(60000);
        assertSame(second, banner(game));
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        idle(60000);
        assertNotSame(second, banner(game));

        ProxyAd.getInstance().getBannerProxyAd().hideBanner();
        idle(60000);
        assertTrue(banners(game).isEmpty());
    }
}

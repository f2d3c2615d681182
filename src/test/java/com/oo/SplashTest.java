package com.oo;

import static com.oo.Host.idle;
import static com.oo.Host.launch;
import static com.oo.Host.offline;
import static com.oo.Host.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.oo.sdk.SplashActivity;
import com.yd.sdk.vivo.ProxySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * A splash of its own process, as on a device, whose jump waits while it is paused, and the
 * skip and the failed load that also end in the game.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The ad is on screen after 3000 ms. While the activity is paused, the ad is gone after 5200
     * ms more but no activity has been started. After resume, the jump follows at once.
     */
    @Test
    public void splashShowsTheAdAndHoldsTheJumpWhilePaused() {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        ViewGroup container = view(splash.getWindow().getDecorView(), "container_splash_ad_view");
        idle(3000);
        assertEquals(1, container.getChildCount());
        // The pause has to come after the ad is shown. The test checks that the jump waits, not
        // that the ad never appears.
        controller.pause();
        idle(5200);
        assertEquals(0, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // idle(0) only runs what is already due. The held jump therefore goes at resume, not on a
        // timer.
        controller.resume();
        idle(0);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(YdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A splash proxy of its own, driven as SplashActivity drives the shared one. */
    private static Activity splash(ProxySplash proxy) {
        // A plain activity keeps SplashActivity's own handling out, so only the proxy decides when
        // to leave.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        proxy.initSplash(activity);
        proxy.loadSplash();
        proxy.showSplash();
        // The jump is held while paused, so the proxy is told it is resumed, as an activity after
        // setup would be.
        proxy.onResume();
        return activity;
    }

    private static void assertJumpedToTheGame(Activity splash) {
        assertEquals(YdActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skippingTheAdGoesToTheGame() {
        Activity splash = splash(new ProxySplash());
        idle(3000);
        ArrayList<View> skip = new ArrayList<>();
        // This finds each view whose text contains "skip" in any case. The first match is clicked,
        // and none found throws on get(0).
        splash.getWindow().getDecorView().findViewsWithText(skip, "skip", View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        idle(100);
        assertJumpedToTheGame(splash);
    }

    @Test
    public void anAdThatFailsToLoadGoesToTheGame() {
        // The network is cut before the load, so the load fails.
        offline();
        Activity splash = splash(new ProxySplash());
        // The failed load still has to lead to the game, within 3100 ms of looper time.
        idle(3100);
        assertJumpedToTheGame(splash);
    }
}

package com.oo;

import static com.oo.Host.idle;
import static com.oo.Host.launch;
import static com.oo.Host.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.oo.sdk.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 2: a splash of its own process, as on a device, whose jump waits while it is paused. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashShowsTheAdAndHoldsTheJumpWhilePaused() {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        ViewGroup container = view(splash.getWindow().getDecorView(), "container_splash_ad_view");
        idle(3000);
        assertEquals(1, container.getChildCount());
        controller.pause();
        idle(5200);
        assertEquals(0, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        idle(0);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(YdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

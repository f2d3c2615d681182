package com.oo;

import static com.oo.Host.alert;
import static com.oo.Host.idle;
import static com.oo.Host.launch;
import static com.oo.Host.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Switch;

import com.oo.sdk.SplashActivity;
import com.oo.sdk.utils.PlacementIdUtil;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yd.sdk.vivo.ProxyAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** From the program's start to the game screen and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class ProgramTest {

    @Test
    public void appStartInitsTheSdksWithThePlacements() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YdApp);
        Map<String, String> vivo = PlacementIdUtil.getPlacements(RuntimeEnvironment.getApplication(), "vivo");
        assertEquals(vivo.get("app_id"), VivoUnionSDK.appId);
        assertFalse(VivoUnionSDK.debug);
        assertEquals(vivo.get("media_id"), VivoAdManager.getInstance().config.mediaId);
        assertEquals("5f8e3c2a1b7d9e0046c3a1b2", UMConfigure.appKey);
        assertNull(PlacementIdUtil.getPlacements(RuntimeEnvironment.getApplication(), "other"));
    }

    @Test
    public void splashEndsInTheGameScreenWithItsButtonsAndDialogs() {
        SplashActivity splash = launch().get();
        idle(8200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        YdActivity game = Robolectric.buildActivity(YdActivity.class, next).setup().get();
        idle(0);
        assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(VivoUnionSDK.privacyAgreed);
        assertTrue(ProxyAd.getInstance().getInsertProxyAd().isReady());
        assertTrue(ProxyAd.getInstance().getFullVideoProxyAd().isReady());
        assertTrue(ProxyAd.getInstance().getRewardProxyAd().isReady());

        // About
        ImageButton about = view(game.getWindow().getDecorView(), "btn_icon_1");
        about.performClick();
        assertEquals("YdGame", shadowOf(alert()).getTitle().toString());
        assertEquals("Version 1.0", shadowOf(alert()).getMessage().toString());
        Host.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(alert().isShowing());

        // Privacy: on by default, each toggle saved, kept across openings
        ImageButton privacy = view(game.getWindow().getDecorView(), "btn_icon_2");
        privacy.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        Switch state = view(dialog.getWindow().getDecorView(), "ps_switch");
        assertTrue(state.isChecked());
        state.performClick();
        assertFalse(game.getSharedPreferences("switch", 0).getBoolean("state", true));
        ((ImageButton) view(dialog.getWindow().getDecorView(), "ps_close")).performClick();
        assertFalse(dialog.isShowing());
        privacy.performClick();
        assertFalse(((Switch) view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ps_switch")).isChecked());
    }
}

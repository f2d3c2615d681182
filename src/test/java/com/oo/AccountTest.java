package com.oo;

import static com.oo.Host.alert;
import static com.oo.Host.idle;
import static com.oo.Host.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.listener.ILoginProxyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Login through the account proxy, and the exit prompt. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void loginAnswersSuccessOrFailureAndTheGameRetriesACancelAfterADelay() {
        YdActivity game = Host.game();
        AlertDialog first = alert();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertSame(first, alert());
        idle(YdActivity.LOGIN_RETRY_DELAY);
        assertNotSame(first, alert());
        assertTrue(alert().isShowing());

        List<String> calls = new ArrayList<>();
        ILoginProxyListener listener = Host.recorder(ILoginProxyListener.class, calls);
        BusinessAd.getInstance().login(game, listener);
        press(AlertDialog.BUTTON_POSITIVE);
        BusinessAd.getInstance().login(game, listener);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("onLoginSuccess", "onLoginFailed"), calls);
    }

    @Test
    public void backKeyDownOpensTheExitPromptWhoseConfirmKillsTheProcess() {
        YdActivity game = Host.game();
        AlertDialog login = alert();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertSame(login, alert());
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNotSame(login, alert());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(game.isFinishing());
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}

package com.oo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.oo.sdk.SplashActivity;
import com.oo.sdk.utils.IdentifierGetter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

/** What the tests do as the host and the user would. */
public class Host {
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher activity, started as a device starts it. */
    public static ActivityController<SplashActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    public static YdActivity game() {
        YdActivity game = Robolectric.buildActivity(YdActivity.class).setup().get();
        idle(0);
        return game;
    }

    /** The device loses its network. */
    public static void offline() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(null);
    }

    public static <T extends View> T view(View root, String id) {
        return root.findViewById(IdentifierGetter.getIDIndentifier(root.getContext(), id));
    }

    public static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void press(int button) {
        alert().getButton(button).performClick();
        idle(0);
    }

    /** A listener of any type that writes down the name of each call. */
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        }));
    }
}

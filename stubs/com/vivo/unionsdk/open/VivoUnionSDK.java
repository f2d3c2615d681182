// Stand-in for the vivo sign-in service: it records what it is given, and asks for a login and for
// an exit in plain dialogs.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class VivoUnionSDK {
    public static String appId;
    public static boolean debug;
    public static VivoConfigInfo configInfo;
    public static boolean privacyAgreed;
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        VivoUnionSDK.appId = appId;
        VivoUnionSDK.debug = debug;
        VivoUnionSDK.configInfo = configInfo;
    }

    public static void onPrivacyAgreed(Activity activity) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("vivo account")
                .setCancelable(false)
                .setPositiveButton("log in", (d, w) -> accountCallback.onVivoAccountLogin())
                .setNegativeButton("cancel", (d, w) -> accountCallback.onVivoAccountLoginCancel())
                .show();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("exit", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("cancel", (d, w) -> callback.onExitCancel())
                .show();
    }
}

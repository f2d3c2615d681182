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
        ask(activity, "vivo account", "log in", () -> accountCallback.onVivoAccountLogin(),
                () -> accountCallback.onVivoAccountLoginCancel());
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        ask(activity, "Exit the game?", "exit", callback::onExitConfirm, callback::onExitCancel);
    }

    private static void ask(Activity activity, String title, String confirm, Runnable onConfirm, Runnable onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(confirm, (d, w) -> onConfirm.run())
                .setNegativeButton("cancel", (d, w) -> onCancel.run())
                .show();
    }
}

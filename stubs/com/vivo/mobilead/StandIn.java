// Stand-in helper for the vivo ad service: answers on the main looper, shows an ad as a plain
// dialog whose text answers a tap and whose close button closes it, and tells whether the device
// has a network.
package com.vivo.mobilead;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class StandIn {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean online(Context context) {
        NetworkInfo network = context.getApplicationContext().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showAd(Activity activity, String text, Runnable onTap, Runnable onClose) {
        TextView ad = new TextView(activity);
        ad.setText(text);
        ad.setTextSize(32);
        ad.setOnClickListener(v -> onTap.run());
        new AlertDialog.Builder(activity)
                .setView(ad)
                .setPositiveButton("close", null)
                .setOnDismissListener(d -> onClose.run())
                .show();
    }
}

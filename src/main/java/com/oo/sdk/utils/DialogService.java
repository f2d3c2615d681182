package com.oo.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

/**
 * The about dialog: the app's name and version, with one button that closes it.
 */
public class DialogService {
    public static void show(Activity activity) {
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity)
                .setTitle(ApkInfoGetter.getAppName(activity))
                .setMessage("Version " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

/*
 * Shows a full-screen dialog with one switch whose state persists in the "switch" preferences file
 * under the key "state", read as true when unset. Each toggle is saved at once, and only the close
 * button dismisses the dialog.
 */
package com.yd.sdk.vivo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;

import com.oo.sdk.utils.IdentifierGetter;

public class PrivacySetting {
    public static void show(final Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(IdentifierGetter.getLayoutIndentifier(activity, "dialog_privacy_setting"), null);
        ImageButton close = view.findViewById(IdentifierGetter.getIDIndentifier(activity, "ps_close"));
        Switch switchV = view.findViewById(IdentifierGetter.getIDIndentifier(activity, "ps_switch"));

        SharedPreferences sharedPreferences = activity.getSharedPreferences("switch", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            switchV.setChecked(sharedPreferences.getBoolean("state", true));
        }

// 创建自定义样式的Dialog
        final Dialog dialog = new Dialog(activity, IdentifierGetter.getStyleIdentifier(activity, "XLWDialogFull"));
        dialog.setContentView(view);
        // Back presses and outside taps don't close the dialog; the close button is the way out.
        dialog.setCancelable(false);

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        switchV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saving on every change means closing the dialog needs no extra save step.
                saveSwitch(activity, isChecked);
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setAttributes(layoutParams);
        // A transparent window background lets the inflated layout supply the visible background.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
// 显示对话框
        dialog.show();
    }

    /**
     * commit writes to disk synchronously on the calling thread, here the UI thread of the click.
     */
    private static void saveSwitch(Context context, Boolean result) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("switch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("state", result);
        editor.commit();
    }
}

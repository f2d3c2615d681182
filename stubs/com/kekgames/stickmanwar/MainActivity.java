// Stand-in for the game engine's activity: a plain view stands for the game's surface, and keys go
// to the game, so the back key does not finish the activity.
package com.kekgames.stickmanwar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView surface = new TextView(this);
        surface.setText("game");
        surface.setTextSize(48);
        surface.setGravity(Gravity.CENTER);
        surface.setTextColor(Color.WHITE);
        surface.setBackgroundColor(Color.DKGRAY);
        setContentView(surface);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }
}

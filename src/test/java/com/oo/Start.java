package com.oo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program in its host, Robolectric, as a device would: the launcher activity, the
 * splash, then the activity it started, and the game calls given as -Dcalls=ShowBanner,ShowInsert.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logs written while the application was set up are printed first. From the next line on,
        // each log prints as it is written.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        // This is the manifest's launcher activity. With none, the intent is null and
        // activityClass throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // The splash gets 11 s of main looper time to start the next activity. If it starts none,
        // next is null and this test throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // An unset property gives "". Splitting that yields one empty entry, which is skipped like
        // an empty item between commas.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (!call.isEmpty()) {
                ((YdActivity) game).onJniCall(call);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        View decor = game.getWindow().getDecorView();
        // The decor must already have a non-zero size, or createBitmap throws.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory, and a missing target folder makes this
        // throw.
        try (FileOutputStream out = new FileOutputStream("target/game-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("game screen saved to target/game-screen.png");
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // A component that is not an Activity fails here with ClassCastException.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}

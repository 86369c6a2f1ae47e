/*
 * Drives one app launch under Robolectric. SplashActivity is set up first, and idleFor(100) runs
 * between checks until it has started another activity. That activity is then built from the
 * captured intent and left to idle. Its decor view is walked for visible texts, then measured,
 * laid out and drawn at 1080 by 1920 into a bitmap that is written as a PNG.
 */
package com.zenbetra.protectlovehomenurse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbetra.protectlovehomenurse.ui.home.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the stand-in server on the loopback address, the real App, SplashActivity launched as
 * Android launches it; time runs until the splash routes. Prints the screen that shows with its visible texts and
 * saves a PNG of it as target/start-screen.png. Not part of the test suite (its name is no test's name).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // A one-element array lets the lambda store the intent it finds, since a lambda can
        // capture only effectively final locals.
        final Intent[] started = new Intent[1];
        waitUntil(() -> {
            idleFor(100);
            // getNextStartedActivity removes the intent it returns, so the found intent must be
            // kept in started[0] right here.
            return (started[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        // The class is loaded from the intent's component name; an intent without a component
        // throws NullPointerException, and a non-Activity class fails asSubclass with
        // ClassCastException.
        Class<? extends Activity> screen = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        // The same intent is passed on, so the next screen sees whatever extras the splash put on
        // it.
        Activity activity = Robolectric.buildActivity(screen, started[0]).setup().get();
        idleFor(500);
        System.out.println("Screen: " + screen.getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // EXACTLY specs force 1080 by 1920 whatever size the views ask for; layout then places the
        // root at that size, so draw fills the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // mkdirs creates target if it is missing; its result is ignored, and a failure shows up as
        // FileNotFoundException when the stream opens.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so texts inside an invisible container
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText prints its hint in brackets, so a hint of abc prints as [abc], and
            // a null hint prints as [null].
            if (text.length() == 0 && view instanceof EditText) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            // A plain TextView with empty text prints nothing.
            if (text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, so texts print in the order they
            // are drawn.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

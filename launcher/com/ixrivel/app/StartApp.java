/*
 * Runs the real app start under Robolectric with native graphics, for a manual look at the first
 * screen. start() brings the ShopServer up before the activity and publishes its URL, lets queued
 * main-thread work run for a while, then hands the decor view to printTexts and to two draws into
 * one bitmap.
 */
package com.ixrivel.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivel.app.publics.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import shopserver.ShopServer;

/**
 * Starts the app in its host here, Robolectric, as Android would: the server stand-in first, then
 * MyApplication and the launcher MainActivity. Prints the texts the first screen shows and saves
 * it to target/start.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from -Dshop.port, and falls back to 8089 when the property is absent or
        // not a number.
        ShopServer server = ShopServer.start(Integer.getInteger("shop.port", 8089));
        // Set before buildActivity, so any code that reads shop.baseUrl while the activity is set
        // up sees this server.
        System.setProperty("shop.baseUrl", server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A real-time loop of about 3 s: each pass runs what is due on the main looper, then
        // sleeps 50 ms so other threads can post results, which gives roughly 60 passes.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The qualifiers give 360 by 640 dp at xhdpi's 2x density, so a full-screen decor view and
        // this bitmap are 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Glide fades pictures in from the first draw on: draw again once the fade has run.
        screen.draw(new Canvas(bitmap));
        // Advances the looper's paused clock by 500 ms, which runs the posted animation frames
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        server.stop();
    }

    /**
     * Depth-first walk in child order that prints each visible TextView's text, or its hint when
     * the text is empty.
     */
    private static void printTexts(View view) {
        // Returning here also skips every child, so a hidden or fully clipped container drops its
        // whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Example: an empty EditText with the hint Search prints Search, while an empty text
            // with no hint prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

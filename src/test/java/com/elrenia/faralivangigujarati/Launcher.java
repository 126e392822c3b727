/*
 * Drives the app screen by screen off any device: a Robolectric test that asserts nothing, starts
 * a local AdServer, puts its URL in ApiClient's base-URL system property and gives the device a
 * random ANDROID_ID. It then builds the launch activity, lets the main looper run for a second and
 * renders the decor view to a numbered PNG. Next it waits up to six seconds for the app to start
 * another of its own activities, which becomes the next screen. The loop ends when none comes, and
 * the finally block stops the server on every path.
 */
package com.elrenia.faralivangigujarati;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import com.elrenia.faralivangigujarati.webapi.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import adserver.AdServer;

/**
 * The start, not a test: Robolectric hosts the app, and this plays the system's part. It starts
 * the stubs' ad-settings server on this machine and points the app's setting at it, opens the
 * activity of the launcher intent, follows each activity of the app that is started, and saves a
 * PNG of each screen under target/screens/. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Launcher {
    /**
     * These must match the w480dp-h800dp-mdpi qualifier: at mdpi one dp is one pixel, so the
     * bitmap covers exactly the configured screen.
     */
    private static final int WIDTH = 480, HEIGHT = 800;

    @Test
    public void start() throws Exception {
        // Port 0 makes the system pick a free port; url() reports the one actually bound.
        AdServer server = new AdServer(new File("stubs/adserver/ads.json"), 0);
        // Set before any activity is created, so the property is in place for the app's first
        // request.
        System.setProperty(ApiClient.BASE_URL_SETTING, server.url());
        Application app = RuntimeEnvironment.getApplication();
        // The first 16 characters of a random UUID, hyphens included, so each run presents a
        // different device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().substring(0, 16));
        File screens = new File("target/screens");
        screens.mkdirs();
        try {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // screen numbers the PNGs from 1; the loop goes on only while the previous screen
            // started another activity of this package.
            for (int screen = 1; intent != null; screen++) {
                // The class named by the intent's component is loaded by name; asSubclass throws
                // ClassCastException if it is not an Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Lets posted and delayed work of roughly a second run before the screenshot.
                idle(1000);
                // %02d keeps the files in order, so the third screen, if it is
                // SubItemListActivity, becomes 03-SubItemListActivity.png.
                File png = new File(screens, String.format("%02d-%s.png", screen, type.getSimpleName()));
                save(activity.getWindow().getDecorView(), png);
                System.out.println("Launcher: " + type.getSimpleName() + " shown, " + png.getPath());
                // Cleared so that the wait below ends early only when a new matching intent turns
                // up.
                intent = null;
                // Polls the started-activity queue about every 100 ms for up to six seconds.
                // Intents with no component, such as a chooser, or for another package are dropped
                // and the wait goes on.
                for (long end = System.currentTimeMillis() + 6000; intent == null && System.currentTimeMillis() < end; idle(100)) {
                    Intent next = shadowOf(app).getNextStartedActivity();
                    if (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                        intent = next;
                    }
                }
            }
            System.out.println("Launcher: no further screen; devices registered with the server: " + server.devices);
        } finally {
            server.stop();
        }
    }

    private static void idle(long millis) throws InterruptedException {
        // Advances the paused main looper 50 ms at a time while real time passes, so both looper
        // tasks and work on other threads get a chance to finish.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void save(View decor, File png) throws Exception {
        // Measures and lays out the decor at exactly 480×800, so the drawing fills the bitmap. The
        // looper is then idled once, so work posted during layout runs before draw.
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        ShadowLooper.idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

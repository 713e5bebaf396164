package com.sydavan.playgamewinprice;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The start: Robolectric is the app's host. It starts the config stand-in (stubs/server), points the
 * app's config request at it, launches MainActivity, grants the storage permission as a user would,
 * runs the main looper past the 2 s delay and prints the screen that opened. Run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Launches the app as far as the screen MainActivity opens; null when none opened. */
    public static Activity launch(String configUrl) throws InterruptedException {
        System.setProperty("playgamewinprice.configUrl", configUrl);
        ShadowChoreographer.setPaused(true); // frames follow the clock: HomeScreen's pulses never end
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(MainActivity.READ_WRITE_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) { // the config arrives from another thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                next = null; // the system's permission request
            }
        }
        if (next == null) {
            return null;
        }
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        ConfigServer server = ConfigServer.start();
        try {
            Activity screen = launch(server.url());
            if (screen == null) {
                System.out.println("No screen opened after MainActivity.");
                return;
            }
            System.out.println("Opened: " + screen.getClass().getSimpleName()
                    + ", coins " + ((TextView) screen.findViewById(R.id.txtCoin)).getText()
                    + ", hearts " + ((TextView) screen.findViewById(R.id.txtHeart)).getText());
        } finally {
            server.stop();
        }
    }
}

package com.sydavan.playgamewinprice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Shared steps of the app's tests: a player with a stored balance, screens opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Context context;

    @Before
    public void setUpPlayer() {
        ShadowChoreographer.setPaused(true); // frames follow the clock, so endless animations end
        context = RuntimeEnvironment.getApplication();
        PreferencesManager.SetCoins(context, 10000);
        PreferencesManager.SetHeart(context, 500);
        PreferencesManager.SetSound(context, 1);
        noBackgroundPlayer();
    }

    /** Robolectric keeps the app's statics between tests; a new process has no background player yet. */
    static void noBackgroundPlayer() {
        ReflectionHelpers.setStaticField(SoundManagerClass.class, "_bgPlayer", null);
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no screen started", next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(0);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the dialog shown last. */
    protected static String dialogText() {
        return ((TextView) latestDialog().findViewById(R.id.txtmsg)).getText().toString();
    }

    /** Lets a round end: its result shows 1 s after the play and the next screen opens 3 s later. */
    protected static Activity result(Activity screen) {
        idle(1000);
        idle(3000);
        return screen;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected int coins() {
        return PreferencesManager.GetCoins(context);
    }
}

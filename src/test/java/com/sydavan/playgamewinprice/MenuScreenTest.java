/*
 * Checks two things on the menu screen: its sound button and its rate, share and policy buttons.
 * The first test sets up the app-wide background player the way the launch does and captures the
 * MediaPlayer it creates. It then toggles sound twice and checks three things each time: the
 * stored setting, whether the captured player is playing, and the status icon. The second test
 * clicks each outside-link button in turn and checks the intent it starts.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The menu's sound toggle and its outside links. */
public class MenuScreenTest extends AppTestCase {

    @Test
    public void soundToggleStoresTheSettingAndStartsOrStopsTheBackgroundSound() throws Exception {
        // Robolectric's MediaPlayer.create(context, resId) plays the data source android.resource://package/resId
        String bg = "android.resource://" + context.getPackageName() + "/" + R.raw.bg_sound;
        // The shadow player needs media info registered for this data source, or the player that
        // initSound creates cannot load the background track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bg), new ShadowMediaPlayer.MediaInfo());
        final MediaPlayer[] created = new MediaPlayer[1];
        // The listener captures the player built inside initSound, so the test can later ask that
        // same player whether it is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        SoundManagerClass.initSound(context); // as MainActivity does at launch
        // Clearing the listener stops any later player creation from overwriting created[0].
        ShadowMediaPlayer.setCreateListener(null);
        assertNotNull("no background player", created[0]);
        SoundManagerClass.PlaySround(); // the launch plays it while the setting is 1

        ManuScreen menu = open(ManuScreen.class);
        ImageView status = menu.findViewById(R.id.btnSoundStatus);

        // The first click turns sound off (setting 1 to 0), and the status icon is then expected
        // to come from btn_on.
        click(menu, R.id.btnSound);
        assertEquals(0, PreferencesManager.GetSound(context));
        assertFalse(created[0].isPlaying());
        assertEquals(R.drawable.btn_on, shadowOf(status.getDrawable()).getCreatedFromResId());

        // The second click turns sound back on (0 to 1), which restarts the same player and
        // expects the btn_off icon.
        click(menu, R.id.btnSound);
        assertEquals(1, PreferencesManager.GetSound(context));
        assertTrue(created[0].isPlaying());
        assertEquals(R.drawable.btn_off, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rateShareAndPolicyOpenTheirPages() {
        ManuScreen menu = open(ManuScreen.class);

        click(menu, R.id.btnRate);
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().contains(menu.getPackageName()));

        click(menu, R.id.btnShare);
        Intent share = shadowOf(menu).getNextStartedActivity();
        // The share button starts a wrapper intent, and the ACTION_SEND intent is carried inside
        // its EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(menu.getPackageName()));

        click(menu, R.id.btnPolicy);
        Intent policy = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertNotNull(policy.getData());
    }
}

/*
 * Runs the app's launch through AppStart.launch against a local ConfigServer that is started
 * before each test and stopped after it. launch returns the opened activity, or null when the
 * launch stops. The tests check what a first launch seeds, what a new day resets while keeping the
 * balance, and that no network, an HTTP error or an unparseable config each leave a Retry dialog
 * showing. This class does not extend AppTestCase, so it fetches its own context and calls
 * AppTestCase.noBackgroundPlayer itself.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.userManager;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The launch seeds a new player, resets a new day's allowances, loads the config and opens HomeScreen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private ConfigServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = ConfigServer.start();
        context = RuntimeEnvironment.getApplication();
        AppTestCase.noBackgroundPlayer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstLaunchSeedsThePlayerAndOpensHome() throws Exception {
        // Every sound is given a 1000 ms duration so ShadowMediaPlayer can prepare and play it.
        // Each player created is collected so the last assertion can look for one that is looping
        // and playing.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity home = AppStart.launch(server.url());

        assertTrue(home instanceof HomeScreen);
        assertEquals("10000", ((TextView) home.findViewById(R.id.txtCoin)).getText().toString());
        assertEquals("500", ((TextView) home.findViewById(R.id.txtHeart)).getText().toString());
        assertEquals(5, PreferencesManager.GetTodaySpin(context));
        assertEquals(5, PreferencesManager.GetTodayUpDown(context));
        assertEquals("Player2410", PreferencesManager.GetUserName(context));
        // The offer rate is set during launch, with no test assigning it here.
        assertEquals(1000, userManager.diwaliOfferRate);
        assertTrue("the background sound plays", players.stream().anyMatch(p -> p.isLooping() && p.isPlaying()));
    }

    @Test
    public void aNewDayResetsTheAllowancesButNotTheBalance() throws Exception {
        // IsNew at 1 marks an existing player, so launch must not reseed the 123 coins. The old
        // stored date makes this launch a new day.
        PreferencesManager.SetIsNew(context, 1);
        PreferencesManager.SetCoins(context, 123);
        PreferencesManager.SetTodaySpin(context, 0);
        PreferencesManager.SetDailyBonuse(context, 1);
        PreferencesManager.SetTodayDate(context, "01-01-2000");

        AppStart.launch(server.url());

        assertEquals(123, PreferencesManager.GetCoins(context));
        // The spin allowance goes back to 5 and the bonus flag back to 0, while the coins stay at
        // 123.
        assertEquals(5, PreferencesManager.GetTodaySpin(context));
        assertEquals(0, PreferencesManager.GetDailyBonuse(context));
        assertEquals(AppUtil.GetDateTime(), PreferencesManager.GetTodayDate(context));
    }

    @Test
    public void withoutANetworkRetryIsOfferedAndNothingIsSeeded() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the device has no connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        // MainActivity is built directly because no config request is expected to be made.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertRetryOffered();
        assertEquals(0, PreferencesManager.GetIsNew(context));
        // Both values still read 0, so nothing was seeded.
        assertEquals(0, PreferencesManager.GetCoins(context));
    }

    @Test
    public void aConfigThatFailsOrDoesNotParseOffersRetry() throws Exception {
        assertNull(AppStart.launch(server.url().replace("config.json", "missing"))); // HTTP 404
        assertRetryOffered();

        // The dialog record is cleared so the next check sees a dialog from the second launch, not
        // the one left by the first.
        ShadowAlertDialog.reset();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", exchange -> {
            // The length 2 matches the "{}" body: valid JSON, but the launch must still refuse it
            // as a config.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        bad.start();
        try {
            assertNull(AppStart.launch("http://127.0.0.1:" + bad.getAddress().getPort() + "/"));
        } finally {
            // Stopping inside finally closes the server even if launch throws.
            bad.stop(0);
        }
        assertRetryOffered();
    }

    private static void assertRetryOffered() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}

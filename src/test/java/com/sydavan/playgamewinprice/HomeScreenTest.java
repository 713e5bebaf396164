/*
 * Exercises HomeScreen with its countdowns shortened through userManager's static fields.
 * setTimers sets these before every test, so the Diwali offer stays off unless a test turns it on.
 * The bonus tests advance the clock in steps and check that coins move only after a countdown has
 * ended. The navigation test taps each button and reads the intent it started. The offer test
 * opens Home twice to buy the offer, first without enough coins and then with exactly enough.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.userManager;

import org.junit.Before;
import org.junit.Test;

/** Home: hourly and video bonuses, the navigation buttons and the Diwali offer. */
public class HomeScreenTest extends AppTestCase {

    @Before
    public void setTimers() {
        // The fields are static, so the values a test sets stay in place for later tests unless
        // they are reset here: a 5000 ms hourly countdown and a 1000 ms video countdown.
        userManager.HourlyTimerInDashboard = 5000;
        userManager.VideoTimerInDashboard = 1000;
        userManager.diwaliOffer = 0;
    }

    @Test
    public void theHourlyBonusPays100OnlyAfterItsCountdown() {
        HomeScreen home = open(HomeScreen.class);
        click(home, R.id.btnGameBonuse);
        idle(2000);
        // After 2000 ms of the 5000 ms countdown, the tap has paid nothing.
        assertEquals(10000, coins());

        idle(3500); // the 5 s countdown has ended
        assertEquals("Collect!", text(home, R.id.txtGameBonusCounter));
        click(home, R.id.btnGameBonuse);
        click(home, R.id.btnGameBonuse); // the countdown restarted: a second tap pays nothing
        // The bonus is paid once even though the button was tapped twice: 10000 + 100 = 10100.
        idle(1200);
        assertEquals(10100, coins());
    }

    @Test
    public void theVideoBonusPays100WhenTheRewardedVideoCompletes() {
        HomeScreen home = open(HomeScreen.class);
        idle(1100); // the video countdown has ended
        click(home, R.id.btnWatchVideo); // loads the video
        idle(1200);
        // The first tap only loads the video, so the balance is still 10000.
        assertEquals(10000, coins());

        click(home, R.id.btnWatchVideo); // shows it; the stand-in completes it
        // 25 steps of 100 ms cover 2.5 s, well past the 1.1 s delay before the reward.
        for (int i = 0; i < 25; i++) {
            idle(100); // step by step: the completion posts the reward 1.1 s later
        }
        assertEquals(10100, coins());
        assertEquals("Congratulations you win 100 coin", dialogText());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        HomeScreen home = open(HomeScreen.class);
        // With diwaliOffer at 0, opening Home shows no dialog.
        assertNull("no offer while diwaliOffer is 0", latestDialog());
        // ids and screens are parallel arrays: button ids[i] must open screens[i].
        int[] ids = {R.id.btnProfile, R.id.btnMenu, R.id.btnCoinStore, R.id.btnHartStore,
                R.id.btnDailyBonuse, R.id.btnSpeenWheel, R.id.btnScratchCard, R.id.btnFlipCard,
                R.id.btnslotMachine, R.id.btnsUpDown};
        Class<?>[] screens = {ProfileScreen.class, ManuScreen.class, CoinStoreScreen.class,
                HeartStoreScreen.class, DailyBonuseScreen.class, SpinWheelScreen.class,
                ScratchCardScreen.class, FlipCardScreen.class, SlotMachineScreen.class,
                UpDownGameScreen.class};
        for (int i = 0; i < ids.length; i++) {
            click(home, ids[i]);
            // getNextStartedActivity removes the intent it returns, so the next pass of the loop
            // reads only the intent from its own click.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    /** Opens Home with the offer on and presses its Buy button; returns the answer shown. */
    private static String buyDiwaliOffer() {
        // With diwaliOffer at 1, the offer dialog is the one Home shows when it opens.
        open(HomeScreen.class);
        Dialog offer = latestDialog();
        // The message is built from diwaliOfferHeart (50) and diwaliOfferRate (1000).
        assertEquals("Get 50 heart \n only 1000 coin", ((TextView) offer.findViewById(R.id.txtmsg)).getText().toString());
        offer.findViewById(R.id.btnOk).performClick();
        idle(100);
        return dialogText();
    }

    @Test
    public void theDiwaliOfferSellsHeartsForCoinsAndRefusesTooFewCoins() {
        userManager.diwaliOffer = 1;
        userManager.diwaliOfferHeart = 50;
        userManager.diwaliOfferRate = 1000;
        userManager.diwaliOfferBenner = "";

        // 999 is one coin under the 1000 rate. The purchase is refused, and the 500 starting
        // hearts stay as they were.
        PreferencesManager.SetCoins(context, 999);
        assertEquals("Sorry You Have No Enough Coin", buyDiwaliOffer());
        assertEquals(999, coins());
        assertEquals(500, PreferencesManager.GetHeart(context));

        PreferencesManager.SetCoins(context, 1000);
        assertEquals("Purchase Success", buyDiwaliOffer());
        // Exactly the rate is enough: 1000 - 1000 = 0 coins, and 500 + 50 = 550 hearts.
        assertEquals(0, coins());
        assertEquals(550, PreferencesManager.GetHeart(context));
    }
}

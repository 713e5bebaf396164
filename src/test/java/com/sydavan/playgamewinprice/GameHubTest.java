/*
 * Walks each hub's lucky-game button through the heart-fee dialog. OK must take 10 hearts and open
 * the game, Cancel must take nothing and open nothing, and with under 10 hearts a refusal must
 * appear instead. The field last holds the latest dialog seen, so tapLuckyGame can assert that the
 * tap showed a new one and hand that dialog to the test. The free wheel on the spin hub is checked
 * to open with no dialog and no fee.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.sydavan.playgamewinprice.FlipCard.LuckyFlipCardScreen;
import com.sydavan.playgamewinprice.ScratchCard.LuckyScratchCardScreen;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine2;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen2;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel1;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel2;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel3;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel4;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel5;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel6;

import org.junit.Test;

/** Each hub's lucky game costs 10 hearts, confirmed in the fee dialog. */
public class GameHubTest extends AppTestCase {
    /** Hub, its lucky game's button, the game it opens. */
    private static final Object[][] LUCKY_GAMES = {
            {SpinWheelScreen.class, R.id.btnSpin2, SpinWheel2.class},
            {SpinWheelScreen.class, R.id.btnSpin3, SpinWheel3.class},
            {SpinWheelScreen.class, R.id.btnSpin4, SpinWheel4.class},
            {SpinWheelScreen.class, R.id.btnSpin5, SpinWheel5.class},
            {SpinWheelScreen.class, R.id.btnSpin6, SpinWheel6.class},
            {ScratchCardScreen.class, R.id.btnLuckyScratch, LuckyScratchCardScreen.class},
            {FlipCardScreen.class, R.id.btnLuckyFlicpCard, LuckyFlipCardScreen.class},
            {SlotMachineScreen.class, R.id.btnLuckySM, SlotMachine2.class},
            {UpDownGameScreen.class, R.id.btnLuckyUpDown, UpDownScreen2.class}};

    /**
     * The latest dialog is saved before each open, so a dialog left over from an earlier row or
     * test is not mistaken for the one this tap shows.
     */
    private Dialog last;

    /** Opens the hub and taps the lucky game; returns the dialog that tap showed. */
    @SuppressWarnings("unchecked")
    private Activity tapLuckyGame(Object[] game) {
        // If the tap showed nothing, latestDialog would still return this saved dialog, and
        // assertNotSame would fail.
        last = latestDialog();
        Activity hub = open((Class<? extends Activity>) game[0]);
        click(hub, (Integer) game[1]);
        assertNotSame("no dialog shown by " + hub, last, latestDialog());
        last = latestDialog();
        return hub;
    }

    private int hearts() {
        return PreferencesManager.GetHeart(context);
    }

    @Test
    public void okTakesTenHeartsAndOpensTheLuckyGame() {
        for (Object[] game : LUCKY_GAMES) {
            // Hearts are reset on every row, so each game starts from 25 and OK leaves 25 - 10 =
            // 15.
            PreferencesManager.SetHeart(context, 25);
            Activity hub = tapLuckyGame(game);
            assertEquals("Use 10 heart to \n play this Game", dialogText());

            last.findViewById(R.id.btnOk).performClick();
            // One 16 ms frame lets the dismissal and the game's start take effect before the
            // checks.
            idle(16);

            assertFalse(last.isShowing());
            assertEquals(15, hearts());
            follow(hub, (Class<? extends Activity>) game[2]);
        }
    }

    @Test
    public void cancelTakesNothing() {
        for (Object[] game : LUCKY_GAMES) {
            PreferencesManager.SetHeart(context, 25);
            Activity hub = tapLuckyGame(game);

            last.findViewById(R.id.btnCancle).performClick();
            idle(16);

            assertFalse(last.isShowing());
            assertEquals(25, hearts());
            // Cancel must start nothing. getNextStartedActivity returning null shows this hub
            // launched no game.
            assertNull(shadowOf(hub).getNextStartedActivity());
        }
    }

    @Test
    public void underTenHeartsIsRefused() {
        // 9 is one heart under the fee. It is set once, before the loop, because a refusal takes
        // nothing and so every row still starts at 9.
        PreferencesManager.SetHeart(context, 9);
        for (Object[] game : LUCKY_GAMES) {
            Activity hub = tapLuckyGame(game);

            assertEquals("Sorry You Have No Enough Coin", dialogText());
            assertEquals(9, hearts());
            assertNull(shadowOf(hub).getNextStartedActivity());
        }
    }

    @Test
    public void wheelOneOpensFreeFromTheSpinHub() {
        PreferencesManager.SetHeart(context, 25);
        PreferencesManager.SetTodaySpin(context, 4);
        // The latest dialog is saved before the hub opens, so the check below proves the free
        // wheel showed no dialog at all.
        last = latestDialog();
        SpinWheelScreen hub = open(SpinWheelScreen.class);
        assertEquals("Free Spin : 4", text(hub, R.id.txtFreeSpin));

        click(hub, R.id.btnSpin1);

        follow(hub, SpinWheel1.class);
        assertEquals(last, latestDialog());
        // The free wheel costs no hearts.
        assertEquals(25, hearts());
    }
}

/*
 * Spins the free daily wheel (SpinWheel1) and the coin wheel (SpinWheel2). GameSteps.stopPoint
 * reads where the wheel stopped, and the test checks the opened result screen and every balance
 * against the prize that AppUtil.GetDailySpinerValue gives for that point. counts() takes a
 * snapshot of the coins and the five daily allowances, so a test can compare all six before and
 * after. TYPES maps WinnerScreen's type extra to the slot it credits. The refusal tests run the
 * clock for 12 s and check that no animation, no next screen and no balance change happened.
 */
package com.sydavan.playgamewinprice;

import static com.sydavan.playgamewinprice.GameSteps.expectResult;
import static com.sydavan.playgamewinprice.GameSteps.nextScreen;
import static com.sydavan.playgamewinprice.GameSteps.stopPoint;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel1;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel2;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The free daily wheel and the coin wheel pay what the point they stop on says. */
public class FreeAndCoinWheelTest extends AppTestCase {
    /** The WinnerScreen type that credits each of {@link #counts()}. */
    private static final List<String> TYPES =
            Arrays.asList("", "Spin Wheell", "Scratch Card", "FlipCard", "Slot Matchin", "7Up 7Down");

    /**
     * The order matches TYPES: slot 0 is coins and pairs with the empty type, and slots 1 to 5 are
     * the spin, scratch, flip, slot and up-down allowances.
     */
    private int[] counts() {
        return new int[]{coins(), PreferencesManager.GetTodaySpin(context),
                PreferencesManager.GetTodayScratchCard(context), PreferencesManager.GetTodayFlipCard(context),
                PreferencesManager.GetTodaySlotMachine(context), PreferencesManager.GetTodayUpDown(context)};
    }

    @Test
    public void aFreeSpinUsesOneAndPaysItsPoint() {
        PreferencesManager.SetTodaySpin(context, 3);
        // The snapshot is taken after setting 3 free spins, so slot 1 starts at 3. Slot 1 is
        // decremented to 2 below, matching "Free Spin : 2".
        int[] expected = counts();
        SpinWheel1 wheel = open(SpinWheel1.class);

        click(wheel, R.id.btnSpeen);
        idle(16);
        assertEquals("Free Spin : 2", text(wheel, R.id.txtFreeSpin));
        Intent next = nextScreen(wheel);
        // 12 is the number of points passed for the free wheel; the coin wheel uses 10.
        int prize = AppUtil.GetDailySpinerValue("FreeSpin", stopPoint(wheel, 12));

        expected[1]--;
        // On a loss the prize must be 0 and the winnerCoin extra is the string "0".
        if (next.getComponent().getClassName().equals(LosserScreen.class.getName())) {
            assertEquals(0, prize);
            assertEquals("0", next.getStringExtra("winnerCoin"));
            open(LosserScreen.class, next);
        } else {
            assertEquals(WinnerScreen.class.getName(), next.getComponent().getClassName());
            String type = next.getStringExtra("type");
            int won = next.getIntExtra("winnerCoin", -1);
            // a coin point pays its table value; a point of 0 coins may give 2 tickets of a game
            assertEquals(prize != 0 ? prize : 2, won);
            assertEquals(prize != 0, type.equals(""));
            assertTrue("unknown ticket type " + type, TYPES.contains(type));
            expected[TYPES.indexOf(type)] += won;
            // Opening WinnerScreen is what credits the win, so the snapshot is compared only after
            // this.
            open(WinnerScreen.class, next);
        }
        assertArrayEquals(expected, counts());
    }

    @Test
    public void noFreeSpinLeftIsRefused() {
        PreferencesManager.SetTodaySpin(context, 0);
        int[] before = counts();
        SpinWheel1 wheel = open(SpinWheel1.class);

        click(wheel, R.id.btnSpeen);
        // Running 12 s of clock gives any delayed spin or result screen a chance to appear before
        // the refusal is checked.
        idle(12000);

        assertEquals("Sorry You Have No Free Spin", dialogText());
        assertNull(wheel.findViewById(R.id.SpinerWheel).getAnimation());
        assertNull(shadowOf(wheel).getNextStartedActivity());
        assertArrayEquals(before, counts());
    }

    @Test
    public void aCoinSpinTakesTheStakeAndPaysItsPoint() {
        SpinWheel2 wheel = open(SpinWheel2.class);

        click(wheel, R.id.btnSpeen);
        // The 200 stake is taken at the click: 10000 - 200 = 9800.
        assertEquals(9800, coins());
        Intent next = nextScreen(wheel);

        expectResult(next, AppUtil.GetDailySpinerValue("CoinSpin", stopPoint(wheel, 10)), "200", 9800);
    }

    @Test
    public void tooFewCoinsForTheCoinWheelIsRefused() {
        // 199 is one coin under the 200 stake.
        PreferencesManager.SetCoins(context, 199);
        SpinWheel2 wheel = open(SpinWheel2.class);

        click(wheel, R.id.btnSpeen);
        idle(12000);

        assertEquals("sorry you have no enough \n Coin To play", dialogText());
        assertNull(wheel.findViewById(R.id.SpinerWheel).getAnimation());
        assertNull(shadowOf(wheel).getNextStartedActivity());
        assertEquals(199, coins());
    }
}

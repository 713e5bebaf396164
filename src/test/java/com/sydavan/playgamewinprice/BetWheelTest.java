/*
 * Plays one round on each betting wheel, starting from 10000 coins. The stake leaves the balance
 * as soon as the spin starts. The screen the round opens is then checked against the prize the
 * wheel's own table gives for the point it stopped on. expectResult receives that prize, the stake
 * as text and the balance after the stake. The last two tests check that a refused spin leaves
 * everything unchanged.
 */
package com.sydavan.playgamewinprice;

import static com.sydavan.playgamewinprice.GameSteps.expectResult;
import static com.sydavan.playgamewinprice.GameSteps.nextScreen;
import static com.sydavan.playgamewinprice.GameSteps.stopPoint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel3;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel4;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel5;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel6;

import org.junit.Test;

/** Wheels 3-6 take the stake and pay what their tables say for the point the wheel stops on. */
public class BetWheelTest extends AppTestCase {

    @Test
    public void luckyBetPaysItsPrizeWhenTheWheelStopsOnIt() {
        SpinWheel3 wheel = open(SpinWheel3.class);
        click(wheel, R.id.btnBet2);

        click(wheel, R.id.btnSpeen);
        // 10000 less the 800 stake of bet 2, taken before the wheel stops.
        assertEquals(9200, coins());
        Intent next = nextScreen(wheel);

        // There is a prize only when the 16-point Lucky wheel stopped on one of bet 2's winning
        // points; otherwise the prize is 0.
        boolean won = AppUtil.GetWinnerObject(2, stopPoint(wheel, 16));
        expectResult(next, won ? AppUtil.GetDailySpinerValue("Lucky", 2) : 0, "800", 9200);
    }

    @Test
    public void bigWinnerPaysTheMultiplierTimesTheChosenStake() {
        SpinWheel4 wheel = open(SpinWheel4.class);
        click(wheel, R.id.btnPluseBet);
        click(wheel, R.id.btnPluseBet);
        // Two raises bring the stake to 200; the prize is the table's multiplier times that stake.
        assertEquals("200", text(wheel, R.id.txtBetValue));

        click(wheel, R.id.btnSpeen);
        assertEquals(9800, coins());
        Intent next = nextScreen(wheel);

        expectResult(next, AppUtil.GetDailySpinerValue("BigWinner", stopPoint(wheel, 12)) * 200, "200", 9800);
    }

    @Test
    public void multiplierWheelPaysTheMultiplierTimesTheChosenStake() {
        SpinWheel5 wheel = open(SpinWheel5.class);
        click(wheel, R.id.btnPluseBet);
        click(wheel, R.id.btnPluseBet);
        click(wheel, R.id.btnMinusBet);
        // Raise, raise, lower leaves a stake of 100.
        assertEquals("100", text(wheel, R.id.txtBetValue));

        click(wheel, R.id.btnSpeen);
        assertEquals(9900, coins());
        Intent next = nextScreen(wheel);

        expectResult(next, AppUtil.GetDailySpinerValue("TrueFalse", stopPoint(wheel, 10)) * 100, "100", 9900);
    }

    @Test
    public void pickedNumberWinsOnlyWhereTheWheelStops() {
        SpinWheel6 wheel = open(SpinWheel6.class);
        click(wheel, R.id.btnBet3);

        click(wheel, R.id.btnSpeen);
        assertEquals(9000, coins());
        Intent next = nextScreen(wheel);

        // number n is stop point n - 1
        expectResult(next, stopPoint(wheel, 10) == 2 ? 5000 : 0, "1000", 9000);
    }

    @Test
    public void noBetChosenIsRefused() {
        refused(open(SpinWheel3.class), 0, "Please Select Bet First!");
        refused(open(SpinWheel6.class), 0, "Please Select Bet First!");
    }

    @Test
    public void tooFewCoinsForTheStakeIsRefused() {
        // 799 coins are refused for bet 1 on wheels 3 and 6, and 49 coins for the untouched stake
        // on wheels 4 and 5.
        PreferencesManager.SetCoins(context, 799);
        refused(open(SpinWheel3.class), R.id.btnBet1, "sorry you have no enough \n Coin To play");
        refused(open(SpinWheel6.class), R.id.btnBet1, "sorry you have no enough \n Coin To play");
        PreferencesManager.SetCoins(context, 49);
        refused(open(SpinWheel4.class), 0, "sorry you have no enough \n Coin To play");
        refused(open(SpinWheel5.class), 0, "sorry you have no enough \n Coin To play");
    }

    private void refused(Activity wheel, int bet, String message) {
        int before = coins();
        if (bet != 0)
            click(wheel, bet);
        click(wheel, R.id.btnSpeen);
        // The long idle lets any started spin or delayed screen run before the checks.
        idle(12000);

        assertEquals(wheel.getClass().getSimpleName(), message, dialogText());
        // No animation on SpinerWheel means the spin never started.
        assertNull(wheel.findViewById(R.id.SpinerWheel).getAnimation());
        assertNull(shadowOf(wheel).getNextStartedActivity());
        assertEquals(before, coins());
    }
}

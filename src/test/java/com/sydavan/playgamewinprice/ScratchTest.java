/*
 * Drives the free and lucky scratch-card screens by scratching their views and reading the
 * outcome. The free card spends one stored free card and pays the value shown on the card. The
 * lucky card charges 500 coins for the round. Its payout is decided by the icons under the three
 * scratched views, which the cards helper chooses by reading all nine icons first. Both screens
 * refuse to play when there are no free cards or too few coins.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.sydavan.playgamewinprice.ScratchCard.FreeScratchCardScreen;
import com.sydavan.playgamewinprice.ScratchCard.LuckyScratchCardScreen;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Scratching a free card pays its value for one free card; the lucky card costs 500 a round and pays for three alike. */
public class ScratchTest extends AppTestCase {
    /**
     * LUCKY[i] and ICONS[i] describe the same card, so an index picked from the icons can be
     * scratched through LUCKY.
     */
    private static final int[] LUCKY = {R.id.scratch_view1, R.id.scratch_view2, R.id.scratch_view3, R.id.scratch_view4,
            R.id.scratch_view5, R.id.scratch_view6, R.id.scratch_view7, R.id.scratch_view8, R.id.scratch_view9};
    private static final int[] ICONS = {R.id.imgBetValue1, R.id.imgBetValue2, R.id.imgBetValue3, R.id.imgBetValue4,
            R.id.imgBetValue5, R.id.imgBetValue6, R.id.imgBetValue7, R.id.imgBetValue8, R.id.imgBetValue9};

    @Test
    public void aFreeCardUsesOneFreeCardAndPaysItsValue() {
        PreferencesManager.SetTodayScratchCard(context, 5);
        FreeScratchCardScreen screen = open(FreeScratchCardScreen.class);
        // The value is read before scratching, so it can be matched against the winnerCoin sent to
        // WinnerScreen.
        int value = Integer.parseInt(text(screen, R.id.txtBetValue2));

        Finger.scratch(screen.findViewById(R.id.scratch_view2));
        Finger.scratch(screen.findViewById(R.id.scratch_view3));

        // Two scratches on one card use a single free card: 5 becomes 4.
        assertEquals(4, PreferencesManager.GetTodayScratchCard(context));
        assertEquals("Free Card : 4", text(screen, R.id.txtFreeScratch));
        WinnerScreen winner = follow(result(screen), WinnerScreen.class);
        assertEquals(value, winner.getIntent().getIntExtra("winnerCoin", 0));
        // The payout is credited on top of the 10000 start.
        assertEquals(10000 + value, coins());
    }

    @Test
    public void withoutFreeCardsTheCardsCannotBeScratched() {
        PreferencesManager.SetTodayScratchCard(context, 0);
        FreeScratchCardScreen screen = open(FreeScratchCardScreen.class);

        Finger.scratch(screen.findViewById(R.id.scratch_view1));
        // result(screen) is called even though nothing is expected, so any started screen would be
        // consumed.
        result(screen);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.lblNoFreeCard).getVisibility());
        assertEquals(0, PreferencesManager.GetTodayScratchCard(context));
        assertEquals(10000, coins());
    }

    @Test
    public void threeAlikeWinAndTheRoundCosts500Once() {
        LuckyScratchCardScreen screen = open(LuckyScratchCardScreen.class);
        for (int card : cards(screen, true)) {
            Finger.scratch(screen.findViewById(LUCKY[card]));
        }
        // The 500 is taken once for all three scratches, not once per scratch.
        assertEquals(9500, coins());

        WinnerScreen winner = follow(result(screen), WinnerScreen.class);
        assertEquals(5000, winner.getIntent().getIntExtra("winnerCoin", 0));
        // Three alike pay 5000, so 9500 + 5000 = 14500.
        assertEquals(14500, coins());
    }

    @Test
    public void threeDifferentLose() {
        LuckyScratchCardScreen screen = open(LuckyScratchCardScreen.class);
        for (int card : cards(screen, false)) {
            Finger.scratch(screen.findViewById(LUCKY[card]));
        }

        LosserScreen loser = follow(result(screen), LosserScreen.class);
        assertEquals("1000", text(loser, R.id.txtCoin));
        assertEquals(9500, coins());
    }

    @Test
    public void under1000CoinsTheLuckyCardsCannotBeScratched() {
        // At 900 coins, below the 1000 the lucky card requires, the first scratch shows coinAlert
        // and takes nothing.
        PreferencesManager.SetCoins(context, 900);
        LuckyScratchCardScreen screen = open(LuckyScratchCardScreen.class);

        Finger.scratch(screen.findViewById(R.id.scratch_view1));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.coinAlert).getVisibility());
        assertEquals(900, coins());
    }

    /** Three cards (0-8) whose icons are all alike, or all different. */
    private static List<Integer> cards(Activity screen, boolean alike) {
        // It scans indexes 0 to 8 and stops after three picks. In alike mode it takes the first
        // icon and then only matches of it. In the other mode it takes each icon not already
        // taken. For example, with icons A,B,A,C,A, alike picks 0,2,4 and different picks 0,1,3.
        List<Integer> picked = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < 9 && picked.size() < 3; i++) {
            int icon = Finger.shown((ImageView) screen.findViewById(ICONS[i]));
            if (alike ? icons.isEmpty() || icons.contains(icon) : !icons.contains(icon)) {
                picked.add(i);
                icons.add(icon);
            }
        }
        // Fails the test when the first icon read is 0 or when the nine cards hold fewer than
        // three suitable icons.
        assertTrue(icons.get(0) != 0 && picked.size() == 3);
        return picked;
    }
}

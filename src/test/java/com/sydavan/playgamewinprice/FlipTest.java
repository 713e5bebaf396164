/*
 * Plays the free and lucky flip-card screens with Finger taps. Each round is followed to
 * WinnerScreen or LosserScreen, and the test checks the free-card count and the coin balance.
 * Lucky cards are found by the drawable shown on their icon, through cardShowing, so the tests do
 * not depend on which position holds which icon. The last test plays one round on each screen and
 * then checks that every card on both screens is face down again.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.sydavan.playgamewinprice.FlipCard.FreeFlipCardScreen;
import com.sydavan.playgamewinprice.FlipCard.LuckyFlipCardScreen;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;

import org.junit.Test;

/** A free flip pays the card's value for one free card; a lucky flip costs 1000 and pays by the card's name. */
public class FlipTest extends AppTestCase {
    /**
     * LUCKY and ICONS are parallel arrays. cardShowing relies on ICONS[i] being the icon of card
     * LUCKY[i], so the index it returns selects the matching card.
     */
    private static final int[] LUCKY = {R.id.flipCard1, R.id.flipCard2, R.id.flipCard3, R.id.flipCard4,
            R.id.flipCard5, R.id.flipCard6, R.id.flipCard7, R.id.flipCard8};
    private static final int[] ICONS = {R.id.imgBetValue1, R.id.imgBetValue2, R.id.imgBetValue3, R.id.imgBetValue4,
            R.id.imgBetValue5, R.id.imgBetValue6, R.id.imgBetValue7, R.id.imgBetValue8};

    @Test
    public void aFreeFlipUsesOneFreeCardAndPaysItsValue() {
        PreferencesManager.SetTodayFlipCard(context, 5);
        FreeFlipCardScreen screen = open(FreeFlipCardScreen.class);
        // The value is read before the tap, from the card's own value text, so the expected prize
        // does not depend on what that value is.
        int value = Integer.parseInt(text(screen, R.id.txtBetValue3));

        Finger.tap(screen.findViewById(R.id.flipCard3));
        // This second tap in the same round must not play again. The count drops from 5 to only 4
        // even though two cards were tapped.
        Finger.tap(screen.findViewById(R.id.flipCard1));

        assertEquals(4, PreferencesManager.GetTodayFlipCard(context));
        assertEquals("Free Card : 4", text(screen, R.id.txtFreeFlipCard));
        WinnerScreen winner = follow(result(screen), WinnerScreen.class);
        assertEquals(value, winner.getIntent().getIntExtra("winnerCoin", 0));
        // The winnerCoin extra equals the card's value, and the credit shows up once WinnerScreen
        // is opened.
        assertEquals(10000 + value, coins());
    }

    @Test
    public void withoutFreeCardsNoCardFlips() {
        PreferencesManager.SetTodayFlipCard(context, 0);
        FreeFlipCardScreen screen = open(FreeFlipCardScreen.class);

        Finger.tap(screen.findViewById(R.id.flipCard1));

        // With 0 free cards the tap only reveals the notice: the count stays 0 and no result
        // screen starts.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lblNoFreeCard).getVisibility());
        assertEquals(0, PreferencesManager.GetTodayFlipCard(context));
        assertNull(shadowOf(result(screen)).getNextStartedActivity());
    }

    @Test
    public void aLuckyFlipCosts1000AndGoldPays5000() {
        LuckyFlipCardScreen screen = open(LuckyFlipCardScreen.class);

        Finger.tap(screen.findViewById(LUCKY[cardShowing(screen, R.drawable.icn_gold)]));
        Finger.tap(screen.findViewById(LUCKY[cardShowing(screen, R.drawable.icn_cap)]));

        // The 1000 fee is taken as soon as a card is tapped: 10000 - 1000 = 9000. The second tap,
        // on the cap, changes nothing.
        assertEquals(9000, coins());
        WinnerScreen winner = follow(result(screen), WinnerScreen.class);
        assertEquals(5000, winner.getIntent().getIntExtra("winnerCoin", 0));
        // WinnerScreen credits the 5000 for gold: 9000 + 5000 = 14000.
        assertEquals(14000, coins());
    }

    @Test
    public void aLuckyFlipOnACardThatPaysNothingLoses() {
        LuckyFlipCardScreen screen = open(LuckyFlipCardScreen.class);

        Finger.tap(screen.findViewById(LUCKY[cardShowing(screen, R.drawable.icn_doller)]));

        LosserScreen loser = follow(result(screen), LosserScreen.class);
        // The loser screen shows the 1000 stake, and the fee is not returned.
        assertEquals("1000", text(loser, R.id.txtCoin));
        assertEquals(9000, coins());
    }

    @Test
    public void with1000CoinsOrLessTheLuckyCardsAreLocked() {
        // 1000 coins is the boundary: exactly the fee still counts as too few.
        PreferencesManager.SetCoins(context, 1000);
        LuckyFlipCardScreen screen = open(LuckyFlipCardScreen.class);

        Finger.tap(screen.findViewById(R.id.flipCard1));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.coinAlert).getVisibility());
        assertEquals(1000, coins());
    }

    @Test
    public void aSecondRoundStartsWithEveryCardFaceDown() {
        PreferencesManager.SetTodayFlipCard(context, 5);
        FreeFlipCardScreen free = open(FreeFlipCardScreen.class);
        Finger.tap(free.findViewById(R.id.flipCard3));
        // Closing WinnerScreen ends the free round before the lucky screen is played.
        click(follow(result(free), WinnerScreen.class), R.id.btnClose);

        LuckyFlipCardScreen lucky = open(LuckyFlipCardScreen.class);
        Finger.tap(lucky.findViewById(LUCKY[cardShowing(lucky, R.drawable.icn_gold)]));
        click(follow(result(lucky), WinnerScreen.class), R.id.btnClose);

        for (int card : new int[] {R.id.flipCard1, R.id.flipCard2, R.id.flipCard3})
            assertTrue(Finger.faceDown(free.findViewById(card)));
        for (int card : LUCKY)
            assertTrue(Finger.faceDown(lucky.findViewById(card)));
    }

    /**
     * This is a linear scan over ICONS. It throws an AssertionError naming the icon, so a missing
     * icon fails the test with a message instead of an out-of-range index.
     */
    private static int cardShowing(Activity screen, int icon) {
        for (int i = 0; i < ICONS.length; i++) {
            if (Finger.shown((ImageView) screen.findViewById(ICONS[i])) == icon) {
                return i;
            }
        }
        throw new AssertionError("no card shows " + icon);
    }
}

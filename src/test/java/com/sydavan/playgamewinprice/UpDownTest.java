/*
 * Tests the two Up-Down screens, where a player bets on which range a face-down card falls in. The
 * range of the held card is read from its resource name, so a test can pick the winning or losing
 * bet on purpose. Screen 1 spends a ticket per play. Screen 2 takes the stake and pays five times
 * it for range 2 and twice it otherwise. Several tests also check that taps made while the card
 * turns do not change the bet, and that a new round starts face down.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen1;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen2;

import org.junit.Test;

/** A play uses a ticket (screen 1) or the stake (screen 2) and pays by the card's range; none chosen is refused. */
public class UpDownTest extends AppTestCase {

    @Test
    public void aPlayUsesATicketAndPaysTheCardsRange() {
        UpDownScreen1 screen = withTheCardsRangePicked();
        int range = rangeOfCard(screen);
        click(screen, R.id.btnPlay);
        Finger.frames();

        // One play uses one ticket: 5 becomes 4.
        assertEquals(4, PreferencesManager.GetTodayUpDown(context));
        WinnerScreen winner = follow(result(screen), WinnerScreen.class);
        // A correct guess of range 2 pays 1000; a correct guess of range 1 or 3 pays 200.
        assertEquals(range == 2 ? 1000 : 200, winner.getIntent().getIntExtra("winnerCoin", 0));
    }

    @Test
    public void aPlayWithoutARangeOrTicketIsRefused() {
        PreferencesManager.SetTodayUpDown(context, 1);
        UpDownScreen1 screen = open(UpDownScreen1.class);

        click(screen, R.id.btnPlay);
        // With a ticket but no range picked, play is refused before anything is spent.
        assertEquals("Select First", dialogText());

        PreferencesManager.SetTodayUpDown(context, 0);
        click(screen, R.id.btnBet2);
        click(screen, R.id.btnPlay);
        // Once a range is picked but there are no tickets left, the ticket count stays at 0.
        assertEquals("Sorry You Have No Free Up Down", dialogText());
        assertEquals(0, PreferencesManager.GetTodayUpDown(context));
    }

    @Test
    public void aSecondRoundStartsWithTheCardFaceDown() {
        UpDownScreen1 screen = withTheCardsRangePicked();
        click(screen, R.id.btnPlay);
        Finger.frames();

        click(follow(result(screen), WinnerScreen.class), R.id.btnClose);

        // After the win is closed, the card is back face down for the next round.
        assertTrue(Finger.faceDown(screen.findViewById(R.id.flipCard)));
    }

    @Test
    public void tappingTheCardWithoutPlayPaysNothing() {
        UpDownScreen1 screen = withTheCardsRangePicked();

        Finger.tap(screen.findViewById(R.id.flipCard));

        // Tapping the card directly neither turns it, starts a result nor spends a ticket (still
        // 5).
        assertTrue(Finger.faceDown(screen.findViewById(R.id.flipCard)));
        assertNull(shadowOf(result(screen)).getNextStartedActivity());
        assertEquals(5, PreferencesManager.GetTodayUpDown(context));
    }

    @Test
    public void theRangeCannotBeChangedWhileTheCardTurns() {
        PreferencesManager.SetTodayUpDown(context, 5);
        UpDownScreen1 screen = open(UpDownScreen1.class);
        int range = rangeOfCard(screen);
        click(screen, range == 1 ? R.id.btnBet2 : R.id.btnBet1);
        click(screen, R.id.btnPlay);

        // The play has already started on a wrong range, so tapping the correct range now must not
        // change the bet, and the round still loses.
        Finger.tap(screen.findViewById(betOn(range)));

        follow(result(screen), LosserScreen.class);
    }

    @Test
    public void aPlayTakesTheStakeAndPaysTwoOrFiveTimesIt() {
        UpDownScreen2 screen = open(UpDownScreen2.class);
        int range = rangeOfCard(screen);

        click(screen, R.id.btnPluseBet);
        // One raise makes the stake 100, and txtBetCoin2 shows 500, the five-times payout for
        // range 2.
        assertEquals("500", text(screen, R.id.txtBetCoin2));
        click(screen, betOn(range));
        click(screen, R.id.btnPlay);
        Finger.frames();

        // The 100 stake is taken on play: 10000 - 100 = 9900.
        assertEquals(9900, coins());
        WinnerScreen winner = follow(result(screen), WinnerScreen.class);
        // At a stake of 100, range 2 pays 500 (five times) and ranges 1 and 3 pay 200 (twice).
        assertEquals(range == 2 ? 500 : 200, winner.getIntent().getIntExtra("winnerCoin", 0));
        assertEquals(9900 + (range == 2 ? 500 : 200), coins());
    }

    @Test
    public void theStakeCannotBeRaisedWhileTheCardTurns() {
        UpDownScreen2 screen = open(UpDownScreen2.class);
        int range = rangeOfCard(screen);
        click(screen, betOn(range));
        click(screen, R.id.btnPlay);

        // The raise comes after play, so the stake stays at the default 50: the balance is 9950
        // and the payout is 250 or 100.
        Finger.tap(screen.findViewById(R.id.btnPluseBet));

        assertEquals(9950, coins());
        WinnerScreen winner = follow(result(screen), WinnerScreen.class);
        assertEquals(range == 2 ? 250 : 100, winner.getIntent().getIntExtra("winnerCoin", 0));
    }

    @Test
    public void aStakeWithoutARangeIsRefused() {
        UpDownScreen2 screen = open(UpDownScreen2.class);

        click(screen, R.id.btnPlay);

        assertEquals("Select First", dialogText());
        // No coins are taken when play is refused.
        assertEquals(10000, coins());
    }

    /** Screen 1 with 5 tickets and the range of the card it holds picked, so a play wins. */
    private UpDownScreen1 withTheCardsRangePicked() {
        PreferencesManager.SetTodayUpDown(context, 5);
        UpDownScreen1 screen = open(UpDownScreen1.class);
        int range = rangeOfCard(screen);
        click(screen, betOn(range));
        return screen;
    }

    /** The button that bets on the range (1, 2 or 3). */
    static int betOn(int range) {
        // Indexes the three bet buttons by range - 1; a range outside 1 to 3 throws.
        return new int[] {R.id.btnBet1, R.id.btnBet2, R.id.btnBet3}[range - 1];
    }

    /** The range (1: ace-six, 2: sevens, 3: eight-king) of the card the screen holds face down. */
    static int rangeOfCard(Activity screen) {
        // The card image's resource name has the form card_N. N below 25 gives 1, 25 to 28 gives
        // 2, and 29 or more gives 3; card_27, for example, is range 2.
        String name = screen.getResources().getResourceEntryName(Finger.shown((ImageView) screen.findViewById(R.id.ImageSetCard)));
        int no = Integer.parseInt(name.substring("card_".length()));
        return no < 25 ? 1 : no < 29 ? 2 : 3;
    }
}

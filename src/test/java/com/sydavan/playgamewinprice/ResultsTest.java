/*
 * Checks what WinnerScreen and LosserScreen do with a result. The win intent's winnerCoin and type
 * extras decide whether coins or that game's tickets are credited. The double button pays the win
 * again once the video reward finishes. The last two tests play a real round in a game screen,
 * follow it to the result screen and close it. They then check that the game's controls become
 * usable again for a new round.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sydavan.playgamewinprice.FlipCard.FreeFlipCardScreen;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.VideoRewardFaceBook1;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen2;

import org.junit.Test;

/** WinnerScreen credits coins or tickets and doubles through the video; both result screens' Close starts a new round. */
public class ResultsTest extends AppTestCase {

    @Test
    public void aCoinWinIsCreditedAndShown() {
        // The balance starts at 10000 in these tests, so a 300-coin win should leave 10300.
        WinnerScreen winner = open(WinnerScreen.class, win(300, ""));

        assertEquals(10300, coins());
        assertEquals("300", text(winner, R.id.txtCoin));
    }

    @Test
    public void aTicketWinAddsToThatGamesTickets() {
        // With 5 scratch tickets and a 2-ticket win of type "Scratch Card", the count becomes 7
        // and the coins stay at 10000.
        PreferencesManager.SetTodayScratchCard(context, 5);

        WinnerScreen winner = open(WinnerScreen.class, win(2, "Scratch Card"));

        assertEquals(7, PreferencesManager.GetTodayScratchCard(context));
        assertEquals(10000, coins());
        assertEquals("You Win 2 free Scratch Card Play Tickets", text(winner, R.id.txtTicketsWinner));
    }

    @Test
    public void theDoubleButtonDoublesTheWinWhenTheVideoCompletes() {
        VideoRewardFaceBook1.initAds(context); // as the launch does
        // Running the queued tasks lets the ad setup finish before the winner screen opens.
        idle(0);
        WinnerScreen winner = open(WinnerScreen.class, win(300, ""));

        click(winner, R.id.btnDubleRequest);
        Finger.frames();

        // The 300 win is credited once on opening and again after the video: 10000 + 300 + 300 =
        // 10600.
        assertEquals(10600, coins());
        assertEquals("your win coins are double", dialogText());
        assertEquals(View.GONE, winner.findViewById(R.id.btnDubleRequest).getVisibility());
    }

    @Test
    public void closingTheWinStartsTheOpenGamesNextRound() {
        PreferencesManager.SetTodayFlipCard(context, 5);
        FreeFlipCardScreen game = open(FreeFlipCardScreen.class);
        Finger.tap(game.findViewById(R.id.flipCard1));
        WinnerScreen winner = follow(result(game), WinnerScreen.class);
        // While the winner screen is up, the game's close button is not clickable.
        assertFalse(game.findViewById(R.id.btnClose).isClickable());

        click(winner, R.id.btnClose);
        Finger.frames();

        assertTrue(game.findViewById(R.id.btnClose).isClickable());
        assertEquals(View.GONE, game.findViewById(R.id.coinAnimations).getVisibility());
        Finger.tap(game.findViewById(R.id.flipCard2));
        // Each flip uses one ticket, so 5 tickets minus two flips leaves 3, which shows the second
        // round really played.
        assertEquals(3, PreferencesManager.GetTodayFlipCard(context));
    }

    @Test
    public void aLossIsShownAndClosingItStartsTheGamesNextRound() {
        UpDownScreen2 game = open(UpDownScreen2.class);
        int range = UpDownTest.rangeOfCard(game);
        click(game, R.id.btnPluseBet);
        // Betting on a range other than the card's forces a loss, so the round goes to
        // LosserScreen.
        click(game, range == 1 ? R.id.btnBet2 : R.id.btnBet1);
        click(game, R.id.btnPlay);
        Finger.frames();

        LosserScreen loser = follow(result(game), LosserScreen.class);
        assertEquals("100", text(loser, R.id.txtCoin));
        // The plus button raises the stake to 100, which is taken up front: 10000 - 100 = 9900.
        assertEquals(9900, coins());
        assertFalse(game.findViewById(R.id.btnPlay).isClickable());

        click(loser, R.id.btnClose);
        Finger.frames();

        assertTrue(game.findViewById(R.id.btnPlay).isClickable());
        // Closing the loss resets the stake to 50 for the next round.
        assertEquals("50", text(game, R.id.txtBetValue));
        assertEquals(View.GONE, game.findViewById(R.id.coinAnimations).getVisibility());
    }

    /**
     * Builds the intent a game sends to WinnerScreen; an empty type means a coin win.
     */
    private Intent win(int coins, String type) {
        return new Intent(context, WinnerScreen.class).putExtra("winnerCoin", coins).putExtra("type", type);
    }
}

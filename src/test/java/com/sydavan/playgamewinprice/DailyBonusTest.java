/*
 * Tests that the daily box pays once. It clears the stored bonus, opens DailyBonuseScreen and taps
 * the closed box. It then checks that a positive bonus was stored, added to the starting 10000
 * coins and shown, and that the close-box button is now hidden. A second instance must read the
 * stored bonus back, show the open box and the same win, and credit nothing more.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;

import org.junit.Test;

/** The daily box pays once a day; reopening shows the win and pays nothing. */
public class DailyBonusTest extends AppTestCase {

    @Test
    public void theBoxPaysOnceAndReopeningShowsTheWin() {
        // A stored bonus of 0 means it has not been claimed today; LaunchTest shows a new day
        // resets it to 0.
        PreferencesManager.SetDailyBonuse(context, 0);
        DailyBonuseScreen screen = open(DailyBonuseScreen.class);

        click(screen, R.id.btnCloseBox);
        int bonus = PreferencesManager.GetDailyBonuse(context);
        assertTrue(bonus > 0);
        // 10000 is the coin balance each test starts with, so the coins gained equal the stored
        // bonus.
        assertEquals(10000 + bonus, coins());
        assertEquals("You Win \n" + bonus, text(screen, R.id.winCoin));
        assertEquals(View.GONE, screen.findViewById(R.id.btnCloseBox).getVisibility());

        DailyBonuseScreen again = open(DailyBonuseScreen.class);
        assertEquals(View.GONE, again.findViewById(R.id.btnCloseBox).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnOpenBox).getVisibility());
        assertEquals("You Win \n" + bonus, text(again, R.id.winCoin));
        // The stored bonus and the coins are unchanged, so reopening neither draws a new bonus nor
        // credits the old one again.
        assertEquals(bonus, PreferencesManager.GetDailyBonuse(context));
        assertEquals(10000 + bonus, coins());
    }
}

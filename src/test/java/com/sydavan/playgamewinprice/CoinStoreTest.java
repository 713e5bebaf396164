/*
 * Tests the coin store screen. Each test sets the coin and dollar balances through
 * PreferencesManager, picks a tier in the CoinSpinner, presses submit, and then reads back the
 * coins, dollars, dialog text and total shown. Every test opens the screen through openWithTier,
 * so the tier is already chosen before the click.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;

import org.junit.Test;

/** A coin tier is traded for dollars; nothing chosen or too few coins change nothing. */
public class CoinStoreTest extends AppTestCase {

    /**
     * Position 0 means nothing is chosen. Position 1 needs more than 999999 coins. Position 2
     * shows $20.00 and costs 2,000,000 coins. The idle(0) after setSelection runs pending looper
     * work, so the screen reflects the tier before a test reads or clicks it.
     */
    private static CoinStoreScreen openWithTier(int position) {
        CoinStoreScreen store = open(CoinStoreScreen.class);
        ((Spinner) store.findViewById(R.id.CoinSpinner)).setSelection(position);
        idle(0);
        return store;
    }

    @Test
    public void aTierTradesItsCoinsForDollars() {
        PreferencesManager.SetCoins(context, 2500000);
        PreferencesManager.SetDolller(context, 5);
        CoinStoreScreen store = openWithTier(2);
        assertEquals("$20.00", text(store, R.id.txtDoller));

        click(store, R.id.btnSubmit);
        idle(100); // message 100 waits for the next frame
        // Tier 2 takes 2,000,000 of the 2,500,000 coins, which leaves 500,000.
        assertEquals(500000, coins());
        assertEquals(5 + 16, PreferencesManager.GetDolller(context)); // $20 less the store's charge
        assertEquals("Convert Successful \n 30% charge cutted.", dialogText());
        // The total text starts with a space, so the comparison has to include it.
        assertEquals(" 500000", text(store, R.id.txtTotalCoin));
    }

    @Test
    public void nothingChosenIsRefused() {
        PreferencesManager.SetCoins(context, 2500000);
        PreferencesManager.SetDolller(context, 5);
        CoinStoreScreen store = openWithTier(0);

        click(store, R.id.btnSubmit);
        // A refused trade must leave both balances exactly as they were set.
        assertEquals(2500000, coins());
        assertEquals(5, PreferencesManager.GetDolller(context));
        assertEquals("Please Select First ", dialogText());
    }

    @Test
    public void tooFewCoinsAreRefused() {
        PreferencesManager.SetCoins(context, 999999);
        PreferencesManager.SetDolller(context, 5);
        CoinStoreScreen store = openWithTier(1);

        click(store, R.id.btnSubmit);
        assertEquals(999999, coins());
        assertEquals(5, PreferencesManager.GetDolller(context));
        assertEquals("You Have Not Enough Coin", dialogText());
    }
}

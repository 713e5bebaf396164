/*
 * Checks buying in AvtarScreen: the price comes off the stored coins, the stored avatar number
 * changes and its selector shows. A balance below the price leaves the coins, the avatar and the
 * selectors as they were.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;

import org.junit.Test;

/** An avatar costs its price and is stored; too few coins change nothing. */
public class AvatarShopTest extends AppTestCase {

    @Test
    public void buyingAnAvatarTakesItsPriceAndStoresIt() {
        PreferencesManager.SetAvtar(context, 0);
        AvtarScreen shop = open(AvtarScreen.class);

        click(shop, R.id.btnAvtar7); // 2000 coins, stored crosswise as 2
        // 10000 less the 2000 price.
        assertEquals(8000, coins());
        assertEquals(2, PreferencesManager.GetAvtar(context));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.btnSelecter7).getVisibility());
        assertEquals("successfully Avatar Change", dialogText());

        // A second click on the avatar being worn keeps the balance at 8000, and a freshly opened
        // screen shows the selector from the stored value.
        click(shop, R.id.btnAvtar7); // the avatar worn is not charged again
        assertEquals(8000, coins());
        assertEquals(View.VISIBLE, open(AvtarScreen.class).findViewById(R.id.btnSelecter7).getVisibility());
    }

    @Test
    public void tooFewCoinsAreRefused() {
        PreferencesManager.SetCoins(context, 1500);
        PreferencesManager.SetAvtar(context, 6); // avatar 1 worn
        AvtarScreen shop = open(AvtarScreen.class);

        click(shop, R.id.btnAvtar7);
        // 1500 is below the 2000 price, so nothing is taken.
        assertEquals(1500, coins());
        assertEquals(6, PreferencesManager.GetAvtar(context));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.btnSelecter1).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.btnSelecter7).getVisibility());
        assertEquals("You Have Not Enough Coin", dialogText());
    }
}

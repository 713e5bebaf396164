package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;

import org.junit.Test;

/** Heart store: a pack bought with coins adds its hearts; too few coins is refused. */
public class HeartStoreTest extends AppTestCase {

    /** Taps pack {@code row}'s image, checks the offer and presses Continue; returns the answer. */
    private static String buy(int row, String offer) {
        HeartStoreScreen store = open(HeartStoreScreen.class);
        ListView list = store.findViewById(R.id.recycler_view);
        // the row the list shows for the pack, built by the screen's own adapter
        list.getAdapter().getView(row, null, list).findViewById(R.id.heartImage).performClick();
        Dialog dialog = latestDialog();
        assertEquals(offer, ((TextView) dialog.findViewById(R.id.txtmsg)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        idle(100);
        return dialogText();
    }

    @Test
    public void aPackTakesItsCoinsAndAddsItsHearts() {
        String answer = buy(2, "this pack give 115 heart \n only 1000 coin. \n this is happy deal for you ");
        assertEquals("Purchase Success", answer);
        assertEquals(9000, coins());
        assertEquals(615, PreferencesManager.GetHeart(context));
    }

    @Test
    public void tooFewCoinsBuyNothing() {
        PreferencesManager.SetCoins(context, 99);
        String answer = buy(0, "this pack give 10 heart \n only 100 coin. \n this is happy deal for you ");
        assertEquals("Sorry You Have No Enough Coin", answer);
        assertEquals(99, coins());
        assertEquals(500, PreferencesManager.GetHeart(context));
    }
}

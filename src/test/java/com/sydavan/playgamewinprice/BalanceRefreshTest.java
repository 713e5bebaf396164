package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.Test;

/** Message 100: a balance changed on one screen shows on the screen open behind it. */
public class BalanceRefreshTest extends AppTestCase {

    @Test
    public void homeBehindTheHeartStoreShowsTheCoinsLeftAfterABuy() {
        HomeScreen home = open(HomeScreen.class);
        assertEquals("10000", text(home, R.id.txtCoin));

        HeartStoreScreen store = open(HeartStoreScreen.class);
        idle(100); // the list is laid out on the next frame
        ListView packs = store.findViewById(R.id.recycler_view);
        packs.getChildAt(0).findViewById(R.id.heartImage).performClick(); // 10 hearts for 100 coins
        Dialog confirm = latestDialog();
        confirm.findViewById(R.id.btnOk).performClick();
        idle(100); // message 100 waits for the next frame

        assertEquals("9900", text(home, R.id.txtCoin));
        assertEquals("510", text(home, R.id.txtHeart));
    }
}

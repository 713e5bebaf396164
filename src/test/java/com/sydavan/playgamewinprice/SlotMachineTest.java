/*
 * Tests the two slot screens. SlotMachine1 spends a free slot per spin and pays by how many of
 * three reels match. SlotMachine2 takes 1000 coins and pays 1200 for each winning line on a
 * three-by-three grid. Each test reads the reels or the intent that leads to the result screen,
 * then passes the expected prize, stake text and balance to expectResult. The expectOneLine helper
 * sets the nine faces itself, so a known grid can be scored.
 */
package com.sydavan.playgamewinprice;

import static com.sydavan.playgamewinprice.GameSteps.expectResult;
import static com.sydavan.playgamewinprice.GameSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sydavan.playgamewinprice.ImageViewScrolling.ImageViewScrolling;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine1;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine2;

import org.junit.Test;

/** A slot spin uses a free slot or 1000 coins and pays as the faces say. */
public class SlotMachineTest extends AppTestCase {
    /**
     * The grid cells in row order: indexes 0-2 are the top row, 3-5 the middle and 6-8 the bottom.
     */
    private static final int[] GRID = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.image6, R.id.image7, R.id.image8, R.id.image9};

    private static int face(Activity slot, int reel) {
        return ((ImageViewScrolling) slot.findViewById(reel)).getValue();
    }

    @Test
    public void aFreeSlotIsUsedAndThreeReelsPayAsTheFacesSay() {
        PreferencesManager.SetTodaySlotMachine(context, 3);
        SlotMachine1 slot = open(SlotMachine1.class);

        click(slot, R.id.btnStart);
        // Pressing start uses a free slot at once: 3 becomes 2.
        assertEquals(2, PreferencesManager.GetTodaySlotMachine(context));
        Intent next = nextScreen(slot);

        int a = face(slot, R.id.ImageObject1), b = face(slot, R.id.ImageObject2), c = face(slot, R.id.ImageObject3);
        // Three equal faces pay 1000 and any equal pair pays 500; for faces 4,4,7 the prize is
        // 500.
        int prize = a == b && b == c ? 1000 : a == b || a == c || b == c ? 500 : 0;
        if (prize == 0)
            assertEquals("You Loss 1 Free Slote", next.getStringExtra("type"));
        expectResult(next, prize, "0", 10000);
    }

    @Test
    public void noFreeSlotIsRefused() {
        PreferencesManager.SetTodaySlotMachine(context, 0);
        SlotMachine1 slot = open(SlotMachine1.class);

        click(slot, R.id.btnStart);
        // Ten seconds of idle time is enough for a refused spin to have started any screen it were
        // going to start.
        idle(10000);

        assertEquals("Sorry You Have No Free Slote Machin", dialogText());
        assertNull(shadowOf(slot).getNextStartedActivity());
        assertEquals(0, PreferencesManager.GetTodaySlotMachine(context));
        assertEquals(10000, coins());
    }

    @Test
    public void theGridTakes1000CoinsAndPays1200ALine() {
        SlotMachine2 slot = open(SlotMachine2.class);

        click(slot, R.id.btnStart);
        // The 1000-coin stake leaves the balance at 9000 before the result is known.
        assertEquals(9000, coins());
        Intent next = nextScreen(slot);

        int prize = next.getIntExtra("winnerCoin", 0);
        // The prize is whole multiples of 1200, including 0 when no line wins.
        assertTrue(prize % 1200 == 0);
        expectResult(next, prize, "1000", 9000);
    }

    @Test
    public void tooFewCoinsForTheGridIsRefused() {
        PreferencesManager.SetCoins(context, 999);
        SlotMachine2 slot = open(SlotMachine2.class);

        click(slot, R.id.btnStart);
        idle(10000);

        assertEquals("Sorry You Have No Enough Coin", dialogText());
        assertNull(shadowOf(slot).getNextStartedActivity());
        assertEquals(999, coins());
    }

    /** Leaves the nine faces as a finished spin does (on each reel's next_image tag), then reports the nine stops. */
    private void expectOneLine(int... faces) {
        SlotMachine2 slot = open(SlotMachine2.class);
        for (int i = 0; i < 9; i++)
            slot.findViewById(GRID[i]).findViewById(R.id.next_image).setTag(faces[i]);
        for (int i = 0; i < 9; i++)
            slot.eventEvent(faces[i], 5);

        expectResult(nextScreen(slot), 1200, null, 10000);
    }

    @Test
    public void theBottomRowAlonePaysOneLine() {
        // Rows are 1,2,3 / 4,5,1 / 0,0,0; only the bottom row matches, and no column or diagonal
        // does.
        expectOneLine(1, 2, 3, 4, 5, 1, 0, 0, 0);
    }

    @Test
    public void theMiddleRowAlonePaysOneLine() {
        // Rows are 1,2,3 / 4,4,4 / 5,0,5; the middle row matches, while columns (1,4,5 / 2,4,0 /
        // 3,4,5) and diagonals (1,4,5 / 3,4,5) do not.
        expectOneLine(1, 2, 3, 4, 4, 4, 5, 0, 5);
    }
}

/*
 * Checks AppUtil's rule tables and card lists the way the game screens read them. stopAngle spins
 * a wheel through SpinWheelManager, samples the rotation at its start and at a late time, and maps
 * a segment centre through the final matrix to see how far from the top pointer it lands. The
 * other tests walk every index of each wheel table, the scratch and flip icon lists, and 500 drawn
 * up-down cards, checking value ranges and that a win and a loss can both occur.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.CardObjectVO;
import com.sydavan.playgamewinprice.SkUtil.SpinWheelManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The games' rules in AppUtil, checked the way the wheels, card screens and up-down games use them. */
public class AppUtilRulesTest extends AppTestCase {

    /**
     * Spins a wheel as SpinWheel1-6 do (GetSpinValue + ten turns through SpinWheelManager) and
     * returns where the centre of segment {@code point} ends, in degrees clockwise from the pointer
     * at the top.
     */
    private float stopAngle(int segments, int point) {
        ImageView wheel = new ImageView(context);
        SpinWheelManager manager = new SpinWheelManager(new SpinWheelManager.FollowersDetailsAdapterListener() {
            @Override
            public void Start(Animation animation) {
            }

            @Override
            public void Stop(Animation animation) {
            }
        });
        manager.onStartSpin(wheel, AppUtil.GetSpinValue("" + segments, point) + 3600);
        Animation spin = wheel.getAnimation();
        // Sizes must be set before getTransformation; 200 by 200 matches the radius-100 circle
        // around (100, 100) that is used below.
        spin.initialize(200, 200, 200, 200);
        Transformation end = new Transformation();
        // The first call, at time 0, fixes the start time; the call at 7200 ms is taken as past
        // the end, so end holds the final rotation.
        spin.getTransformation(0, end);
        spin.getTransformation(7200, end);
        Matrix m = end.getMatrix();
        double a = Math.toRadians(point * 360.0 / segments); // segments numbered clockwise from the top
        // This is the segment centre on a radius-100 circle, with y growing downward: for 10
        // segments, point 3 gives a = 108 degrees and a centre of about (195.1, 130.9).
        float[] centre = {(float) (100 + 100 * Math.sin(a)), (float) (100 - 100 * Math.cos(a))};
        m.mapPoints(centre);
        // atan2 of (dx, -dy) gives degrees clockwise from straight up, so 0 means the segment sits
        // under the pointer.
        return (float) Math.toDegrees(Math.atan2(centre[0] - 100, 100 - centre[1]));
    }

    @Test
    public void theSpinAngleStopsEachPointUnderThePointer() {
        for (int segments : new int[]{16, 12, 10}) {
            for (int point = 0; point < segments; point++) {
                float off = stopAngle(segments, point);
                // A stop within 1 degree either way counts as under the pointer.
                assertTrue(segments + " segments, point " + point + " stops " + off + " deg off",
                        Math.abs(off) < 1);
            }
        }
    }

    /**
     * A table passes when no index is negative, at least one index pays and at least one pays 0.
     */
    private static void assertWinsAndLosses(String table, int size) {
        boolean win = false, loss = false;
        for (int i = 0; i < size; i++) {
            int value = AppUtil.GetDailySpinerValue(table, i);
            assertTrue(table + " " + i, value >= 0);
            win |= value > 0;
            loss |= value == 0;
        }
        assertTrue(table + " has a win", win);
        assertTrue(table + " has a loss", loss);
    }

    @Test
    public void eachWheelTableGivesAValueAtEveryPointItsWheelStopsOn() {
        for (int bet = 1; bet <= 4; bet++) {
            assertTrue("Lucky bet " + bet, AppUtil.GetDailySpinerValue("Lucky", bet) > 0);
        }
        // The sizes match the wheels that read the tables: 12 points for BigWinner, and 10 each
        // for TrueFalse and CoinSpin.
        assertWinsAndLosses("BigWinner", 12);
        assertWinsAndLosses("TrueFalse", 10);
        assertWinsAndLosses("CoinSpin", 10);
        // SpinWheel1: coins on the even points (the odd ones are ticket segments), point 11 nothing.
        for (int point = 0; point < 12; point += 2) {
            assertTrue("FreeSpin " + point, AppUtil.GetDailySpinerValue("FreeSpin", point) > 0);
        }
        assertEquals(0, AppUtil.GetDailySpinerValue("FreeSpin", 11));

        // Lucky wheel: each bet wins on its own points, no point pays two bets.
        int[] winsOfBet = new int[5];
        // winsOfBet has 5 slots so bets 1 to 4 index it directly; slot 0 stays unused.
        for (int point = 0; point < 16; point++) {
            int winners = 0;
            for (int bet = 1; bet <= 4; bet++) {
                if (AppUtil.GetWinnerObject(bet, point)) {
                    winners++;
                    winsOfBet[bet]++;
                }
            }
            assertTrue("point " + point, winners <= 1);
        }
        for (int bet = 1; bet <= 4; bet++) {
            assertTrue("bet " + bet + " can win", winsOfBet[bet] > 0);
        }
    }

    @Test
    public void theLuckyScratchAndFlipListsCanPayOut() {
        CardObjectVO[] scratch = AppUtil.GetScratchIconList();
        assertEquals(9, scratch.length);
        Map<String, Integer> count = new HashMap<>();
        for (CardObjectVO card : scratch) {
            // assertSame against intern() holds only when the name is the interned string, which
            // the screens' identity comparison of names needs.
            assertSame("names are compared with ==", card.getName().intern(), card.getName());
            count.merge(card.getName(), 1, Integer::sum);
        }
        // A name held by at least three of the nine cards makes a three-of-a-kind possible.
        assertTrue("three cards can share a name", count.values().stream().anyMatch(n -> n >= 3));

        CardObjectVO[] flip = AppUtil.GetFlipIconList();
        assertEquals(8, flip.length);
        List<String> paying = Arrays.asList("gold", "hat_green", "cap", "candy", "ball");
        int paid = 0, unpaid = 0;
        for (CardObjectVO card : flip) {
            boolean pays = false;
            for (String name : paying) {
                pays |= card.getName() == name; // as LuckyFlipCardScreen compares
            }
            if (pays) paid++; else unpaid++;
        }
        // Five of the eight flip cards must match a paying name by identity.
        assertEquals(5, paid);
        assertTrue("a card that pays nothing", unpaid > 0);
    }

    @Test
    public void upDownCardsFallInTheirRanksRanges() {
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 500; i++) {
            CardObjectVO card = AppUtil.GetUpDownBetCard(context);
            int no = card.getNo();
            assertTrue("no " + no, no >= 1 && no <= 52);
            assertEquals("card_" + no, context.getResources().getResourceEntryName(card.getIcn()));
            // The buckets are below 25, 25 to 28, and 29 and up; card 27, for example, marks
            // seen[1]. All three buckets must turn up within the 500 draws.
            seen[no < 25 ? 0 : no < 29 ? 1 : 2] = true;
        }
        assertTrue("below, seven and above all drawn", seen[0] && seen[1] && seen[2]);
    }
}

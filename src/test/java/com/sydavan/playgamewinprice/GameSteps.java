package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;

import org.robolectric.RuntimeEnvironment;

/** Steps the game tests share: play a round out, read where a wheel stopped, check the result screen. */
final class GameSteps {
    private GameSteps() {
    }

    /** Runs the clock a frame at a time (view animations draw only on frames) until the game opens its next screen. */
    static Intent nextScreen(Activity game) {
        for (int frame = 0; frame < 2000 && shadowOf(game).peekNextStartedActivity() == null; frame++)
            AppTestCase.idle(16);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertNotNull("the round ended on no screen", next);
        return next;
    }

    /** The point a stopped wheel shows under the pointer, by the angles of AppUtil.GetSpinValue. */
    static int stopPoint(Activity wheel, int points) {
        Animation spin = wheel.findViewById(R.id.SpinerWheel).getAnimation();
        Transformation end = new Transformation();
        spin.getTransformation(spin.getStartTime() + spin.getDuration(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        double angle = Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
        for (int point = 0; point < points; point++) {
            if (Math.abs(Math.IEEEremainder(angle - AppUtil.GetSpinValue("" + points, point), 360)) < 1)
                return point;
        }
        throw new AssertionError("the wheel stopped between points at " + angle);
    }

    /** A prize opens WinnerScreen, which credits it; none opens LosserScreen showing the stake. */
    static void expectResult(Intent next, int prize, String stake, int coinsAfterStake) {
        if (prize != 0) {
            assertEquals(WinnerScreen.class.getName(), next.getComponent().getClassName());
            assertEquals(prize, next.getIntExtra("winnerCoin", -1));
            assertEquals("", next.getStringExtra("type"));
            AppTestCase.open(WinnerScreen.class, next);
        } else {
            assertEquals(LosserScreen.class.getName(), next.getComponent().getClassName());
            assertEquals(stake, next.getStringExtra("winnerCoin"));
            AppTestCase.open(LosserScreen.class, next);
        }
        assertEquals(coinsAfterStake + prize, PreferencesManager.GetCoins(RuntimeEnvironment.getApplication()));
    }
}

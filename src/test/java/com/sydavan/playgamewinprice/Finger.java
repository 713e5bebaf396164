package com.sydavan.playgamewinprice;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** A player's finger on a card: touches go to the card's cell, so a cover laid over the card gets them first. */
final class Finger {
    private Finger() {
    }

    /** Rubs across the whole card, row by row. */
    static void scratch(View card) {
        ViewGroup cell = cell(card);
        float w = card.getWidth(), h = card.getHeight(), step = Math.min(w, h) / 6;
        touch(cell, MotionEvent.ACTION_DOWN, 1, 1);
        boolean right = true;
        for (float y = 1; y < h; y += step, right = !right) {
            touch(cell, MotionEvent.ACTION_MOVE, right ? w - 1 : 1, y);
        }
        touch(cell, MotionEvent.ACTION_UP, 1, h - 1);
        AppTestCase.idle(0);
    }

    /** Taps the middle of the card and lets it turn. */
    static void tap(View card) {
        ViewGroup cell = cell(card);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        touch(cell, MotionEvent.ACTION_DOWN, x, y);
        touch(cell, MotionEvent.ACTION_UP, x, y);
        frames();
    }

    /** A flip card shows its front, the card's back, while its first child shows. */
    static boolean faceDown(View card) {
        return ((ViewGroup) card).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /** Lets 600 ms pass frame by frame (a card turns in 400 ms): an animation starts, and posts wait, on a frame. */
    static void frames() {
        for (int frame = 0; frame < 30; frame++) {
            AppTestCase.idle(20);
        }
    }

    /** The drawable resource an ImageView shows. */
    static int shown(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** A screen just opened is laid out on its first frame. */
    private static ViewGroup cell(View card) {
        if (card.getWidth() == 0) {
            AppTestCase.idle(20);
        }
        return (ViewGroup) card.getParent();
    }

    private static void touch(ViewGroup cell, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        cell.dispatchTouchEvent(event);
        event.recycle();
    }
}

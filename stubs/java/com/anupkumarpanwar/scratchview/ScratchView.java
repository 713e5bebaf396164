// Stand-in for com.anupkumarpanwar.scratchview.ScratchView (not served by the registry), written for
// this project from the app's calls; not the maker's code.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An opaque grey cover laid over the card behind it. Touching scratches circles off the cover. The
 * cover is kept as a coarse grid of cells, so the revealed share is exact and cheap to count.
 */
public class ScratchView extends View {
    private static final int GRID = 20;
    private static final float REVEAL_THRESHOLD = 0.5f;
    private final boolean[] scratched = new boolean[GRID * GRID];
    private final Paint coverPaint = new Paint();
    private IRevealListener revealListener;
    private boolean revealed;
    private float lastX, lastY;

    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);
        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(0xFF9E9E9E);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    /** Covers the whole view again. */
    public void mask() {
        java.util.Arrays.fill(scratched, false);
        revealed = false;
        invalidate();
    }

    /** Removes the rest of the cover. */
    public void clear() {
        java.util.Arrays.fill(scratched, true);
        revealed = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / (float) GRID, ch = getHeight() / (float) GRID;
        for (int i = 0; i < scratched.length; i++) {
            if (!scratched[i]) {
                float x = (i % GRID) * cw, y = (i / GRID) * ch;
                canvas.drawRect(x, y, x + cw + 1, y + ch + 1, coverPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true); // a scrolling parent leaves the stroke here
            lastX = event.getX();
            lastY = event.getY();
        } else if (action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // The brush is a circle of a fifth of the shorter side, dragged from the last point.
        float radius = Math.min(getWidth(), getHeight()) / 5f;
        float dx = event.getX() - lastX, dy = event.getY() - lastY;
        int steps = 1 + (int) (Math.hypot(dx, dy) / (radius / 2));
        for (int s = 1; s <= steps; s++) {
            scratchAt(lastX + dx * s / steps, lastY + dy * s / steps, radius);
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();

        int count = 0;
        for (boolean b : scratched) {
            if (b) count++;
        }
        float percent = count / (float) scratched.length;
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, percent);
        }
        if (!revealed && percent >= REVEAL_THRESHOLD) {
            revealed = true;
            if (revealListener != null) {
                revealListener.onRevealed(this);
            }
        }
        return true;
    }

    private void scratchAt(float x, float y, float radius) {
        float cw = getWidth() / (float) GRID, ch = getHeight() / (float) GRID;
        for (int i = 0; i < scratched.length; i++) {
            float cx = (i % GRID + 0.5f) * cw - x, cy = (i / GRID + 0.5f) * ch - y;
            if (cx * cx + cy * cy <= radius * radius) {
                scratched[i] = true;
            }
        }
    }
}

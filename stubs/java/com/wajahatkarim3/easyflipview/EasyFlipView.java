// Stand-in for com.wajahatkarim3.easyflipview.EasyFlipView (not served by the registry), written for
// this project from the app's calls; not the maker's code.
package com.wajahatkarim3.easyflipview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with two children: the first is the front (shown at start), the second the back. A tap
 * (while flip is enabled and app:flipOnTouch is not false) or flipTheView shows the other side and
 * reports it once the turn ends. With app:autoFlipBack the back turns to the front again
 * app:autoFlipBackTime ms (default 1000) after it shows, reported like any other flip.
 */
public class EasyFlipView extends FrameLayout {
    private static final long FLIP_DURATION = 400;
    private FlipState flipState = FlipState.FRONT_SIDE;
    private boolean flipEnabled = true;
    private boolean flipOnTouch = true;
    private boolean autoFlipBack;
    private int autoFlipBackTime = 1000;
    private OnFlipAnimationListener onFlipListener;
    private ObjectAnimator animator;

    public enum FlipState { FRONT_SIDE, BACK_SIDE }

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyFlipView);
        flipOnTouch = a.getBoolean(R.styleable.EasyFlipView_flipOnTouch, true);
        autoFlipBack = a.getBoolean(R.styleable.EasyFlipView_autoFlipBack, false);
        autoFlipBackTime = a.getInt(R.styleable.EasyFlipView_autoFlipBackTime, autoFlipBackTime);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    public void setOnFlipListener(OnFlipAnimationListener listener) {
        onFlipListener = listener;
    }

    public void flipTheView(boolean withAnimation) {
        if (animator != null && animator.isRunning()) {
            return;
        }
        flipState = flipState == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        showSide();
        if (!withAnimation) {
            flipCompleted();
            return;
        }
        // The new side is already shown; it turns in from edge-on.
        animator = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 90f, 0f).setDuration(FLIP_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flipCompleted();
            }
        });
        animator.start();
    }

    // Taps flip the card; the whole touch goes to this view so children can't take it.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!flipEnabled || !flipOnTouch) {
            return super.dispatchTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            flipTheView(true);
        }
        return true;
    }

    private void showSide() {
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            boolean front = i == 0;
            getChildAt(i).setVisibility(front == (flipState == FlipState.FRONT_SIDE) ? VISIBLE : INVISIBLE);
        }
    }

    private void flipCompleted() {
        if (onFlipListener != null) {
            onFlipListener.onViewFlipCompleted(this, flipState);
        }
        if (autoFlipBack && flipState == FlipState.BACK_SIDE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (flipState == FlipState.BACK_SIDE) {
                        flipTheView(true);
                    }
                }
            }, autoFlipBackTime);
        }
    }
}

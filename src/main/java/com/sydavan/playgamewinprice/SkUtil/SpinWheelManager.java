/*
 * Spins an ImageView about its centre with a slowing rotation and reports when the spin begins and
 * ends to one listener, which the constructor stores in both onStart and onStop. Callers build the
 * manager with that listener, then call onStartSpin with the wheel and the total angle to turn.
 */
package com.sydavan.playgamewinprice.SkUtil;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class SpinWheelManager {
    public FollowersDetailsAdapterListener onStart;
    public FollowersDetailsAdapterListener onStop;

    public SpinWheelManager(FollowersDetailsAdapterListener listener) {
        this.onStart = listener;
        this.onStop = listener;
    }
    /**
     * Each spin starts at 0 degrees, not at the angle the previous spin stopped on.
     */
    public void onStartSpin(ImageView wheel, int endAngle) {
        RotateAnimation mLastRotateAnimation;
        // endAngle is in degrees, so 1080 gives three full turns; the 0.5/0.5 relative
        // pivot is the view centre.
        mLastRotateAnimation = new RotateAnimation(0.0F,endAngle, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // The run always lasts 7.2 seconds whatever endAngle is, so a larger angle only makes the
        // wheel turn faster.
        mLastRotateAnimation.setDuration(7200);
        // Keeps the wheel resting at endAngle after the run instead of snapping back to 0.
        mLastRotateAnimation.setFillAfter(true);
        // Starts fast and slows down steadily until it stops at endAngle.
        mLastRotateAnimation.setInterpolator(new DecelerateInterpolator());
        mLastRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                onStart.Start(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fires once the 7.2 second run ends, with the wheel already held at endAngle.
                onStop.Stop(animation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        wheel.startAnimation(mLastRotateAnimation);
    }
    public interface FollowersDetailsAdapterListener{
        void Start(Animation animation);
        void Stop(Animation animation);
    }
}

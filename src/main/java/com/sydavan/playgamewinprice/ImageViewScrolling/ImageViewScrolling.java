/*
 * Reel view that animates a slot-machine spin between two stacked images. Each step slides
 * current_img up by the view's height while next_img slides in from below over ANIMATION_DUR
 * milliseconds. When a step ends, the view draws symbol old_value % 6 into current_img and starts
 * another step, until old_value reaches rotate_counter. It then shows the requested image in
 * next_img, resets its counters and calls the IEventEnd listener, so setEventEnd must be called
 * before a spin ends. getValue reads back the tag that setImage stored on next_img.
 */
package com.sydavan.playgamewinprice.ImageViewScrolling;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sydavan.playgamewinprice.R;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;

public class ImageViewScrolling extends FrameLayout {

    private static int ANIMATION_DUR = 150;
    ImageView current_img;
    ImageView next_img;
    int last_result = 0;
    int old_value = 0;
    IEventEnd eventEnd;

    public void setEventEnd(IEventEnd eventEnd) {
        this.eventEnd = eventEnd;
    }

    public ImageViewScrolling(Context context) {
        super(context);
        init(context);
    }

    public ImageViewScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.image_view_scrolling, this);
        current_img = getRootView().findViewById(R.id.current_image);
        next_img = getRootView().findViewById(R.id.next_image);
        // Before layout getHeight() returns 0, so this starts untranslated; each spin step sets
        // the real offset.
        next_img.setTranslationY(getHeight());
    }


    public void setValueRandome(int image, int rotate_counter) {

        // Moves the visible image up out of the frame by one full view height.
        current_img.animate().translationY(-getHeight()).setDuration(ANIMATION_DUR).start();
        // Jumps next_img below the frame before animating it back to 0, so every step scrolls from
        // the bottom.
        next_img.setTranslationY(next_img.getHeight());
        next_img.animate().translationY(0).setDuration(ANIMATION_DUR).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Cycles through the six symbols as old_value counts up, so the reel appears to
                // pass each face in turn.
                setImage(current_img, old_value % 6);
                current_img.setTranslationY(0);

                // With rotate_counter 3, the steps end at old_value 0, 1 and 2 and each restarts
                // the spin; the fourth end sees 3 and stops, so the spin runs four steps.
                if (old_value != rotate_counter) {
                    current_img.setVisibility(VISIBLE);
                    setValueRandome(image, rotate_counter);
                    // The call above only schedules the next animation, so this increment lands
                    // before that animation ends.
                    old_value++;
                } else {
                    last_result=0;
                    old_value=0;
                    current_img.setVisibility(GONE);
                    setImage(next_img,image);
                    // The listener gets image % 6, while next_img was given the raw value.
                    eventEnd.eventEvent(image%6,rotate_counter);

                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }


    /**
     * Maps a symbol index to its drawable by comparing it with the AppUtil constants; any value
     * matching none of the five gets the gold icon. The index is also kept as the view tag and in
     * last_result.
     */
    private void setImage(ImageView img, int _last) {
        if (_last == AppUtil.icn_candy)
            img.setImageResource(R.drawable.icn_candy);
        else if (_last == AppUtil.icn_cap)
            img.setImageResource(R.drawable.icn_cap);
        else if (_last == AppUtil.icn_diamond_purpul)
            img.setImageResource(R.drawable.icn_diamond_purpul);
        else if (_last == AppUtil.icn_doller)
            img.setImageResource(R.drawable.icn_doller);
        else if (_last == AppUtil.icn_hat_blue)
            img.setImageResource(R.drawable.icn_hat_blue);
        else
            img.setImageResource(R.drawable.icn_gold);
        img.setTag(_last);
        last_result = _last;
    }

    public int getValue(){
        // Valid only after a spin has ended, because until then next_img carries no tag to parse.
        return Integer.parseInt(next_img.getTag().toString());
    }
}

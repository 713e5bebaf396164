/*
 * Callback that a reel fires when its spin ends, with the final symbol and the spin count.
 */
package com.sydavan.playgamewinprice.ImageViewScrolling;

public interface IEventEnd {
    void eventEvent(int image, int rotate_counter);
}

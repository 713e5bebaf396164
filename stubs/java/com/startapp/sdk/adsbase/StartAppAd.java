// Stand-in for the StartApp SDK (com.startapp.sdk), written for this project from the app's calls;
// not the maker's code. No network: loads always succeed.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd {
    public enum AdMode { REWARDED_VIDEO }

    private VideoListener videoListener;
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** The ad is ready on the main thread after this call returns. */
    public void loadAd(AdMode adMode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Nothing is played: the ad is used up and the video listener hears it completed. */
    public void showAd() {
        ready = false;
        final VideoListener listener = videoListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoCompleted();
                }
            }
        });
    }
}

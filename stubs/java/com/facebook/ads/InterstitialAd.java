// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), written for this project from
// the app's calls; not the maker's code. No network: loads always succeed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Nothing is drawn: the ad is used up, then reported displayed and dismissed. */
    public void show() {
        loaded = false;
        final InterstitialAdListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onInterstitialDisplayed(InterstitialAd.this);
                    l.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }
}

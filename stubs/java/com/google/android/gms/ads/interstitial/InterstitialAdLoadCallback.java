// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written for this project from
// the app's calls; not the maker's code. No network: loads always succeed.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

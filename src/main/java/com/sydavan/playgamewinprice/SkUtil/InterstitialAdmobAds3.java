/*
 * Keeps at most one Google Mobile Ads interstitial in static state that every caller shares. The
 * ad is loaded with the unit id userManager.ADMOB_INTERSTITIAL_ID1. loadAds sends a request only
 * when no ad is held and none is in flight. Its callback either stores the ad or, on failure,
 * calls AppUtil.showStartAppAds1. showAd displays a held ad, drops it once it is on screen and
 * reloads after dismissal. When nothing is held, showAd only starts a load, so the caller has to
 * call showAd again later to display it.
 */
package com.sydavan.playgamewinprice.SkUtil;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdmobAds3 {
    /**
     * Holds the loaded ad until it appears on screen; null means there is nothing to show yet.
     */
    public static InterstitialAd interstitialAd;
    /**
     * True from the start of a request until its callback runs, so repeated calls cannot start
     * overlapping loads. The failure path resets it as well, so a later call can retry.
     */
    private static boolean isLoading;

    public static void loadAds(final Context context) {
        if (interstitialAd == null && !isLoading) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context,
                    userManager.ADMOB_INTERSTITIAL_ID1,
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            super.onAdLoaded(ad);
                            interstitialAd = ad;
                            isLoading = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            isLoading = false;
                            AppUtil.showStartAppAds1(context);
                        }
                    });
        }
    }

    public static boolean AdsIsLoaded() {
        return interstitialAd != null;
    }

    public static void AdsLoad(final Context context) {
        if (interstitialAd == null && !isLoading) {
            loadAds(context);
        }
    }

    public static void showAd(final Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Cleared when the ad is shown rather than after dismissal, so the same ad
                    // object is never shown twice.
                    interstitialAd = null;
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Reloading only after dismissal means the next ad is fetched once this one is
                    // gone.
                    AdsLoad(activity);
                }
            });
            interstitialAd.show(activity);
        } else {
            loadAds(activity);
        }
    }
}

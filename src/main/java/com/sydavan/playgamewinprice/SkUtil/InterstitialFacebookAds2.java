/*
 * Wraps one com.facebook.ads interstitial for the placement userManager.InterstitialAT2, kept in
 * static fields that all callers share. initAds has to run first: it creates the ad object once,
 * installs a listener and starts a load. LoadAd and showAd reuse that object and that listener.
 * isLoaded reports whether an ad is ready, and showAd either displays a loaded ad or requests a
 * new one.
 */
package com.sydavan.playgamewinprice.SkUtil;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialFacebookAds2 {
    public static com.facebook.ads.InterstitialAd interstitialAd = null;
    public static com.facebook.ads.InterstitialAdListener interstitialAdListener;
    public static void initAds(final Context context) {
        if (interstitialAd == null) {
            // Created only on the first call; later calls keep this same object and just load it
            // again.
            interstitialAd = new com.facebook.ads.InterstitialAd(context, userManager.InterstitialAT2);
        }
        // Replaced on every initAds call, so onError passes the most recent context to
        // AppUtil.showStartAppAds1. Apart from that call, every callback here only writes a log
        // line.
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("------>", "onInterstitialDisplayed");
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("------>", "onInterstitialDismissed");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("------>", "2onError");
                AppUtil.showStartAppAds1(context);
            }
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("------>", "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("------>", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("------>", "onAdLoaded");
            }
        };
        // Starts a load with the listener just built, whether or not the object was newly created.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Returns false before initAds has run and whenever no ad has finished loading.
     */
    public static boolean isLoaded() {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing before initAds has run; it reuses the listener set there.
     */
    public static void LoadAd() {
        if (interstitialAd != null && !interstitialAd.isAdLoaded())
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    public static void showAd() {
        // Shows only a loaded ad; otherwise this call starts a load (none before initAds), so a
        // later call can show it.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            // A non-null ad that is already loaded never reaches this branch, so in practice this
            // check only skips the case where initAds has not run.
            if (interstitialAd != null && !interstitialAd.isAdLoaded())
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }
}

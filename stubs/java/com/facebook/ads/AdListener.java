// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), written for this project from
// the app's calls; not the maker's code. No network: loads always succeed.
package com.facebook.ads;

/** The callbacks every ad listener here shares. */
public interface AdListener {
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}

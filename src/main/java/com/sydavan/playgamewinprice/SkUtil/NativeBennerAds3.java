/*
 * Loads one com.facebook.ads native ad for userManager.NativeAds3. Once it loads, the ad is
 * rendered with the SDK's NativeAdView template into the LinearLayout the caller passes in. Each
 * call builds a fresh NativeAd and listener, and no state is kept between calls.
 */
package com.sydavan.playgamewinprice.SkUtil;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class NativeBennerAds3 {
    private static final String TAG = "TAG";

    public static void initAds(final Context context, final LinearLayout native_banner_ad_container) {
        final NativeAd _nativeAd = new NativeAd(context, userManager.NativeAds3);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is only logged; the container's visibility is left as it was.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(context, _nativeAd);
                // Appended with full width and a fixed height of 700 pixels. Views added by
                // earlier calls stay in the container, so each successful call adds one more.
                native_banner_ad_container.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 700));
                // The container is made visible only after the rendered view is in it.
                native_banner_ad_container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        _nativeAd.loadAd(_nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), written for this project from
// the app's calls; not the maker's code. No network: loads always succeed.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    /** A plain view that reads "Ad: <placement>". */
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setText("Ad: " + nativeAd.placementId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFE0E0E0);
        view.setTextColor(0xFF212121);
        return view;
    }
}

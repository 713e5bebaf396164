// Stand-in for the StartApp SDK (com.startapp.sdk), written for this project from the app's calls;
// not the maker's code. No network: loads always succeed.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), written for this project from
// the app's calls; not the maker's code. No network: loads always succeed.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}

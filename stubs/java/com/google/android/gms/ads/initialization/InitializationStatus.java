// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written for this project from
// the app's calls; not the maker's code. No network: loads always succeed.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

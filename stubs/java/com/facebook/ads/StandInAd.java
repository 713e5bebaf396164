// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), written for this project from
// the app's calls; not the maker's code. No network: loads always succeed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * What the full-screen and native ads share: ad.loadAd(ad.buildLoadAdConfig().withAdListener(l).build())
 * marks the ad loaded and calls l.onAdLoaded on the main thread after the call returns.
 */
public abstract class StandInAd<L extends AdListener> implements Ad {
    final String placementId;
    L listener;
    boolean loaded;

    StandInAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public class LoadConfigBuilder {
        private L adListener;

        public LoadConfigBuilder withAdListener(L adListener) {
            this.adListener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(adListener);
        }
    }

    public class LoadAdConfig {
        final L adListener;

        LoadAdConfig(L adListener) {
            this.adListener = adListener;
        }
    }

    public void loadAd(final LoadAdConfig config) {
        listener = config.adListener;
        post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (config.adListener != null) {
                    config.adListener.onAdLoaded(StandInAd.this);
                }
            }
        });
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}

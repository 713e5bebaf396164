/*
 * Keeps one rewarded video ad and its listener in static fields shared by the whole process, so
 * initAds must run before VideoIsReady, LoadAds or showAd can do anything. initAds creates the ad
 * only on its first call, builds a fresh listener on every call and starts a load. LoadAds and
 * showAd reuse the listener for later loads, and showAd plays a loaded ad or otherwise starts a
 * load. A video watched to the end makes the listener post a message whose what is 333 to
 * WinnerScreen's static handler.
 */
package com.sydavan.playgamewinprice.SkUtil;

import android.content.Context;
import android.os.Message;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.sydavan.playgamewinprice.WinnerScreen;

public class VideoRewardFaceBook1 {
    private static RewardedVideoAd rewardedVideoAd;
    private static RewardedVideoAdListener rewardedVideoAdListener;
    public static void initAds(Context context){
        if (rewardedVideoAd == null) {
            // Created only once; later calls keep the existing ad and ignore the context they
            // pass.
            rewardedVideoAd = new RewardedVideoAd(context, userManager.VideoArs);        }
        // Replaced on every call, so loads started afterwards report to the newest listener.
        rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {

                // When WinnerScreen has no handler set, a finished video sends nothing and the
                // reward is not passed on.
                if (WinnerScreen.mHandler != null) {
                    Message msgObj = new Message();
                    msgObj.what = 333;
                    WinnerScreen.mHandler.sendMessage(msgObj);
                }
            }

            @Override
            public void onRewardedVideoClosed() {


            }
        };

        // Starts a load even if an ad is already loaded from an earlier call.
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());

    }
    public static boolean VideoIsReady(){
        if (rewardedVideoAd != null){
            return rewardedVideoAd.isAdLoaded();
        }
        return false;

    }
    public static void LoadAds(){
        // Does nothing before initAds or while an ad is already loaded, so repeated calls do not
        // restart a load.
        if (rewardedVideoAd != null && !rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());
        }
    }
    public static void showAd(){
        // When no ad is loaded nothing is shown and a load starts instead (none before initAds),
        // so the caller must try again later.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()){
            rewardedVideoAd.show();
        }else if (rewardedVideoAd != null){
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());
        }
    }
}

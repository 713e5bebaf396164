/*
 * Checks the ad switches in userManager against what the scratch-card screens show. Before each
 * test both ad providers are allowed and the two AdMob interstitial holders are emptied, so no
 * test starts with an ad already loaded; afterwards the switches go back to 0 for later test
 * classes. The banner and native tests count the views in each ad container, and the interstitial
 * tests read the holders' static interstitialAd fields after a load or a click.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sydavan.playgamewinprice.ScratchCard.FreeScratchCardScreen;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.InterstitialAdmobAds3;
import com.sydavan.playgamewinprice.SkUtil.InterstitialAdmobAds4;
import com.sydavan.playgamewinprice.SkUtil.InterstitialFacebookAds1;
import com.sydavan.playgamewinprice.SkUtil.InterstitialFacebookAds2;
import com.sydavan.playgamewinprice.SkUtil.VideoRewardFaceBook1;
import com.sydavan.playgamewinprice.SkUtil.VideoRewardFaceBook2;
import com.sydavan.playgamewinprice.SkUtil.userManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The config's switches turn a screen's banner or native ad on and off; an AdMob click shows a loaded interstitial or falls back. */
public class AdsTest extends AppTestCase {

    @Before
    public void adsOn() {
        // Both providers start allowed with their timers true; only the last AdMob test turns
        // AdMob off, and it does so itself.
        userManager.AdmobAdsPosible = 1;
        userManager.StartAppAdsPosible = 1;
        userManager.showAdmobAdsTimer = true;
        userManager.showStartAppAdsTimer = true;
        // Robolectric keeps the app's statics: drop what an earlier test loaded or left loading.
        for (Class<?> ads : new Class<?>[] {InterstitialAdmobAds3.class, InterstitialAdmobAds4.class}) {
            ReflectionHelpers.setStaticField(ads, "interstitialAd", null);
            ReflectionHelpers.setStaticField(ads, "isLoading", false);
        }
    }

    @After
    public void switchesOff() {
        // The ads go off again, because later test classes run with the same statics.
        userManager.ScratchCardBenner = 0;
        userManager.ScratchCardNativeDash = 0;
        userManager.AdmobAdsPosible = 0;
        userManager.StartAppAdsPosible = 0;
    }

    @Test
    public void theBannerSwitchShowsOrHidesTheBanner() {
        userManager.ScratchCardBenner = 1;
        // One child in banner_container means the screen added its banner by the end of setup;
        // with the switch at 0 the container stays empty.
        assertEquals(1, ((ViewGroup) open(FreeScratchCardScreen.class).findViewById(R.id.banner_container)).getChildCount());

        userManager.ScratchCardBenner = 0;
        assertEquals(0, ((ViewGroup) open(FreeScratchCardScreen.class).findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void theNativeSwitchShowsOrHidesTheNativeAd() {
        userManager.ScratchCardNativeDash = 1;
        ScratchCardScreen on = open(ScratchCardScreen.class);
        // Frames run before the count, so anything the screen adds after setup is counted too; the
        // off case runs them as well, so its 0 is not an early look.
        Finger.frames();
        assertEquals(1, ((ViewGroup) on.findViewById(R.id.native_banner_ad_container)).getChildCount());

        userManager.ScratchCardNativeDash = 0;
        ScratchCardScreen off = open(ScratchCardScreen.class);
        Finger.frames();
        assertEquals(0, ((ViewGroup) off.findViewById(R.id.native_banner_ad_container)).getChildCount());
    }

    @Test
    public void aLoadedInterstitialIsShownAndThenReplaced() {
        FreeScratchCardScreen screen = open(FreeScratchCardScreen.class);
        InterstitialAdmobAds3.AdsLoad(screen);
        Finger.frames();
        InterstitialAd loaded = InterstitialAdmobAds3.interstitialAd;
        assertNotNull(loaded);

        AppUtil.showAdsClick(screen, "Admob");
        Finger.frames();

        // shown: the ad is used up; dismissed: the next one is loaded
        assertNotNull(InterstitialAdmobAds3.interstitialAd);
        // A non-null check alone would pass if the old ad were still held; a different instance
        // shows that the ad was used and a new one loaded.
        assertNotSame(loaded, InterstitialAdmobAds3.interstitialAd);
    }

    @Test
    public void withNoInterstitialLoadedTheClickLoadsBoth() {
        FreeScratchCardScreen screen = open(FreeScratchCardScreen.class);
        // The holders are emptied after open, so the click finds no loaded interstitial in either
        // class.
        InterstitialAdmobAds3.interstitialAd = null;
        InterstitialAdmobAds4.interstitialAd = null;

        AppUtil.showAdsClick(screen, "Admob"); // StartApp shows instead (its stand-in leaves no trace)
        Finger.frames();

        assertNotNull(InterstitialAdmobAds3.interstitialAd);
        assertNotNull(InterstitialAdmobAds4.interstitialAd);
    }

    @Test
    public void withAdMobSwitchedOffNothingIsShownOrLoaded() {
        FreeScratchCardScreen screen = open(FreeScratchCardScreen.class);
        InterstitialAdmobAds3.interstitialAd = null;
        // The switch goes off only after the screen is open, so setup ran with AdMob allowed and
        // only the click sees 0.
        userManager.AdmobAdsPosible = 0;

        AppUtil.showAdsClick(screen, "Admob");
        Finger.frames();

        assertNull(InterstitialAdmobAds3.interstitialAd);
    }

    @Test
    public void facebookAdsAskedForBeforeTheirInitDoNothing() {
        InterstitialFacebookAds1.interstitialAd = null;
        InterstitialFacebookAds2.interstitialAd = null;
        ReflectionHelpers.setStaticField(VideoRewardFaceBook1.class, "rewardedVideoAd", null);
        ReflectionHelpers.setStaticField(VideoRewardFaceBook2.class, "rewardedVideoAd", null);

        InterstitialFacebookAds1.LoadAd();
        InterstitialFacebookAds1.showAd();
        InterstitialFacebookAds2.LoadAd();
        InterstitialFacebookAds2.showAd();
        VideoRewardFaceBook1.LoadAds();
        VideoRewardFaceBook1.showAd();
        VideoRewardFaceBook2.LoadAds();
        VideoRewardFaceBook2.showAd();

        // Only one interstitial class and one video class are asserted; the calls on the other two
        // pass as long as none throws.
        assertNull(InterstitialFacebookAds1.interstitialAd);
        assertFalse(VideoRewardFaceBook1.VideoIsReady());
    }
}

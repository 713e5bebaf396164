/*
 * Holds app-wide ad settings as mutable static fields: ad unit and placement identifier strings,
 * Boolean timer flags, and integer switches for individual screens and ad networks. Nothing here
 * computes anything; other classes read these fields directly, as both slot machine activities do
 * with SlotMachineBenner and Fbanner2.
 */
package com.sydavan.playgamewinprice.SkUtil;

/**
 * None of the fields is final except ADMOB_VIDEO_ID, so any class can overwrite them at run time
 * and the values written here are only the starting defaults.
 */
public class userManager {
    //ADS Related Variable.....

    public static Boolean showAdmobAdsTimer=true;
    public static Boolean showFaceBookAdsTimer=true;
    public static Boolean showStartAppAdsTimer=true;

    public static  String ADMOB_TYPE_1="";
    public static  String ADMOB_TYPE_2="";
    public static  String ADMOB_INTERSTITIAL_ID1="";
    public static String ADMOB_INTERSTITIAL_ID2="";
    public static String InterstitialAT1="";
    public static String InterstitialAT2="";

    public static final String ADMOB_VIDEO_ID = "YOUR_ADMOB_VIDEO_AD_UNIT_ID";


    public static  String VideoArs="YOUR_FB_VIDEO_PLACEMENT_ID";
    public static String NativeAds1="";
    public static String NativeAds2="";
    public static String NativeAds3="";
    public static String Fbanner1="YOUR_FB_BANNER_PLACEMENT_ID_1";
    /**
     * Both slot machine activities pass this value as the placement ID of their 50dp Facebook
     * banner.
     */
    public static String Fbanner2="YOUR_FB_BANNER_PLACEMENT_ID_2";

    public static String diwaliOfferBenner="";
    public static int diwaliOfferHeart=0;
    public static int diwaliOffer=0;
    public static int diwaliOfferRate=0;
    public static int moreApp=0;
    public static int HourlyTimerInDashboard=0;
    public static int VideoTimerInDashboard=0;

    public static int StartAppAdsPosible=0;
    public static int FaceAdsPosible=0;
    public static int AdmobAdsPosible=0;


    public static int adsNetWork1=0;
    public static int adsNetWork2=0;
    public static int adsNetWork3=0;
    public static int adsNetWork4=0;
    public static int adsNetWork5=0;


    public static int MenuBenner=0;
    public static int ProfileBenner=0;
    public static int SpinnerBenner=0;
    public static int ScratchCardBenner=0;
    public static int FlipCardBenner=0;
    /**
     * Read by both slot machine activities: 0 skips creating the banner, and any other value makes
     * them build and load one.
     */
    public static int SlotMachineBenner=0;
    public static int UpDownGameBenner=0;

    public static int AvtarNative=0;
    public static int CoinStoreNative=0;
    public static int WalletNative1=0;
    public static int WalletNative2=0;
    public static int HeartNative=0;


    public static int SpinnerNativeDash1=0;
    public static int SpinnerNativeDash2=0;
    public static int SpinnerNativeDash3=0;

    public static int ScratchCardNativeDash=0;
    public static int FlipCardNativeDash=0;
    public static int SlotMachineNativeDash=0;
    public static int UpDownGameNativeDash=0;
}

package com.sydavan.playgamewinprice.SkUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.startapp.sdk.adsbase.StartAppAd;
import com.sydavan.playgamewinprice.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * The games' rules and tables, the common dialogs, the interstitial and video glue and the menu's
 * intents.
 */
public class AppUtil {

    /*Slot faces 0-4 (ImageViewScrolling shows gold for any other value)*/
    public static final int icn_candy = 0;
    public static final int icn_cap = 1;
    public static final int icn_diamond_purpul = 2;
    public static final int icn_doller = 3;
    public static final int icn_hat_blue = 4;

    /**
     * Stakes that SpinWheel4, SpinWheel5 and UpDownScreen2 step through, ascending.
     */
    public static final int[] BigWinnerBetPrice = {50, 100, 200, 500, 1000};

    /*Wheel tables for GetDailySpinerValue*/
    // Coins won by lucky bet 1-4 (index 0 unused).
    private static final int[] LuckyPrice = {0, 1600, 2000, 3200, 5000};
    // The lucky bet that wins at each of the 16 stop points: bet 1 on 6 points, 2 on 5, 3 on 3,
    // 4 on 2.
    private static final int[] LuckyWinnerBet = {1, 2, 1, 3, 1, 2, 4, 1, 2, 3, 1, 2, 1, 4, 3, 2};
    // Stake multipliers at stop points 0-11 and 0-9; 0 is a loss.
    private static final int[] BigWinnerValue = {2, 0, 3, 0, 5, 0, 2, 0, 10, 0, 3, 0};
    private static final int[] TrueFalseValue = {2, 0, 2, 0, 3, 0, 2, 0, 5, 0};
    // Coins at SpinWheel1's 12 points and SpinWheel2's 10 points; 0 is no coins.
    private static final int[] FreeSpinValue = {100, 0, 200, 0, 500, 0, 1000, 0, 2000, 0, 50, 0};
    private static final int[] CoinSpinValue = {0, 100, 300, 0, 500, 150, 0, 1000, 200, 400};

    /*Prize ranges*/
    // Free scratch and flip card prize: 50 to 500 coins in steps of 50.
    private static final int ScratchCardPriceStep = 50;
    private static final int ScratchCardPriceSteps = 10;
    // Daily bonus: 100 to 1000 coins.
    private static final int DailyBonuseMin = 100;
    private static final int DailyBonuseMax = 1000;

    /*Avatars 0-10, 0 the starting one*/
    private static final int[] Avtars = {R.drawable.avtar_0, R.drawable.avtar_1, R.drawable.avtar_2,
            R.drawable.avtar_3, R.drawable.avtar_4, R.drawable.avtar_5, R.drawable.avtar_6,
            R.drawable.avtar_7, R.drawable.avtar_8, R.drawable.avtar_9, R.drawable.avtar_10};

    /**
     * Card images of a 52-card deck ordered by rank, ace low, four suits (clubs, diamonds, hearts,
     * spades) a rank: card_1-card_24 are ace to six, card_25-card_28 the sevens, card_29-card_52
     * eight to king.
     */
    private static final int[] Cards = {R.drawable.card_1, R.drawable.card_2, R.drawable.card_3,
            R.drawable.card_4, R.drawable.card_5, R.drawable.card_6, R.drawable.card_7,
            R.drawable.card_8, R.drawable.card_9, R.drawable.card_10, R.drawable.card_11,
            R.drawable.card_12, R.drawable.card_13, R.drawable.card_14, R.drawable.card_15,
            R.drawable.card_16, R.drawable.card_17, R.drawable.card_18, R.drawable.card_19,
            R.drawable.card_20, R.drawable.card_21, R.drawable.card_22, R.drawable.card_23,
            R.drawable.card_24, R.drawable.card_25, R.drawable.card_26, R.drawable.card_27,
            R.drawable.card_28, R.drawable.card_29, R.drawable.card_30, R.drawable.card_31,
            R.drawable.card_32, R.drawable.card_33, R.drawable.card_34, R.drawable.card_35,
            R.drawable.card_36, R.drawable.card_37, R.drawable.card_38, R.drawable.card_39,
            R.drawable.card_40, R.drawable.card_41, R.drawable.card_42, R.drawable.card_43,
            R.drawable.card_44, R.drawable.card_45, R.drawable.card_46, R.drawable.card_47,
            R.drawable.card_48, R.drawable.card_49, R.drawable.card_50, R.drawable.card_51,
            R.drawable.card_52};

    /*Menu links*/
    private static final String PlayStoreLink = "https://play.google.com/store/apps/details?id=";
    private static final String MoreAppLink = "https://play.google.com/store/apps/developer?id=YOUR_DEVELOPER_ID";
    private static final String PolicyLink = "https://game-config.example/SydavanServices/PrivacyPolicy.html";

    /**
     * The wheel angle (0-359) that stops `point` under the pointer on a wheel of `segments` equal
     * segments, numbered clockwise from the one under the pointer at angle 0. Turning the wheel
     * clockwise by this angle brings segment `point` to the pointer.
     */
    public static int GetSpinValue(String segments, int point) {
        float step = 360f / Integer.parseInt(segments);
        return Math.round(360 - point * step) % 360;
    }

    /**
     * table "Lucky": coins won by bet 1-4; "BigWinner": multiplier at stop point 0-11; "TrueFalse":
     * multiplier at 0-9; "FreeSpin": SpinWheel1's coins at 0-11; "CoinSpin": SpinWheel2's coins at
     * 0-9. 0 means a loss.
     */
    public static int GetDailySpinerValue(String table, int index) {
        if (table.equals("Lucky"))
            return LuckyPrice[index];
        else if (table.equals("BigWinner"))
            return BigWinnerValue[index];
        else if (table.equals("TrueFalse"))
            return TrueFalseValue[index];
        else if (table.equals("FreeSpin"))
            return FreeSpinValue[index];
        else if (table.equals("CoinSpin"))
            return CoinSpinValue[index];
        return 0;
    }

    /**
     * Whether lucky bet 1-4 wins at stop point 0-15.
     */
    public static Boolean GetWinnerObject(int bet, int point) {
        return LuckyWinnerBet[point] == bet;
    }

    /**
     * A random coin prize for one free scratch or flip card.
     */
    public static int GetScratchCardPrice(Context context) {
        return (new Random().nextInt(ScratchCardPriceSteps) + 1) * ScratchCardPriceStep;
    }

    /**
     * Nine shuffled cards, three of each name, so three revealed cards can match.
     */
    public static CardObjectVO[] GetScratchIconList() {
        List<CardObjectVO> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add(new CardObjectVO(R.drawable.icn_gold, "gold", 1));
            list.add(new CardObjectVO(R.drawable.icn_candy, "candy", 2));
            list.add(new CardObjectVO(R.drawable.icn_cap, "cap", 3));
        }
        Collections.shuffle(list);
        return list.toArray(new CardObjectVO[0]);
    }

    /**
     * Eight shuffled cards: the five names LuckyFlipCardScreen pays for and three that pay nothing.
     */
    public static CardObjectVO[] GetFlipIconList() {
        List<CardObjectVO> list = new ArrayList<>(Arrays.asList(
                new CardObjectVO(R.drawable.icn_gold, "gold", 1),
                new CardObjectVO(R.drawable.icn_hat_green, "hat_green", 2),
                new CardObjectVO(R.drawable.icn_cap, "cap", 3),
                new CardObjectVO(R.drawable.icn_candy, "candy", 4),
                new CardObjectVO(R.drawable.icn_ball, "ball", 5),
                new CardObjectVO(R.drawable.icn_hat_blue, "hat_blue", 6),
                new CardObjectVO(R.drawable.icn_diamond_purpul, "diamond_purpul", 7),
                new CardObjectVO(R.drawable.icn_doller, "doller", 8)));
        Collections.shuffle(list);
        return list.toArray(new CardObjectVO[0]);
    }

    /**
     * One random card; no is its place 1-52 in the rank order of Cards.
     */
    public static CardObjectVO GetUpDownBetCard(Context context) {
        int no = new Random().nextInt(Cards.length) + 1;
        return new CardObjectVO(Cards[no - 1], "card_" + no, no);
    }

    public static int getTodayDailyBonuse(Context context) {
        return new Random().nextInt(DailyBonuseMax - DailyBonuseMin + 1) + DailyBonuseMin;
    }

    /**
     * Today's date; it changes once a day.
     */
    public static String GetDateTime() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    public static int GetDateCurrentAvtar(int avtar) {
        return Avtars[avtar];
    }

    /*Dialogs and controls*/
    public static void ShowDiloag(Activity activity, Typeface font, String msg, Boolean sound) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.common_alert);
        TextView txtMsg = dialog.findViewById(R.id.txtmsg);
        txtMsg.setTypeface(font);
        txtMsg.setText(msg);
        Button ok = dialog.findViewById(R.id.btnOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        if (sound)
            SoundManagerClass.WinnerSound(activity);
    }

    /**
     * When the config's offer is on, offers diwaliOfferHeart hearts for diwaliOfferRate coins.
     */
    public static void DiwaliOffer(final Activity activity, final Typeface font) {
        if (userManager.diwaliOffer == 0)
            return;
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.diwali_offer_alert);
        ImageView imgBenner = dialog.findViewById(R.id.imgBenner);
        Glide.with(activity).load(userManager.diwaliOfferBenner).into(imgBenner);
        TextView txtMsg = dialog.findViewById(R.id.txtmsg);
        txtMsg.setTypeface(font);
        txtMsg.setText("Get " + userManager.diwaliOfferHeart + " heart \n only " + userManager.diwaliOfferRate + " coin");
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancle = dialog.findViewById(R.id.btnCancle);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManagerClass.ButtonSound(activity);
                dialog.dismiss();
                int coins = PreferencesManager.GetCoins(activity);
                if (coins < userManager.diwaliOfferRate) {
                    ShowDiloag(activity, font, "Sorry You Have No Enough Coin", false);
                } else {
                    PreferencesManager.SetCoins(activity, coins - userManager.diwaliOfferRate);
                    PreferencesManager.SetHeart(activity, PreferencesManager.GetHeart(activity) + userManager.diwaliOfferHeart);
                    ShowDiloag(activity, font, "Purchase Success", true);
                }
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManagerClass.ButtonSound(activity);
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Disables the view for 500 ms against double taps. It uses enabled, not clickable, so the
     * screens' own setClickable locks are left alone.
     */
    public static void StopButtoSomeTime(Context context, final View view) {
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }

    /*Ads*/

    /**
     * type is the config's network name: "Admob", "Facebook" or "StartApp". A network switched off
     * shows nothing; one with nothing loaded falls back to StartApp and starts its loads.
     */
    public static void showAdsClick(Activity activity, String type) {
        if (type.equals("Admob")) {
            if (userManager.AdmobAdsPosible == 0 || !userManager.showAdmobAdsTimer)
                return;
            if (InterstitialAdmobAds3.AdsIsLoaded())
                InterstitialAdmobAds3.showAd(activity);
            else if (InterstitialAdmobAds4.AdsIsLoaded())
                InterstitialAdmobAds4.showAd(activity);
            else {
                showStartAppAds1(activity);
                InterstitialAdmobAds3.AdsLoad(activity);
                InterstitialAdmobAds4.AdsLoad(activity);
            }
        } else if (type.equals("Facebook")) {
            if (userManager.FaceAdsPosible == 0 || !userManager.showFaceBookAdsTimer)
                return;
            if (InterstitialFacebookAds1.isLoaded())
                InterstitialFacebookAds1.showAd();
            else if (InterstitialFacebookAds2.isLoaded())
                InterstitialFacebookAds2.showAd();
            else {
                showStartAppAds1(activity);
                InterstitialFacebookAds1.initAds(activity);
                InterstitialFacebookAds2.initAds(activity);
            }
        } else if (type.equals("StartApp")) {
            showStartAppAds1(activity);
        }
    }

    public static void showStartAppAds1(Context context) {
        if (userManager.StartAppAdsPosible == 0 || !userManager.showStartAppAdsTimer)
            return;
        new StartAppAd(context).showAd();
    }

    /**
     * Shows a ready rewarded video (its completion sends message 333 to WinnerScreen); with none
     * ready, says so and starts a load.
     */
    public static void ShowVideoAds(Activity activity, Typeface font) {
        if (VideoRewardFaceBook1.VideoIsReady()) {
            VideoRewardFaceBook1.showAd();
        } else if (VideoRewardFaceBook2.VideoIsReady()) {
            VideoRewardFaceBook2.showAd();
        } else {
            ShowDiloag(activity, font, "Video is not ready \n please try again later", false);
            VideoRewardFaceBook1.initAds(activity);
        }
    }

    /*Menu*/
    public static void RateApp(Activity activity) {
        openIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(PlayStoreLink + activity.getPackageName())));
    }

    public static void share(Activity activity, String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, (msg == null ? "Play games and win coins!" : msg) + "\n" + PlayStoreLink + activity.getPackageName());
        openIntent(activity, Intent.createChooser(intent, "Share via"));
    }

    public static void MoreApp(Activity activity) {
        openIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(MoreAppLink)));
    }

    public static void appPolicy(Activity activity) {
        openIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(PolicyLink)));
    }

    private static void openIntent(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

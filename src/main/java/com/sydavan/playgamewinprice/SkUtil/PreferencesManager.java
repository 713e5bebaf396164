/*
 * Keeps the player's state in one private SharedPreferences file through paired static getters and
 * setters, each of which looks the preferences up again from the Context it is given. Every write
 * uses apply, so the in-memory value changes at once and the disk write happens later. Coin,
 * heart, Dolller, request and daily-count setters go through setBalance, which writes the value
 * and then posts message 100 to each registered screen handler. Avatar, name, sound, first-launch
 * and date setters write without notifying anyone.
 */
package com.sydavan.playgamewinprice.SkUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.sydavan.playgamewinprice.CoinStoreScreen;
import com.sydavan.playgamewinprice.FlipCard.FreeFlipCardScreen;
import com.sydavan.playgamewinprice.FlipCard.LuckyFlipCardScreen;
import com.sydavan.playgamewinprice.FlipCardScreen;
import com.sydavan.playgamewinprice.HeartStoreScreen;
import com.sydavan.playgamewinprice.HomeScreen;
import com.sydavan.playgamewinprice.ProfileScreen;
import com.sydavan.playgamewinprice.ScratchCard.FreeScratchCardScreen;
import com.sydavan.playgamewinprice.ScratchCard.LuckyScratchCardScreen;
import com.sydavan.playgamewinprice.ScratchCardScreen;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine1;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine2;
import com.sydavan.playgamewinprice.SlotMachineScreen;
import com.sydavan.playgamewinprice.SpinWheelScreen;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen1;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen2;
import com.sydavan.playgamewinprice.UpDownGameScreen;
import com.sydavan.playgamewinprice.WalletScreen;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel1;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel2;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel3;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel4;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel5;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel6;

/**
 * Every stored value of the app, in one SharedPreferences file. Ints default to 0 and Strings to
 * "". Setters of balances and daily counts send message 100 to the open screens.
 */
public class PreferencesManager {
    /**
     * Renaming this file would make every player start over with the defaults, because the stored
     * data stays under the old name.
     */
    private static final String PREF_NAME = "PlayGameWinPrice";

    private static SharedPreferences getPref(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; Android caches the instance per
        // name, so calling this again and again is cheap.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static int getInt(Context context, String key) {
        // A key that was never written reads as 0, so GetCoins is 0 and GetSound is silent until
        // something stores a value.
        return getPref(context).getInt(key, 0);
    }

    private static void setInt(Context context, String key, int value) {
        // apply updates memory before it returns, so a getInt right after sees the new value even
        // though the file is written in the background.
        getPref(context).edit().putInt(key, value).apply();
    }

    /**
     * Message 100: "a balance changed elsewhere, refresh the display", sent to every screen whose
     * static handler is set.
     */
    private static void onRefreshScreens() {
        // The array is rebuilt on each call from the current static fields, so a screen that was
        // created or cleared its handler since the last call is handled correctly.
        Handler[] handlers = {HomeScreen.mHandler, ProfileScreen.mHandler, CoinStoreScreen.mHandler,
                HeartStoreScreen.mHandler, WalletScreen.mHandler, SpinWheelScreen.mHandler,
                ScratchCardScreen.mHandler, FlipCardScreen.mHandler, SlotMachineScreen.mHandler,
                UpDownGameScreen.mHandler, SpinWheel1.mHandler, SpinWheel2.mHandler,
                SpinWheel3.mHandler, SpinWheel4.mHandler, SpinWheel5.mHandler, SpinWheel6.mHandler,
                FreeScratchCardScreen.mHandler, LuckyScratchCardScreen.mHandler,
                FreeFlipCardScreen.mHandler, LuckyFlipCardScreen.mHandler, SlotMachine1.mHandler,
                SlotMachine2.mHandler, UpDownScreen1.mHandler, UpDownScreen2.mHandler};
        for (Handler handler : handlers) {
            // A handler is null when its screen was never opened or has set mHandler to null on
            // leaving; skipping it avoids a NullPointerException.
            if (handler != null)
                handler.sendEmptyMessage(100);
        }
    }

    private static void setBalance(Context context, String key, int value) {
        // The value is written first, so a screen handling message 100 reads the new balance.
        setInt(context, key, value);
        onRefreshScreens();
    }

    /*First launch: 0 until MainActivity seeds the values*/
    public static int GetIsNew(Context context) {
        return getInt(context, "IsNew");
    }

    public static void SetIsNew(Context context, int value) {
        setInt(context, "IsNew", value);
    }

    /*Balances*/
    public static int GetCoins(Context context) {
        return getInt(context, "Coins");
    }

    public static void SetCoins(Context context, int value) {
        // Each call notifies on its own: the offer purchase in AppUtil.DiwaliOffer calls SetCoins
        // and then SetHeart, so every open screen gets message 100 twice.
        setBalance(context, "Coins", value);
    }

    public static int GetHeart(Context context) {
        return getInt(context, "Heart");
    }

    public static void SetHeart(Context context, int value) {
        setBalance(context, "Heart", value);
    }

    public static int GetDolller(Context context) {
        return getInt(context, "Dolller");
    }

    public static void SetDolller(Context context, int value) {
        setBalance(context, "Dolller", value);
    }

    public static int GetDolllerRequest(Context context) {
        return getInt(context, "DolllerRequest");
    }

    public static void SetDolllerRequest(Context context, int value) {
        setBalance(context, "DolllerRequest", value);
    }

    /*Daily counts*/
    public static int GetDailyBonuse(Context context) {
        return getInt(context, "DailyBonuse");
    }

    public static void SetDailyBonuse(Context context, int value) {
        setBalance(context, "DailyBonuse", value);
    }

    public static int GetTodaySpin(Context context) {
        return getInt(context, "TodaySpin");
    }

    public static void SetTodaySpin(Context context, int value) {
        // SpinWheel1 saves the count minus one here before the wheel turns, and its own handler
        // then redraws the "Free Spin" label.
        setBalance(context, "TodaySpin", value);
    }

    public static int GetTodayScratchCard(Context context) {
        return getInt(context, "TodayScratchCard");
    }

    public static void SetTodayScratchCard(Context context, int value) {
        setBalance(context, "TodayScratchCard", value);
    }

    public static int GetTodayFlipCard(Context context) {
        return getInt(context, "TodayFlipCard");
    }

    public static void SetTodayFlipCard(Context context, int value) {
        setBalance(context, "TodayFlipCard", value);
    }

    public static int GetTodaySlotMachine(Context context) {
        return getInt(context, "TodaySlotMachine");
    }

    public static void SetTodaySlotMachine(Context context, int value) {
        setBalance(context, "TodaySlotMachine", value);
    }

    public static int GetTodayUpDown(Context context) {
        return getInt(context, "TodayUpDown");
    }

    public static void SetTodayUpDown(Context context, int value) {
        setBalance(context, "TodayUpDown", value);
    }

    /*The day the daily counts belong to (AppUtil.GetDateTime)*/
    public static String GetTodayDate(Context context) {
        // Reads "" until first set; that never equals a dd-MM-yyyy date from AppUtil.GetDateTime.
        return getPref(context).getString("TodayDate", "");
    }

    public static void SetTodayDate(Context context, String value) {
        getPref(context).edit().putString("TodayDate", value).apply();
    }

    /*Player*/
    public static int GetAvtar(Context context) {
        return getInt(context, "Avtar");
    }

    public static void SetAvtar(Context context, int value) {
        // The value is an index into AppUtil's avatar table, 0 to 10; nothing here checks the
        // range, and AppUtil.GetDateCurrentAvtar indexes with it directly.
        setInt(context, "Avtar", value);
    }

    public static String GetUserName(Context context) {
        return getPref(context).getString("UserName", "");
    }

    public static void SetUserName(Context context, String value) {
        getPref(context).edit().putString("UserName", value).apply();
    }

    /*1 plays sounds, 0 is silent*/
    public static int GetSound(Context context) {
        // SoundManagerClass plays effects only when this is exactly 1, so the default 0, or any
        // value other than 1, keeps effects silent.
        return getInt(context, "Sound");
    }

    public static void SetSound(Context context, int value) {
        setInt(context, "Sound", value);
    }
}

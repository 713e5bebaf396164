/*
 * Runs the app's startup. It initializes the ad SDKs and sound, checks for a network, and asks for
 * storage permission. It then prepares the stored daily counters and loads a remote JSON config
 * before opening HomeScreen. Control passes from onCreate to takePermissions, then through the
 * permission callback to SucessFullpermit, then to an asynchronous GET whose onResponse copies the
 * config into static fields of userManager. Other screens read those static fields, which is why
 * they are assigned before HomeScreen opens. A missing network, a failed request or bad JSON all
 * end in the Retry dialog, which restarts this activity from the top.
 */
package com.sydavan.playgamewinprice;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.InterstitialAdmobAds3;
import com.sydavan.playgamewinprice.SkUtil.InterstitialAdmobAds4;
import com.sydavan.playgamewinprice.SkUtil.InterstitialFacebookAds1;
import com.sydavan.playgamewinprice.SkUtil.InterstitialFacebookAds2;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.VideoRewardFaceBook1;
import com.sydavan.playgamewinprice.SkUtil.VideoRewardFaceBook2;
import com.sydavan.playgamewinprice.SkUtil.userManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity  {

    /**
     * This request code is passed to requestPermissions and matched in onRequestPermissionsResult;
     * any other code is ignored there.
     */
    public static final int READ_WRITE_STORAGE = 52;
    // The setting playgamewinprice.configUrl points the config request elsewhere (the start and tests use it).
    private String _configUrl = System.getProperty("playgamewinprice.configUrl", "https://game-config.example/SydavanServices/PlayGameWinBigPrice(5.0).php");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The completion listener is empty, so startup does not wait for this initialization and
        // continues at once.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AudienceNetworkAds.initialize(this);

        // The reward video helpers are initialized before the network check, so they run even when
        // the Retry dialog follows.
        VideoRewardFaceBook2.initAds(this);
        VideoRewardFaceBook1.initAds(this);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        // Sound is set up here, before SucessFullpermit, which may start or stop the music based
        // on the stored setting.
        SoundManagerClass.initSound(this);

        // Without a network, the permission request and the config fetch are both skipped until
        // Retry restarts the activity.
        if (!isNetworkAvailable()) {
            noInternet();
        } else {
            takePermissions();
        }


    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // This only checks that some network is active; it does not test whether the config server
        // can be reached, which the request itself reports through onError.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    private void noInternet() {
        // A screen already left gets no dialog.
        if (isFinishing())
            return;
        // The dialog cannot be cancelled and has only a Retry button, so the user cannot dismiss
        // it without retrying.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Internet Connection Required").setCancelable(false).setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reusing the launching intent means finish followed by startActivity runs
                // onCreate again from the top, including every SDK init and the network check.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void takePermissions() {
        // If the permission is already granted, the flow continues at once; otherwise it pauses
        // until the system calls onRequestPermissionsResult.
        int writeExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean WritePermit = (writeExternalStorage == PackageManager.PERMISSION_GRANTED);
        if (!WritePermit) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_WRITE_STORAGE);
        } else {
            SucessFullpermit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case READ_WRITE_STORAGE:
                // An interrupted request delivers empty arrays; it goes on as a denial.
                isPermissionGranted(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED,
                        permissions.length > 0 ? permissions[0] : Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * Neither argument is read, so every result, granted or denied, leads into SucessFullpermit
     * and startup never stops on a denial.
     */
    public void isPermissionGranted(boolean granted, String permission) {
        SucessFullpermit();
    }

    private void SucessFullpermit() {

        // Today's date string from AppUtil is compared as text with the stored one below, so any
        // difference at all counts as a new day.
        String todayDate    = AppUtil.GetDateTime();


        // GetIsNew returns 0 until the first setup has run. This branch seeds the balances once
        // and sets the flag to 1, so later launches take the else branch.
        if (PreferencesManager.GetIsNew(this) == 0) {
            PreferencesManager.SetIsNew(this, 1);
            PreferencesManager.SetCoins(this, 10000);           // start coin
            PreferencesManager.SetHeart(this, 500);             // start heart




            // The daily bonus flag starts at 0 and each of the five per-game counters starts at 5
            // plays. The same values are restored at the start of each new day below.
            PreferencesManager.SetDailyBonuse(this, 0);         // DailyBonuse
            PreferencesManager.SetTodaySpin(this, 5);           // TodaySpin
            PreferencesManager.SetTodayScratchCard(this, 5);    // TodayScratchCard
            PreferencesManager.SetTodayFlipCard(this, 5);       // TodayFlipCard
            PreferencesManager.SetTodaySlotMachine(this, 5);    // TodaySlotMachine
            PreferencesManager.SetTodayUpDown(this, 5);         // TodayUpDown

            // Storing today's date on first launch means a second start on the same day does not
            // trigger the daily reset.
            PreferencesManager.SetTodayDate(this, todayDate);   // TodayDate
            PreferencesManager.SetAvtar(this, 0);           // SelectAvtar
            PreferencesManager.SetUserName(this, "Player2410");   // SetUserName
            PreferencesManager.SetSound(this, 1);             //    Sound Check   1 is Sound In Application
        }
        else {

            // On a new day only the daily bonus and the five play counters are reset, to 0 and 5.
            // Coins, hearts, avatar, name and sound keep their stored values. For example, a
            // TodaySpin that reached 0 yesterday becomes 5 on the first launch today.
            if (!todayDate.equals(PreferencesManager.GetTodayDate(this))) {
                PreferencesManager.SetIsNew(this, 1);

                PreferencesManager.SetDailyBonuse(this, 0);         // DailyBonuse
                PreferencesManager.SetTodaySpin(this, 5);           // TodaySpin
                PreferencesManager.SetTodayScratchCard(this, 5);    // TodayScratchCard
                PreferencesManager.SetTodayFlipCard(this, 5);       // TodayFlipCard
                PreferencesManager.SetTodaySlotMachine(this, 5);    // TodaySlotMachine
                PreferencesManager.SetTodayUpDown(this, 5);         // TodayUpDown

                PreferencesManager.SetTodayDate(this, todayDate);   // TodayDate

            }

            // The stored sound setting is applied only in this branch, so the first launch makes
            // no music call here.
            if (PreferencesManager.GetSound(this) == 1)
                SoundManagerClass.PlaySround();
            else
                SoundManagerClass.StopSround();



        }

        // Runs on every launch, after the stored counters are updated. If the request fails
        // (onError) or the JSON is invalid, the Retry dialog of noInternet() shows instead of
        // HomeScreen.
        AndroidNetworking.get(_configUrl)
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            // All values come from the "AllDetails1" object. A missing key throws
                            // JSONException partway through. Fields assigned before that key keep
                            // their new values, the ad loads and navigation below are skipped, and
                            // Retry is offered.
                            JSONObject jsonObject = jsonResponse.getJSONObject("AllDetails1");

                            // The three ad timer flags are set to true before any key is read, so
                            // they stay true even if a later key fails to parse.
                            userManager.showAdmobAdsTimer       = true;
                            userManager.showFaceBookAdsTimer    = true;
                            userManager.showStartAppAdsTimer    = true;

                            // getInt also accepts a number sent as a string, such as "1". A value
                            // that cannot be read as an int throws JSONException, just as a
                            // missing key does.
                            userManager.StartAppAdsPosible      = jsonObject.getInt("StartAppAdsPosible");
                            userManager.FaceAdsPosible          = jsonObject.getInt("FaceAdsPosible");
                            userManager.AdmobAdsPosible         = jsonObject.getInt("AdmobAdsPosible");
                            userManager.adsNetWork1             = jsonObject.getInt("adsNetWork1");
                            userManager.adsNetWork2             = jsonObject.getInt("adsNetWork2");
                            userManager.adsNetWork3             = jsonObject.getInt("adsNetWork3");
                            userManager.adsNetWork4             = jsonObject.getInt("adsNetWork4");
                            userManager.adsNetWork5             = jsonObject.getInt("adsNetWork5");
                            userManager.ADMOB_TYPE_1            = jsonObject.getString("ADMOB_TYPE_1");
                            userManager.ADMOB_TYPE_2            = jsonObject.getString("ADMOB_TYPE_2");
                            userManager.ADMOB_INTERSTITIAL_ID1  = jsonObject.getString("ADMOB_INTERSTITIAL_ID1");
                            userManager.ADMOB_INTERSTITIAL_ID2  = jsonObject.getString("ADMOB_INTERSTITIAL_ID2");
                            userManager.InterstitialAT1         = jsonObject.getString("InterstitialAT1");
                            userManager.InterstitialAT2         = jsonObject.getString("InterstitialAT2");
                            userManager.NativeAds1              = jsonObject.getString("NativeAds1");
                            userManager.NativeAds2              = jsonObject.getString("NativeAds2");
                            userManager.NativeAds3              = jsonObject.getString("NativeAds3");


                            // The JSON keys differ from the field names here: WatchAdsTimer fills
                            // HourlyTimerInDashboard, and DashboardBonuseTimer fills
                            // VideoTimerInDashboard.
                            userManager.HourlyTimerInDashboard  = jsonObject.getInt("WatchAdsTimer");
                            userManager.VideoTimerInDashboard   = jsonObject.getInt("DashboardBonuseTimer");

                            userManager.diwaliOffer     = jsonObject.getInt("diwaliOffer");
                            userManager.diwaliOfferRate = jsonObject.getInt("diwaliOfferRate");
                            userManager.diwaliOfferBenner     = jsonObject.getString("diwaliOfferBenner");
                            userManager.diwaliOfferHeart   = jsonObject.getInt("diwaliOfferHeart");


                            // These per-screen flags are stored as ints. ManuScreen, for example,
                            // adds its banner only when MenuBenner is not 0.
                            userManager.moreApp = jsonObject.getInt("moreApp");
                            userManager.MenuBenner = jsonObject.getInt("MenuBenner");
                            userManager.ProfileBenner = jsonObject.getInt("ProfileBenner");
                            userManager.SpinnerBenner = jsonObject.getInt("SpinnerBenner");
                            userManager.ScratchCardBenner = jsonObject.getInt("ScratchCardBenner");
                            userManager.FlipCardBenner = jsonObject.getInt("FlipCardBenner");
                            userManager.SlotMachineBenner = jsonObject.getInt("SlotMachineBenner");
                            userManager.UpDownGameBenner = jsonObject.getInt("UpDownGameBenner");


                            userManager.AvtarNative = jsonObject.getInt("AvtarNative");
                            userManager.CoinStoreNative = jsonObject.getInt("CoinStoreNative");
                            userManager.HeartNative = jsonObject.getInt("HeartNative");
                            userManager.WalletNative1 = jsonObject.getInt("WalletNative1");
                            userManager.WalletNative2 = jsonObject.getInt("WalletNative2");
                            userManager.SpinnerNativeDash1 = jsonObject.getInt("SpinnerNativeDash1");
                            userManager.SpinnerNativeDash2 = jsonObject.getInt("SpinnerNativeDash2");
                            userManager.SpinnerNativeDash3 = jsonObject.getInt("SpinnerNativeDash3");
                            userManager.ScratchCardNativeDash = jsonObject.getInt("ScratchCardNativeDash");
                            userManager.FlipCardNativeDash = jsonObject.getInt("FlipCardNativeDash");
                            userManager.SlotMachineNativeDash = jsonObject.getInt("SlotMachineNativeDash");
                            userManager.UpDownGameNativeDash = jsonObject.getInt("UpDownGameNativeDash");


                            // The interstitial helpers start only after every field above has been
                            // assigned from this response.
                            InterstitialFacebookAds1.initAds(MainActivity.this);
                            InterstitialFacebookAds2.initAds(MainActivity.this);

                            InterstitialAdmobAds3.AdsLoad(MainActivity.this);
                            InterstitialAdmobAds4.AdsLoad(MainActivity.this);


                            // HomeScreen opens 2000 ms later. finish removes this activity, so
                            // pressing back from HomeScreen does not return to the startup screen.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    Intent i = new Intent(MainActivity.this, HomeScreen.class);
                                    startActivity(i);
                                    finish();

                                }
                            }, 2000);



                        } catch (JSONException e) {
                            // The stack trace is printed, then the same Retry dialog is shown as
                            // for an offline start.
                            e.printStackTrace();
                            noInternet();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Any request failure offers Retry, and no userManager field is changed on
                        // this path.
                        noInternet();
                    }
                });


    }



    /**
     * Only delegates to the superclass; both Retry and the delayed navigation end the activity
     * through it.
     */
    @Override
    public void finish() {
        super.finish();
    }

}

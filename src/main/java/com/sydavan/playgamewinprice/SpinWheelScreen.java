/*
 * Shows a menu of six wheel games with two counters: the value from PreferencesManager.GetCoins
 * and the count from GetTodaySpin. onCreate finds the views, sets fonts and click listeners, fills
 * the counters and then installs the static mHandler, so a later message with code 100 re-reads
 * both counters. Wheel one opens straight away. Wheels two to six go through onPlayRequest, which
 * needs at least 10 hearts, asks for confirmation in a fee dialog and deducts 10 hearts on OK
 * before opening the chosen wheel. Up to three native ad slots load, each switched off when its
 * userManager flag is 0.
 */
package com.sydavan.playgamewinprice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds1;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds2;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds3;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel1;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel2;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel3;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel4;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel5;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel6;

public class SpinWheelScreen extends AppCompatActivity implements View.OnClickListener {
    private TextView _lblScreenTitle, _txtTotalCoin, _txtFreeSpin;
    private ImageView _btnClose, _btnSpin1, _btnSpin2, _btnSpin3, _btnSpin4, _btnSpin5, _btnSpin6;
    /**
     * Static so it can be reached without a reference to this activity; it is set in initHandler
     * and set back to null when the close button is used.
     */
    public static Handler mHandler;

    private Typeface _font;

    /**
     * The fee dialog that is showing, or null when none is; both dialog buttons set it to null
     * after dismissing, and their listeners return early when it is already null.
     */
    private Dialog _myAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onInt, because every findViewById there looks in this
        // content view.
        setContentView(R.layout.activity_spin_wheel_screen);

        // The order matters: onInt fills the fields that onVerb, onEvent and onRefreshData use, so
        // running any of them first would hit null views.
        onInt();
        onVerb();
        onEvent();
        onRefreshData();
        initHandler();

        onLoadNAtiveAds1();
        onLoadNAtiveAds2();
        onLoadNAtiveAds3();

        // Runs after the views and listeners are ready, so the screen is already usable whatever
        // this ad call does.
        AppUtil.showAdsClick(SpinWheelScreen.this, userManager.ADMOB_TYPE_2);

    }

    private void onInt() {
        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _txtTotalCoin = findViewById(R.id.txtTotalCoin);
        _txtFreeSpin = findViewById(R.id.txtFreeSpin);

        _btnClose = findViewById(R.id.btnClose);

        _btnSpin1 = findViewById(R.id.btnSpin1);
        _btnSpin2 = findViewById(R.id.btnSpin2);
        _btnSpin3 = findViewById(R.id.btnSpin3);
        _btnSpin4 = findViewById(R.id.btnSpin4);
        _btnSpin5 = findViewById(R.id.btnSpin5);
        _btnSpin6 = findViewById(R.id.btnSpin6);

    }

    private void onVerb() {

        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _lblScreenTitle.setTypeface(_font);
        _txtTotalCoin.setTypeface(_font);
        _txtFreeSpin.setTypeface(_font);


    }

    private void onEvent() {

        _btnClose.setOnClickListener(this);
        _btnSpin1.setOnClickListener(this);
        _btnSpin2.setOnClickListener(this);
        _btnSpin3.setOnClickListener(this);
        _btnSpin4.setOnClickListener(this);
        _btnSpin5.setOnClickListener(this);
        _btnSpin6.setOnClickListener(this);

    }

    /**
     * Left empty, so the system back key does nothing here; the close button is the only way out
     * of this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void onRefreshData() {

        // Adding "" turns the number into a String, because TextView.setText with a bare int would
        // treat it as a resource id.
        _txtTotalCoin.setText(PreferencesManager.GetCoins(SpinWheelScreen.this) + "");
        _txtFreeSpin.setText("Free Spin : " + PreferencesManager.GetTodaySpin(SpinWheelScreen.this));

    }

    @Override
    public void onClick(View v) {

        // One listener serves every button, so this call and the sound run for every click,
        // including close.
        AppUtil.StopButtoSomeTime(SpinWheelScreen.this, v);
        SoundManagerClass.ButtonSound(SpinWheelScreen.this);

        // The views are compared by reference because this activity is the single listener for all
        // seven buttons.
        if (v == _btnClose) {
            mHandler = null;
            // Calls the superclass directly to skip the empty override above, which would
            // otherwise block leaving.
            super.onBackPressed();
        } else if (v == _btnSpin1) {
            // Wheel one opens with no heart check and no fee dialog.
            startActivity(new Intent(SpinWheelScreen.this, SpinWheel1.class));
        } else if (v == _btnSpin2) {
            onPlayRequest(2);
        } else if (v == _btnSpin3) {
            onPlayRequest(3);
        } else if (v == _btnSpin4) {
            onPlayRequest(4);
        } else if (v == _btnSpin5) {
            onPlayRequest(5);
        } else if (v == _btnSpin6) {
            onPlayRequest(6);
        }

    }

    private void onPlayRequest(int id) {
        SoundManagerClass.ButtonSound(SpinWheelScreen.this);
        // The heart count is read once here, and the OK listener later subtracts 10 from this
        // value instead of reading it again.
        final int currentheart = PreferencesManager.GetHeart(SpinWheelScreen.this);

        // Needs at least 10 hearts: 9 hearts only shows the message, while 10 or more builds the
        // dialog.
        if (currentheart < 10) {
            AppUtil.ShowDiloag(SpinWheelScreen.this, _font, "Sorry You Have No Enough Coin", false);
        } else {
            _myAlertDialog = new Dialog(SpinWheelScreen.this);
            _myAlertDialog.setContentView(R.layout.playing_fee_alert);

            TextView lblMSG = _myAlertDialog.findViewById(R.id.txtmsg);
            lblMSG.setTypeface(_font);
            lblMSG.setText("Use 10 heart to \n play this Game");


            Button btnOk = _myAlertDialog.findViewById(R.id.btnOk);
            Button btnCancle = _myAlertDialog.findViewById(R.id.btnCancle);


            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog field is null once either button has handled a click, so a second
                    // tap does nothing.
                    if (_myAlertDialog == null) {
                        return;
                    }

                    SoundManagerClass.ButtonSound(SpinWheelScreen.this);
                    // For example, 25 hearts when the dialog was built become 15.
                    PreferencesManager.SetHeart(SpinWheelScreen.this, (currentheart - 10));
                    // Only ids 2 to 6 reach here from onClick; any other id would leave the intent
                    // null.
                    Intent i = null;
                    if (id == 2) {
                        i = new Intent(SpinWheelScreen.this, SpinWheel2.class);
                    } else if (id == 3) {
                        i = new Intent(SpinWheelScreen.this, SpinWheel3.class);
                    } else if (id == 4) {
                        i = new Intent(SpinWheelScreen.this, SpinWheel4.class);
                    } else if (id == 5) {
                        i = new Intent(SpinWheelScreen.this, SpinWheel5.class);
                    } else if (id == 6) {
                        i = new Intent(SpinWheelScreen.this, SpinWheel6.class);
                    }
                    startActivity(i);
                    // The dialog is dismissed after the wheel is started, and the field is cleared
                    // so the guard above stops repeat clicks.
                    _myAlertDialog.dismiss();
                    _myAlertDialog = null;
                }
            });

            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_myAlertDialog == null) {
                        return;
                    }
                    SoundManagerClass.ButtonSound(SpinWheelScreen.this);
                    _myAlertDialog.dismiss();
                    _myAlertDialog = null;
                }
            });

            // Replaces the dialog window's default background with a transparent one, so only the
            // playing_fee_alert layout shows.
            _myAlertDialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            _myAlertDialog.show();
        }
    }

    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only code 100 refreshes the counters; other codes are ignored, and returning
                // false lets the Handler continue with its own handleMessage.
                if (msg.what == 100) {
                    onRefreshData();
                }
                return false;
            }
        });
    }

    private void onLoadNAtiveAds1() {
        // A flag of 0 skips this slot and its frame is left as the layout defines it; otherwise
        // the ad is loaded and the frame made visible.
        if (userManager.SpinnerNativeDash1 == 0) {
            return;
        }
        LinearLayout adContainer = findViewById(R.id.native_banner_ad_container1);
        FrameLayout frame = findViewById(R.id.AdsFrame1);
        NativeBennerAds1.initAds(SpinWheelScreen.this, adContainer);
        frame.setVisibility(View.VISIBLE);
    }

    private void onLoadNAtiveAds2() {
        if (userManager.SpinnerNativeDash2 == 0) {
            return;
        }
        LinearLayout adContainer = findViewById(R.id.native_banner_ad_container2);
        FrameLayout frame = findViewById(R.id.AdsFrame2);
        NativeBennerAds2.initAds(SpinWheelScreen.this, adContainer);
        frame.setVisibility(View.VISIBLE);
    }

    private void onLoadNAtiveAds3() {
        // Same pattern as the other two slots, with its own flag, container, frame and
        // NativeBennerAds3 loader.
        if (userManager.SpinnerNativeDash3 == 0) {
            return;
        }
        LinearLayout adContainer = findViewById(R.id.native_banner_ad_container3);
        FrameLayout frame = findViewById(R.id.AdsFrame3);
        NativeBennerAds3.initAds(SpinWheelScreen.this, adContainer);
        frame.setVisibility(View.VISIBLE);


    }


}

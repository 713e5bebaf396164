/*
 * Shows a menu for two up-down games with two counters: the value from PreferencesManager.GetCoins
 * and the count from GetTodayUpDown. onCreate finds the views, sets fonts and listeners, fills the
 * counters and then installs the static mHandler, which refreshes them when it gets a message with
 * code 100. The free game opens directly. The lucky game goes through onPlayRequest, which needs
 * at least 10 hearts and shows a fee dialog that deducts 10 hearts on OK before opening
 * UpDownScreen2. One native ad slot loads unless its userManager flag is 0.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds3;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen1;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen2;

public class UpDownGameScreen extends AppCompatActivity implements View.OnClickListener {

    private TextView _lblScreenTitle, _txtTotalCoin, _txtFreeUpDown;
    private ImageView _btnClose, _btnFreeUpDown, _btnLuckyUpDown;
    /**
     * Static so it can be reached without a reference to this activity; it is set in initHandler
     * and cleared when the close button is used.
     */
    public static Handler mHandler;

    private Typeface _font;

    /**
     * The open fee dialog, or null when there is none; both dialog buttons clear it after
     * dismissing it.
     */
    private Dialog _myAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_down_game_screen);

        // onInt must run first, because the following steps use the views it finds.
        onInt();
        onVerb();
        onEvent();
        onRefreshData();
        initHandler();

        onLoadNAtiveAds();
        AppUtil.showAdsClick(UpDownGameScreen.this, userManager.ADMOB_TYPE_2);

    }

    private void onInt() {
        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _txtTotalCoin = findViewById(R.id.txtTotalCoin);
        _txtFreeUpDown = findViewById(R.id.txtFreeUpDown);

        _btnClose = findViewById(R.id.btnClose);
        _btnFreeUpDown = findViewById(R.id.btnFreeUpDown);
        _btnLuckyUpDown = findViewById(R.id.btnLuckyUpDown);


    }

    private void onVerb() {
        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _lblScreenTitle.setTypeface(_font);
        _txtTotalCoin.setTypeface(_font);
        _txtFreeUpDown.setTypeface(_font);

    }


    private void onEvent() {
        _btnClose.setOnClickListener(this);
        _btnFreeUpDown.setOnClickListener(this);
        _btnLuckyUpDown.setOnClickListener(this);
    }

    /**
     * Left empty, so the system back key is ignored and only the close button leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }


    private void onRefreshData() {
        // Adding "" makes a String, because setText with a bare int would be read as a resource
        // id.
        _txtTotalCoin.setText(PreferencesManager.GetCoins(UpDownGameScreen.this) + "");
        _txtFreeUpDown.setText("Free UpDown : " + PreferencesManager.GetTodayUpDown(UpDownGameScreen.this));
    }

    @Override
    public void onClick(View v) {

        // Runs for every button, because this activity is the single listener for all three.
        AppUtil.StopButtoSomeTime(UpDownGameScreen.this, v);

        SoundManagerClass.ButtonSound(UpDownGameScreen.this);

        if (v == _btnClose) {
            mHandler = null;
            // Goes to the superclass so the empty override above does not block closing.
            super.onBackPressed();
        } else if (v == _btnFreeUpDown) {
            // The free game starts with no heart check.
            startActivity(new Intent(UpDownGameScreen.this, UpDownScreen1.class));
        } else if (v == _btnLuckyUpDown) {
            onPlayRequest();
        }

    }

    private void onPlayRequest() {
        SoundManagerClass.ButtonSound(UpDownGameScreen.this);
        // The heart count is taken once here; the OK listener subtracts 10 from this value when
        // the player confirms.
        final int currentheart = PreferencesManager.GetHeart(UpDownGameScreen.this);

        // Fewer than 10 hearts only shows the message; with 10 or more the fee dialog is built.
        if (currentheart < 10) {
            AppUtil.ShowDiloag(UpDownGameScreen.this, _font, "Sorry You Have No Enough Coin", false);
        } else {
            _myAlertDialog = new Dialog(UpDownGameScreen.this);
            _myAlertDialog.setContentView(R.layout.playing_fee_alert);

            TextView lblMSG = _myAlertDialog.findViewById(R.id.txtmsg);
            lblMSG.setTypeface(_font);
            lblMSG.setText("Use 10 heart to \n play this Game");


            Button btnOk = _myAlertDialog.findViewById(R.id.btnOk);
            Button btnCancle = _myAlertDialog.findViewById(R.id.btnCancle);


            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once either button has cleared the field, further taps return at once.
                    if (_myAlertDialog == null) {
                        return;
                    }

                    SoundManagerClass.ButtonSound(UpDownGameScreen.this);


                    // For example, 12 hearts read when the dialog was built become 2.
                    PreferencesManager.SetHeart(UpDownGameScreen.this, (currentheart - 10));

                    Intent i = new Intent(UpDownGameScreen.this, UpDownScreen2.class);
                    startActivity(i);
                    // Dismissed after UpDownScreen2 is started; clearing the field arms the guard
                    // above.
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
                    SoundManagerClass.ButtonSound(UpDownGameScreen.this);
                    _myAlertDialog.dismiss();
                    _myAlertDialog = null;
                }
            });

            // Replaces the window's default background with a transparent one, so only the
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
                // Only code 100 triggers a refresh; returning false lets the Handler still run its
                // own handleMessage.
                if (msg.what == 100) {
                    onRefreshData();
                }
                return false;
            }
        });
    }

    private void  onLoadNAtiveAds() {
        // A flag of 0 skips loading; no frame visibility is changed on this screen, only the
        // container is handed to NativeBennerAds3.
        if (userManager.UpDownGameNativeDash == 0) {
            return;
        }
        LinearLayout adContainer = findViewById(R.id.native_banner_ad_container);

        NativeBennerAds3.initAds(UpDownGameScreen.this, adContainer);


    }
}

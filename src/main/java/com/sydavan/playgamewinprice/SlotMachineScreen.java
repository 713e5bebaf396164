/*
 * Hub for the slot machine games. It shows the coin total and today's free slot count, opens
 * SlotMachine1 directly, and opens SlotMachine2 only after a popup confirms spending 10 hearts.
 * onCreate sets up the views, font, click listeners and labels, installs the static mHandler,
 * optionally requests a native banner, and ends with AppUtil.showAdsClick for ADMOB_TYPE_2. A
 * message with what 100 on mHandler redraws the labels from the stored values.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds3;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine1;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine2;

public class SlotMachineScreen extends AppCompatActivity implements View.OnClickListener {


    private TextView _txtTotalCoin;
    /**
     * Static so a message can reach this screen without an activity reference. It is filled in by
     * initHandler and cleared by the close button.
     */
    public static Handler mHandler;
    private ImageView _btnClose;
    private TextView _lblScreenTitle;
    private TextView _txtFreeSM;
    private ImageView _btnFreeSM;
    private ImageView _btnLuckySM;
    /**
     * Created in onVerb and shared with the fee popup and the not-enough dialog.
     */
    private Typeface _font;
    private NativeAd _nativeAd;
    private Dialog _myAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_machine_screen);

        onInt();
        onVerb();
        onEvent();
        onRefreshData();
        initHandler();
        onLoadNAtiveAds();

        AppUtil.showAdsClick(this, userManager.ADMOB_TYPE_2);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the screen closes only through the close button

    }

    private void onInt() {

        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _txtTotalCoin = findViewById(R.id.txtTotalCoin);
        _txtFreeSM = findViewById(R.id.txtFreeSM);
        _btnClose = findViewById(R.id.btnClose);
        _btnFreeSM = findViewById(R.id.btnFreeSM);
        _btnLuckySM = findViewById(R.id.btnLuckySM);
    }

    private void onVerb() {

        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _lblScreenTitle.setTypeface(_font);
        _txtTotalCoin.setTypeface(_font);
        _txtFreeSM.setTypeface(_font);
    }

    private void onEvent() {
        _btnClose.setOnClickListener(this);
        _btnFreeSM.setOnClickListener(this);
        _btnLuckySM.setOnClickListener(this);
    }

    private void onRefreshData() {
        _txtTotalCoin.setText("" + PreferencesManager.GetCoins(this));
        // For example, a stored count of 2 displays as "Free Slot : 2".
        _txtFreeSM.setText("Free Slot : " + PreferencesManager.GetTodaySlotMachine(this));
    }

    @Override
    public void onClick(View v) {

        AppUtil.StopButtoSomeTime(this, v);

        SoundManagerClass.ButtonSound(this);
        if (v == _btnClose) {

            // Only destroyed when present, then nulled so it cannot be destroyed twice.
            if (_nativeAd != null) {
                _nativeAd.destroy();
                _nativeAd = null;
            }

            mHandler = null;
            // super is needed because this class's onBackPressed is empty; the inherited method
            // finishes the activity.
            super.onBackPressed();
        } else if (v == _btnFreeSM) {
            Intent intent = new Intent(this, SlotMachine1.class);
            startActivity(intent);
        } else if (v == _btnLuckySM) {
            onPlayRequest();
        }

    }



    /**
     * Gate for the paid slot game. A balance under 10 hearts stops here; otherwise the confirm
     * popup decides whether the 10 are taken.
     */
    private void onPlayRequest() {

        SoundManagerClass.ButtonSound(this);
        // Captured when the popup opens; the OK handler subtracts 10 from this snapshot instead of
        // re-reading the stored balance.
        final int currentheart = PreferencesManager.GetHeart(this);
        // 9 hearts shows the message dialog and returns; 10 or more opens the fee popup.
        if (currentheart < 10) {
            AppUtil.ShowDiloag(this, _font, "Sorry You Have No Enough Coin", false);
            return;
        }

        _myAlertDialog = new Dialog(this);
        _myAlertDialog.setContentView(R.layout.playing_fee_alert);

        final TextView txtmsg = _myAlertDialog.findViewById(R.id.txtmsg);
        txtmsg.setTypeface(_font);
        // The fee shown here is typed separately from the 10 in the check and in SetHeart, so all
        // three must stay in step.
        txtmsg.setText("Use " + 10 + " heart to " + "\n play this Game");

        Button btnOk = _myAlertDialog.findViewById(R.id.btnOk);
        Button btnCancle = _myAlertDialog.findViewById(R.id.btnCancle);

        // pay the fee, start the game and close the popup
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_myAlertDialog == null)
                    return;

                SoundManagerClass.ButtonSound(SlotMachineScreen.this);

                // For example, a snapshot of 40 hearts is stored as 30, then SlotMachine2 is
                // started.
                PreferencesManager.SetHeart(SlotMachineScreen.this, currentheart - 10);

                Intent intent = new Intent(SlotMachineScreen.this, SlotMachine2.class);
                startActivity(intent);

                _myAlertDialog.dismiss();
                // Clearing the field makes any further tap on either popup button return at the
                // null check.
                _myAlertDialog = null;

            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_myAlertDialog == null)
                    return;

                SoundManagerClass.ButtonSound(SlotMachineScreen.this);
                _myAlertDialog.dismiss();
                _myAlertDialog = null;
            }
        });

        // Removes the default dialog background so the popup's own layout forms its visible edge.
        _myAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _myAlertDialog.show();
    }

    private void initHandler() {
        // Created on the main thread in onCreate, so onRefreshData runs where views may be
        // changed.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 100:
                        onRefreshData();
                        break;
                    case 1:
                        break;

                    default:
                        break;
                }
                // Returning false passes the message on to Handler's own handleMessage, which is
                // empty in the base class.
                return false;
            }
        });
    }

    private void onLoadNAtiveAds() {
        // A zero flag skips the native banner entirely; otherwise NativeBennerAds3 receives the
        // native_banner_ad_container view.
        if (userManager.SlotMachineNativeDash == 0)
            return;

        NativeBennerAds3.initAds(this, findViewById(R.id.native_banner_ad_container));
    }
}

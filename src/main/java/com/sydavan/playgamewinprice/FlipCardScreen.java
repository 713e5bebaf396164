/*
 * A hub screen that shows the coin total and today's free flip cards, and routes to the free or
 * the lucky flip card game. onCreate looks up the views, applies fonts, wires the click listener,
 * shows the counts, creates the static mHandler and loads ads. The free button opens its game at
 * once. The lucky button goes through onPlayRequest, which needs at least 10 hearts and a
 * confirmation dialog before it takes 10 hearts and opens the game. Message 100 sent to mHandler
 * redraws both counts.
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

import com.sydavan.playgamewinprice.FlipCard.FreeFlipCardScreen;
import com.sydavan.playgamewinprice.FlipCard.LuckyFlipCardScreen;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds2;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;

public class FlipCardScreen extends AppCompatActivity implements View.OnClickListener {
    private ImageView _btnClose,_btnFreeFlicpCard,_btnLuckyFlicpCard;
    private TextView _lblScreenTitle,_txtTotalCoin,_txtFreeCard;
    private Typeface _font;
    /**
     * Set to null after either dialog button, so a second tap on the same dialog is ignored.
     */
    private Dialog _myAlertDialog;
    /**
     * Public and static so other code can post message 100 here; null before initHandler and after
     * close.
     */
    public static Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_card_screen);

        onInt();
        onVerb();
        onEvent();
        onRefreshData();
        initHandler();
        onLoadNAtiveAds();

        // Requested on every creation of this screen, after the views and handler are set up.
        AppUtil.showAdsClick(this,userManager.ADMOB_TYPE_2);


    }

    private void onInt() {
        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _txtTotalCoin = findViewById(R.id.txtTotalCoin);
        _txtFreeCard = findViewById(R.id.txtFreeCard);
        _btnClose = findViewById(R.id.btnClose);
        _btnFreeFlicpCard = findViewById(R.id.btnFreeFlicpCard);
        _btnLuckyFlicpCard = findViewById(R.id.btnLuckyFlicpCard);
    }

    private void onVerb() {
        _font = Typeface.createFromAsset(this.getAssets(),"CarterOne.ttf");
        _lblScreenTitle.setTypeface(_font);
        _txtTotalCoin.setTypeface(_font);
        _txtFreeCard.setTypeface(_font);
    }
    private void onEvent(){
        _btnClose.setOnClickListener(this);
        _btnFreeFlicpCard.setOnClickListener(this);
        _btnLuckyFlicpCard.setOnClickListener(this);
    }
    private void onRefreshData(){
        _txtTotalCoin.setText(""+ PreferencesManager.GetCoins(this));
        // Shows the stored count of today's free flip cards; this screen only shows it and never
        // changes it.
        _txtFreeCard.setText("Free Card : "+PreferencesManager.GetTodayFlipCard(this));
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        // Applies to all three buttons before the branch on v.
        AppUtil.StopButtoSomeTime(this,v);
        SoundManagerClass.ButtonSound(this);
        if(v==_btnClose){
            // Cleared before finishing so message 100 stops reaching this activity.
            mHandler = null;
            super.onBackPressed();
        }else if (v==_btnFreeFlicpCard){
            //free flip card
            startActivity(new Intent(this, FreeFlipCardScreen.class));
        }else if (v==_btnLuckyFlicpCard){
            //lucky flip card
            onPlayRequest();

        }
    }
    private void onPlayRequest() {
        // The lucky button therefore plays the button sound twice, once in onClick and once here.
        SoundManagerClass.ButtonSound(this);
        int currentheart = PreferencesManager.GetHeart(this);
        // With fewer than 10 hearts the dialog is never built; 9 hearts is rejected, and 10 is
        // allowed and leaves 0 after confirming.
        if(currentheart<10){
            AppUtil.ShowDiloag(this,_font,"Sorry You Have No Enough Coin",false);
            return;
        }
        _myAlertDialog = new Dialog(this);
        _myAlertDialog.setContentView(R.layout.playing_fee_alert);
        TextView lbl = _myAlertDialog.findViewById(R.id.txtmsg);
        lbl.setTypeface(_font);
        lbl.setText("Use 10 heart to \n play this Game");
        Button btnOk = _myAlertDialog.findViewById(R.id.btnOk);
        Button btnCancle = _myAlertDialog.findViewById(R.id.btnCancle);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a repeated tap after the dialog has already been dismissed and
                // the field cleared.
                if(_myAlertDialog==null)return;
                SoundManagerClass.ButtonSound(FlipCardScreen.this);
                // Uses the heart count read before the dialog opened, so 25 hearts stores 15 no
                // matter what changed while the dialog was showing.
                PreferencesManager.SetHeart(FlipCardScreen.this,(currentheart-10));
                Intent intent = new Intent(FlipCardScreen.this, LuckyFlipCardScreen.class);
                startActivity(intent);
                _myAlertDialog.dismiss();
                _myAlertDialog=null;
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_myAlertDialog==null)return;
                SoundManagerClass.ButtonSound(FlipCardScreen.this);
                _myAlertDialog.dismiss();
                _myAlertDialog=null;
            }
        });

        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        _myAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _myAlertDialog.show();
    }

    private void initHandler(){
        // message 100 refreshes the coin total and free card count
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any other message code is ignored; returning false passes the message on to the
                // Handler's own handleMessage.
                if (msg.what == 100) {
                    onRefreshData();
                }

                return false;
            }
        });
    }

    private void onLoadNAtiveAds() {
        // A zero flag skips the native ad, leaving the container empty.
        if(userManager.FlipCardNativeDash==0)return;
        LinearLayout fbBanner = findViewById(R.id.native_banner_ad_container);
        NativeBennerAds2.initAds(this,fbBanner);
    }

}

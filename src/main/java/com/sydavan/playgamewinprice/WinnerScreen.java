/*
 * Shows the result of a game round and credits it when the screen is first created. An empty type
 * adds the amount to the coin balance, while a named game type adds it to that game's daily play
 * count in PreferencesManager. A button offers to double the win, but the second credit happens
 * only when message 333 reaches the static mHandler, and it adds the same amount to the same
 * target again. Closing sends message 680 to each game screen's static handler that is not null,
 * so the waiting game deals a new round, and then finishes; the back key is ignored.
 */
package com.sydavan.playgamewinprice;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.sydavan.playgamewinprice.FlipCard.FreeFlipCardScreen;
import com.sydavan.playgamewinprice.FlipCard.LuckyFlipCardScreen;
import com.sydavan.playgamewinprice.ScratchCard.FreeScratchCardScreen;
import com.sydavan.playgamewinprice.ScratchCard.LuckyScratchCardScreen;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine1;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine2;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen1;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen2;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel1;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel2;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel3;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel4;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel5;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel6;

public class WinnerScreen extends AppCompatActivity {


    /**
     * Static so code outside this activity can send message 333 to it; it is replaced on each
     * onCreate and never cleared in this class.
     */
    public static Handler mHandler;

    private TextView _txtTicketsWinner, _lblScreenTitle, _lblCongratulations, _txtCoin;
    private ImageView _AnimRound, _btnProfile, _btnDubleRequest;
    private ConstraintLayout _btnCoinStore;
    private Typeface _font;
    private Button _btnClose;

    /**
     * Amount taken from the winnerCoin extra, 0 if absent; the first credit and the 333 doubling
     * both add this same value.
     */
    private int _winCoin;
    /**
     * Chooses what AddChips credits and which layout branch setVerb shows; an empty string means
     * coins.
     */
    private String _type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must come first because setVerb and OnEvent use the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_screen);
        init();
        setVerb(savedInstanceState == null);
        OnEvent();
        initHandler();
        AppUtil.showAdsClick(this,userManager.ADMOB_TYPE_1);
    }

    private void init() {

        _btnCoinStore = findViewById(R.id.btnCoinStore);
        _btnCoinStore.setVisibility(View.GONE);
        _txtTicketsWinner = findViewById(R.id.txtTicketsWinner);
        _txtTicketsWinner.setVisibility(View.GONE);
        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _lblCongratulations = findViewById(R.id.lblCongratulations);
        _txtCoin = findViewById(R.id.txtCoin);
        _AnimRound = findViewById(R.id.AnimRound);
        _btnProfile = findViewById(R.id.btnProfile);
        _btnDubleRequest = findViewById(R.id.btnDubleRequest);
        _btnClose = findViewById(R.id.btnClose);

    }

    private void setVerb(boolean credit) {
        _winCoin = 0;
        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _lblScreenTitle.setTypeface(_font);
        _lblCongratulations.setTypeface(_font);
        _txtCoin.setTypeface(_font);
        _txtTicketsWinner.setTypeface(_font);
        _btnProfile.setImageResource(AppUtil.GetDateCurrentAvtar(PreferencesManager.GetAvtar(this)));
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        _AnimRound.setAnimation(anim);
        animations(500);
        // _type must be read before AddChips runs because AddChips branches on it;
        // FreeFlipCardScreen, for one, sends an empty type and its card prize as winnerCoin.
        _type = getIntent().getStringExtra("type");
        _winCoin = getIntent().getIntExtra("winnerCoin", 0);
        // The win is credited as soon as the screen is first created, before any button is
        // pressed; a screen recreated from saved state has credited it already.
        if (credit)
            AddChips(_winCoin);
        // Ticket branch: the message names the game type and the double button is shown. Coin
        // branch: the amount is shown and the coin store button appears.
        if (!_type.equals("")) {
            _btnDubleRequest.setVisibility(View.VISIBLE);
            _txtTicketsWinner.setText("You Win 2 free "+_type+" Play Tickets");
            _txtTicketsWinner.setVisibility(View.VISIBLE);
            _btnCoinStore.setVisibility(View.GONE);
        } else {
            // Wins above 2000 hide the double button: 2500 hides it, while 2000 leaves it as the
            // layout set it.
            if (_winCoin > 2000) {
                _btnDubleRequest.setVisibility(View.GONE);
            }
            _txtCoin.setText(_winCoin + "");
            _txtTicketsWinner.setVisibility(View.GONE);
            _btnCoinStore.setVisibility(View.VISIBLE);
        }
    }

    private void OnEvent() {
        // A tap starts the video ad through AppUtil and hides the button, so it can be used once
        // per screen; animations(0) plays the pulse a single time.
        _btnDubleRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.ShowVideoAds(WinnerScreen.this, _font);
                animations(0);
                _btnDubleRequest.setVisibility(View.GONE);
            }
        });
        _btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManagerClass.ButtonSound(WinnerScreen.this);
                // Message 680 tells each open game screen to reset its round
                if (SpinWheel1.mHandler != null) {
                    // A fresh Message is built for each target because one Message object can sit
                    // in only one queue at a time.
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel1.mHandler.sendMessage(m);
                }
                if (SpinWheel2.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel2.mHandler.sendMessage(m);
                }
                if (SpinWheel3.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel3.mHandler.sendMessage(m);
                }
                if (SpinWheel4.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel4.mHandler.sendMessage(m);
                }
                if (SpinWheel5.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel5.mHandler.sendMessage(m);
                }
                if (SpinWheel6.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel6.mHandler.sendMessage(m);
                }
                if (FreeScratchCardScreen.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    FreeScratchCardScreen.mHandler.sendMessage(m);
                }
                if (LuckyScratchCardScreen.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    LuckyScratchCardScreen.mHandler.sendMessage(m);
                }
                if (FreeFlipCardScreen.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    FreeFlipCardScreen.mHandler.sendMessage(m);
                }
                if (LuckyFlipCardScreen.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    LuckyFlipCardScreen.mHandler.sendMessage(m);
                }
                if (SlotMachine1.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SlotMachine1.mHandler.sendMessage(m);
                }
                if (SlotMachine2.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SlotMachine2.mHandler.sendMessage(m);
                }
                if (UpDownScreen1.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    UpDownScreen1.mHandler.sendMessage(m);
                }
                if (UpDownScreen2.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    UpDownScreen2.mHandler.sendMessage(m);
                }

                // The 680 messages are only queued, so each game screen resets when its looper
                // handles them, after this finish has been started.
                onBackTo();
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Adds Coins to one stored counter chosen by _type, reading the value and writing it back
     * through PreferencesManager; for example, type FlipCard with 2 turns 1 free flip card into 3.
     * A non-empty type matching none of these exact strings credits nothing, so senders must use
     * the same spelling.
     */
    private void AddChips(int Coins) {
        if (_type.equals("")) {
            PreferencesManager.SetCoins(this, PreferencesManager.GetCoins(this) + Coins);
        } else if (_type.equals("Scratch Card")) {
            PreferencesManager.SetTodayScratchCard(this, PreferencesManager.GetTodayScratchCard(this) + Coins);
        } else if (_type.equals("FlipCard")) {
            PreferencesManager.SetTodayFlipCard(this, PreferencesManager.GetTodayFlipCard(this) + Coins);
        } else if (_type.equals("Slot Matchin")) {
            PreferencesManager.SetTodaySlotMachine(this, PreferencesManager.GetTodaySlotMachine(this) + Coins);
        } else if (_type.equals("7Up 7Down")) {
            PreferencesManager.SetTodayUpDown(this, PreferencesManager.GetTodayUpDown(this) + Coins);
        } else if (_type.equals("Spin Wheell")) {
            PreferencesManager.SetTodaySpin(this, PreferencesManager.GetTodaySpin(this) + Coins);
        }
    }

    /**
     * Pulses the double button for 1 s per cycle; Repeat is the number of extra cycles, 500 at
     * setup and 0 after the button is tapped.
     */
    private void animations(int Repeat){
     YoYo.with(Techniques.Pulse)
        .duration(1000)
        .repeat(Repeat)
        .playOn(findViewById(R.id.btnDubleRequest));
}

    /**
     * Reaches the superclass back handling, which finishes the activity, because this class's own
     * onBackPressed is empty.
     */
    private void onBackTo() {
        super.onBackPressed();
    }


    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Message 333: reward is doubled by adding the win amount again
                if (msg.what == 333){
                    // Uses the same _type as the first credit, so a 500-coin win becomes 1000 in
                    // total; for a game type, that game's play count rises by the same amount
                    // again.
                    AddChips(_winCoin);
                    AppUtil.ShowDiloag(WinnerScreen.this,_font,"your win coins are double",false);
                }
                // false leaves the message unconsumed; the plain Handler's own handleMessage does
                // nothing more.
                return false;
            }
        });

    }

}

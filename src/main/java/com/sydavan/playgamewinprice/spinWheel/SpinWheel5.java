/*
 * Runs one paid spin-wheel round. The player picks a stake from AppUtil.BigWinnerBetPrice, pays it
 * from the coin balance kept by PreferencesManager, and spins the wheel through SpinWheelManager.
 * Its Stop callback turns the random stop slot into a multiplier, scales it by the stake, and
 * opens WinnerScreen or LosserScreen three seconds later. The controls stay unclickable from the
 * spin until onResetData runs again, either in onCreate or when message 680 reaches the static
 * mHandler. Message 100 redraws the coin balance.
 */
package com.sydavan.playgamewinprice.spinWheel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sydavan.playgamewinprice.LosserScreen;
import com.sydavan.playgamewinprice.R;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.SpinWheelManager;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.WinnerScreen;

import java.util.Random;

public class SpinWheel5 extends AppCompatActivity implements View.OnClickListener {

    private Typeface _font;
    private AdView _adView;
    /**
     * Static so that other screens can reach this activity by message; it is replaced on each
     * onCreate and cleared when the close button leaves.
     */
    public static Handler mHandler;
    private TextView _txtBetValue,_lblScreenTitle, _txtResult, _txtCoin;
    private ConstraintLayout _coinAnimations;
    private ImageView _imgWheel, _btnMinusBet, _btnPluseBet;
    private Button _btnSpinn, _btnClose;
    private SpinWheelManager _spinWheelManager;
    /**
     * Slot index 0 to 9 picked in onSpeenWhell and read again in the Stop callback, so both must
     * refer to the same spin.
     */
    int _StopWeelPoint = 0;
    int degree = 0;
    /**
     * Index into AppUtil.BigWinnerBetPrice; the plus and minus buttons keep it between 0 and the
     * last index, and onResetData sets it back to 0.
     */
    int _betCounter=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel5);
        onInit();
        onVerb();
        onEvent();
        onResetData();
        onRefreshData();
        initHandler();
        onAdsLoad();
    }

    private void onInit() {
        _coinAnimations = findViewById(R.id.coinAnimations);
        _coinAnimations.setVisibility(View.GONE);

        _txtResult = findViewById(R.id.txtResult);
        _btnPluseBet = findViewById(R.id.btnPluseBet);
        _txtBetValue = findViewById(R.id.txtBetValue);
        _btnMinusBet = findViewById(R.id.btnMinusBet);

        _imgWheel = findViewById(R.id.SpinerWheel);
        _btnSpinn = findViewById(R.id.btnSpeen);
        _txtCoin = findViewById(R.id.txtCoin);
        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _btnClose = findViewById(R.id.btnClose);

    }

    private void onVerb() {
        _font = Typeface.createFromAsset(this.getAssets(), "CarterOne.ttf");
        _txtResult.setTypeface(_font);

        _txtCoin.setTypeface(_font);
        _lblScreenTitle.setTypeface(_font);
       _txtBetValue.setTypeface(_font);


        // Start plays the spin sound; Stop settles the round once the wheel animation ends.
        _spinWheelManager = new SpinWheelManager(new SpinWheelManager.FollowersDetailsAdapterListener() {
            @Override
            public void Start(Animation animation) {
                SoundManagerClass.SpinSound(SpinWheel5.this);
            }

            @Override
            public void Stop(Animation animation) {

                _coinAnimations.setVisibility(View.VISIBLE);
               // Multiplier for the stop slot, where zero means a loss; for example, a multiplier
               // of 2 on a stake of 100 gives Amount 200.
               final   int WinPrise = AppUtil.GetDailySpinerValue("TrueFalse", _StopWeelPoint);
                int bet=AppUtil.BigWinnerBetPrice[_betCounter];

                int Amount=WinPrise* bet;
                if(Amount!=0){
                    _txtResult.setText("Congratulations \n You Win");
                    SoundManagerClass.WinnerSound(SpinWheel5.this);
                    // The three second delay leaves the result text and coin animation on screen
                    // before the next activity opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SpinWheel5.this, WinnerScreen.class);
                            intent.putExtra("winnerCoin",Amount);
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }
                    }, 3000);

                }
                else {
                   _txtResult.setText("Better Luck \n Next Time");
                    SoundManagerClass.LoserSound(SpinWheel5.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SpinWheel5.this, LosserScreen.class);
                            // The stake is sent here as a String extra, while the win branch
                            // passes an int.
                            intent.putExtra("winnerCoin", ""+AppUtil.BigWinnerBetPrice[_betCounter]);
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }
                    }, 3000);

                }
            }
        });
    }


    private void onEvent() {
        _btnClose.setOnClickListener(this);
        _btnSpinn.setOnClickListener(this);
        _btnPluseBet.setOnClickListener(this);
        _btnMinusBet.setOnClickListener(this);
    }

    /**
     * Shows the stake at the given index; callers must keep the index within the array.
     */
    private void onBetCounter(int index) {

        _txtBetValue.setText("" + AppUtil.BigWinnerBetPrice[index]);
    }


    @Override
    public void onClick(View v) {
        SoundManagerClass.ButtonSound(this);
        if (v == _btnClose) {
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            AppUtil.StopButtoSomeTime(this, v);

            // Cleared before leaving so callers reading mHandler later get null for this closed
            // screen; super.onBackPressed is called directly because this class's own
            // onBackPressed is empty.
            mHandler = null;
          super.onBackPressed();
        }else if (v == _btnPluseBet) {
            // Steps up only while a higher stake exists; with five stakes the counter stops at 4.
            if((AppUtil.BigWinnerBetPrice.length-1)>_betCounter) {
                _betCounter = (_betCounter + 1);
                onBetCounter(_betCounter);

            }
        } else if (v == _btnMinusBet) {
            if(0!=_betCounter) {
                _betCounter = (_betCounter - 1);
                onBetCounter(_betCounter);

            }
        }
        else if (v == _btnSpinn) {
            // The balance is checked against the current stake; with 500 coins and a stake of 200
            // the spin runs and 300 is stored.
            int coin = PreferencesManager.GetCoins(this);
            if(coin>=AppUtil.BigWinnerBetPrice[_betCounter]){
                onSpeenWhell();
                // Coins are taken right after the spin starts, while the stake index can no longer
                // change because the bet buttons are already unclickable.
                PreferencesManager.SetCoins(SpinWheel5.this, coin - AppUtil.BigWinnerBetPrice[_betCounter]);

            }
            else {
                AppUtil.ShowDiloag(SpinWheel5.this,_font, "sorry you have no enough \n Coin To play",false);
            }


        }
    }

    private void onSpeenWhell() {
        // Locks every control so the stake and exit cannot change mid-spin; only onResetData
        // unlocks them.
        _btnSpinn.setClickable(false);
        _btnClose.setClickable(false);
        _btnPluseBet.setClickable(false);
        _btnMinusBet.setClickable(false);

        Random r = new Random();
        _StopWeelPoint = r.nextInt(10);
        // A fixed 3600 is added on top of the slot's value from GetSpinValue before onStartSpin
        // receives it.
        degree = AppUtil.GetSpinValue("10", _StopWeelPoint) + 3600;
        _spinWheelManager.onStartSpin(_imgWheel, degree);
    }

    private void onRefreshData() {
        int coint = PreferencesManager.GetCoins(SpinWheel5.this);
        _txtCoin.setText("" + coint);
    }

    /**
     * Restores the start-of-round state: hides the coin animation, unlocks the controls and
     * returns the stake to the first entry.
     */
    private void onResetData() {

        _coinAnimations.setVisibility(View.GONE);

        _btnSpinn.setClickable(true);
        _btnClose.setClickable(true);
        _btnPluseBet.setClickable(true);
        _btnMinusBet.setClickable(true);
        _betCounter=0;
        _txtBetValue.setText("" + AppUtil.BigWinnerBetPrice[_betCounter]);

    }

    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // 100 refreshes the coin count, 680 resets the spinner
                if (message.what == 100) {
                    onRefreshData();
                } else if (message.what == 680) {
                    onResetData();
                }
                return false;
            }
        });
    }

    private void onAdsLoad() {
        // A SpinnerBenner value of 0 turns the banner off, leaving _adView null so the close
        // button skips destroying it.
        if (userManager.SpinnerBenner == 0) {
            return;
        }
        _adView = new AdView(this, userManager.Fbanner1, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(_adView);
        _adView.loadAd();
    }

    @Override
    public void onBackPressed() {

    }
}

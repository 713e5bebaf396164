/*
 * Runs a guess-the-slot wheel screen where the player taps one of nine bet tiles, pays a fixed
 * 1000 coins and spins the wheel through SpinWheelManager. The tile number, stored in _selectBet
 * from 1 to 9, wins when it is one more than the random stop slot. The Stop callback opens
 * WinnerScreen or LosserScreen three seconds after the animation ends. A spin locks the spin,
 * close and tile controls, and only refreshSpinner unlocks them and clears the selection, which
 * happens when message 680 reaches the static mHandler. Message 100 redraws the coin balance read
 * from PreferencesManager.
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

import com.sydavan.playgamewinprice.LosserScreen;
import com.sydavan.playgamewinprice.R;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.SpinWheelManager;
import com.sydavan.playgamewinprice.WinnerScreen;

import java.util.Random;

public class SpinWheel6 extends AppCompatActivity implements View.OnClickListener {

    private Typeface _font;
    /**
     * Static so other screens can reach this activity by message; set in initHandler and cleared
     * by the close button.
     */
    public static Handler mHandler;
    private TextView _lblScreenTitle, _txtResult, _txtCoin, _txtBet1, _txtBet2, _txtBet3, _txtBet4, _txtBet5, _txtBet6, _txtBet7, _txtBet8, _txtBet9;
    private ConstraintLayout _coinAnimations;
    private ImageView _imgWheel;
    private LinearLayout _btnBet1, _btnBet2, _btnBet3, _btnBet4, _btnBet5, _btnBet6, _btnBet7, _btnBet8, _btnBet9;
    /**
     * 0 means no tile is chosen and blocks the spin; 1 to 9 name the tile chosen by setBet.
     */
    int _selectBet = 0;
    private Button _btnSpinn, _btnClose;
    private SpinWheelManager _spinWheelManager;
    /**
     * Random slot 0 to 9 set in onSpeenWhell and compared in the Stop callback.
     */
    int _StopWeelPoint = 0;
    int degree = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate, unlike refreshSpinner, sets no clickability or backgrounds, so the first round
        // starts from the layout's own state.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel6);
        onInit();
        onVerb();
        onEvent();
        onRefreshData();
        initHandler();
    }

    private void onInit() {
        _coinAnimations = findViewById(R.id.coinAnimations);
        _coinAnimations.setVisibility(View.GONE);

        _txtResult = findViewById(R.id.txtResult);
        _imgWheel = findViewById(R.id.SpinerWheel);
        _btnSpinn = findViewById(R.id.btnSpeen);
        _txtCoin = findViewById(R.id.txtCoin);
        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _btnClose = findViewById(R.id.btnClose);

        _txtBet1 = findViewById(R.id.txtBet1);
        _txtBet2 = findViewById(R.id.txtBet2);
        _txtBet3 = findViewById(R.id.txtBet3);
        _txtBet4 = findViewById(R.id.txtBet4);
        _txtBet5 = findViewById(R.id.txtBet5);
        _txtBet6 = findViewById(R.id.txtBet6);
        _txtBet7 = findViewById(R.id.txtBet7);
        _txtBet8 = findViewById(R.id.txtBet8);
        _txtBet9 = findViewById(R.id.txtBet9);


        _btnBet1 = findViewById(R.id.btnBet1);
        _btnBet2 = findViewById(R.id.btnBet2);
        _btnBet3 = findViewById(R.id.btnBet3);
        _btnBet4 = findViewById(R.id.btnBet4);
        _btnBet5 = findViewById(R.id.btnBet5);
        _btnBet6 = findViewById(R.id.btnBet6);
        _btnBet7 = findViewById(R.id.btnBet7);
        _btnBet8 = findViewById(R.id.btnBet8);
        _btnBet9 = findViewById(R.id.btnBet9);
    }

    private void onVerb() {
        _font = Typeface.createFromAsset(this.getAssets(), "CarterOne.ttf");
        _txtResult.setTypeface(_font);

        _txtCoin.setTypeface(_font);
        _lblScreenTitle.setTypeface(_font);

        // Start plays the spin sound; Stop decides the round once the wheel animation ends.
        _spinWheelManager = new SpinWheelManager(new SpinWheelManager.FollowersDetailsAdapterListener() {
            @Override
            public void Start(Animation animation) {
                SoundManagerClass.SpinSound(SpinWheel6.this);
            }

            @Override
            public void Stop(Animation animation) {

                _coinAnimations.setVisibility(View.VISIBLE);

                // Tile n wins only on slot n minus 1: tile 3 wins on slot 2, while slot 9 matches
                // no tile because the shifted tile numbers reach only 8.
                if (_selectBet - 1 == _StopWeelPoint) {
                    _txtResult.setText("Congratulations \n You Win");
                    SoundManagerClass.WinnerSound(SpinWheel6.this);
                    // The delay keeps the result text and coin animation on screen for three
                    // seconds before the next activity opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SpinWheel6.this, WinnerScreen.class);
                            // A win always reports 5000 coins as an int extra, whatever tile was
                            // chosen.
                            intent.putExtra("winnerCoin", 5000);
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }
                    }, 3000);

                } else {
                    _txtResult.setText("Better Luck \n Next Time");
                    SoundManagerClass.LoserSound(SpinWheel6.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SpinWheel6.this, LosserScreen.class);
                            // The loss screen gets the fixed 1000 stake as a String extra, unlike
                            // the int used on a win.
                            intent.putExtra("winnerCoin", "" + 1000);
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
        _btnBet1.setOnClickListener(this);
        _btnBet2.setOnClickListener(this);
        _btnBet3.setOnClickListener(this);
        _btnBet4.setOnClickListener(this);
        _btnBet5.setOnClickListener(this);
        _btnBet6.setOnClickListener(this);
        _btnBet7.setOnClickListener(this);
        _btnBet8.setOnClickListener(this);
        _btnBet9.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        SoundManagerClass.ButtonSound(this);
        if (v == _btnClose) {

            // Cleared before leaving so callers reading mHandler later get null;
            // super.onBackPressed is called directly because this class's own onBackPressed is
            // empty.
            mHandler = null;
            super.onBackPressed();
        } else if (v == _btnSpinn) {
            // Both checks must pass before any coins move: with no tile chosen, or with a balance
            // under 1000, only a dialog is shown.
            if (_selectBet != 0) {
                int coin = PreferencesManager.GetCoins(this);
                if (coin >= 1000) {

                    // The fixed price is taken before the spin starts, so 1500 coins leave 500.
                    PreferencesManager.SetCoins(SpinWheel6.this, coin - 1000);
                    onSpeenWhell();

                } else {
                    AppUtil.ShowDiloag(SpinWheel6.this, _font, "sorry you have no enough \n Coin To play", false);
                }
            } else {
                AppUtil.ShowDiloag(SpinWheel6.this, _font, "Please Select Bet First!", false);
            }


        }else if(v==_btnBet1){
            // Each tile passes its own number, so the stored bet and the highlighted view always
            // agree.
            setBet(_btnBet1,1);
        }else if(v==_btnBet2){
            setBet(_btnBet2,2);
        }else if(v==_btnBet3){
            setBet(_btnBet3,3);
        }else if(v==_btnBet4){
            setBet(_btnBet4,4);
        }else if(v==_btnBet5){
            setBet(_btnBet5,5);
        }else if(v==_btnBet6){
            setBet(_btnBet6,6);
        }else if(v==_btnBet7){
            setBet(_btnBet7,7);
        }else if(v==_btnBet8){
            setBet(_btnBet8,8);
        }else if(v==_btnBet9){
            setBet(_btnBet9,9);
        }
    }

    /**
     * Stores the tile number first, then resets every tile to the plain background and lights only
     * the one passed in, so at most one tile glows; a view matching no tile leaves all of them
     * plain.
     */
    private void setBet(LinearLayout btnBet,int bet) {
        _selectBet = bet;
        _btnBet1.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet2.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet3.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet4.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet5.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet6.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet7.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet8.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet9.setBackgroundResource(R.drawable.fff_bet_bg);

        if(btnBet==_btnBet1){
            _btnBet1.setBackgroundResource(R.drawable.fff_bet_bg_glow);
        }else if( btnBet==_btnBet2){
            _btnBet2.setBackgroundResource(R.drawable.fff_bet_bg_glow);
        }  else if( btnBet==_btnBet3){
            _btnBet3.setBackgroundResource(R.drawable.fff_bet_bg_glow);
        }  else if( btnBet==_btnBet4){
            _btnBet4.setBackgroundResource(R.drawable.fff_bet_bg_glow);
        }  else if( btnBet==_btnBet5){
            _btnBet5.setBackgroundResource(R.drawable.fff_bet_bg_glow);
        }  else if( btnBet==_btnBet6){
            _btnBet6.setBackgroundResource(R.drawable.fff_bet_bg_glow);
        }  else if( btnBet==_btnBet7){
            _btnBet7.setBackgroundResource(R.drawable.fff_bet_bg_glow);
        }  else if( btnBet==_btnBet8){
            _btnBet8.setBackgroundResource(R.drawable.fff_bet_bg_glow);
        }  else if( btnBet==_btnBet9){
            _btnBet9.setBackgroundResource(R.drawable.fff_bet_bg_glow);
        }
    }

    private void onSpeenWhell() {
        // Locks spin, close and every tile so the bet and exit cannot change while the wheel
        // turns; refreshSpinner is the only place that unlocks them.
        _btnSpinn.setClickable(false);
        _btnClose.setClickable(false);

        _btnBet1.setClickable(false);
        _btnBet2.setClickable(false);
        _btnBet3.setClickable(false);
        _btnBet4.setClickable(false);
        _btnBet5.setClickable(false);
        _btnBet6.setClickable(false);
        _btnBet7.setClickable(false);
        _btnBet8.setClickable(false);
        _btnBet9.setClickable(false);

        Random r = new Random();
        // nextInt(10) gives 0 to 9, one value for each of the ten slots.
        _StopWeelPoint = r.nextInt(10);
        // A fixed 3600 is added on top of the slot's value from GetSpinValue before onStartSpin
        // receives it.
        degree = AppUtil.GetSpinValue("10", _StopWeelPoint) + 3600;
        _spinWheelManager.onStartSpin(_imgWheel, degree);
    }


    /**
     * Returns the screen to its pre-bet state: clears the choice to 0 so a new tile must be
     * picked, unlocks all controls, removes the glow and hides the coin animation.
     */
    private void refreshSpinner() {
        _selectBet = 0;
        _btnSpinn.setClickable(true);
        _btnClose.setClickable(true);

        _btnBet1.setClickable(true);
        _btnBet2.setClickable(true);
        _btnBet3.setClickable(true);
        _btnBet4.setClickable(true);
        _btnBet5.setClickable(true);
        _btnBet6.setClickable(true);
        _btnBet7.setClickable(true);
        _btnBet8.setClickable(true);
        _btnBet9.setClickable(true);

        _btnBet1.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet2.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet3.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet4.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet5.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet6.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet7.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet8.setBackgroundResource(R.drawable.fff_bet_bg);
        _btnBet9.setBackgroundResource(R.drawable.fff_bet_bg);

        _coinAnimations.setVisibility(View.GONE);
    }

    private void onRefreshData() {
        // Reads the stored balance each time, so a message 100 sent after coins change elsewhere
        // shows the new total.
        int coint = PreferencesManager.GetCoins(SpinWheel6.this);
        _txtCoin.setText("" + coint);
    }


    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // 100 refreshes the coin count, 680 resets the spinner
                if (message.what == 100) {
                    onRefreshData();
                } else if (message.what == 680) {
                    refreshSpinner();
                }
                // Returns false for every message; codes other than 100 and 680 are ignored.
                return false;
            }
        });
    }


    @Override
    public void onBackPressed() {

    }
}

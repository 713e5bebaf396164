/*
 * Runs one round of a 16-segment prize wheel where the player first picks one of four bets and
 * then pays 800 stored coins to spin. onCreate binds the views, sets fonts and resets the bet
 * state, wires the clicks, shows the coin balance, installs the message handler and loads an
 * optional banner. A spin picks a random stop segment and hands a target angle to
 * SpinWheelManager. Its Stop callback asks AppUtil whether the chosen bet wins at that segment,
 * then opens the winner or loser screen after three seconds. The static mHandler lets other
 * classes refresh the coin display (message 100) or re-arm the wheel (message 680).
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

public class SpinWheel3 extends AppCompatActivity implements View.OnClickListener {
    /*Ui Component*/
    private ImageView _imgWheel,_betTick1,_betTick2,_betTick3,_betTick4,_winnerGlow1,_winnerGlow2,_winnerGlow3,_winnerGlow4;

    private LinearLayout _btnBet1,_btnBet2,_btnBet3,_btnBet4;
    private Button _btnClose,_btnSpinn;
    private TextView _txtCoin,_lblScreenTitle,_txtBet1,_txtBet2,_txtBet3,_txtBet4,_txtResult;
    private Typeface _font;
    private ConstraintLayout _coinAnimations;


    /*Spin Wheel Helper*/
    private SpinWheelManager _spinWheelManager;
    /**
     * _StopWeelPoint holds the segment (0 to 15) drawn for the current spin and is read back in
     * the Stop callback. _selectBet is 0 while no bet is chosen and 1 to 4 after a bet button is
     * tapped. degree is the last rotation sent to the wheel.
     */
    int _StopWeelPoint=0,_selectBet=0,degree=0;
    /**
     * Public and static so code outside this activity can post refresh or reset messages. It is
     * set in initHandler and set to null when the close button leaves the screen.
     */
    public static Handler mHandler;

    /*Ads Component*/
    private AdView _adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel3);

        /*Init Call Here*/
        onInit();
        onVerb();
        onEvent();
        onRefreshData();

        initHandler();
        onAdsLoad();
    }



    private void onInit(){
        _txtResult=findViewById(R.id.txtResult);
        _coinAnimations=findViewById(R.id.coinAnimations);
        // The coin animation stays hidden until a spin finishes.
        _coinAnimations.setVisibility(View.GONE);

        _imgWheel=findViewById(R.id.SpinerWheel);
        _btnSpinn=findViewById(R.id.btnSpeen);
        _txtCoin=findViewById(R.id.txtCoin);
        _lblScreenTitle=findViewById(R.id.lblScreenTitle);
        _btnClose=findViewById(R.id.btnClose);
        _txtBet1=findViewById(R.id.txtBet1);
        _txtBet2=findViewById(R.id.txtBet2);
        _txtBet3=findViewById(R.id.txtBet3);
        _txtBet4=findViewById(R.id.txtBet4);
        _betTick1=findViewById(R.id.betTick1);
        _betTick2=findViewById(R.id.betTick2);
        _betTick3=findViewById(R.id.betTick3);
        _betTick4=findViewById(R.id.betTick4);
        _btnBet1=findViewById(R.id.btnBet1);
        _btnBet2=findViewById(R.id.btnBet2);
        _btnBet3=findViewById(R.id.btnBet3);
        _btnBet4=findViewById(R.id.btnBet4);
        _winnerGlow1=findViewById(R.id.WinnerGlow1);
        _winnerGlow2=findViewById(R.id.WinnerGlow2);
        _winnerGlow3=findViewById(R.id.WinnerGlow3);
        _winnerGlow4=findViewById(R.id.WinnerGlow4);
    }

    private void onVerb(){
        _font =Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        /*Set Custome Font*/
        _txtResult.setTypeface(_font);
        _txtCoin.setTypeface(_font);
        _lblScreenTitle.setTypeface(_font);
        _txtBet1.setTypeface(_font);
        _txtBet2.setTypeface(_font);
        _txtBet3.setTypeface(_font);
        _txtBet4.setTypeface(_font);

        // Reset bet selection and wheel state
        refreshSpinner();



        // Spin Wheele Manager here get Call Back Here
        _spinWheelManager =new SpinWheelManager(new SpinWheelManager.FollowersDetailsAdapterListener(){
            @Override
            public void Start(Animation animation) {
                SoundManagerClass.SpinSound(SpinWheel3.this);
            }

            @Override
            public void Stop(Animation animation) {
                _coinAnimations.setVisibility(View.VISIBLE);
               // Whether the player wins depends on both the chosen bet and the drawn segment. The
               // prize depends only on the bet, looked up under the "Lucky" key.
               final Boolean isWinner= AppUtil.GetWinnerObject(_selectBet, _StopWeelPoint);
                final int WinPrise= AppUtil.GetDailySpinerValue("Lucky",_selectBet);
                if(isWinner){
                    _txtResult.setText("Congratulations \n You Win");
                    SoundManagerClass.WinnerSound(SpinWheel3.this);
                    // The three-second delay leaves time for the result text, the sound and the
                    // coin animation before the next screen opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(SpinWheel3.this, WinnerScreen.class);
                            intent.putExtra("winnerCoin",WinPrise);
                            intent.putExtra("type","");
                            startActivity(intent);

                        }
                    },3000);
                }else{
                    _txtResult.setText("Better Luck \n Next Time");
                    SoundManagerClass.LoserSound(SpinWheel3.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(SpinWheel3.this, LosserScreen.class);
                            // The loser screen receives the text "800", the same amount the spin
                            // button deducts.
                            intent.putExtra("winnerCoin","800");
                            intent.putExtra("type","");
                            startActivity(intent);

                        }
                    },3000);
                }

            }
        });
    }




    private void onEvent(){

        /*Button events*/
        _btnClose.setOnClickListener(this);
        _btnSpinn.setOnClickListener(this);
        _btnBet1.setOnClickListener(this);
        _btnBet2.setOnClickListener(this);
        _btnBet3.setOnClickListener(this);
        _btnBet4.setOnClickListener(this);



    }



    /*Handle Button Click Event*/
    @Override
    public void onClick(View v) {
        // The click sound plays on every tap, including taps that are rejected below.
        SoundManagerClass.ButtonSound(SpinWheel3.this);
        if(v==_btnClose){
            // The banner is destroyed before leaving. It is null when no ad was loaded.
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            mHandler=null;
            // The activity's own onBackPressed is empty, so the superclass version is called
            // directly to close the screen.
            super.onBackPressed();
        }else if (v==_btnSpinn){
            if(_selectBet!=0){
                int coin=PreferencesManager.GetCoins(this);
                // Checking for more than 799 means the player needs at least 800 coins. For
                // example, 1000 coins are stored as 200 before the wheel starts. The balance text
                // is not updated here; it changes only when message 100 arrives.
                if(coin>799){
                    coin=coin-800;
                    PreferencesManager.SetCoins(this,coin);
                    onSpeenWhell();

                }else{
                    AppUtil.ShowDiloag(SpinWheel3.this,_font,"sorry you have no enough \n Coin To play",false);
                }

            }else{
                AppUtil.ShowDiloag(SpinWheel3.this,_font,"Please Select Bet First!",false);
            }

        }else if(v==_btnBet1){
            _selectBet=1;
            // setBet only changes the visuals. The chosen bet is the _selectBet value set on the
            // line before it.
            setBet(_btnBet1);
        }else if(v==_btnBet2){
            _selectBet=2;
            setBet(_btnBet2);
        }else if(v==_btnBet3){
            _selectBet=3;
            setBet(_btnBet3);
        }else if(v==_btnBet4){
            _selectBet=4;
            setBet(_btnBet4);
        }
    }

    /**
     * Shows the tick and glow for the given bet button only and hides the other three. A view that
     * is none of the four bet buttons changes nothing.
     */
    private void setBet(LinearLayout btn){
        if(btn==_btnBet1){
            _betTick1.setVisibility(View.VISIBLE);
            _betTick2.setVisibility(View.GONE);
            _betTick3.setVisibility(View.GONE);
            _betTick4.setVisibility(View.GONE);

            _winnerGlow1.setVisibility(View.VISIBLE);
            _winnerGlow2.setVisibility(View.GONE);
            _winnerGlow3.setVisibility(View.GONE);
            _winnerGlow4.setVisibility(View.GONE);
        }else if(btn==_btnBet2){
            _betTick1.setVisibility(View.GONE);
            _betTick2.setVisibility(View.VISIBLE);
            _betTick3.setVisibility(View.GONE);
            _betTick4.setVisibility(View.GONE);

            _winnerGlow1.setVisibility(View.GONE);
            _winnerGlow2.setVisibility(View.VISIBLE);
            _winnerGlow3.setVisibility(View.GONE);
            _winnerGlow4.setVisibility(View.GONE);
        }else if(btn==_btnBet3){
            _betTick1.setVisibility(View.GONE);
            _betTick2.setVisibility(View.GONE);
            _betTick3.setVisibility(View.VISIBLE);
            _betTick4.setVisibility(View.GONE);

            _winnerGlow1.setVisibility(View.GONE);
            _winnerGlow2.setVisibility(View.GONE);
            _winnerGlow3.setVisibility(View.VISIBLE);
            _winnerGlow4.setVisibility(View.GONE);
        }else if(btn==_btnBet4){
            _betTick1.setVisibility(View.GONE);
            _betTick2.setVisibility(View.GONE);
            _betTick3.setVisibility(View.GONE);
            _betTick4.setVisibility(View.VISIBLE);

            _winnerGlow1.setVisibility(View.GONE);
            _winnerGlow2.setVisibility(View.GONE);
            _winnerGlow3.setVisibility(View.GONE);
            _winnerGlow4.setVisibility(View.VISIBLE);
        }
    }


    private void onSpeenWhell(){

        // All six buttons stay disabled for the rest of the round. This class re-enables them only
        // in refreshSpinner, which runs from onVerb and on message 680, so a second spin or a bet
        // change cannot start mid-animation.
        _btnSpinn.setClickable(false);
        _btnClose.setClickable(false);

        _btnBet1.setClickable(false);
        _btnBet2.setClickable(false);
        _btnBet3.setClickable(false);
        _btnBet4.setClickable(false);

        Random rand = new Random();
        // The bound of 16 matches the "16" segment count passed to GetSpinValue below.
        int selectPoint = rand.nextInt(16); //0 to 15 stop weel point;
        _StopWeelPoint=selectPoint;
        degree=AppUtil.GetSpinValue("16", selectPoint);
        // Adding 3600 gives ten full turns before the wheel reaches the segment angle. For
        // example, a returned angle of 45 becomes 3645.
        degree=degree+3600; //For tirn the weel
       _spinWheelManager.onStartSpin(_imgWheel,degree);
    }

    private void refreshSpinner(){

        // Resetting to 0 forces the player to pick a bet again before the next spin is accepted.
        _selectBet=0;

        _btnSpinn.setClickable(true);
        _btnClose.setClickable(true);

        _btnBet1.setClickable(true);
        _btnBet2.setClickable(true);
        _btnBet3.setClickable(true);
        _btnBet4.setClickable(true);

        _betTick1.setVisibility(View.GONE);
        _betTick2.setVisibility(View.GONE);
        _betTick3.setVisibility(View.GONE);
        _betTick4.setVisibility(View.GONE);

        _winnerGlow1.setVisibility(View.GONE);
        _winnerGlow2.setVisibility(View.GONE);
        _winnerGlow3.setVisibility(View.GONE);
        _winnerGlow4.setVisibility(View.GONE);

        _coinAnimations.setVisibility(View.GONE);
    }


    /*Handler*/
    private void onRefreshData(){
        int coin=PreferencesManager.GetCoins(this);
        _txtCoin.setText(coin+"");

    }
    private void initHandler(){
        // The Handler is built on the main thread in onCreate, so its callback may touch views.
        // Returning false lets the Handler's own handleMessage run as well.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    onRefreshData();
                }else if(msg.what==680){
                    refreshSpinner();
                }
                return false;
            }
        });



    }

    /*On Back Bress Displae*/
    @Override
    public void onBackPressed() {

    }

    /*Ads Section*/
    private void onAdsLoad(){
        // When SpinnerBenner is 0 no banner is made and _adView stays null, which the close
        // handler checks.
        if(userManager.SpinnerBenner==0){
            return;
        }else {
            // Create the banner and add it to the ad container
            _adView = new AdView(this, userManager.Fbanner2, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(_adView);
            _adView.loadAd();
        }
    }
}

/*
 * Runs one round of a 12-segment prize wheel where the stake is chosen by stepping through the
 * AppUtil.BigWinnerBetPrice table with plus and minus buttons. After a spin starts, the stake is
 * taken from the stored coins. When the wheel stops, the "BigWinner" value for the drawn segment
 * multiplied by the stake gives the prize, and a prize of zero counts as a loss. Either way the
 * winner or loser screen opens after three seconds. The static mHandler lets other classes refresh
 * the coin display (message 100) or reset the wheel and stake (message 680).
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

public class SpinWheel4 extends AppCompatActivity implements View.OnClickListener {
    /*Ui Component*/
    private ImageView _imgWheel,_btnPluseBet,_btnMinusBet;
    private Button _btnClose,_btnSpinn;
    private TextView _txtCoin,_lblScreenTitle,_txtBetValue,_txtResult;
    private Typeface _font;

    private ConstraintLayout _coinAnimations;


    /*Spin Wheel Helper*/
    private SpinWheelManager _spinWheelManager;
    /**
     * _betCounter is an index into AppUtil.BigWinnerBetPrice that the plus and minus buttons keep
     * between 0 and the last index. _StopWeelPoint holds the segment (0 to 11) drawn for the
     * current spin.
     */
    int _StopWeelPoint=0,degree=0,_betCounter=0;
    public static Handler mHandler;

    /*Ads Component*/
    private AdView _adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel4);

        /*Init Call Here*/
        onInit();
        onVerb();
        onEvent();
        // onResetData must run after onInit, because it writes to views, and it sets the first
        // stake text before the balance is shown.
        onResetData();
        onRefreshData();
        initHandler();
        onAdsLoad();
    }



    private void onInit(){

        _coinAnimations=findViewById(R.id.coinAnimations);
        _coinAnimations.setVisibility(View.GONE);
        _txtResult=findViewById(R.id.txtResult);
        _btnPluseBet=findViewById(R.id.btnPluseBet);
        _txtBetValue=findViewById(R.id.txtBetValue);
        _btnMinusBet=findViewById(R.id.btnMinusBet);
        _imgWheel=findViewById(R.id.SpinerWheel);
        _btnSpinn=findViewById(R.id.btnSpeen);
        _txtCoin=findViewById(R.id.txtCoin);
        _lblScreenTitle=findViewById(R.id.lblScreenTitle);
        _btnClose=findViewById(R.id.btnClose);
    }

    private void onVerb(){
        _font =Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        /*Set Custome Font*/
        _txtResult.setTypeface(_font);
        _txtCoin.setTypeface(_font);
        _lblScreenTitle.setTypeface(_font);
        _txtBetValue.setTypeface(_font);

        // Spin Wheele Manager here get Call Back Here
        _spinWheelManager =new SpinWheelManager(new SpinWheelManager.FollowersDetailsAdapterListener(){
            @Override
            public void Start(Animation animation) {
                SoundManagerClass.SpinSound(SpinWheel4.this);
            }

            @Override
            public void Stop(Animation animation) {

                _coinAnimations.setVisibility(View.VISIBLE);

                // For example, if the table gives 2 for the drawn segment and the stake is 100,
                // the prize is 200. A table value of 0 gives 0 for any stake.
                final int WinPrise= AppUtil.GetDailySpinerValue("BigWinner",_StopWeelPoint)*AppUtil.BigWinnerBetPrice[_betCounter];
                if(WinPrise!=0){
                    _txtResult.setText("Congratulations \n You Win");
                    SoundManagerClass.WinnerSound(SpinWheel4.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(SpinWheel4.this, WinnerScreen.class);
                            intent.putExtra("winnerCoin",WinPrise);
                            intent.putExtra("type","");
                            startActivity(intent);

                        }
                    },3000);
                }else{
                    _txtResult.setText("Better Luck \n Next Time");
                    SoundManagerClass.LoserSound(SpinWheel4.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(SpinWheel4.this, LosserScreen.class);
                            // The loser screen receives the stake that was lost, as text.
                            intent.putExtra("winnerCoin",""+AppUtil.BigWinnerBetPrice[_betCounter]);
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
        _btnPluseBet.setOnClickListener(this);
        _btnMinusBet.setOnClickListener(this);
    }

    private void onBetCounter(int index){
        // The displayed stake is always read from the table at the current index, so the text and
        // _betCounter stay in step.
        _txtBetValue.setText(AppUtil.BigWinnerBetPrice[index]+"");
    }


    /*Handle Button Click Event*/
    @Override
    public void onClick(View v) {
        SoundManagerClass.ButtonSound(SpinWheel4.this);
        if(v==_btnClose){
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            AppUtil.StopButtoSomeTime(this,v);
            mHandler=null;
            super.onBackPressed();
        }else if (v==_btnPluseBet){
            // The counter only rises while it is below the last index. With a five-entry table it
            // stops at 4, so indexing stays in range.
            if((AppUtil.BigWinnerBetPrice.length-1)>_betCounter) {
                _betCounter++;
                onBetCounter(_betCounter);
            }
        }else if (v==_btnMinusBet){
            // The counter stops at 0 and never goes negative.
            if(_betCounter!=0){
                _betCounter--;
                onBetCounter(_betCounter);
            }
        }else if(v==_btnSpinn){
            int Coin=PreferencesManager.GetCoins(this);
            // The stake is the table entry at the current index. The wheel is started first and
            // the reduced balance is saved in the same click, so both happen before the Stop
            // callback can run.
            if(Coin>=AppUtil.BigWinnerBetPrice[_betCounter]){
                onSpeenWhell();
                PreferencesManager.SetCoins(this,(Coin-AppUtil.BigWinnerBetPrice[_betCounter]));
            }else{
                AppUtil.ShowDiloag(SpinWheel4.this,_font,"sorry you have no enough \n Coin To play",false);
            }
        }
    }
    private void onSpeenWhell(){
        // The plus and minus buttons are locked too, so the stake used in the Stop callback cannot
        // change while the wheel turns.
        _btnSpinn.setClickable(false);
        _btnClose.setClickable(false);
        _btnPluseBet.setClickable(false);
        _btnMinusBet.setClickable(false);
        Random rand = new Random();
        // The bound of 12 matches the "12" segment count passed to GetSpinValue.
        int selectPoint = rand.nextInt(12); //0 to 11 stop weel point;
        _StopWeelPoint=selectPoint;
        degree=AppUtil.GetSpinValue("12", selectPoint);
        // Adding 3600 gives ten full turns before the wheel settles on the segment angle.
        degree=degree+3600; //For tirn the weel
        _spinWheelManager.onStartSpin(_imgWheel,degree);
    }


    /*Handler*/
    private void onRefreshData(){
        int coin=PreferencesManager.GetCoins(this);
        _txtCoin.setText(coin+"");

    }
    private void onResetData(){
        _coinAnimations.setVisibility(View.GONE);
        _btnSpinn.setClickable(true);
        _btnClose.setClickable(true);
        _btnPluseBet.setClickable(true);
        _btnMinusBet.setClickable(true);
        // Every reset, including the one triggered by message 680, brings the stake back to the
        // first table entry.
        _betCounter=0;
        _txtBetValue.setText(AppUtil.BigWinnerBetPrice[_betCounter]+"");
    }
    private void initHandler(){
        // The Handler is created on the main thread, so onRefreshData and onResetData may update
        // views. Messages other than 100 and 680 are ignored.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    onRefreshData();
                }else if(msg.what==680){
                    onResetData();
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
        // handler checks before destroying it.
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

/*
 * A paid coin wheel. The spin button takes a 200-coin stake from the saved balance, picks a random
 * stop point from 0 to 9 and has SpinWheelManager turn the wheel there. When the animation ends,
 * the Stop callback looks up that point's prize in the "CoinSpin" table and, 3 seconds later,
 * opens WinnerScreen with the coins or LosserScreen with the lost stake. Both buttons stay
 * unclickable from the spin until message 680 reaches the static mHandler, and message 100 redraws
 * the coin count. The system back key does nothing, so the close button leaves through
 * super.onBackPressed.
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

/**
 * Coin wheel (written for the missing class): each spin costs a fixed stake and the wheel stops
 * on one of 10 points, each with its own prize from the "CoinSpin" table (0 a loss).
 */
public class SpinWheel2 extends AppCompatActivity implements View.OnClickListener {
    /*Ui Component*/
    private ImageView _imgWheel;
    private Button _btnClose,_btnSpinn;
    private TextView _txtCoin,_lblScreenTitle,_txtBetValue,_txtResult;
    private Typeface _font;
    private ConstraintLayout _coinAnimations;

    /*Spin Wheel Helper*/
    private SpinWheelManager _spinWheelManager;
    /**
     * onSpeenWhell sets _StopWeelPoint and the Stop callback reads it, so it always holds the
     * point of the spin in progress; degree is the whole rotation passed to the animation.
     */
    int _StopWeelPoint=0,degree=0;
    /** The coins one spin costs. */
    private static final int SpinBetPrice=200;
    /**
     * Static so other screens can post to it: what 100 redraws the coin count, what 680 resets the
     * wheel for another spin.
     */
    public static Handler mHandler;

    /*Ads Component*/
    private AdView _adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel2);

        /*Init Call Here*/
        onInit();
        onVerb();
        onEvent();
        // Unlike SpinWheel1, onResetData here does not redraw the coins, so onRefreshData is
        // called on its own to show the balance.
        onResetData();
        onRefreshData();
        // The handler is made after the views are found, because its messages touch
        // _coinAnimations, the buttons and _txtCoin.
        initHandler();
        onAdsLoad();
    }

    private void onInit(){
        _coinAnimations=findViewById(R.id.coinAnimations);
        _coinAnimations.setVisibility(View.GONE);
        _txtResult=findViewById(R.id.txtResult);
        _txtBetValue=findViewById(R.id.txtBetValue);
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
        _txtBetValue.setText(SpinBetPrice+"");

        // Spin Wheele Manager here get Call Back Here
        _spinWheelManager =new SpinWheelManager(new SpinWheelManager.FollowersDetailsAdapterListener(){
            @Override
            public void Start(Animation animation) {
                SoundManagerClass.SpinSound(SpinWheel2.this);
            }

            @Override
            public void Stop(Animation animation) {
                _coinAnimations.setVisibility(View.VISIBLE);
                // Three of the ten points pay nothing. For example, point 2 gives 300 coins, while
                // points 0, 3 and 6 give 0 and take the loser path.
                final int WinPrise= AppUtil.GetDailySpinerValue("CoinSpin",_StopWeelPoint);
                if(WinPrise!=0){
                    _txtResult.setText("Congratulations \n You Win");
                    SoundManagerClass.WinnerSound(SpinWheel2.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(SpinWheel2.this, WinnerScreen.class);
                            // winnerCoin is an int here, while the loser path below puts a String
                            // under the same key.
                            intent.putExtra("winnerCoin",WinPrise);
                            intent.putExtra("type","");
                            startActivity(intent);
                        }
                    },3000);
                }else{
                    _txtResult.setText("Better Luck \n Next Time");
                    SoundManagerClass.LoserSound(SpinWheel2.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(SpinWheel2.this, LosserScreen.class);
                            // The stake is shown to the loser as text, e.g. "200".
                            intent.putExtra("winnerCoin",""+SpinBetPrice);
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
    }

    /*Handle Button Click Event*/
    @Override
    public void onClick(View v) {
        SoundManagerClass.ButtonSound(SpinWheel2.this);
        if(v==_btnClose){
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            // Clearing the static handler stops later 100 or 680 messages from reaching this
            // closed screen's views.
            mHandler=null;
            super.onBackPressed();
        }else if(v==_btnSpinn){
            int Coin=PreferencesManager.GetCoins(this);
            // The stake is taken as the spin starts; too few coins only shows the dialog.
            if(Coin>=SpinBetPrice){
                // The balance is saved before the animation starts, so leaving mid-spin still
                // costs the stake. The count on screen is not updated until message 100 arrives.
                PreferencesManager.SetCoins(this,Coin-SpinBetPrice);
                onSpeenWhell();
            }else{
                AppUtil.ShowDiloag(SpinWheel2.this,_font,"sorry you have no enough \n Coin To play",false);
            }
        }
    }

    private void onSpeenWhell(){
        _btnSpinn.setClickable(false);
        _btnClose.setClickable(false);
        Random rand = new Random();
        // Each of the 10 points is equally likely, so the chance of a loss is 3 in 10.
        int selectPoint = rand.nextInt(10); //0 to 9 stop weel point;
        _StopWeelPoint=selectPoint;
        // Example: for point 3 the segment step is 36°, so 360 − 3×36 = 252. Adding 3600 gives
        // 3852, which is ten full turns before stopping. For point 0, round(360) % 360 = 0, so the
        // wheel makes exactly 3600.
        degree=AppUtil.GetSpinValue("10", selectPoint);
        degree=degree+3600; //For tirn the weel
        _spinWheelManager.onStartSpin(_imgWheel,degree);
    }

    /*Handler*/
    private void onRefreshData(){
        // The balance is read back from preferences, so it reflects changes made by other screens,
        // such as WinnerScreen.
        int coin=PreferencesManager.GetCoins(this);
        _txtCoin.setText(coin+"");
    }
    private void onResetData(){
        _coinAnimations.setVisibility(View.GONE);
        _btnSpinn.setClickable(true);
        _btnClose.setClickable(true);
    }
    private void initHandler(){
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
        // A config value of 0 turns the banner off. This wheel uses the Fbanner1 placement, while
        // SpinWheel1 uses Fbanner2.
        if(userManager.SpinnerBenner==0){
            return;
        }else {
            _adView = new AdView(this, userManager.Fbanner1, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(_adView);
            _adView.loadAd();
        }
    }
}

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
 * Free daily wheel (written for the missing class): each spin uses one free spin and the wheel
 * stops on one of 12 points, giving coins, 2 play tickets of a game, or nothing.
 */
public class SpinWheel1 extends AppCompatActivity implements View.OnClickListener {
    /*Ui Component*/
    private ImageView _imgWheel;
    private Button _btnClose,_btnSpinn;
    private TextView _txtCoin,_lblScreenTitle,_txtFreeSpin,_txtResult;
    private Typeface _font;
    private ConstraintLayout _coinAnimations;

    /*Spin Wheel Helper*/
    private SpinWheelManager _spinWheelManager;
    int _StopWeelPoint=0,degree=0;
    /**
     * Ticket segments of the wheel, by stop point; "" where the "FreeSpin" table gives the coins
     * (or, at point 11, nothing). The names are the ones WinnerScreen.AddChips knows.
     */
    private final String[] _spinType={"","Scratch Card","","FlipCard","","Slot Matchin","","7Up 7Down","","Spin Wheell","",""};
    /**
     * Static so other screens can post to it: what 100 redraws the counts, what 680 resets the
     * wheel for another spin.
     */
    public static Handler mHandler;

    /*Ads Component*/
    private AdView _adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel1);

        /*Init Call Here*/
        onInit();
        onVerb();
        onEvent();
        onResetData();
        initHandler();
        onAdsLoad();
    }

    private void onInit(){
        _coinAnimations=findViewById(R.id.coinAnimations);
        _coinAnimations.setVisibility(View.GONE);
        _txtResult=findViewById(R.id.txtResult);
        _imgWheel=findViewById(R.id.SpinerWheel);
        _btnSpinn=findViewById(R.id.btnSpeen);
        _txtCoin=findViewById(R.id.txtCoin);
        _txtFreeSpin=findViewById(R.id.txtFreeSpin);
        _lblScreenTitle=findViewById(R.id.lblScreenTitle);
        _btnClose=findViewById(R.id.btnClose);
    }

    private void onVerb(){
        _font =Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        /*Set Custome Font*/
        _txtResult.setTypeface(_font);
        _txtCoin.setTypeface(_font);
        _txtFreeSpin.setTypeface(_font);
        _lblScreenTitle.setTypeface(_font);

        // Spin Wheele Manager here get Call Back Here
        _spinWheelManager =new SpinWheelManager(new SpinWheelManager.FollowersDetailsAdapterListener(){
            @Override
            public void Start(Animation animation) {
                SoundManagerClass.SpinSound(SpinWheel1.this);
            }

            @Override
            public void Stop(Animation animation) {
                _coinAnimations.setVisibility(View.VISIBLE);
                final int WinPrise= AppUtil.GetDailySpinerValue("FreeSpin",_StopWeelPoint);
                final String type=_spinType[_StopWeelPoint];
                if(WinPrise!=0 || !type.equals("")){
                    _txtResult.setText("Congratulations \n You Win");
                    SoundManagerClass.WinnerSound(SpinWheel1.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(SpinWheel1.this, WinnerScreen.class);
                            // A ticket segment gives 2 play tickets of the game named by type.
                            intent.putExtra("winnerCoin",type.equals("")?WinPrise:2);
                            intent.putExtra("type",type);
                            startActivity(intent);
                        }
                    },3000);
                }else{
                    _txtResult.setText("Better Luck \n Next Time");
                    SoundManagerClass.LoserSound(SpinWheel1.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(SpinWheel1.this, LosserScreen.class);
                            intent.putExtra("winnerCoin","0");
                            intent.putExtra("type","You Loss 1 Free Spin");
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
        SoundManagerClass.ButtonSound(SpinWheel1.this);
        if(v==_btnClose){
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            mHandler=null;
            super.onBackPressed();
        }else if(v==_btnSpinn){
            // A spin uses one free spin, saved before the wheel turns; with none left only the
            // dialog shows.
            int spin=PreferencesManager.GetTodaySpin(this);
            if(spin>0){
                PreferencesManager.SetTodaySpin(this,spin-1);
                onSpeenWhell();
            }else{
                AppUtil.ShowDiloag(SpinWheel1.this,_font,"Sorry You Have No Free Spin",false);
            }
        }
    }

    private void onSpeenWhell(){
        // Buttons stay locked during the spin until message 680 runs onResetData.
        _btnSpinn.setClickable(false);
        _btnClose.setClickable(false);
        Random rand = new Random();
        int selectPoint = rand.nextInt(12); //0 to 11 stop weel point;
        _StopWeelPoint=selectPoint;
        degree=AppUtil.GetSpinValue("12", selectPoint);
        degree=degree+3600; //For tirn the weel
        _spinWheelManager.onStartSpin(_imgWheel,degree);
    }

    /*Handler*/
    private void onRefreshData(){
        _txtCoin.setText(PreferencesManager.GetCoins(this)+"");
        _txtFreeSpin.setText("Free Spin : "+PreferencesManager.GetTodaySpin(this));
    }
    private void onResetData(){
        _coinAnimations.setVisibility(View.GONE);
        _btnSpinn.setClickable(true);
        _btnClose.setClickable(true);
        onRefreshData();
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
        // The banner is shown only when SpinnerBenner is nonzero; otherwise _adView stays null.
        if(userManager.SpinnerBenner==0){
            return;
        }else {
            _adView = new AdView(this, userManager.Fbanner2, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(_adView);
            _adView.loadAd();
        }
    }
}

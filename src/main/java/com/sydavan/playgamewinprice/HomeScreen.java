/*
 * Runs the main dashboard. It shows the coin and heart balances stored by PreferencesManager,
 * opens the other screens from its buttons, and grants coin bonuses. Two CountDownTimers gate the
 * bonuses through the flags _isTimerCounDown and _isVideoCounDown: a flag becomes true only when
 * its timer finishes, and starting a timer sets it to false at once. The timer bonus adds 100
 * coins, a finished StartApp rewarded video adds 100, and message 333 on the public static Handler
 * adds 150, each after a 1100 ms coin animation. Message 100 redisplays the stored balances.
 */
package com.sydavan.playgamewinprice;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;

import java.util.concurrent.TimeUnit;

public class HomeScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static and public so other screens can post message 100 or 333 here. initHandler replaces it
     * on every onCreate.
     */
    public static  Handler mHandler;
    TextView _txtCoin
            ,_txtHeart
            ,_txtGameBonusCounter
            ,_txtDailyBonuse
            ,_txtWatchVideo;
    ImageView _btnProfile
            ,_btnScratchCard
            ,_btnSpeenWheel
            ,_btnFlipCard
            ,_btnslotMachine
            ,_btnsUpDown;


    ConstraintLayout _btnCoinStore,_btnHartStore;
    Button _btnMenu;
    FrameLayout _btnGameBonuse
            ,_btnDailyBonuse;
    LinearLayout _btnWatchVideo;
    Typeface _font;
    Typeface _font1;
    /**
     * True means the hourly bonus can be collected. It starts true only so that the first
     * onHourlyBonuseCoundDown call in onCreate starts the timer.
     */
    boolean _isTimerCounDown=true;
    /**
     * Follows the same rule for the video bonus and is checked by showRewardedVideo and
     * onVieoBonuseShow.
     */
    boolean _isVideoCounDown=true;
    LottieAnimationView _coinAnimations;
    /**
     * Created in StartAppVideo during onCreate. showRewardedVideo uses it without a null check, so
     * it must be created before any click can arrive.
     */
    StartAppAd startAppAd_rewarded;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        init();
        onVerb();
        onEvent();
        onAnimations();
        // Both timers start here, which clears both flags, so neither bonus can be collected until
        // its first countdown ends.
        onHourlyBonuseCoundDown();
        onVieoBonuseShow();
        onRefreshData();
        initHandler();

        DiwaliOffer();
        StartAppVideo();
    }

    private void StartAppVideo() {
        // This listener fires when the user finishes a rewarded video shown by showRewardedVideo.
        startAppAd_rewarded=new StartAppAd(HomeScreen.this);
        startAppAd_rewarded.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                // Restarting the countdown first sets _isVideoCounDown to false, so further taps
                // on the video button do nothing while the reward is paid out.
                onVieoBonuseShow();
                _coinAnimations.setVisibility(View.VISIBLE);
                SoundManagerClass.StartCoinCollection(HomeScreen.this);
                _coinAnimations.setClickable(false);
                // The 1100 ms delay lets the coin animation play before the dialog appears, the
                // 100 coins are stored and the animation is hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtil.ShowDiloag(HomeScreen.this,_font,"Congratulations you win 100 coin",false);
                        UpdateCoin(100,true);
                        _coinAnimations.setVisibility(View.GONE);
                    }
                }, 1100);

            }
        });

    }

    private void DiwaliOffer() {
        AppUtil.DiwaliOffer(HomeScreen.this,_font);
    }

    private void init() {
        _coinAnimations=findViewById(R.id.coinAnimations);
        _txtCoin=findViewById(R.id.txtCoin);
        _txtHeart=findViewById(R.id.txtHeart);
        _txtGameBonusCounter=findViewById(R.id.txtGameBonusCounter);
        _txtDailyBonuse=findViewById(R.id.txtDailyBonuse);
        _txtWatchVideo=findViewById(R.id.txtWatchVideo);
        _btnProfile=findViewById(R.id.btnProfile);
        _btnCoinStore=findViewById(R.id.btnCoinStore);
        _btnHartStore=findViewById(R.id.btnHartStore);
        _btnMenu=findViewById(R.id.btnMenu);
        _btnGameBonuse=findViewById(R.id.btnGameBonuse);
        _btnWatchVideo=findViewById(R.id.btnWatchVideo);
        _btnDailyBonuse=findViewById(R.id.btnDailyBonuse);
        _btnScratchCard=findViewById(R.id.btnScratchCard);
        _btnSpeenWheel=findViewById(R.id.btnSpeenWheel);
        _btnFlipCard=findViewById(R.id.btnFlipCard);
        _btnslotMachine=findViewById(R.id.btnslotMachine);
        _btnsUpDown=findViewById(R.id.btnsUpDown);

    }

    private void onVerb() {
        _font = Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        _font1 = Typeface.createFromAsset(getAssets(),"Montserrat_Regular.ttf");
        // These are placeholder texts that the first timer tick replaces with the live countdown.
        _txtGameBonusCounter.setText("05:00");
        _txtWatchVideo.setText("00:05:00");
        _txtDailyBonuse.setText("Daily Bonuse");
        _txtCoin.setTypeface(_font);
        _txtHeart.setTypeface(_font);
        _txtWatchVideo.setTypeface(_font);
        _txtGameBonusCounter.setTypeface(_font);
        _txtDailyBonuse.setTypeface(_font);
        // Hidden until a bonus is granted; each grant shows it and hides it again after 1100 ms.
        _coinAnimations.setVisibility(View.GONE);


    }
    private void onEvent() {
        _btnProfile.setOnClickListener(this);
        _btnCoinStore.setOnClickListener(this);
        _btnHartStore.setOnClickListener(this);
        _btnMenu.setOnClickListener(this);
        _btnGameBonuse.setOnClickListener(this);
        _btnWatchVideo.setOnClickListener(this);
        _btnDailyBonuse.setOnClickListener(this);
        _btnScratchCard.setOnClickListener(this);
        _btnSpeenWheel.setOnClickListener(this);
        _btnFlipCard.setOnClickListener(this);
        _btnslotMachine.setOnClickListener(this);
        _btnsUpDown.setOnClickListener(this);
    }

    private void onAnimations(){

        firstAnim();

    }

    // The three pulse animations chain into each other in an endless loop.
    private void firstAnim(){
        YoYo.with(Techniques.Pulse)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        SecondAnim();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        SecondAnim();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).repeat(1).playOn(findViewById(R.id.constraintLayout2));
    }

    private void SecondAnim(){
        YoYo.with(Techniques.Pulse)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        ThirdAnim();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        ThirdAnim();

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).repeat(1).playOn(findViewById(R.id.btnWatchVideo));
    }

    private void ThirdAnim(){
        YoYo.with(Techniques.Pulse)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        firstAnim();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        firstAnim();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).repeat(1).playOn(findViewById(R.id.constraintLayout3));
    }


    /**
     * Only writes the stored balance; the numbers on screen change when onRefreshData runs. For
     * example, a stored 250 with coin 100 becomes 350 when isAdd is true and 150 when it is false.
     */
    private void UpdateCoin(int coin,boolean isAdd){
        int coins = PreferencesManager.GetCoins(HomeScreen.this);
        if(isAdd){
            PreferencesManager.SetCoins(HomeScreen.this,coins+coin);
        }else{
            PreferencesManager.SetCoins(HomeScreen.this,coins-coin);
        }
    }

    private void onRefreshData() {
        _txtCoin.setText(""+PreferencesManager.GetCoins(HomeScreen.this));
        _txtHeart.setText(""+PreferencesManager.GetHeart(HomeScreen.this));
        // AppUtil.GetDateCurrentAvtar turns the stored avatar value into a drawable resource.
        _btnProfile.setImageResource(AppUtil.GetDateCurrentAvtar(PreferencesManager.GetAvtar(HomeScreen.this)));

    }

    @Override
    public void onClick(View view) {
        AppUtil.StopButtoSomeTime(HomeScreen.this,view);
        SoundManagerClass.ButtonSound(this);

        // Buttons are told apart by comparing references against the bound fields. A view that
        // matches none is ignored after the sound plays.
        if(view==_btnProfile){
            startActivity(new Intent(HomeScreen.this, ProfileScreen.class));

        }else if(view==_btnMenu){
            startActivity(new Intent(HomeScreen.this, ManuScreen.class));

        }else if(view==_btnCoinStore){
            startActivity(new Intent(HomeScreen.this, CoinStoreScreen.class));

        }else if(view==_btnHartStore){
            startActivity(new Intent(HomeScreen.this, HeartStoreScreen.class));

        }else if(view == _btnGameBonuse){
            onShowTimerReward();
        }else if (view ==_btnWatchVideo){
            showRewardedVideo();
        }else if(view == _btnDailyBonuse){
            startActivity(new Intent(HomeScreen.this, DailyBonuseScreen.class));
        }else if(view == _btnSpeenWheel){
            startActivity(new Intent(HomeScreen.this, SpinWheelScreen.class));
        }else if(view == _btnScratchCard){
            startActivity(new Intent(HomeScreen.this, ScratchCardScreen.class));
        }else if(view == _btnFlipCard){
            startActivity(new Intent(HomeScreen.this, FlipCardScreen.class));
        }else if(view == _btnslotMachine){
            startActivity(new Intent(HomeScreen.this, SlotMachineScreen.class));
        }else if(view == _btnsUpDown){
            startActivity(new Intent(HomeScreen.this, UpDownGameScreen.class));
        }
    }


    private void onShowTimerReward(){

        // When the flag is false, the tap does nothing.
        if(_isTimerCounDown){
            _coinAnimations.setVisibility(View.VISIBLE);
            SoundManagerClass.StartCoinCollection(HomeScreen.this);
            _coinAnimations.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Coins are added only after the 1100 ms delay, while the countdown below
                    // restarts right away.
                    UpdateCoin(100,true);
                    _coinAnimations.setVisibility(View.GONE);
                }
            }, 1100);
            // Restarting the timer sets _isTimerCounDown to false at once, so a second tap during
            // the delay grants nothing.
            onHourlyBonuseCoundDown();
        }

    }
    private void onHourlyBonuseCoundDown(){

        if(_isTimerCounDown){
            _isTimerCounDown=false;
            // Runs for userManager.HourlyTimerInDashboard milliseconds and ticks every 500 ms, so
            // the shown seconds change at least once per second.
            new CountDownTimer(userManager.HourlyTimerInDashboard, 500) {

                public void onTick(long millisUntilFinished) {
                    // Each field subtracts the larger units already shown. For example, 3,725,000
                    // ms gives 1 hour, 62 − 60 = 2 minutes and 3,725 − 3,720 = 5 seconds, shown as
                    // 01:02:05.
                    String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    _isTimerCounDown=false;
                    _txtGameBonusCounter.setText(""+time);

                }

                public void onFinish() {
                    // This is the only place the flag becomes true again, which re-enables
                    // onShowTimerReward.
                    _isTimerCounDown=true;
                    _txtGameBonusCounter.setText("Collect!");
                }
            }.start();
        }


    }
    public void showRewardedVideo() {

        if(_isVideoCounDown){
            // When no ad is ready, the tap only starts loading one, so a later tap is needed to
            // show it. The reward then arrives through the listener set in StartAppVideo.
            if (startAppAd_rewarded.isReady()) {
                startAppAd_rewarded.showAd();
            } else {
                startAppAd_rewarded.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
            }
        }
    }
    private void onVieoBonuseShow(){

        if(_isVideoCounDown){
            _isVideoCounDown=false;
            // Takes its length from userManager.VideoTimerInDashboard and otherwise works like the
            // hourly timer.
            new CountDownTimer(userManager.VideoTimerInDashboard, 500) {

                public void onTick(long millisUntilFinished) {
                    String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    _isVideoCounDown=false;
                    _txtWatchVideo.setText(""+time);

                }

                public void onFinish() {
                    // Re-enables showRewardedVideo; until this runs, the video button does
                    // nothing.
                    _isVideoCounDown=true;
                    _txtWatchVideo.setText("Collect");
                }
            }.start();
        }


    }




    private void initHandler() {

        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // 100: refresh balances; 333: grant the video reward
                if (message.what == 100) {
                    onRefreshData();

                }else if (message.what == 333) {
                    // As in onVideoCompleted, the countdown restarts first, but this path pays 150
                    // coins and shows no dialog.
                    onVieoBonuseShow();
                    _coinAnimations.setVisibility(View.VISIBLE);
                    SoundManagerClass.StartCoinCollection(HomeScreen.this);
                    _coinAnimations.setClickable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UpdateCoin(150,true);
                            _coinAnimations.setVisibility(View.GONE);
                        }
                    }, 1100);
                }
                // Returning false also lets the Handler's own handleMessage run.
                return false;
            }
        });
    }
}

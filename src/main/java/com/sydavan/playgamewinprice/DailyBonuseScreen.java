/*
 * Shows today's bonus box and, when it is tapped, credits the day's coin bonus. setVerb reads the
 * stored daily bonus: zero shows the closed box, and any other value shows the open box with that
 * amount. Tapping the closed box calls onAnimaions, which gets today's amount from AppUtil, stores
 * it as the daily bonus and adds it to the coin balance. It then plays a coin animation that hides
 * after 1100 ms and drops the win text.
 */
package com.sydavan.playgamewinprice;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;

public class DailyBonuseScreen extends AppCompatActivity {
    private ImageView _btnOpenBox,_btnCloseBox;
    private TextView _winCoin;
    private Typeface _font;
    private Button _btnClose;
    /**
     * Kept hidden except during the 1100 ms after a claim.
     */
    LottieAnimationView _coinAnimations;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_bonuse_screen);

        init();
        setVerb();
        onEvent();
    }

    private void init(){
        _coinAnimations = findViewById(R.id.coinAnimations);
        _coinAnimations.setVisibility(View.GONE);
        _winCoin = findViewById(R.id.winCoin);
        _btnClose = findViewById(R.id.btnClose);
        _btnCloseBox = findViewById(R.id.btnCloseBox);
        _btnOpenBox = findViewById(R.id.btnOpenBox);
    }
    private void setVerb(){
        // Zero means no bonus is stored, so the closed box is offered; any other value is shown as
        // the amount already won.
        int d = PreferencesManager.GetDailyBonuse(this);
        if(d==0){
            _btnOpenBox.setVisibility(View.GONE);
            _btnCloseBox.setVisibility(View.VISIBLE);
            _winCoin.setVisibility(View.GONE);
        }else{
            _btnOpenBox.setVisibility(View.VISIBLE);
            _btnCloseBox.setVisibility(View.GONE);
            _winCoin.setText("You Win \n"+d);

        }
        _font = Typeface.createFromAsset(this.getAssets(),"CarterOne.ttf");
        _winCoin.setTypeface(_font);
    }
    private void onEvent(){

        _btnCloseBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManagerClass.ButtonSound(DailyBonuseScreen.this);
                // After it runs the closed box is hidden, so it cannot be tapped again while this
                // screen stays open.
                onAnimaions();
            }
        });

        _btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManagerClass.ButtonSound(DailyBonuseScreen.this);
                onBackTo();
            }
        });
    }

    private void onAnimaions() {
        _btnOpenBox.setVisibility(View.VISIBLE);
        _btnCloseBox.setVisibility(View.GONE);
        _coinAnimations.setVisibility(View.VISIBLE);
        SoundManagerClass.StartCoinCollection(this);
        // Made non-clickable so taps on the animation overlay do nothing.
        _coinAnimations.setClickable(false);

        _winCoin.setVisibility(View.VISIBLE);
        int d = AppUtil.getTodayDailyBonuse(this);
        // Storing the amount makes the next setVerb show the open box with this value instead of
        // offering the claim again.
        PreferencesManager.SetDailyBonuse(this,d);
        // The bonus is added to the current coins; for example 500 coins plus a bonus of 50 stores
        // 550.
        PreferencesManager.SetCoins(this,PreferencesManager.GetCoins(this)+d);

        // hide coin animation

        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread after 1100 ms, slightly longer than the 1000 ms
                        // DropOut animation.
                        _coinAnimations.setVisibility(View.GONE);

                    }
                },
                1100
        );

        _winCoin.setText("You Win \n"+d);
        YoYo.with(Techniques.DropOut)
                .duration(1000)
                .repeat(0)
                .playOn(findViewById(R.id.winCoin));


    }

    @Override
    public void onBackPressed() {

    }

    private void onBackTo() {
        // Calls the superclass directly because this class's own onBackPressed is empty.
        super.onBackPressed();
    }
}

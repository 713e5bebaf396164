/*
 * Runs a three-reel slot machine that is paid for with daily free spins kept in
 * PreferencesManager. A tap on start uses one free spin, locks both buttons and sets each reel
 * spinning toward a random value. Each reel reports its stop through eventEvent, and the third
 * report compares the three values to pick a coin prize. One second later the result text and
 * sound appear, and three seconds after that the winner or loser screen opens. The static mHandler
 * lets other classes refresh the counters (message 100) or unlock the machine for another spin
 * (message 680).
 */
package com.sydavan.playgamewinprice.SlotMachin;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sydavan.playgamewinprice.ImageViewScrolling.IEventEnd;
import com.sydavan.playgamewinprice.ImageViewScrolling.ImageViewScrolling;
import com.sydavan.playgamewinprice.LosserScreen;
import com.sydavan.playgamewinprice.R;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.WinnerScreen;

import java.util.Random;

public class SlotMachine1 extends AppCompatActivity implements View.OnClickListener, IEventEnd {

    private ImageView _btnStart;
    private TextView _lblScreenTitle,_txtTotalCoin,_txtFreeSlot;
    private Typeface _font;
    private ConstraintLayout _coinAnimations;
    private TextView _lblResult;
    private ImageViewScrolling _imageObject1,_imageObject2,_imageObject3;
    /**
     * Static and public so code outside this activity can post messages to it. It is created in
     * initHandler and set to null when the close button is pressed.
     */
    public static Handler mHandler;
    private Button _btnClose;
    /**
     * Stays null unless onAdsLoad built a banner, which is why the close handler checks it before
     * destroying.
     */
    private AdView _adView=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_machine1);

        // The order matters: onVerb and onEvent use the views found here, onEvent needs the reels
        // that onVerb looks up, and onReSetData needs the views before it writes to them.
        onInt();
        onVerb();
        onEvent();
        onReSetData();
        initHandler();
        onAdsLoad();
    }

    private void onInt() {
        _lblResult=findViewById(R.id.lblResult);
        _coinAnimations=findViewById(R.id.coinAnimations);
        _lblScreenTitle=findViewById(R.id.lblScreenTitle);
        _txtTotalCoin=findViewById(R.id.txtCoin);
        _txtFreeSlot=findViewById(R.id.txtFreeSlot);
        _btnStart=findViewById(R.id.btnStart);
        _btnClose=findViewById(R.id.btnClose);
    }

    private void onVerb() {

        // The typeface is kept in a field because onClick reuses it for the no-free-spins dialog.
        _font= Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        _lblScreenTitle.setTypeface(_font);
        _txtTotalCoin.setTypeface(_font);
        _txtFreeSlot.setTypeface(_font);
        _lblResult.setTypeface(_font);

        _imageObject1=findViewById(R.id.ImageObject1);
        _imageObject2=findViewById(R.id.ImageObject2);
        _imageObject3=findViewById(R.id.ImageObject3);

    }



    private void onEvent() {
        _btnClose.setOnClickListener(this);
        _btnStart.setOnClickListener(this);
        _imageObject1.setEventEnd(this);
        _imageObject2.setEventEnd(this);
        _imageObject3.setEventEnd(this);
    }

    /**
     * Puts the machine back in its idle state. It runs at start-up and again whenever message 680
     * arrives, and it is the only code here that makes the buttons clickable again after a spin.
     */
    private void onReSetData() {
        _btnStart.setImageResource(R.drawable.btn_slot_spin);
        _btnStart.setClickable(true);
        _btnClose.setClickable(true);
        _coinAnimations.setVisibility(View.GONE);
        onRefreshData();
    }

    private void onRefreshData() {
        _txtTotalCoin.setText(""+PreferencesManager.GetCoins(this));
        _txtFreeSlot.setText("Free Slot : "+PreferencesManager.GetTodaySlotMachine(this));
    }



    /**
     * Counts reel-stop callbacks, not particular reels, so any three callbacks trigger one
     * evaluation and the counter goes back to 0 for the next spin.
     */
    private int count_done=0;
    // Evaluates the result only once all three reels have stopped
    @Override
    public void eventEvent(int image,int rotate_counter){
        // The first two callbacks only raise the count from 0 to 1 and then to 2. The third call,
        // which finds the count at 2, stops the reel sound and judges the result.
        if(count_done<2){
            count_done++;
        }
        else{
            SoundManagerClass.SlotMachineSoundStop(SlotMachine1.this);
            count_done=0;
            // All three values equal pays 1000, and any one matching pair pays 500. For example,
            // values 3,3,5 match the second branch and 2,4,2 match the third, while 1,2,3 falls
            // through to 0.
            if(_imageObject1.getValue()==_imageObject2.getValue() && _imageObject1.getValue()==_imageObject3.getValue())
            {
                onWinnerOn(1000,"Congratulations \n You Big Win");
            }
            else if(_imageObject1.getValue()==_imageObject2.getValue()){
                onWinnerOn(500,"Congratulations \n You Win");
            }
            else if(_imageObject1.getValue()==_imageObject3.getValue()){
                onWinnerOn(500,"Congratulations \n You Win");
            }
            else if(_imageObject2.getValue()==_imageObject3.getValue()){
                onWinnerOn(500,"Congratulations \n You Win");
            }else{
                onWinnerOn(0,"Better Luck Next Time");
            }
        }

    }

    /**
     * Posts to a new Handler on the calling thread's looper after 1000 ms. A coin value of 0
     * chooses the loser sound, and the coin animation is shown in both cases before onWinnerShow
     * is chained.
     */
    private void onWinnerOn(final int coin, final String msg) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(coin==0) {
                    _lblResult.setText(msg);
                    SoundManagerClass.LoserSound(SlotMachine1.this);
                }
                else
                {
                    _lblResult.setText(msg);
                    SoundManagerClass.WinnerSound(SlotMachine1.this);
                }
                _coinAnimations.setVisibility(View.VISIBLE);
                onWinnerShow(coin);
            }
        },1000);
    }

    /**
     * Waits another 3000 ms, so the next screen opens about four seconds after the last reel
     * stops. The "winnerCoin" key holds an int on a win but the String "0" on a loss.
     */
    private void onWinnerShow(final int coin) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               if(coin!=0){

                   Intent intent = new Intent(SlotMachine1.this, WinnerScreen.class);
                   intent.putExtra("winnerCoin", coin);
                   intent.putExtra("type", "");
                   startActivity(intent);
               }
               else{
                   Intent intent = new Intent(SlotMachine1.this, LosserScreen.class);
                   intent.putExtra("winnerCoin", "0");
                   intent.putExtra("type", "You Loss 1 Free Slote");
                   startActivity(intent);
               }
            }
        },3000);
    }

    @Override
    public void onClick(View v) {
        SoundManagerClass.ButtonSound(this);
        if (v==_btnClose){
            // The banner is destroyed and the static handler cleared before leaving.
            // super.onBackPressed is called because this class's own onBackPressed does nothing.
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            mHandler = null;
            super.onBackPressed();
        }
        else if(v==_btnStart){
            // With 3 free spins stored, the value 2 is saved before the reels start. At 0 only the
            // dialog is shown and nothing else changes.
            int freeSlot=PreferencesManager.GetTodaySlotMachine(this);
            if(freeSlot>0){
                freeSlot--;
                PreferencesManager.SetTodaySlotMachine(this,freeSlot);
                _btnStart.setImageResource(R.drawable.btn_slot_spin_press);
                _btnStart.setClickable(false);
                _btnClose.setClickable(false);
                SoundManagerClass.SlotMachineSound(SlotMachine1.this);
                // nextInt(6) gives a target value from 0 to 5, and the spin counts range over
                // 6–21, 6–26 and 6–16, so the reels stop at different times.
                _imageObject1.setValueRandome(new Random().nextInt(6),new Random().nextInt(16)+6);
                _imageObject2.setValueRandome(new Random().nextInt(6),new Random().nextInt(21)+6);
                _imageObject3.setValueRandome(new Random().nextInt(6),new Random().nextInt(11)+6);
            }
           else{
                AppUtil.ShowDiloag(this,_font,"Sorry You Have No Free Slote Machin",false);
            }
        }
    }

    /**
     * The empty override turns off the system back button, leaving the close button as the only
     * way out.
     */
    @Override
    public void onBackPressed() {
    }


    // 100 refreshes the counters, 680 resets the machine for a new spin
    private void initHandler() {
        // The callback runs on the looper of the thread that called onCreate. Message codes other
        // than 100 and 680 are ignored, and returning false lets the Handler's default
        // handleMessage run as well.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    onRefreshData();
                }
                else if(msg.what == 680){
                    onReSetData();
                }
                return false;
            }
        });
    }

    private void onAdsLoad() {
        // Any value other than 0 builds a Facebook banner using the Fbanner2 placement and adds it
        // to banner_container before requesting an ad.
        if (userManager.SlotMachineBenner==0)
            return;
        //Facebook

        _adView = new AdView(this, userManager.Fbanner2, AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(_adView);

        // Request an ad
        _adView.loadAd();
    }


}

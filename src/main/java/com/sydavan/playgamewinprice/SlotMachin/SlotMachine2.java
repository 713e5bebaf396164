/*
 * Runs a 3×3 slot machine in which each spin costs 1000 coins from PreferencesManager. A tap on
 * start deducts the coins, locks the buttons and sets all nine reels spinning, with each column
 * sharing one random spin length. eventEvent counts reel stops, and on the ninth it checks eleven
 * three-cell lines, adding 1200 coins for each line whose values all match. The same delayed chain
 * as the single-row machine then shows the result after one second and opens the winner or loser
 * screen three seconds later. The static mHandler accepts message 100 to refresh the coin count
 * and message 680 to unlock the machine.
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
import com.sydavan.playgamewinprice.ImageViewScrolling.ImageViewSmallScrolling;
import com.sydavan.playgamewinprice.LosserScreen;
import com.sydavan.playgamewinprice.R;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.WinnerScreen;

import java.util.Random;

/**
 * The line checks treat image1–3, image4–6 and image7–9 as the three rows, and the spin lengths
 * treat image1/4/7, 2/5/8 and 3/6/9 as the columns.
 */
public class SlotMachine2 extends AppCompatActivity implements View.OnClickListener, IEventEnd {


    private ImageView _btnStart;
    private TextView _lblScreenTitle,_txtTotalCoin;
    private Typeface _font;
    private ConstraintLayout _coinAnimations;
    private TextView _lblResult;
    private ImageViewSmallScrolling _image1,_image2,_image3;
    private ImageViewSmallScrolling _image4,_image5,_image6;
    private ImageViewSmallScrolling _image7,_image8,_image9;
    /**
     * Public and static so other classes can post 100 or 680 to it. It is created in initHandler
     * and set to null when the close button is pressed.
     */
    public static Handler mHandler;
    private Button _btnClose;
    private TextView _lblNoFreeCard;
    private AdView _adView=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_machine2);

        // init must find the views first, because onVerb, onEvent and onReSetData all use them.
        init();
        onVerb();
        onEvent();
        onReSetData();
        initHandler();
        onAdsLoad();
    }


    private void init() {
        _coinAnimations=findViewById(R.id.coinAnimations);
        _lblResult=findViewById(R.id.lblResult);
        _lblScreenTitle=findViewById(R.id.lblScreenTitle);
        _txtTotalCoin=findViewById(R.id.txtCoin);
        _btnStart=findViewById(R.id.btnStart);
        _btnClose=findViewById(R.id.btnClose);
        _image1=findViewById(R.id.image1);
        _image2=findViewById(R.id.image2);
        _image3=findViewById(R.id.image3);
        _image4=findViewById(R.id.image4);
        _image5=findViewById(R.id.image5);
        _image6=findViewById(R.id.image6);
        _image7=findViewById(R.id.image7);
        _image8=findViewById(R.id.image8);
        _image9=findViewById(R.id.image9);
    }

    private void onVerb() {
        _font= Typeface.createFromAsset(getAssets(),"CarterOne.ttf");
        _lblScreenTitle.setTypeface(_font);
        _txtTotalCoin.setTypeface(_font);
        _lblResult.setTypeface(_font);

    }



    private void onEvent() {
        _btnStart.setOnClickListener(this);
        _btnClose.setOnClickListener(this);
        _image1.setEventEnd(this);
        _image2.setEventEnd(this);
        _image3.setEventEnd(this);
        _image4.setEventEnd(this);
        _image5.setEventEnd(this);
        _image6.setEventEnd(this);
        _image7.setEventEnd(this);
        _image8.setEventEnd(this);
        _image9.setEventEnd(this);
    }

    @Override
    public void onClick(View v) {
        SoundManagerClass.ButtonSound(this);
        if (v==_btnClose){
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            mHandler = null;
            super.onBackPressed();
        }
        else if(v==_btnStart){
            // A spin needs at least 1000 coins. For example, 1500 coins leaves 500 saved before
            // the reels start, while 999 coins only shows the dialog.
            int coin=PreferencesManager.GetCoins(this);
            if(coin>999){
                coin=coin-1000;
                PreferencesManager.SetCoins(this,coin);
                _btnStart.setImageResource(R.drawable.btn_slot_spin_press);
                _btnStart.setClickable(false);
                _btnClose.setClickable(false);
                SoundManagerClass.SlotMachineSound(SlotMachine2.this);

                // Each column shares one spin length
                int spinCount1=new Random().nextInt(16)+5;
                // These give spin lengths from 5 to 20, 5 to 25 and 5 to 15.
                int spinCount2=new Random().nextInt(21)+5;
                int spinCount3=new Random().nextInt(11)+5;
                // Each reel still gets its own random target from 0 to 5, so cells in the same
                // column stop together but may land on different values.
                _image1.setValueRandome(new Random().nextInt(6),spinCount1);
                _image2.setValueRandome(new Random().nextInt(6),spinCount2);
                _image3.setValueRandome(new Random().nextInt(6),spinCount3);
                _image4.setValueRandome(new Random().nextInt(6),spinCount1);
                _image5.setValueRandome(new Random().nextInt(6),spinCount2);
                _image6.setValueRandome(new Random().nextInt(6),spinCount3);
                _image7.setValueRandome(new Random().nextInt(6),spinCount1);
                _image8.setValueRandome(new Random().nextInt(6),spinCount2);
                _image9.setValueRandome(new Random().nextInt(6),spinCount3);
            }
            else{
                AppUtil.ShowDiloag(this,_font,"Sorry You Have No Enough Coin",false);
            }
        }
    }


    /**
     * Restores the idle state: spin image, both buttons clickable and coin animation hidden. It
     * runs at start-up and on message 680, and it is the only place the buttons are unlocked after
     * a spin.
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
    }



    /**
     * Shared by all nine reels. It counts callbacks rather than particular reels and goes back to
     * 0 once a spin is judged.
     */
    private int count_done=0;
    // Evaluates the result only once all nine reels have stopped
    @Override
    public void eventEvent(int image,int rotate_counter){
        // The first eight callbacks only raise the count from 0 to 8. The ninth, which finds the
        // count at 8, evaluates the grid.
        if(count_done<8){
            count_done++;
        }
        else{
            // Each matching line adds 1200 to this total, and the checks are independent ifs, so
            // several lines can pay on one spin.
            int winCoin=0;
            SoundManagerClass.SlotMachineSoundStop(SlotMachine2.this);
            count_done=0;

            // The eleven lines checked are the three rows, both diagonals, and the triples 3-5-9,
            // 1-5-7, 1-5-3, 4-2-6, 4-8-6 and 7-5-9. For example, only a matching top row pays
            // 1200, while a grid of nine equal values passes all eleven checks and pays 13200.
            if(_image1.getValue()==_image2.getValue() && _image1.getValue()==_image3.getValue())
            {
                winCoin=winCoin+1200;
            }
            if(_image4.getValue()==_image5.getValue() && _image5.getValue()==_image6.getValue())
            {
                winCoin=winCoin+1200;
            }
            if(_image7.getValue()==_image8.getValue() && _image8.getValue()==_image9.getValue())
            {
                winCoin=winCoin+1200;
            }
            if(_image1.getValue()==_image5.getValue() && _image5.getValue()==_image9.getValue())
            {
                winCoin=winCoin+1200;
            }
            if(_image3.getValue()==_image5.getValue() && _image5.getValue()==_image7.getValue())
            {
                winCoin=winCoin+1200;
            }
            if(_image3.getValue()==_image5.getValue() && _image5.getValue()==_image9.getValue())
            {
                winCoin=winCoin+1200;
            }
            if(_image1.getValue()==_image5.getValue() && _image5.getValue()==_image7.getValue())
            {
                winCoin=winCoin+1200;
            }
            if(_image1.getValue()==_image5.getValue() && _image5.getValue()==_image3.getValue())
            {
                winCoin=winCoin+1200;
            }
            if(_image4.getValue()==_image2.getValue() && _image2.getValue()==_image6.getValue())
            {
                winCoin=winCoin+1200;
            }
            if(_image4.getValue()==_image8.getValue() && _image8.getValue()==_image6.getValue())
            {
                winCoin=winCoin+1200;
            }
            if(_image7.getValue()==_image5.getValue() && _image5.getValue()==_image9.getValue())
            {
                winCoin=winCoin+1200;
            }

            // The amount itself is passed on, but only two messages exist: any nonzero total gets
            // the "Big Win" text.
            if(winCoin==0) {
                onWinnerOn(0, "Better Luck Next Time");
            }
            else{
                onWinnerOn(winCoin,"Congratulations \n You Big Win");
            }

        }

    }

    /**
     * Posts to a new Handler after 1000 ms. A coin value of 0 chooses the loser sound, then the
     * coin animation is shown and onWinnerShow is chained.
     */
    private void onWinnerOn(final int coin, final String msg) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(coin==0) {
                    _lblResult.setText(msg);
                    SoundManagerClass.LoserSound(SlotMachine2.this);
                }
                else
                {
                    _lblResult.setText(msg);
                    SoundManagerClass.WinnerSound(SlotMachine2.this);
                }
                _coinAnimations.setVisibility(View.VISIBLE);
                onWinnerShow(coin);
            }
        },1000);
    }

    /**
     * Opens the next screen 3000 ms later, about four seconds after the last reel stops. A win
     * puts an int under "winnerCoin", while a loss puts the String "1000".
     */
    private void onWinnerShow(final int coin) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(coin!=0)
                {

                    Intent intent = new Intent(SlotMachine2.this, WinnerScreen.class);
                    intent.putExtra("winnerCoin", coin);
                    intent.putExtra("type", "");
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(SlotMachine2.this, LosserScreen.class);
                    intent.putExtra("winnerCoin", "1000");
                    intent.putExtra("type", "");
                    startActivity(intent);
                }
            }
        },3000);
    }


    /**
     * Empty, so the system back button does nothing while this screen is open. The close button
     * leaves through super.onBackPressed instead.
     */
    @Override
    public void onBackPressed() {
    }



    // 100 refreshes the coin count, 680 resets the machine for a new spin
    private void initHandler() {
        // Runs on the looper of the thread that called onCreate. Message codes other than 100 and
        // 680 fall through with no effect here.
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
        // Shares the same switch and placement as the single-row machine: a value of 0 means no
        // banner is created.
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

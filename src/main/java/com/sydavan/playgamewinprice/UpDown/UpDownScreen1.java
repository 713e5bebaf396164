/*
 * Runs one round of a card bet paid for with a daily free ticket. The player picks one of three
 * bets, and Play spends a ticket and flips a card that onReSetData drew beforehand. When the flip
 * ends, the listener compares the card's number with the chosen bet to pick a payout. onWinnerOn
 * shows the result one second later, and onWinnerShow opens the winner or loser screen three
 * seconds after that. _selectBet, _resultObject and the visibility of _coinAnimations carry the
 * round's state between these callbacks, and onReSetData (at creation or on message 680 through
 * the static mHandler) is the only place that makes the buttons clickable again.
 */
package com.sydavan.playgamewinprice.UpDown;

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
import com.wajahatkarim3.easyflipview.EasyFlipView;
import com.sydavan.playgamewinprice.LosserScreen;
import com.sydavan.playgamewinprice.R;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.CardObjectVO;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.WinnerScreen;

public class UpDownScreen1 extends AppCompatActivity implements View.OnClickListener {

    private Typeface _font;
    /**
     * Chosen bet: 0 means none, and Play refuses to start; 1 to 3 match _btnBet1 to _btnBet3 and
     * the number ranges checked in the flip listener.
     */
    private int _selectBet = 0;
    private TextView _lblResult, _lblScreenTitle, _txtTotalCoin, _lblFirstBetCard1, _lblFirstBetCard2, _lblFirstBetCard3, _txtBetCoin1, _txtBetCoin2, _txtBetCoin3, _txtFreeUpDownTicket;
    private Button _btnClose;
    private ImageView _btnPlay, _betTick1, _betTick2, _betTick3,_imageSetCard;
    private EasyFlipView _flipCard;
    private ConstraintLayout _btnBet1, _btnBet2, _btnBet3, _coinAnimations;
    /**
     * Card drawn in onReSetData before any bet is placed; its icon fills _imageSetCard and its
     * number alone decides the outcome when the flip completes.
     */
    private CardObjectVO _resultObject;
    /**
     * Static so code outside this activity can post to it: what 100 refreshes the coin and ticket
     * labels, what 680 starts a new round. It is set to null when the screen is left through the
     * close button.
     */
    public static Handler mHandler;
    private AdView _adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_down_screen1);
        // Order matters: views are looked up first because fonts and listeners need them, and
        // onReSetData then draws the card and fills those views from preferences.
        onInt();
        onVerb();
        onEvent();
        onReSetData();
        initHandler();
        onAdsLoad();
    }

    private void onInt() {
        _lblResult = findViewById(R.id.lblResult);
        _coinAnimations = findViewById(R.id.coinAnimations);
        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _txtTotalCoin = findViewById(R.id.txtCoin);
        _txtFreeUpDownTicket = findViewById(R.id.txtFreeUpDownTicket);
        _flipCard = findViewById(R.id.flipCard);
        _imageSetCard = findViewById(R.id.ImageSetCard);
        _lblFirstBetCard1 = findViewById(R.id.lblFirstBetCard1);
        _lblFirstBetCard2 = findViewById(R.id.lblFirstBetCard2);
        _lblFirstBetCard3 = findViewById(R.id.lblFirstBetCard3);
        _txtBetCoin1 = findViewById(R.id.txtBetCoin1);
        _txtBetCoin2 = findViewById(R.id.txtBetCoin2);
        _txtBetCoin3 = findViewById(R.id.txtBetCoin3);
        _btnPlay = findViewById(R.id.btnPlay);
        _betTick1 = findViewById(R.id.betTick1);
        _betTick2 = findViewById(R.id.betTick2);
        _betTick3 = findViewById(R.id.betTick3);
        _btnBet1 = findViewById(R.id.btnBet1);
        _btnBet2 = findViewById(R.id.btnBet2);
        _btnBet3 = findViewById(R.id.btnBet3);
        _btnClose = findViewById(R.id.btnClose);
    }

    private void onVerb() {
        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        _lblScreenTitle.setTypeface(_font);
        _txtTotalCoin.setTypeface(_font);
        _txtFreeUpDownTicket.setTypeface(_font);
        _lblResult.setTypeface(_font);
        _lblFirstBetCard1.setTypeface(_font);
        _lblFirstBetCard2.setTypeface(_font);
        _lblFirstBetCard3.setTypeface(_font);
        _txtBetCoin1.setTypeface(_font);
        _txtBetCoin2.setTypeface(_font);
        _txtBetCoin3.setTypeface(_font);
        _betTick1.setVisibility(View.GONE);
        _betTick2.setVisibility(View.GONE);
        _betTick3.setVisibility(View.GONE);
    }

    private void onEvent() {
        _btnClose.setOnClickListener(this);
        _btnPlay.setOnClickListener(this);
        _btnBet1.setOnClickListener(this);
        _btnBet2.setOnClickListener(this);
        _btnBet3.setOnClickListener(this);

        _flipCard.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(UpDownScreen1.this);
                // Three number ranges: below 25 pays bet 1, 25 to 28 pays bet 2, and 29 and up
                // pays bet 3. For example, a card numbered 26 with bet 2 selected gives 1000,
                // while bet 1 or bet 3 gives 0.
                if (_resultObject.getNo() < 25) {
                    if (_selectBet == 1) {
                        onWinnerOn(200);
                    } else {
                        onWinnerOn(0);
                    }
                } else if (_resultObject.getNo() > 24 && _resultObject.getNo() < 29) {
                    if (_selectBet == 2) {
                        onWinnerOn(1000);
                    } else {
                        onWinnerOn(0);
                    }
                } else if (_resultObject.getNo() > 28) {
                    if (_selectBet == 3) {
                        onWinnerOn(200);
                    } else {
                        onWinnerOn(0);
                    }
                }
            }
        });
    }

    /**
     * Shows the result one second after the flip and then hands off to onWinnerShow; a coin of 0
     * means a loss.
     */
    private void onWinnerOn(int coin) {
        // Visibility is read now but set only inside the delayed task, so this returns early only
        // once a result is already showing and onReSetData has not yet hidden it.
        if (_coinAnimations.getVisibility() == View.VISIBLE) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (coin == 0) {
                    _lblResult.setText("Better Luck next Time");
                    SoundManagerClass.LoserSound(UpDownScreen1.this);

                } else {
                    _lblResult.setText("Congratulations \n You Win");
                    SoundManagerClass.WinnerSound(UpDownScreen1.this);
                }
                // The visible panel also acts as the round-finished mark for the guard above,
                // until onReSetData hides it.
                _coinAnimations.setVisibility(View.VISIBLE);


               onWinnerShow(coin);
            }
        }, 1000);
    }

    /**
     * Any nonzero coin opens the winner screen.
     */
    private void onWinnerShow(int coin) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The next screen opens about four seconds after the flip completes: one second in
                // onWinnerOn plus three here.
                if (coin != 0){
                    Intent intent = new Intent(UpDownScreen1.this, WinnerScreen.class);
                    intent.putExtra("winnerCoin", coin);
                    intent.putExtra("type", "");
                    startActivity(intent);

                }else {
                    Intent intent = new Intent(UpDownScreen1.this, LosserScreen.class);
                    // The loser screen gets a coin value of 0 and a fixed message about the spent
                    // free ticket.
                    intent.putExtra("winnerCoin", "0");
                    intent.putExtra("type", "You Loss 1 Free Up Down");
                    startActivity(intent);
                }

            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {
        //Don't use super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        SoundManagerClass.ButtonSound(UpDownScreen1.this);
        if (v == _btnClose) {
            // Before leaving, the banner is destroyed and mHandler is cleared, so code that reads
            // mHandler afterwards finds null.
            if (_adView!=null){
                _adView.destroy();
                _adView = null;
            }
            mHandler = null;
            super.onBackPressed();
        } else if (v == _btnBet1) {
            onSelectBet(1);
        } else if (v == _btnBet2) {
            onSelectBet(2);
        } else if (v == _btnBet3) {
            onSelectBet(3);
        } else if (v == _btnPlay) {
            // Without a chosen bet the round does not start and no ticket is spent.
            if (_selectBet == 0) {
                AppUtil.ShowDiloag(UpDownScreen1.this, _font, "Select First", false);
                return;
            }
            int playes = PreferencesManager.GetTodayUpDown(UpDownScreen1.this);
            // The ticket is spent before the flip starts. Play, close and the bets stay unclickable
            // until a 680 message runs onReSetData.
            if (playes > 0) {
                _btnPlay.setClickable(false);
                _btnClose.setClickable(false);
                _btnBet1.setClickable(false);
                _btnBet2.setClickable(false);
                _btnBet3.setClickable(false);
                // Stores one ticket fewer, so 3 becomes 2; the ticket label changes only when
                // onRefreshData runs.
                PreferencesManager.SetTodayUpDown(UpDownScreen1.this, playes-1);

                // Starts the flip animation; the outcome is settled in onViewFlipCompleted when
                // the animation ends.
                _flipCard.flipTheView(true);
            } else {
                AppUtil.ShowDiloag(UpDownScreen1.this, _font, "Sorry You Have No Free Up Down", false);
            }
        }
    }

    /**
     * Hides all three ticks and then shows only the one for type; type 0 leaves every tick hidden
     * and clears the selection, as onReSetData needs.
     */
    private void onSelectBet(int type) {
        _betTick1.setVisibility(View.GONE);
        _betTick2.setVisibility(View.GONE);
        _betTick3.setVisibility(View.GONE);
        _selectBet = type;
        if (type == 1) {
            _betTick1.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            _betTick2.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            _betTick3.setVisibility(View.VISIBLE);
        }
    }

    private void onReSetData() {
        // Starts a fresh round: clears the bet, re-enables every button Play disabled, draws a new
        // card, and hides the result panel so the guard in onWinnerOn lets the next result
        // through.
        onSelectBet(0);
        _btnBet1.setClickable(true);
        _btnBet2.setClickable(true);
        _btnBet3.setClickable(true);
        _btnClose.setClickable(true);
        _btnPlay.setClickable(true);

        _resultObject = AppUtil.GetUpDownBetCard(UpDownScreen1.this);
        _imageSetCard.setImageResource(_resultObject.getIcn());
        _coinAnimations.setVisibility(View.GONE);
        onRefreshData();
    }

    private void onRefreshData() {
        _txtTotalCoin.setText("" + PreferencesManager.GetCoins(UpDownScreen1.this));
        _txtFreeUpDownTicket.setText("Free UpDown : "+PreferencesManager.GetTodayUpDown(UpDownScreen1.this));
    }

    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Other what values are ignored; returning false lets the Handler's own
                // handleMessage run too, which a plain Handler leaves empty.
                if (msg.what == 100) {
                    onRefreshData();
                } else if (msg.what == 680) {
                    onReSetData();
                }
                return false;
            }
        });
    }

    private void onAdsLoad(){
        // A banner is added only when UpDownGameBenner is nonzero; otherwise _adView stays null,
        // which the close branch checks for.
        if (userManager.UpDownGameBenner == 0){
            return;
        }
        _adView = new AdView(this, userManager.Fbanner2, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(_adView);
        _adView.loadAd();
    }
}

/*
 * Runs a coin-staked version of the same card round. The player picks one of three bets and a
 * stake from AppUtil.BigWinnerBetPrice. Play deducts the stake from stored coins and flips a card
 * drawn in onReSetData, and the flip listener pays a multiple of the stake when the card's number
 * falls in the chosen bet's range. onWinnerOn shows the result after one second and onWinnerShow
 * opens the winner or loser screen three seconds later. _selectBet, _betCounter, _resultObject and
 * the visibility of _coinAnimations hold the round's state across these callbacks, and controls
 * disabled at Play come back only through onReSetData, at creation or on message 680 via the
 * static mHandler.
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

public class UpDownScreen2 extends AppCompatActivity implements View.OnClickListener {

    private Typeface _font;
    /**
     * Chosen bet: 0 means none and Play refuses to start; 1 to 3 match _btnBet1 to _btnBet3 and
     * the number ranges checked in the flip listener.
     */
    private int _selectBet = 0;
    private TextView _lblResult, _lblScreenTitle, _txtTotalCoin, _lblFirstBetCard1, _lblFirstBetCard2, _lblFirstBetCard3, _txtBetCoin1, _txtBetCoin2, _txtBetCoin3, _txtBetValue;
    private Button _btnClose;
    private ImageView _btnPlay, _betTick1, _betTick2, _betTick3, _btnPluseBet, _btnMinusBet, _imageSetCard;
    private EasyFlipView _flipCard;
    private ConstraintLayout _btnBet1, _btnBet2, _btnBet3, _coinAnimations;
    /**
     * Card drawn in onReSetData before the bet; its icon fills _imageSetCard and its number
     * decides the payout when the flip completes.
     */
    private CardObjectVO _resultObject;
    /**
     * Static so code outside this activity can post to it: what 100 refreshes the coin label, what
     * 680 starts a new round. It is set to null when the close button is used.
     */
    public static Handler mHandler;
    /**
     * Index into BigWinnerBetPrice for the current stake; the plus and minus buttons keep it
     * between 0 and length - 1, and onReSetData returns it to 0 each round.
     */
    private int _betCounter = 0;
    private AdView _adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_down_screen2);
        // Views are looked up first because fonts, listeners and the reset all write to them;
        // onReSetData also fills the stake labels through onBetCounter.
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
        _flipCard = findViewById(R.id.flipCard);
        _imageSetCard = findViewById(R.id.ImageSetCard);
        _btnPluseBet = findViewById(R.id.btnPluseBet);
        _txtBetValue = findViewById(R.id.txtBetValue);
        _btnMinusBet = findViewById(R.id.btnMinusBet);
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
        _lblResult.setTypeface(_font);
        _txtBetValue.setTypeface(_font);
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
        _btnPluseBet.setOnClickListener(this);
        _btnMinusBet.setOnClickListener(this);
        _btnBet1.setOnClickListener(this);
        _btnBet2.setOnClickListener(this);
        _btnBet3.setOnClickListener(this);

        _flipCard.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(UpDownScreen2.this);
                // Below 25 pays twice the stake on bet 1, 25 to 28 pays five times on bet 2, and
                // 29 and up pays twice on bet 3. With a stake of 50, for example, a card numbered
                // 30 with bet 3 pays 100 and with bet 1 pays 0.
                if (_resultObject.getNo() < 25) {
                    if (_selectBet == 1) {
                        onWinnerOn(AppUtil.BigWinnerBetPrice[_betCounter] * 2);
                    } else {
                        onWinnerOn(0);
                    }
                } else if (_resultObject.getNo() > 24 && _resultObject.getNo() < 29) {
                    if (_selectBet == 2) {
                        onWinnerOn(AppUtil.BigWinnerBetPrice[_betCounter] * 5);
                    } else {
                        onWinnerOn(0);
                    }
                } else if (_resultObject.getNo() > 28) {
                    if (_selectBet == 3) {
                        onWinnerOn(AppUtil.BigWinnerBetPrice[_betCounter] * 2);
                    } else {
                        onWinnerOn(0);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        SoundManagerClass.ButtonSound(UpDownScreen2.this);
        if (v == _btnClose) {
            if (_adView!=null){
                _adView.destroy();
                _adView = null;
            }
            AppUtil.StopButtoSomeTime(UpDownScreen2.this, v);
            mHandler = null;
            super.onBackPressed();
        } else if (v == _btnBet1) {
            AppUtil.StopButtoSomeTime(UpDownScreen2.this, v);
            onSelectBet(1);
        } else if (v == _btnBet2) {
            AppUtil.StopButtoSomeTime(UpDownScreen2.this, v);
            onSelectBet(2);
        } else if (v == _btnBet3) {
            AppUtil.StopButtoSomeTime(UpDownScreen2.this, v);
            onSelectBet(3);
        } else if (v == _btnPluseBet) {
            // Increments only while a higher index exists, so with a five-entry table the counter
            // stops at 4 and BigWinnerBetPrice[_betCounter] stays in range.
            if ((AppUtil.BigWinnerBetPrice.length - 1) > _betCounter) {
                _betCounter++;
                onBetCounter();
            }

        } else if (v == _btnMinusBet) {
            // Stops at index 0, the lowest stake.
            if (_betCounter != 0) {
                _betCounter--;
                onBetCounter();
            }
        } else if (v == _btnPlay) {
            AppUtil.StopButtoSomeTime(UpDownScreen2.this, v);
            // With no bet chosen, no coins are taken and the flip does not start.
            if (_selectBet == 0) {
                AppUtil.ShowDiloag(UpDownScreen2.this, _font, "Select First", false);
                return;
            }
            int coins = PreferencesManager.GetCoins(UpDownScreen2.this);
            int stake = AppUtil.BigWinnerBetPrice[_betCounter];
            // Strictly greater: with 100 coins and a stake of 100 the round is refused and the
            // dialog shows.
            if (coins > stake) {
                // Every control that could change the bet or stake, or leave the screen, is
                // disabled first, so _selectBet and _betCounter stay fixed until onReSetData runs.
                _btnPlay.setClickable(false);
                _btnClose.setClickable(false);
                _btnBet1.setClickable(false);
                _btnBet2.setClickable(false);
                _btnBet3.setClickable(false);
                _btnPluseBet.setClickable(false);
                _btnMinusBet.setClickable(false);
                // The stake is deducted before the flip starts. Play, close, the bets and the stake
                // stay unclickable until a 680 message runs onReSetData.
                PreferencesManager.SetCoins(UpDownScreen2.this, coins - stake);

                _flipCard.flipTheView(true);
            } else {
                AppUtil.ShowDiloag(UpDownScreen2.this, _font, "Sorry You Have No Enough Coin", false);
            }
        }
    }

    /**
     * Shows the stake and each bet's payout for the current index, using the same multipliers as
     * the flip listener (2, 5 and 2); a stake of 50 shows 100, 250 and 100.
     */
    private void onBetCounter() {
        _txtBetValue.setText("" + AppUtil.BigWinnerBetPrice[_betCounter]);
        _txtBetCoin1.setText("" + AppUtil.BigWinnerBetPrice[_betCounter] * 2);
        _txtBetCoin2.setText("" + AppUtil.BigWinnerBetPrice[_betCounter] * 5);
        _txtBetCoin3.setText("" + AppUtil.BigWinnerBetPrice[_betCounter] * 2);
    }

    /**
     * Hides all ticks and then shows only the one for type; type 0 leaves every tick hidden and
     * clears the selection.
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

    /**
     * Starts a fresh round: clears the bet, resets the stake to the first entry, re-enables every
     * control Play disabled, draws a new card and hides the result panel so the guard in
     * onWinnerOn passes again.
     */
    private void onReSetData() {
        onSelectBet(0);
        _betCounter = 0;
        onBetCounter();
        _btnBet1.setClickable(true);
        _btnBet2.setClickable(true);
        _btnBet3.setClickable(true);
        _btnPluseBet.setClickable(true);
        _btnMinusBet.setClickable(true);
        _btnClose.setClickable(true);
        _btnPlay.setClickable(true);

        _resultObject = AppUtil.GetUpDownBetCard(UpDownScreen2.this);
        _imageSetCard.setImageResource(_resultObject.getIcn());
        _coinAnimations.setVisibility(View.GONE);
        onRefreshData();
    }

    /**
     * Only the coin total is shown here; this screen keeps no ticket count.
     */
    private void onRefreshData() {
        _txtTotalCoin.setText("" + PreferencesManager.GetCoins(UpDownScreen2.this));
    }

    @Override
    public void onBackPressed() {
        //Don't use super.onBackPressed();

    }

    /**
     * Shows the result one second after the flip and then hands off to onWinnerShow; a coin of 0
     * means a loss.
     */
    private void onWinnerOn(int coin) {
        // Visibility is read now but set only inside the delayed task, so this returns early only
        // while a shown result has not yet been hidden by onReSetData.
        if (_coinAnimations.getVisibility() == View.VISIBLE) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (coin == 0) {
                    _lblResult.setText("Better Luck next Time");
                    SoundManagerClass.LoserSound(UpDownScreen2.this);

                } else {
                    _lblResult.setText("Congratulations \n You Win");
                    SoundManagerClass.WinnerSound(UpDownScreen2.this);
                }
                _coinAnimations.setVisibility(View.VISIBLE);


                onWinnerShow(coin);
            }
        }, 1000);
    }

    private void onWinnerShow(int coin) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs about four seconds after the flip completes: one second in onWinnerOn plus
                // three here.
                if (coin != 0) {
                    Intent intent = new Intent(UpDownScreen2.this, WinnerScreen.class);
                    intent.putExtra("winnerCoin", coin);
                    intent.putExtra("type", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(UpDownScreen2.this, LosserScreen.class);
                    // The loser screen gets the lost stake as text, read from _betCounter at the
                    // moment this task runs.
                    intent.putExtra("winnerCoin", "" + AppUtil.BigWinnerBetPrice[_betCounter]);
                    intent.putExtra("type", "");
                    startActivity(intent);
                }

            }
        }, 3000);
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
        // The banner is added only when UpDownGameBenner is nonzero; otherwise _adView stays null,
        // which the close branch checks for.
        if (userManager.UpDownGameBenner == 0){
            return;
        }
        _adView = new AdView(this, userManager.Fbanner1, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(_adView);
        _adView.loadAd();
    }
}

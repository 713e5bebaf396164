/*
 * Runs a card-flip game in which each flip costs 1000 coins and pays out according to the icon
 * under the card that was turned. onCreate binds the views, sets the font and attaches the flip
 * listeners, then deals a board, creates the message handler and optionally loads a banner ad. A
 * completed flip charges coins, picks a payout from the dealt icon list, shows the result after
 * one second, and opens the winner or loser screen three seconds later. Other screens can post to
 * the static handler to refresh the coin label or deal a new board.
 */
package com.sydavan.playgamewinprice.FlipCard;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

public class LuckyFlipCardScreen extends AppCompatActivity implements View.OnClickListener{

    // UI Objects
    private TextView _txtTotalCoin, _lblScreenTitle,_lblResult,_lblNoFreeCard;
    private EasyFlipView _flipCard1,_flipCard2,_flipCard3,_flipCard4,_flipCard5,_flipCard6,_flipCard7,_flipCard8;
    private ImageView _imgBetValue1,_imgBetValue2,_imgBetValue3,_imgBetValue4,_imgBetValue5,_imgBetValue6,_imgBetValue7,_imgBetValue8;
    private FrameLayout _card1,_card2,_card3,_card4,_card5,_card6,_card7,_card8,_coinAlert;
    private Button _btnClose;
    private ConstraintLayout _coinAnimations;


    //Variables Objects
    private Typeface _font;
    /**
     * Starts empty, so any lookup before onReSetData fills it would throw; onCreate deals the
     * board before the handler exists and before any flip can happen.
     */
    private CardObjectVO[] _priceList = new CardObjectVO[0];

    private AdView _adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_flip_card_screen);

        // Order matters: every later step dereferences views that onInit looks up, so onInit must
        // run first.
        onInit();
        setVerb();
        onEvent();
        onReSetData();
        initHandler();
        onAdsLoad();
    }

    private void onInit() {
        _txtTotalCoin = findViewById(R.id.txtCoin);
        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _lblResult = findViewById(R.id.lblResult);
        _coinAlert = findViewById(R.id.coinAlert);
        _lblNoFreeCard = findViewById(R.id.lblNoFreeCard);
        _coinAnimations = findViewById(R.id.coinAnimations);
        // Hidden from the start because onWinnerOn treats a hidden coin overlay as "no round in
        // progress".
        _coinAnimations.setVisibility(View.GONE);
        _btnClose = findViewById(R.id.btnClose);


        _flipCard1 = findViewById(R.id.flipCard1);
        _flipCard2 = findViewById(R.id.flipCard2);
        _flipCard3 = findViewById(R.id.flipCard3);
        _flipCard4 = findViewById(R.id.flipCard4);
        _flipCard5 = findViewById(R.id.flipCard5);
        _flipCard6 = findViewById(R.id.flipCard6);
        _flipCard7 = findViewById(R.id.flipCard7);
        _flipCard8 = findViewById(R.id.flipCard8);

        _imgBetValue1 = findViewById(R.id.imgBetValue1);
        _imgBetValue2 = findViewById(R.id.imgBetValue2);
        _imgBetValue3 = findViewById(R.id.imgBetValue3);
        _imgBetValue4 = findViewById(R.id.imgBetValue4);
        _imgBetValue5 = findViewById(R.id.imgBetValue5);
        _imgBetValue6 = findViewById(R.id.imgBetValue6);
        _imgBetValue7 = findViewById(R.id.imgBetValue7);
        _imgBetValue8 = findViewById(R.id.imgBetValue8);

        _card1 = findViewById(R.id.card1);
        _card2 = findViewById(R.id.card2);
        _card3 = findViewById(R.id.card3);
        _card4 = findViewById(R.id.card4);
        _card5 = findViewById(R.id.card5);
        _card6 = findViewById(R.id.card6);
        _card7 = findViewById(R.id.card7);
        _card8 = findViewById(R.id.card8);
    }

    private void setVerb() {
        _font = Typeface.createFromAsset(getAssets(),  "CarterOne.ttf");
        _txtTotalCoin.setTypeface(_font);
        _lblScreenTitle.setTypeface(_font);
        _lblNoFreeCard.setTypeface(_font);
        _lblResult.setTypeface(_font);
    }

    private void onEvent() {
        _btnClose.setOnClickListener(this);

        // All eight listeners are the same apart from the index they pass, which is the card's
        // position in _priceList.
        _flipCard1.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(LuckyFlipCardScreen.this);
                // The close button is locked from the moment a flip completes; only onReSetData
                // makes it clickable again.
                _btnClose.setClickable(false);
                onTochable(true);
                onWinnerOn(0);
            }
        });

        _flipCard2.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(LuckyFlipCardScreen.this);
                _btnClose.setClickable(false);
                onTochable(true);
                onWinnerOn(1);
            }
        });

        _flipCard3.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(LuckyFlipCardScreen.this);
                _btnClose.setClickable(false);
                onTochable(true);
                onWinnerOn(2);
            }
        });

        _flipCard4.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(LuckyFlipCardScreen.this);
                _btnClose.setClickable(false);
                onTochable(true);
                onWinnerOn(3);
            }
        });

        _flipCard5.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(LuckyFlipCardScreen.this);
                _btnClose.setClickable(false);
                onTochable(true);
                onWinnerOn(4);
            }
        });

        _flipCard6.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(LuckyFlipCardScreen.this);
                _btnClose.setClickable(false);
                onTochable(true);
                onWinnerOn(5);
            }
        });

        _flipCard7.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(LuckyFlipCardScreen.this);
                _btnClose.setClickable(false);
                onTochable(true);
                onWinnerOn(6);
            }
        });
        _flipCard8.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(LuckyFlipCardScreen.this);
                _btnClose.setClickable(false);
                onTochable(true);
                onWinnerOn(7);
            }
        });
    }

    private void onWinnerOn(int Value) {

        // The visibility check makes sure a round is charged and scored once. The overlay only
        // becomes visible inside the delayed runnable, so a second flip finishing within that
        // one-second window would pass this check again.
        if (_coinAnimations.getVisibility() == View.GONE) {
            int coins = PreferencesManager.GetCoins(LuckyFlipCardScreen.this);
            // Coins are charged flat per flip with no lower bound. For example, 3500 stored coins
            // become 2500, and 500 would become -500.
            coins = coins - 1000;
            PreferencesManager.SetCoins(LuckyFlipCardScreen.this, coins);
            onRefreshData();
            int WinPrice = 0;
            // The name of the icon at the flipped position picks the payout tier: gold 5000,
            // hat_green 4000, cap 3000, candy 2000, ball 1000. Any name not matched in this chain
            // leaves 0, which the runnable below treats as a loss.
            if (_priceList[Value].getName() == "gold") {
                WinPrice = 5000;
            } else if (_priceList[Value].getName() == "hat_green") {
                WinPrice = 4000;
            } else if (_priceList[Value].getName() == "cap") {
                WinPrice = 3000;
            } else if (_priceList[Value].getName() == "candy") {
                WinPrice = 2000;
            } else if (_priceList[Value].getName() == "ball") {
                WinPrice = 1000;
            }

            // An effectively final copy is needed because the anonymous Runnable can only capture
            // final or effectively final locals.
            int finalWinPrice = WinPrice;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalWinPrice == 0) {
                        _lblResult.setText("Better Luck Next Time");
                        SoundManagerClass.LoserSound(LuckyFlipCardScreen.this);
                    } else {
                        _lblResult.setText("Congratulations \n You Win");
                        SoundManagerClass.WinnerSound(LuckyFlipCardScreen.this);
                    }
                    // Showing the overlay here ends the round for onWinnerOn's guard until
                    // onReSetData hides it again.
                    _coinAnimations.setVisibility(View.VISIBLE);
                    if (finalWinPrice == 0) {
                        onLoserShow();
                    } else {
                        onWinnerShow(finalWinPrice);
                    }
                }
            }, 1000);
        }
    }

    private void onWinnerShow(final int Price) {
        // This delay starts after the one-second result delay, so the next screen opens about four
        // seconds after the flip completes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(LuckyFlipCardScreen.this, WinnerScreen.class);
                // Passes the payout as an int. The loser path below passes the string "1000" under
                // the same key.
                i.putExtra("winnerCoin", Price);
                i.putExtra("type", "");
                startActivity(i);
            }
        },3000);
    }
    private void onLoserShow() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(LuckyFlipCardScreen.this, LosserScreen.class);
                i.putExtra("winnerCoin", "1000");
                i.putExtra("type", "");
                startActivity(i);
            }
        },3000);
    }

    /**
     * Deals a new board. It re-enables flipping on all eight cards, unlocks the close button,
     * hides the result overlay so the next flip is scored, and draws a fresh icon list. The
     * handler runs it again on message 680.
     */
    private void onReSetData() {
        _flipCard1.setFlipEnabled(true);
        _flipCard2.setFlipEnabled(true);
        _flipCard3.setFlipEnabled(true);
        _flipCard4.setFlipEnabled(true);
        _flipCard5.setFlipEnabled(true);
        _flipCard6.setFlipEnabled(true);
        _flipCard7.setFlipEnabled(true);
        _flipCard8.setFlipEnabled(true);
        _btnClose.setClickable(true);
        _coinAnimations.setVisibility(View.GONE);

        // Indices 0 to 7 are read right away, so the list from AppUtil must hold at least eight
        // entries. Card N shows, and later pays out, entry N-1.
        _priceList = AppUtil.GetFlipIconList();
        _imgBetValue1.setImageResource(_priceList[0].getIcn());
        _imgBetValue2.setImageResource(_priceList[1].getIcn());
        _imgBetValue3.setImageResource(_priceList[2].getIcn());
        _imgBetValue4.setImageResource(_priceList[3].getIcn());
        _imgBetValue5.setImageResource(_priceList[4].getIcn());
        _imgBetValue6.setImageResource(_priceList[5].getIcn());
        _imgBetValue7.setImageResource(_priceList[6].getIcn());
        _imgBetValue8.setImageResource(_priceList[7].getIcn());

        onRefreshData();
        int Coins = PreferencesManager.GetCoins(LuckyFlipCardScreen.this);
        // At 1000 coins or fewer the low-coin alert is shown, so a balance of exactly 1000, which
        // one flip would use up, already counts as low. The card containers are then set
        // clickable, the same state a completed flip leaves them in. Above 1000 the alert is
        // hidden and the containers are set not clickable.
        if (Coins <= 1000){
            _coinAlert.setVisibility(View.VISIBLE);
            onTochable(true);
        }else{
            _coinAlert.setVisibility(View.GONE);
            onTochable(false);
        }
    }

    private void onRefreshData() {
        // Rereads the stored balance each time rather than caching it, so changes made on other
        // screens show up here.
        _txtTotalCoin.setText(PreferencesManager.GetCoins(LuckyFlipCardScreen.this) + "");
    }

    /**
     * Sets the clickable flag of the eight FrameLayout containers, not of the EasyFlipView
     * children.
     */
    private void onTochable(boolean val) {
        _card1.setClickable(val);
        _card2.setClickable(val);
        _card3.setClickable(val);
        _card4.setClickable(val);
        _card5.setClickable(val);
        _card6.setClickable(val);
        _card7.setClickable(val);
        _card8.setClickable(val);
    }

    // Messages from other screens: 100 refreshes the coin count, 680 resets the board
    public static Handler mHandler;
    /**
     * Created after onReSetData so that a 680 message cannot reach a board whose views are not
     * bound yet. A new activity instance replaces the static reference.
     */
    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        onRefreshData();
                        break;
                    case 680:
                        onReSetData();
                        break;
                }
                // Returning false tells Handler the callback did not fully handle the message, so
                // Handler.handleMessage also runs. It is not overridden here, so that has no
                // further effect.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        SoundManagerClass.ButtonSound(this);
        // Only the close button is routed here, but the button sound plays before the check, for
        // any view that might be wired to this listener.
        if (v == _btnClose) {
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            // Clearing the static reference stops other screens from posting to this closing
            // activity. Any sender must check for null before using it.
            mHandler = null;
            // super is called directly because this class's own onBackPressed does nothing.
            super.onBackPressed();
        }
    }

    // Back is disabled; the close button leaves the screen
    @Override
    public void onBackPressed() {
    }

    private void onAdsLoad() {
        // When the flag is 0 no banner is created and _adView stays null, which is why onClick
        // checks it before destroying.
        if (userManager.FlipCardBenner == 0){
            return;
        }

        // Uses the Audience Network placement id held in userManager and a 50dp-high banner. The
        // ad is attached to the layout's container before loadAd is requested.
        _adView = new AdView(this, userManager.Fbanner1, AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(_adView);

        // Request an ad
        _adView.loadAd();
    }
}

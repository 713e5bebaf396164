/*
 * Runs a free flip-card round with three cards, each holding a prize drawn from
 * AppUtil.GetScratchCardPrice. Flipping a card spends one daily free card stored by
 * PreferencesManager, plays a coin animation and then opens WinnerScreen with that prize as a coin
 * win. The round's state lives in the views: the coin animation's visibility marks whether a prize
 * has been paid, and the close button and card frames are switched between clickable and not. A
 * static Handler lets other screens reach this activity: message 680, sent when WinnerScreen
 * closes, deals a fresh round, and message 100 only redraws the coin and free-card counts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.wajahatkarim3.easyflipview.EasyFlipView;
import com.sydavan.playgamewinprice.R;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.WinnerScreen;

public class FreeFlipCardScreen extends AppCompatActivity implements View.OnClickListener {


    /**
     * Static so other activities can post to this screen without holding a reference to it; it is
     * set in onCreate and set back to null when the close button leaves, so senders must
     * null-check it.
     */
    public static Handler mHandler;

    private TextView _txtTotalCoin, _lblScreenTitle, _txtFreeFlipCard, _txtBetValue1, _txtBetValue2, _txtBetValue3, _lblResult, _lblNoFreeCard;
    private Button _btnClose;
    private EasyFlipView _flipCard1, _flipCard2, _flipCard3;
    private ConstraintLayout _coinAnimations;

    /**
     * Prize for each card, redrawn on every reset; the flip listener of card N passes _valueN to
     * onWinnerOn, so these must stay the same numbers that _txtBetValue1-3 display.
     */
    private int _value1 = 0, _value2 = 0, _value3 = 0;

    private FrameLayout _card1, _card2, _card3;
    private Typeface _font;
    private AdView _adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups in onInit come first because every later step dereferences those
        // fields; onReSetData runs before initHandler, so the first round is dealt by a direct
        // call rather than by message 680.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_flip_card_screen);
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
        _txtFreeFlipCard = findViewById(R.id.txtFreeFlipCard);
        _txtBetValue1 = findViewById(R.id.txtBetValue1);
        _txtBetValue2 = findViewById(R.id.txtBetValue2);
        _txtBetValue3 = findViewById(R.id.txtBetValue3);
        _lblResult = findViewById(R.id.lblResult);
        _lblNoFreeCard = findViewById(R.id.lblNoFreeCard);
        _coinAnimations = findViewById(R.id.coinAnimations);
        _coinAnimations.setVisibility(View.GONE);
        _btnClose = findViewById(R.id.btnClose);
        _flipCard1 = findViewById(R.id.flipCard1);
        _flipCard2 = findViewById(R.id.flipCard2);
        _flipCard3 = findViewById(R.id.flipCard3);
        _card1 = findViewById(R.id.card1);
        _card2 = findViewById(R.id.card2);
        _card3 = findViewById(R.id.card3);

    }

    private void setVerb() {
        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _txtTotalCoin.setTypeface(_font);
        _lblScreenTitle.setTypeface(_font);
        _txtFreeFlipCard.setTypeface(_font);
        _lblResult.setTypeface(_font);
        _lblNoFreeCard.setTypeface(_font);
        _txtBetValue1.setTypeface(_font);
        _txtBetValue2.setTypeface(_font);
        _txtBetValue3.setTypeface(_font);
    }

    private void onEvent() {
        _btnClose.setOnClickListener(this);
        // The three listeners differ only in the prize they pass: when a flip completes, the close
        // button is locked and the card frames are made clickable, which is the same frame state
        // onReSetData uses when no free card remains.
        _flipCard1.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(FreeFlipCardScreen.this);
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                _card3.setClickable(true);
                onWinnerOn(_value1);
            }
        });
        _flipCard2.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(FreeFlipCardScreen.this);
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                _card3.setClickable(true);
                onWinnerOn(_value2);
            }
        });
        _flipCard3.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                SoundManagerClass.FlipCard(FreeFlipCardScreen.this);
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                _card3.setClickable(true);
                onWinnerOn(_value3);
            }
        });

    }

    @Override
    public void onClick(View v) {
        SoundManagerClass.ButtonSound(this);
        // Close is the only way out because onBackPressed below is empty; it destroys the banner
        // and clears the static handler so WinnerScreen's 680 broadcast skips this finished
        // screen, then calls the superclass back handling to finish.
        if (v == _btnClose) {
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            mHandler = null;
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * A GONE coin animation means nothing has been paid this round; it turns VISIBLE a second
     * later and stays so until onReSetData, so a flip completing after that neither spends a card
     * nor opens WinnerScreen again. Timing: flip ends at 0 s, the count drops and is redrawn at
     * once, coins and sound appear at 1 s, WinnerScreen starts at 4 s.
     */
    private void onWinnerOn(int Price) {
        if (_coinAnimations.getVisibility() == View.GONE) {
            // One free card is spent per paid flip, e.g. 3 becomes 2, and onRefreshData shows the
            // new count right away.
            PreferencesManager.SetTodayFlipCard(this, PreferencesManager.GetTodayFlipCard(this) - 1);
            onRefreshData();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _coinAnimations.setVisibility(View.VISIBLE);
                    SoundManagerClass.WinnerSound(FreeFlipCardScreen.this);
                    onWinnerShow(Price);
                }
            }, 1000);
        }
    }

    /**
     * The empty type tells WinnerScreen to credit Price as coins rather than as extra plays of
     * some game.
     */
    private void onWinnerShow(int Price) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FreeFlipCardScreen.this, WinnerScreen.class);
                intent.putExtra("winnerCoin", Price);
                intent.putExtra("type", "");
                startActivity(intent);
            }
        }, 3000);
    }

    /**
     * Deals a new round: three fresh prizes, flipping re-enabled, close unlocked, and the
     * coin-animation flag reset to GONE so the next completed flip pays again.
     */
    private void onReSetData() {
        _value1 = AppUtil.GetScratchCardPrice(this);
        _value2 = AppUtil.GetScratchCardPrice(this);
        _value3 = AppUtil.GetScratchCardPrice(this);
        _flipCard1.setFlipEnabled(true);
        _flipCard2.setFlipEnabled(true);
        _flipCard3.setFlipEnabled(true);
        _txtBetValue1.setText(_value1 + "");
        _txtBetValue2.setText(_value2 + "");
        _txtBetValue3.setText(_value3 + "");
        _btnClose.setClickable(true);
        _coinAnimations.setVisibility(View.GONE);
        onRefreshData();
        // With zero or fewer free cards the frames get the clickable state a finished flip leaves
        // and the no-card label is shown; otherwise the frames are made unclickable and the label
        // hidden.
        if (PreferencesManager.GetTodayFlipCard(this) <= 0) {
            _card1.setClickable(true);
            _card2.setClickable(true);
            _card3.setClickable(true);
            _lblNoFreeCard.setText("Sorry You Have No Enough Free Card");
            _lblNoFreeCard.setVisibility(View.VISIBLE);
        } else {
            _card1.setClickable(false);
            _card2.setClickable(false);
            _card3.setClickable(false);
            _lblNoFreeCard.setText("");
            _lblNoFreeCard.setVisibility(View.GONE);
        }
    }

    /**
     * Both counts are read fresh from PreferencesManager each time, so the display reflects
     * changes made elsewhere, such as coins credited by WinnerScreen.
     */
    private void onRefreshData() {
        _txtTotalCoin.setText(PreferencesManager.GetCoins(this) + "");
        _txtFreeFlipCard.setText("Free Card : " + PreferencesManager.GetTodayFlipCard(this));
    }


    private void initHandler() {
        // Returning false leaves the message unconsumed, so the plain Handler's own handleMessage
        // also runs, which does nothing.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100)
                    onRefreshData();
                else if (msg.what == 680)
                    onReSetData();

                return false;
            }
        });

    }

    private void onAdsLoad() {
        // A FlipCardBenner of 0 turns the banner off; otherwise an AdView with placement Fbanner2
        // is added to banner_container and kept in _adView so the close button can destroy it.
        if (userManager.FlipCardBenner == 0) return;
        _adView = new AdView(this, userManager.Fbanner2, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(_adView);
        _adView.loadAd();
    }
}

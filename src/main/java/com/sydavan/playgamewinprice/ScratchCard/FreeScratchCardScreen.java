/*
 * Free scratch-card screen: three cards each hide a coin prize drawn from
 * AppUtil.GetScratchCardPrice. The first scratch movement in a round takes one from the stored
 * daily free-card count and locks the close button. When a card is fully revealed, the coin
 * animation and win sound start after one second, and three seconds later all cards are masked
 * again and WinnerScreen opens with that card's prize. The static mHandler lets other screens
 * refresh the labels (what 100) or start a new round (what 680). The system back key does nothing,
 * and the close button leaves the screen.
 */
package com.sydavan.playgamewinprice.ScratchCard;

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

import com.anupkumarpanwar.scratchview.ScratchView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sydavan.playgamewinprice.R;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.WinnerScreen;

public class FreeScratchCardScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so other code can post to this screen. It is created in initHandler and set to null
     * when the close button is pressed.
     */
    public static Handler mHandler;

    private Typeface _font;
    private TextView _lblResult, _lblNoFreeCard, _lblScreenTitle, _txtTotalCoin, _txtFreeScratch;
    private FrameLayout _card1, _card2, _card3;
    private ConstraintLayout _coinAnimations;
    private ScratchView _scratchView1, _scratchView2, _scratchView3;
    private Button _btnClose;
    private TextView _txtBetValue1, _txtBetValue2, _txtBetValue3;

    /**
     * Guards onCutBet so a round uses up at most one free card, however many scratch events fire.
     */
    private Boolean _cutBetCalue = true;
    /**
     * Prize for each card, drawn again by onReSetData for each round.
     */
    private int value1 = 0;
    private int value2 = 0;
    private int value3 = 0;

    private AdView _adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_scratch_card_screen);

        // onInt must run first, since the later steps use the views it looks up.
        onInt();
        onVerb();
        onEvent();
        onReSetData();
        initHandler();
        onAdsLoad();
    }

    private void onAdsLoad() {

        // A value of 0 turns the banner off for this screen.
        if (userManager.ScratchCardBenner == 0) {
            return;
        }

        _adView = new AdView(this, userManager.Fbanner2, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(_adView);
        // Request an ad
        _adView.loadAd();
    }

    private void onInt() {
        _lblResult = findViewById(R.id.lblResult);
        _lblNoFreeCard = findViewById(R.id.lblNoFreeCard);
        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _txtTotalCoin = findViewById(R.id.txtCoin);
        _txtFreeScratch = findViewById(R.id.txtFreeScratch);
        _coinAnimations = findViewById(R.id.coinAnimations);
        _coinAnimations.setVisibility(View.GONE);

        _scratchView1 = findViewById(R.id.scratch_view1);
        _scratchView2 = findViewById(R.id.scratch_view2);
        _scratchView3 = findViewById(R.id.scratch_view3);

        _txtBetValue1 = findViewById(R.id.txtBetValue1);
        _txtBetValue2 = findViewById(R.id.txtBetValue2);
        _txtBetValue3 = findViewById(R.id.txtBetValue3);

        _card1 = findViewById(R.id.card1);
        _card2 = findViewById(R.id.card2);
        _card3 = findViewById(R.id.card3);

        _btnClose = findViewById(R.id.btnClose);

    }

    private void onVerb() {

        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _lblResult.setTypeface(_font);
        _lblNoFreeCard.setTypeface(_font);
        _lblScreenTitle.setTypeface(_font);
        _txtTotalCoin.setTypeface(_font);
        _txtFreeScratch.setTypeface(_font);
        _txtBetValue1.setTypeface(_font);
        _txtBetValue2.setTypeface(_font);
        _txtBetValue3.setTypeface(_font);
    }

    private void onEvent() {
        _btnClose.setOnClickListener(this);

        _scratchView1.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                // Uncovers the rest of the card once the library reports it revealed.
                scratchView.clear();
                // Passes this card's prize, set by onReSetData, to the win sequence.
                onWinnerOn(1, value1);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                // Fires repeatedly while scratching; the close button stays locked until it is
                // reset, and only the first call charges a card.
                _btnClose.setClickable(false);
                _card2.setClickable(true);
                _card3.setClickable(true);
                onCutBet();
            }
        });
        _scratchView2.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratchView.clear();
                onWinnerOn(2, value2);

            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card3.setClickable(true);
                onCutBet();
            }
        });
        _scratchView3.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratchView.clear();
                onWinnerOn(3, value3);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                onCutBet();
            }
        });
    }

    /**
     * Waits one second before the coin animation and sound, then hands off to onWinnerShow.
     */
    private void onWinnerOn(int pos, int Price) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                _coinAnimations.setVisibility(View.VISIBLE);
                SoundManagerClass.WinnerSound(FreeScratchCardScreen.this);
                onWinnerShow(Price);
            }
        }, 1000);

    }

    private void onWinnerShow(int Price) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Covers all three cards again before WinnerScreen opens.
                _scratchView1.mask();
                _scratchView2.mask();
                _scratchView3.mask();

                Intent intent = new Intent(FreeScratchCardScreen.this, WinnerScreen.class);
                intent.putExtra("winnerCoin", Price);
                intent.putExtra("type", "");
                startActivity(intent);

            }
        }, 3000);
    }

    private void onCutBet() {
        if (_cutBetCalue) {
            _cutBetCalue = false;
            // Reads the stored count, subtracts one and writes it back, then refreshes the labels.
            PreferencesManager.SetTodayScratchCard(FreeScratchCardScreen.this, PreferencesManager.GetTodayScratchCard(FreeScratchCardScreen.this) - 1);
            onRefreshData();
        }
    }

    private void onReSetData() {


        // Three independent draws, so two or three cards may show the same prize.
        value1 = AppUtil.GetScratchCardPrice(FreeScratchCardScreen.this);
        value2 = AppUtil.GetScratchCardPrice(FreeScratchCardScreen.this);
        value3 = AppUtil.GetScratchCardPrice(FreeScratchCardScreen.this);

        _txtBetValue1.setText("" + value1);
        _txtBetValue2.setText("" + value2);
        _txtBetValue3.setText("" + value3);

        _card1.setClickable(false);
        _card2.setClickable(false);
        _card3.setClickable(false);

        _btnClose.setClickable(true);

        _coinAnimations.setVisibility(View.GONE);

        // Rearms the once-per-round charge for the new round.
        _cutBetCalue = true;
        onRefreshData();

        // With zero or fewer free cards left, all three cards are marked clickable and the no-card
        // message is shown.
        if (PreferencesManager.GetTodayScratchCard(FreeScratchCardScreen.this) <= 0) {
            _card1.setClickable(true);
            _card2.setClickable(true);
            _card3.setClickable(true);
            _lblNoFreeCard.setText("Sorry You Have No Enough Free Scratch Card");
            _lblNoFreeCard.setVisibility(View.VISIBLE);
        } else {
            _lblNoFreeCard.setText("");
            _lblNoFreeCard.setVisibility(View.GONE);
        }

    }

    private void onRefreshData() {

        // Both labels are read fresh from PreferencesManager on every refresh.
        _txtTotalCoin.setText("" + PreferencesManager.GetCoins(FreeScratchCardScreen.this));
        _txtFreeScratch.setText("Free Card : " + PreferencesManager.GetTodayScratchCard(FreeScratchCardScreen.this));

    }


    @Override
    public void onClick(View v) {

        SoundManagerClass.ButtonSound(FreeScratchCardScreen.this);

        // Only the close button is handled; all clicks play the button sound first.
        if (v == _btnClose) {


            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            mHandler = null;
            // Calls the parent back handling directly, because this class overrides onBackPressed
            // with an empty body.
            super.onBackPressed();
        }

    }


    /**
     * Empty on purpose, so the system back key does not leave the screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {

            public boolean handleMessage(Message msg) {

                // 100 only redraws the coin and free-card labels; 680 draws new prizes and resets
                // the whole round.
                if (msg.what == 100) {
                    onRefreshData();
                    return false;
                } else if (msg.what == 680) {
                    onReSetData();
                    return false;
                }

                return false;
            }
        });
    }

}

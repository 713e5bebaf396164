/*
 * Runs a nine-card scratch game screen: each round loads nine icons onto the cards, charges 500
 * coins on the first scratch, and records the first three cards the player fully reveals. When a
 * third card is revealed, the names behind the three cards are compared, a result message and
 * sound appear after one second, and three seconds later the winner or loser screen is started.
 * onCreate wires views, fonts and reveal listeners, then calls onReSetData to start the first
 * round. Other screens can start a new round or refresh the coin label through the static
 * mHandler. State shared across these steps is the slot array of revealed card numbers, the
 * one-shot charge flag, the icon list and the visibility of the coin-animation layout, which
 * serves as the marker that a result is already showing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sydavan.playgamewinprice.LosserScreen;
import com.sydavan.playgamewinprice.R;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.CardObjectVO;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.WinnerScreen;

public class LuckyScratchCardScreen extends AppCompatActivity implements View.OnClickListener {
    private ImageView _imgBetValue1;
    private ImageView _imgBetValue2;
    private ImageView _imgBetValue3;
    private ImageView _imgBetValue4;
    private ImageView _imgBetValue5;
    private ImageView _imgBetValue6;
    private ImageView _imgBetValue7;
    private ImageView _imgBetValue8;
    private ImageView _imgBetValue9;
    private TextView _lblResult;
    private TextView _lblScreenTitle;
    private ScratchView _scratchView1;
    private ScratchView _scratchView2;
    private ScratchView _scratchView3;
    private ScratchView _scratchView4;
    private ScratchView _scratchView5;
    private ScratchView _scratchView6;
    private ScratchView _scratchView7;
    private ScratchView _scratchView8;
    private ScratchView _scratchView9;
    private TextView _txtTotalCoin;
    private Button _btnClose = null;
    private FrameLayout _coinAlert = null;
    private ConstraintLayout _coinAnimations = null;
    private FrameLayout _card1 = null;
    private FrameLayout _card2 = null;
    private FrameLayout _card3 = null;
    private FrameLayout _card4 = null;
    private FrameLayout _card5 = null;
    private FrameLayout _card6 = null;
    private FrameLayout _card7 = null;
    private FrameLayout _card8 = null;
    private FrameLayout _card9 = null;
    private AdView _adView = null;
    private TextView _lblNoFreeCard = null;
    private Typeface _font = null;
    /**
     * Armed at each round start by onReSetData and cleared by onCutBet, so only the first scratch
     * progress event of a round charges coins.
     */
    private Boolean _cutBetCalue = true;
    /**
     * Empty until onReSetData fills it. The code reads indexes 0 to 8, so the list from
     * AppUtil.GetScratchIconList must hold at least nine entries; card n shows entry n-1.
     */
    private CardObjectVO[] _priceList = new CardObjectVO[0];
    /**
     * Three slots holding the numbers (1 to 9) of revealed cards in reveal order; 0 marks an empty
     * slot, which is why card numbers start at 1.
     */
    private int[] _scratchCardArr = {0, 0, 0};
    /**
     * Static so that other screens can post messages to this screen; set in initHandler and set
     * back to null when the close button is used.
     */
    public static Handler mHandler = null;

    // Back navigation is disabled; the close button is the only way out.
    @Override
    public void onBackPressed() {
    }

    /**
     * Order matters: onInt must find the views before onVerb, onEvent and onReSetData use them;
     * onReSetData then starts the first round, and the handler is created only after that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_scratch_card_screen);
        onInt();
        onVerb();
        onEvent();
        onReSetData();
        initHandler();
        onAdsLoad();
    }

    private void onInt() {
        _lblResult = findViewById(R.id.lblResult);
        _lblNoFreeCard = findViewById(R.id.lblNoFreeCard);
        _coinAlert = findViewById(R.id.coinAlert);
        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _txtTotalCoin = findViewById(R.id.txtCoin);
        _coinAnimations = findViewById(R.id.coinAnimations);
        // onWinnerOn relies on this GONE state to tell that no result is showing yet.
        _coinAnimations.setVisibility(View.GONE);
        _scratchView1 = findViewById(R.id.scratch_view1);
        _scratchView2 = findViewById(R.id.scratch_view2);
        _scratchView3 = findViewById(R.id.scratch_view3);
        _scratchView4 = findViewById(R.id.scratch_view4);
        _scratchView5 = findViewById(R.id.scratch_view5);
        _scratchView6 = findViewById(R.id.scratch_view6);
        _scratchView7 = findViewById(R.id.scratch_view7);
        _scratchView8 = findViewById(R.id.scratch_view8);
        _scratchView9 = findViewById(R.id.scratch_view9);
        _card1 = findViewById(R.id.card1);
        _card2 = findViewById(R.id.card2);
        _card3 = findViewById(R.id.card3);
        _card4 = findViewById(R.id.card4);
        _card5 = findViewById(R.id.card5);
        _card6 = findViewById(R.id.card6);
        _card7 = findViewById(R.id.card7);
        _card8 = findViewById(R.id.card8);
        _card9 = findViewById(R.id.card9);
        _imgBetValue1 = findViewById(R.id.imgBetValue1);
        _imgBetValue2 = findViewById(R.id.imgBetValue2);
        _imgBetValue3 = findViewById(R.id.imgBetValue3);
        _imgBetValue4 = findViewById(R.id.imgBetValue4);
        _imgBetValue5 = findViewById(R.id.imgBetValue5);
        _imgBetValue6 = findViewById(R.id.imgBetValue6);
        _imgBetValue7 = findViewById(R.id.imgBetValue7);
        _imgBetValue8 = findViewById(R.id.imgBetValue8);
        _imgBetValue9 = findViewById(R.id.imgBetValue9);
        _btnClose = findViewById(R.id.btnClose);
    }

    private void onVerb() {
        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _lblResult.setTypeface(_font);
        _lblScreenTitle.setTypeface(_font);
        _txtTotalCoin.setTypeface(_font);
        _lblNoFreeCard.setTypeface(_font);
    }

    private void onEvent() {
        _btnClose.setOnClickListener(this);
        // The nine listeners differ only in the card number passed to CheckWinner and in which
        // card they leave out when enabling the others. Example: scratching card 1 makes cards 2
        // to 9 clickable and locks the close button.
        _scratchView1.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                // Once the library reports the card revealed, clearing the scratch layer shows the
                // whole icon, and then the card number is recorded.
                scratchView.clear();
                CheckWinner(1);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                // Fires repeatedly while scratching. The close button stays locked until
                // onReSetData re-enables it, and onCutBet ignores every call after the first of
                // the round.
                _btnClose.setClickable(false);
                _card2.setClickable(true);
                _card3.setClickable(true);
                _card4.setClickable(true);
                _card5.setClickable(true);
                _card6.setClickable(true);
                _card7.setClickable(true);
                _card8.setClickable(true);
                _card9.setClickable(true);
                onCutBet();
            }
        });
        _scratchView2.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratchView.clear();
                CheckWinner(2);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card3.setClickable(true);
                _card4.setClickable(true);
                _card5.setClickable(true);
                _card6.setClickable(true);
                _card7.setClickable(true);
                _card8.setClickable(true);
                _card9.setClickable(true);
                onCutBet();
            }
        });
        _scratchView3.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratchView.clear();
                CheckWinner(3);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                _card4.setClickable(true);
                _card5.setClickable(true);
                _card6.setClickable(true);
                _card7.setClickable(true);
                _card8.setClickable(true);
                _card9.setClickable(true);
                onCutBet();
            }
        });
        _scratchView4.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratchView.clear();
                CheckWinner(4);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                _card3.setClickable(true);
                _card5.setClickable(true);
                _card6.setClickable(true);
                _card7.setClickable(true);
                _card8.setClickable(true);
                _card9.setClickable(true);
                onCutBet();
            }
        });
        _scratchView5.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratchView.clear();
                CheckWinner(5);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                _card3.setClickable(true);
                _card4.setClickable(true);
                _card6.setClickable(true);
                _card7.setClickable(true);
                _card8.setClickable(true);
                _card9.setClickable(true);
                onCutBet();
            }
        });
        _scratchView6.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratchView.clear();
                CheckWinner(6);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                _card3.setClickable(true);
                _card4.setClickable(true);
                _card5.setClickable(true);
                _card7.setClickable(true);
                _card8.setClickable(true);
                _card9.setClickable(true);
                onCutBet();
            }
        });
        _scratchView7.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratchView.clear();
                CheckWinner(7);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                _card3.setClickable(true);
                _card4.setClickable(true);
                _card5.setClickable(true);
                _card6.setClickable(true);
                _card8.setClickable(true);
                _card9.setClickable(true);
                onCutBet();
            }
        });
        _scratchView8.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratchView.clear();
                CheckWinner(8);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                _card3.setClickable(true);
                _card4.setClickable(true);
                _card5.setClickable(true);
                _card6.setClickable(true);
                _card7.setClickable(true);
                _card9.setClickable(true);
                onCutBet();
            }
        });
        _scratchView9.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                scratchView.clear();
                CheckWinner(9);
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
                _btnClose.setClickable(false);
                _card1.setClickable(true);
                _card2.setClickable(true);
                _card3.setClickable(true);
                _card4.setClickable(true);
                _card5.setClickable(true);
                _card6.setClickable(true);
                _card7.setClickable(true);
                _card8.setClickable(true);
                onCutBet();
            }
        });
    }

    // Records a revealed card; once three are revealed, the player wins if all three match.
    private void CheckWinner(int CardNo) {
        // Example: revealing cards 4, 7 and 2 fills the slots as {4, 7, 2}; the third reveal
        // triggers the check against _priceList entries 3, 6 and 1.
        boolean isWinner = true;
        if (_scratchCardArr[0] == 0) {
            _scratchCardArr[0] = CardNo;
        } else if (_scratchCardArr[1] == 0) {
            _scratchCardArr[1] = CardNo;
        } else if (_scratchCardArr[2] == 0) {
            _scratchCardArr[2] = CardNo;
        }
        // Once all slots are filled, any later reveal finds no empty slot, leaves the array
        // unchanged and repeats this check and the call to onWinnerOn.
        if (_scratchCardArr[0] != 0 && _scratchCardArr[1] != 0 && _scratchCardArr[2] != 0) {
            _card1.setClickable(true);
            _card2.setClickable(true);
            _card3.setClickable(true);
            _card4.setClickable(true);
            _card5.setClickable(true);
            _card6.setClickable(true);
            _card7.setClickable(true);
            _card8.setClickable(true);
            _card9.setClickable(true);
            // The player loses if the first card's name differs from either the second or the
            // third; otherwise isWinner keeps its initial true.
            if (_priceList[_scratchCardArr[0] - 1].getName() != _priceList[_scratchCardArr[1] - 1].getName() || _priceList[_scratchCardArr[0] - 1].getName() != _priceList[_scratchCardArr[2] - 1].getName()) {
                isWinner = false;
            }
            // Passes 1 for a win and 0 for a loss, the two values that onWinnerOn and onWinnerShow
            // test.
            onWinnerOn(isWinner ? 1 : 0);
            return;
        }
        // Reached after the first and second reveals: all nine cards are made non-clickable until
        // the next progress event on a scratch view enables the other eight again.
        _card1.setClickable(false);
        _card2.setClickable(false);
        _card3.setClickable(false);
        _card4.setClickable(false);
        _card5.setClickable(false);
        _card6.setClickable(false);
        _card7.setClickable(false);
        _card8.setClickable(false);
        _card9.setClickable(false);
    }

    private void onWinnerOn(final int status) {
        // GONE means no result is showing yet in this round; the delay gives the last card a
        // second on screen before the message appears.
        if (_coinAnimations.getVisibility() == View.GONE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (status == 0) {
                        _lblResult.setText("Better Luck Next Time");
                        SoundManagerClass.LoserSound(LuckyScratchCardScreen.this);
                    } else {
                        _lblResult.setText("Congratulations \n You Win");
                        SoundManagerClass.WinnerSound(LuckyScratchCardScreen.this);
                    }
                    _coinAnimations.setVisibility(View.VISIBLE);
                    onWinnerShow(status);
                }
            }, 1000L);
            return;
        }
        // When the result layout is already visible, the scratch layers are put back over all nine
        // cards at once instead of another result being scheduled.
        _scratchView1.mask();
        _scratchView2.mask();
        _scratchView3.mask();
        _scratchView4.mask();
        _scratchView5.mask();
        _scratchView6.mask();
        _scratchView7.mask();
        _scratchView8.mask();
        _scratchView9.mask();
    }

    private void onWinnerShow(final int status) {
        // Runs three seconds after the result message, so about four seconds after the third
        // reveal the scratch layers are restored and the next screen opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                _scratchView1.mask();
                _scratchView2.mask();
                _scratchView3.mask();
                _scratchView4.mask();
                _scratchView5.mask();
                _scratchView6.mask();
                _scratchView7.mask();
                _scratchView8.mask();
                _scratchView9.mask();
                // Status values other than 0 and 1 start no screen; CheckWinner passes in only
                // those two.
                if (status == 1) {
                    Intent mainIntent = new Intent(LuckyScratchCardScreen.this, WinnerScreen.class);
                    // The winner screen receives winnerCoin as an int, while the loser screen
                    // below receives it as a String; each receiver must read it with the matching
                    // type.
                    mainIntent.putExtra("winnerCoin", 5000);
                    mainIntent.putExtra("type", "");
                    startActivity(mainIntent);
                }
                if (status == 0) {
                    Intent mainIntent = new Intent(LuckyScratchCardScreen.this, LosserScreen.class);
                    mainIntent.putExtra("winnerCoin", "1000");
                    mainIntent.putExtra("type", "");
                    startActivity(mainIntent);
                }
            }
        }, 3000L);
    }

    // Deducts the card price once per round, on the first scratch.
    private void onCutBet() {
        if (_cutBetCalue) {
            _cutBetCalue = false;
            // Example: with 2000 coins the first scratch stores 1500 and shows it on the label;
            // later progress events in the same round leave the balance alone.
            PreferencesManager.SetCoins(this, PreferencesManager.GetCoins(this) - 500);
            onRefreshData();
        }
    }

    /**
     * Starts a round: locks all cards, clears the reveal slots, hides the result layout, re-arms
     * the charge, loads a fresh icon list and shows the balance. It runs from onCreate and again
     * whenever message 680 arrives on mHandler.
     */
    private void onReSetData() {
        _card1.setClickable(false);
        _card2.setClickable(false);
        _card3.setClickable(false);
        _card4.setClickable(false);
        _card5.setClickable(false);
        _card6.setClickable(false);
        _card7.setClickable(false);
        _card8.setClickable(false);
        _card9.setClickable(false);
        // The close button stays usable only until the first scratch of the round.
        _btnClose.setClickable(true);
        _scratchCardArr[0] = 0;
        _scratchCardArr[1] = 0;
        _scratchCardArr[2] = 0;
        _coinAnimations.setVisibility(View.GONE);
        _cutBetCalue = true;
        // A new list is fetched every round, so the icons behind the cards can change between
        // rounds; card n gets entry n-1.
        _priceList = AppUtil.GetScratchIconList();
        _imgBetValue1.setImageResource(_priceList[0].getIcn());
        _imgBetValue2.setImageResource(_priceList[1].getIcn());
        _imgBetValue3.setImageResource(_priceList[2].getIcn());
        _imgBetValue4.setImageResource(_priceList[3].getIcn());
        _imgBetValue5.setImageResource(_priceList[4].getIcn());
        _imgBetValue6.setImageResource(_priceList[5].getIcn());
        _imgBetValue7.setImageResource(_priceList[6].getIcn());
        _imgBetValue8.setImageResource(_priceList[7].getIcn());
        _imgBetValue9.setImageResource(_priceList[8].getIcn());
        onRefreshData();
        // Example: with 900 coins the alert is shown and the cards are made clickable; with 1000
        // or more the alert is hidden and the cards stay locked.
        if (PreferencesManager.GetCoins(this) < 1000) {
            _card1.setClickable(true);
            _card2.setClickable(true);
            _card3.setClickable(true);
            _card4.setClickable(true);
            _card5.setClickable(true);
            _card6.setClickable(true);
            _card7.setClickable(true);
            _card8.setClickable(true);
            _card9.setClickable(true);
            _coinAlert.setVisibility(View.VISIBLE);
            return;
        }
        _coinAlert.setVisibility(View.GONE);
    }

    private void onRefreshData() {
        // String concatenation turns the int balance into text for the label.
        _txtTotalCoin.setText("" + PreferencesManager.GetCoins(this));
    }

    @Override
    public void onClick(View v) {
        // The button sound plays for any clicked view, but only the close button has an action.
        SoundManagerClass.ButtonSound(this);
        if (v == _btnClose) {
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }
            // Clearing the static handler means other screens holding the static reference see
            // null instead of this screen's handler.
            mHandler = null;
            // Calls the parent's back handling directly, because this class's own onBackPressed
            // does nothing.
            super.onBackPressed();
        }
    }

    // 100 refreshes the coin count, 680 starts a new round.
    private void initHandler() {
        // The handler uses the looper of the thread running onCreate, so messages are handled on
        // the main thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    onRefreshData();
                } else if (msg.what == 680) {
                    onReSetData();
                }
                // Returning false lets the Handler's own handleMessage run after the callback;
                // codes other than 100 and 680 are ignored here.
                return false;
            }
        });
    }

    private void onAdsLoad() {
        // A ScratchCardBenner value of 0 turns the banner off for this screen; any other value
        // shows it.
        if (userManager.ScratchCardBenner == 0) {
            return;
        }
        // Creates a Facebook Audience Network banner, 50 dp high, for the placement id held in
        // userManager.Fbanner2, and adds it to the banner container before loading.
        _adView = new AdView(this, userManager.Fbanner2, AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(_adView);
        _adView.loadAd();
    }
}

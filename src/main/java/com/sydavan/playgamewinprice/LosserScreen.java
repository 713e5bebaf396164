/*
 * Shows the screen that follows a lost round. It fills its labels from the extras of the launching
 * Intent, shows the stored avatar and a rotating image, and triggers an ad when it opens. onCreate
 * runs init, setVerb and OnEvent in that order, because the later two use the views that init
 * looks up. The system back key is blocked, so the close button is the only way out. Before
 * leaving, the close button posts message 680 to each game screen whose static handler is set,
 * then exits through the superclass back handling.
 */
package com.sydavan.playgamewinprice;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydavan.playgamewinprice.FlipCard.LuckyFlipCardScreen;
import com.sydavan.playgamewinprice.ScratchCard.LuckyScratchCardScreen;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine1;
import com.sydavan.playgamewinprice.SlotMachin.SlotMachine2;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen1;
import com.sydavan.playgamewinprice.UpDown.UpDownScreen2;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel1;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel2;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel3;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel4;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel5;
import com.sydavan.playgamewinprice.spinWheel.SpinWheel6;

public class LosserScreen extends AppCompatActivity {

    /**
     * These stay null until init runs, and setVerb and OnEvent both dereference them.
     */
    private TextView _lblScreenTitle , _txtCoin, _txtTicketsLoss;
    private Button _btnClose;
    private ConstraintLayout _btnCoinStore;
    private ImageView _btnProfile, _AnimRound;
    private Typeface _font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_losser_screen);
        init();
        setVerb();
        OnEvent();
        // userManager.ADMOB_TYPE_1 is assigned from the remote config in MainActivity, so this
        // call uses whatever value that config set.
        AppUtil.showAdsClick(this, userManager.ADMOB_TYPE_1);
    }

    private void init() {

        _lblScreenTitle = findViewById(R.id.lblScreenTitle);
        _txtCoin = findViewById(R.id.txtCoin);
        _btnCoinStore = findViewById(R.id.btnCoinStore);
        _txtTicketsLoss = findViewById(R.id.txtTicketsLoss);
        _AnimRound    = findViewById(R.id.AnimRound);
        _btnProfile     = findViewById(R.id.btnProfile);
        _btnClose   = findViewById(R.id.btnClose);

    }

    private void setVerb() {


        // Both extras are read as strings, and winnerCoin is shown as-is in the coin label, so no
        // number formatting happens here.
        String winnerCoin = getIntent().getStringExtra("winnerCoin");
        String type = getIntent().getStringExtra("type");

        // An empty type leaves the loss label blank and keeps the coin store button visible. Any
        // other text, such as "2 Tickets", is shown in that label, and the store button is removed
        // from the layout with GONE.
        if(type.equals("")){
            _txtTicketsLoss.setText("");

        }else{
            _txtTicketsLoss.setText(type);
            _btnCoinStore.setVisibility(View.GONE);

        }


        // The font is loaded from the app's assets on every creation and is shared by the three
        // labels below.
        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _lblScreenTitle.setTypeface(_font);
        _txtCoin.setTypeface(_font);
        _txtTicketsLoss.setTypeface(_font);

        // AppUtil turns the stored avatar index into a drawable resource id for the profile image.
        int avtarImage = AppUtil.GetDateCurrentAvtar(PreferencesManager.GetAvtar(this));
        _btnProfile.setImageResource(avtarImage);

        _txtCoin.setText(winnerCoin);


        // The rotate animation resource is attached to the round image view.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        _AnimRound.setAnimation(anim);


    }

    /**
     * The empty body makes the system back key do nothing, so leaving goes through the close
     * button and onBackTo.
     */
    @Override
    public void onBackPressed() {
    }

    private void OnEvent() {
        _btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sound plays first, before any message is sent and before the screen
                // exits.
                SoundManagerClass.ButtonSound(LosserScreen.this);



                // Each game screen exposes a static handler that may be null. Each non-null
                // handler gets its own new Message with what set to 680, because a Message that
                // has been queued cannot be sent again. sendMessage only queues the message; it
                // does not run the handler here.
                if (SpinWheel1.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel1.mHandler.sendMessage(m);
                }

                if (SpinWheel2.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel2.mHandler.sendMessage(m);
                }

                if (SpinWheel3.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel3.mHandler.sendMessage(m);
                }

                if (SpinWheel4.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel4.mHandler.sendMessage(m);
                }

                if (SpinWheel5.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel5.mHandler.sendMessage(m);
                }

                if (SpinWheel6.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SpinWheel6.mHandler.sendMessage(m);
                }

                // The scratch card, flip card, slot machine and up-down screens get the same
                // message as the six wheels, in this fixed order.
                if (LuckyScratchCardScreen.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    LuckyScratchCardScreen.mHandler.sendMessage(m);
                }

                if (LuckyFlipCardScreen.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    LuckyFlipCardScreen.mHandler.sendMessage(m);
                }

                if (SlotMachine1.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SlotMachine1.mHandler.sendMessage(m);
                }

                if (SlotMachine2.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    SlotMachine2.mHandler.sendMessage(m);
                }

                if (UpDownScreen1.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    UpDownScreen1.mHandler.sendMessage(m);
                }

                if (UpDownScreen2.mHandler != null) {
                    Message m = new Message();
                    m.what = 680;
                    UpDownScreen2.mHandler.sendMessage(m);
                }


                // This runs only after all the messages are queued, so every screen with a handler
                // has been notified before this screen leaves.
                onBackTo();
            }
        });


    }

    /**
     * Calls the superclass back handling directly, because this class's own onBackPressed does
     * nothing.
     */
    private void onBackTo(){
        super.onBackPressed();
    }
}

/*
 * Shows the settings menu, with sound, rate, share, policy and close buttons all routed to the
 * single onClick. onCreate looks up the views, sets the font and hides the More button, then wires
 * the listeners. It then draws the sound icon from the stored setting and adds a banner only when
 * the remote config flag MenuBenner is not 0. The sound button changes both the stored setting and
 * the music that is playing. The back key is blocked, and close destroys any banner before
 * leaving.
 */
package com.sydavan.playgamewinprice;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;

public class ManuScreen extends AppCompatActivity implements   View.OnClickListener {
    private ImageView _btnClose, _btnSoundStatus, _btnRate, _btnShare, _btnMore, _btnPolicy;
    private TextView _lblScreenTitle ;
    private LinearLayout _btnSound;
    private Typeface _font;
    /**
     * This is null when no banner was created, and it is set back to null after close destroys the
     * banner.
     */
    private AdView _adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manu_screen);
        onInt();
        onVerb();
        onEvent();
        onRefreshData();
        onAdsLoad();
    }

    private void onAdsLoad() {
        // MenuBenner is assigned from the remote config in MainActivity. A value of 0 skips the
        // banner and leaves _adView null.
        if (userManager.MenuBenner == 0) {
            return;
        } else {
            // Instantiate an AdView object.
            _adView = new AdView(this, userManager.Fbanner1, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(_adView);
            _adView.loadAd();
        }
    }


    private void onInt() {
        _lblScreenTitle  = findViewById(R.id.lblScreenTitle);
        _btnClose        = findViewById(R.id.btnClose);
        _btnSound        = findViewById(R.id.btnSound);
        _btnSoundStatus  = findViewById(R.id.btnSoundStatus);
        _btnRate         = findViewById(R.id.btnRate);
        _btnShare        = findViewById(R.id.btnShare);
        _btnMore         = findViewById(R.id.btnMore);
        _btnPolicy       = findViewById(R.id.btnPolicy);
    }

    private void onVerb(){
        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _lblScreenTitle.setTypeface(_font);



        // The More button is removed from the layout with GONE, so a tap can never reach its
        // listener or the MoreApp branch in onClick.
        _btnMore.setVisibility(View.GONE);


    }
    private void onEvent(){
        _btnClose.setOnClickListener(this);
        _btnSound.setOnClickListener(this);
        _btnRate.setOnClickListener(this);
        _btnShare.setOnClickListener(this);
        _btnMore.setOnClickListener(this);
        _btnPolicy.setOnClickListener(this);
    }


    private void onRefreshData(){
        // The icon follows the stored value: 0 shows btn_on and any other value shows btn_off. It
        // is redrawn on creation and after each toggle.
        if (PreferencesManager.GetSound(this) == 0) {
            _btnSoundStatus.setImageResource(R.drawable.btn_on);
        } else {
            _btnSoundStatus.setImageResource(R.drawable.btn_off);
        }

    }

    @Override
    public void onClick(View v) {

        if (v == _btnClose){
            SoundManagerClass.ButtonSound(this);


            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }

            // Calls the superclass back handling directly, because this class's own onBackPressed
            // is empty.
            super.onBackPressed();
        }
        else if (v == _btnSound) {
                // A stored value of 0 starts the music, plays a click and stores 1. Any other
                // value stops the music and stores 0, with no click.
                if (PreferencesManager.GetSound(this) == 0) {
                    SoundManagerClass.PlaySround();
                    SoundManagerClass.ButtonSound(this);
                    PreferencesManager.SetSound(this, 1);

                } else {
                    SoundManagerClass.StopSround();
                    PreferencesManager.SetSound(this, 0);
                }
                onRefreshData();
            }
        else if (v == _btnRate) {
            AppUtil.RateApp(this);
        }
        else if (v == _btnShare) {
            AppUtil.share(this, null);
        }
        else if (v == _btnMore) {
            AppUtil.MoreApp(this);
        }
        else if (v == _btnPolicy) {
            AppUtil.appPolicy(this);

        }
    }
    /**
     * The empty body makes the system back key do nothing, so the close button is the only way
     * out.
     */
    @Override
    public void onBackPressed() {
    }
}

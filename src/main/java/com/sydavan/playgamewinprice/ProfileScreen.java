/*
 * Shows the player's profile: name, avatar image, coin total, today's counts for five games and
 * the daily bonus state, all read from PreferencesManager by onRefreshData. onCreate binds the
 * views, applies the CarterOne font, wires the clicks, fills in the data, installs the static
 * mHandler and, if enabled, adds a banner. This order matters because each step uses fields that
 * earlier steps set. Clicks open the rename popup, the avatar screen or the daily bonus screen, or
 * close this screen. Saving a name, or a message with what 100 on mHandler, re-runs onRefreshData
 * so the view matches the stored values again.
 */
package com.sydavan.playgamewinprice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ProfileScreen extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout _btnCollectDailyBonuse;
    /**
     * Public and static so code without a reference to this activity can post to it. It is set in
     * initHandler and cleared when the close button is used.
     */
    public static Handler mHandler;
    private Button _btnClose;
    private TextView _lblScreenTitle;
    private TextView _txtCoin;
    private TextView _txtUserName;
    private ImageView _btnSelectAvtar;
    private ImageView _btnProfile;
    private ImageView _btnEditName;
    private TextView _txtSpinTitle;
    private TextView _txtFlipCardTitle;
    private TextView _txtUpDownTitle;
    private TextView _txtScratchTitle;
    private TextView _txtSloteTitle;
    private TextView _txtDailyBonuseStatus;
    private ImageView _ImgDailyBonuseStatus;
    private TextView _txtSpinValue;
    private TextView _txtFlipCardValue;
    private TextView _txtUpDownValue;
    private TextView _txtScratchValue;
    private TextView _txtSloteValue;
    /**
     * Loaded once in onVerb and reused for the rename popup's EditText, so onVerb must have run
     * before showRenameDialog.
     */
    Typeface _font;
    /**
     * Holds the rename popup while it is showing. The popup's button handlers set it back to null,
     * and they return early when they find it already null.
     */
    private Dialog _myAlertDialog;
    /**
     * Stays null when the profile banner is switched off, which is why the close branch checks it
     * before calling destroy.
     */
    private AdView _adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_screen);

        // onInt must run first because every later step reads the view fields it fills in.
        onInt();
        onVerb();
        onEvent();
        onRefreshData();
        initHandler();
        onAdsLoad();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the screen closes only through the close button

    }

    private void onInt() {

        _lblScreenTitle = findViewById(R.id._lblScreenTitle);
        _txtCoin = findViewById(R.id.txtCoin);
        _txtUserName = findViewById(R.id.txtUserName);
        _btnSelectAvtar = findViewById(R.id.btnSelectAvtar);
        _btnProfile = findViewById(R.id.btnProfile);
        _btnEditName = findViewById(R.id.btnEditName);
        _txtDailyBonuseStatus = findViewById(R.id.txtDailyBonuseStatus);
        _ImgDailyBonuseStatus = findViewById(R.id.ImgDailyBonuseStatus);

        _txtSpinTitle = findViewById(R.id.txtSpinTitle);
        _txtFlipCardTitle = findViewById(R.id.txtFlipCardTitle);
        _txtUpDownTitle = findViewById(R.id.txtUpDownTitle);
        _txtScratchTitle = findViewById(R.id.txtScratchTitle);
        _txtSloteTitle = findViewById(R.id.txtSloteTitle);

        _txtSpinValue = findViewById(R.id.txtSpinValue);
        _txtFlipCardValue = findViewById(R.id.txtFlipCardValue);
        _txtUpDownValue = findViewById(R.id.txtUpDownValue);
        _txtScratchValue = findViewById(R.id.txtScratchValue);
        _txtSloteValue = findViewById(R.id.txtSloteValue);

        _btnClose = findViewById(R.id.btnClose);
        _btnCollectDailyBonuse = findViewById(R.id.btnCollectDailyBonuse);
    }

    private void onVerb() {

        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _lblScreenTitle.setTypeface(_font);
        _txtCoin.setTypeface(_font);
        _txtUserName.setTypeface(_font);
        _txtDailyBonuseStatus.setTypeface(_font);

        _txtSpinTitle.setTypeface(_font);
        _txtFlipCardTitle.setTypeface(_font);
        _txtUpDownTitle.setTypeface(_font);
        _txtScratchTitle.setTypeface(_font);
        _txtSloteTitle.setTypeface(_font);

        _txtSpinValue.setTypeface(_font);
        _txtScratchValue.setTypeface(_font);
        _txtFlipCardValue.setTypeface(_font);
        _txtSloteValue.setTypeface(_font);
        _txtUpDownValue.setTypeface(_font);
    }

    private void onEvent() {
        _btnClose.setOnClickListener(this);
        _btnEditName.setOnClickListener(this);
        _btnSelectAvtar.setOnClickListener(this);
        _btnCollectDailyBonuse.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Runs for every click before the branch below, along with the button sound, so both
        // happen even for a view that matches no branch.
        AppUtil.StopButtoSomeTime(this,v);

        SoundManagerClass.ButtonSound(this);

        if (_btnClose == v) {

            // Releases the banner before leaving, and nulls the field so it is destroyed only
            // once.
            if (_adView != null) {
                _adView.destroy();
                _adView = null;
            }

            mHandler = null;
            // Calls super because this class's own onBackPressed does nothing; the inherited
            // version performs the default finish.
            super.onBackPressed();
        }
        else if (_btnEditName == v) {
            showRenameDialog();
        } else if (_btnSelectAvtar == v) {
            Intent avtarScreenAcivity = new Intent(this, AvtarScreen.class);
            startActivity(avtarScreenAcivity);
        }
        else if (_btnCollectDailyBonuse == v) {
            Intent avdailybonuse = new Intent(this, DailyBonuseScreen.class);
            startActivity(avdailybonuse);
        }
    }

    /**
     * Re-reads each stored value and pushes it into its view; it is safe to call repeatedly, which
     * the rename popup and the handler rely on.
     */
    private void onRefreshData() {

        _txtUserName.setText(PreferencesManager.GetUserName(this));
        _btnProfile.setImageResource(AppUtil.GetDateCurrentAvtar(PreferencesManager.GetAvtar(this)));
        // Concatenating with an empty string turns the int into text, for example 250 becomes
        // "250", so the CharSequence overload of setText is used instead of the int overload that
        // takes a resource id.
        _txtCoin.setText("" + PreferencesManager.GetCoins(this));
        _txtSpinValue.setText("" + PreferencesManager.GetTodaySpin(this));
        _txtScratchValue.setText("" + PreferencesManager.GetTodayScratchCard(this));
        _txtFlipCardValue.setText("" + PreferencesManager.GetTodayFlipCard(this));
        _txtSloteValue.setText("" + PreferencesManager.GetTodaySlotMachine(this));
        _txtUpDownValue.setText("" + PreferencesManager.GetTodayUpDown(this));

        // Any nonzero value counts as collected; only 0 shows the "Collect Daily Bonuse" text with
        // the select drawable.
        if (PreferencesManager.GetDailyBonuse(this) != 0) {
            _txtDailyBonuseStatus.setText("Daily Bonuse Collected");
            _ImgDailyBonuseStatus.setImageResource(R.drawable.btn_daily_bonuse_unselect);
        } else {
            _txtDailyBonuseStatus.setText("Collect Daily Bonuse");
            _ImgDailyBonuseStatus.setImageResource(R.drawable.btn_daily_bonuse_select);
        }
    }

    private void showRenameDialog() {


        // A new Dialog is built on every call, replacing whatever the field held before.
        _myAlertDialog = new Dialog(this);
        _myAlertDialog.setContentView(R.layout.popup_edite_user_name);

        final EditText editName = _myAlertDialog.findViewById(R.id.editName);
        editName.setTypeface(_font);

        Button btnOk = _myAlertDialog.findViewById(R.id.btnOk);
        Button btnBack = _myAlertDialog.findViewById(R.id.btnBack);


        // save the entered name and close the popup
        btnOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (_myAlertDialog == null)
                            return;

                        if (editName != null) {
                            // The text is stored exactly as typed, with no trimming here, so an
                            // empty field saves an empty name.
                            String strName = editName.getText().toString();
                            PreferencesManager.SetUserName(ProfileScreen.this, strName);
                            SoundManagerClass.ButtonSound(ProfileScreen.this);
                            // Refreshes before dismissing so the profile already shows the new
                            // name when the popup closes.
                            onRefreshData();
                            _myAlertDialog.dismiss();
                            _myAlertDialog = null;
                        }
                    }


                });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_myAlertDialog == null)
                    return;

                SoundManagerClass.ButtonSound(ProfileScreen.this);
                _myAlertDialog.dismiss();
                _myAlertDialog = null;
            }
        });

        // A transparent window background leaves only the popup layout's own drawing visible,
        // without the default dialog frame.
        _myAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _myAlertDialog.show();
    }

    private void initHandler() {
        // Created from onCreate on the main thread, so the handler uses that thread's looper and
        // onRefreshData touches views on the UI thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 100:
                        onRefreshData();
                        break;
                    case 1:
                        break;

                    default:
                        break;
                }
                // Returning false lets Handler fall through to its own handleMessage, which the
                // plain Handler leaves empty.
                return false;
            }
        });
    }

    private void onAdsLoad() {
        // A zero flag means no banner, and _adView stays null.
        if(userManager.ProfileBenner==0)
            return;

        // Builds a 50-dp-high banner for the placement id held in userManager.Fbanner1. It is then
        // added to banner_container before loadAd.
        _adView = new AdView(this, userManager.Fbanner1, AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(_adView);

        _adView.loadAd();
    }
}

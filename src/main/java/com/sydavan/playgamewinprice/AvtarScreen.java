/*
 * Lets the player spend coins on one of ten avatars and marks the current one with a selector
 * image. onCreate runs init, onVerb, onEvent and onLoadNAtiveAds in that order. onVerb reads the
 * saved avatar number and shows its selector. A tap on an avatar button goes through onClick to
 * setAvtar, which checks the coin balance, charges the price, saves a new avatar number and moves
 * the selector. Saved numbers and button positions are crossed over: buttons 1–5 save 6–10, and
 * buttons 6–10 save 1–5.
 */
package com.sydavan.playgamewinprice;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds1;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;

public class AvtarScreen extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Loaded once in onVerb and reused both for the labels and for every dialog shown by setAvtar.
     */
    private Typeface _font;

    private TextView _txtAvtar,_txtPrice1, _txtPrice2, _txtPrice3, _txtPrice4, _txtPrice5,
            _txtPrice6, _txtPrice7, _txtPrice8, _txtPrice9, _txtPrice10;

    private LinearLayout _btnAvtar1,_btnAvtar2,_btnAvtar3,_btnAvtar4,_btnAvtar5,
            _btnAvtar6,_btnAvtar7,_btnAvtar8,_btnAvtar9,_btnAvtar10;


    /**
     * A visible selector marks the current avatar, and onClick also reads it as the flag that the
     * avatar is already chosen.
     */
    private ImageView _btnSelecter1,_btnSelecter2,_btnSelecter3,_btnSelecter4,_btnSelecter5,
            _btnSelecter6,_btnSelecter7,_btnSelecter8,_btnSelecter9,_btnSelecter10,_btnClose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avtar_screen);
        // init must come first, because onVerb and onEvent use the views it looks up.
        init();
        onVerb();
        onEvent();
        onLoadNAtiveAds();
    }
    private void onLoadNAtiveAds() {
        // A value of zero skips the native ad entirely; any other value loads it into the
        // container.
        if(userManager.AvtarNative == 0)return;
        LinearLayout  adContainer = findViewById(R.id.native_banner_ad_container);
        NativeBennerAds1.initAds(this,adContainer);

    }

    private void init()
    {
        _txtAvtar = findViewById(R.id.txtAvtar);

        _txtPrice1 = findViewById(R.id.txtPrice1);
        _txtPrice2 = findViewById(R.id.txtPrice2);
        _txtPrice3 = findViewById(R.id.txtPrice3);
        _txtPrice4 = findViewById(R.id.txtPrice4);
        _txtPrice5 = findViewById(R.id.txtPrice5);
        _txtPrice6 = findViewById(R.id.txtPrice6);
        _txtPrice7 = findViewById(R.id.txtPrice7);
        _txtPrice8 = findViewById(R.id.txtPrice8);
        _txtPrice9 = findViewById(R.id.txtPrice9);
        _txtPrice10 = findViewById(R.id.txtPrice10);

        _btnAvtar1 = findViewById(R.id.btnAvtar1);
        _btnAvtar2 = findViewById(R.id.btnAvtar2);
        _btnAvtar3 = findViewById(R.id.btnAvtar3);
        _btnAvtar4 = findViewById(R.id.btnAvtar4);
        _btnAvtar5 = findViewById(R.id.btnAvtar5);
        _btnAvtar6 = findViewById(R.id.btnAvtar6);
        _btnAvtar7 = findViewById(R.id.btnAvtar7);
        _btnAvtar8 = findViewById(R.id.btnAvtar8);
        _btnAvtar9 = findViewById(R.id.btnAvtar9);
        _btnAvtar10 = findViewById(R.id.btnAvtar10);

        _btnSelecter1 = findViewById(R.id.btnSelecter1);
        _btnSelecter2 = findViewById(R.id.btnSelecter2);
        _btnSelecter3 = findViewById(R.id.btnSelecter3);
        _btnSelecter4 = findViewById(R.id.btnSelecter4);
        _btnSelecter5 = findViewById(R.id.btnSelecter5);
        _btnSelecter6 = findViewById(R.id.btnSelecter6);
        _btnSelecter7 = findViewById(R.id.btnSelecter7);
        _btnSelecter8 = findViewById(R.id.btnSelecter8);
        _btnSelecter9 = findViewById(R.id.btnSelecter9);
        _btnSelecter10 = findViewById(R.id.btnSelecter10);

        _btnClose = findViewById(R.id.btnClose);
    }
    private void onVerb()
    {
        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        _txtAvtar.setTypeface(_font);

        _txtPrice1.setTypeface(_font);
        _txtPrice2.setTypeface(_font);
        _txtPrice3.setTypeface(_font);
        _txtPrice4.setTypeface(_font);
        _txtPrice5.setTypeface(_font);
        _txtPrice6.setTypeface(_font);
        _txtPrice7.setTypeface(_font);
        _txtPrice8.setTypeface(_font);
        _txtPrice9.setTypeface(_font);
        _txtPrice10.setTypeface(_font);

        // The saved number maps to the crossed-over button: 1–5 show selectors 6–10 and 6–10 show
        // selectors 1–5, so a saved 3 marks button 8. Any value outside 1–10 leaves every selector
        // untouched.
        int Avtar = PreferencesManager.GetAvtar(this);
        if(Avtar == 1)
            _btnSelecter6.setVisibility(View.VISIBLE);
        else if(Avtar == 2)
            _btnSelecter7.setVisibility(View.VISIBLE);
        else if(Avtar == 3)
            _btnSelecter8.setVisibility(View.VISIBLE);
        else if(Avtar == 4)
            _btnSelecter9.setVisibility(View.VISIBLE);
        else if(Avtar == 5)
            _btnSelecter10.setVisibility(View.VISIBLE);
        else if(Avtar == 6)
            _btnSelecter1.setVisibility(View.VISIBLE);
        else if(Avtar == 7)
            _btnSelecter2.setVisibility(View.VISIBLE);
        else if(Avtar == 8)
            _btnSelecter3.setVisibility(View.VISIBLE);
        else if(Avtar == 9)
            _btnSelecter4.setVisibility(View.VISIBLE);
        else if(Avtar == 10)
            _btnSelecter5.setVisibility(View.VISIBLE);

    }

    private void onEvent()
    {
        _btnClose.setOnClickListener(this);

        _btnAvtar1.setOnClickListener(this);
        _btnAvtar2.setOnClickListener(this);
        _btnAvtar3.setOnClickListener(this);
        _btnAvtar4.setOnClickListener(this);
        _btnAvtar5.setOnClickListener(this);
        _btnAvtar6.setOnClickListener(this);
        _btnAvtar7.setOnClickListener(this);
        _btnAvtar8.setOnClickListener(this);
        _btnAvtar9.setOnClickListener(this);
        _btnAvtar10.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The sound plays for every click, including taps on the current avatar that then do
        // nothing.
        SoundManagerClass.ButtonSound(this);
        if(_btnClose == v)
        {
            super.onBackPressed();
        }else if(_btnAvtar1 == v)
        {
                // Only an avatar whose selector is hidden can be bought, so tapping the current
                // avatar again is never charged.
                if(_btnSelecter1.getVisibility() == View.GONE)
                    setAvtar(1);
        }else if(_btnAvtar2 == v)
        {
            if(_btnSelecter2.getVisibility() == View.GONE)
                setAvtar(2);
        }else if(_btnAvtar3 == v)
        {
            if(_btnSelecter3.getVisibility() == View.GONE)
                setAvtar(3);
        }else if(_btnAvtar4 == v)
        {
            if(_btnSelecter4.getVisibility() == View.GONE)
                setAvtar(4);
        }else if(_btnAvtar5 == v)
        {
            if(_btnSelecter5.getVisibility() == View.GONE)
                setAvtar(5);
        }else if(_btnAvtar6 == v)
        {
            if(_btnSelecter6.getVisibility() == View.GONE)
                setAvtar(6);
        }else if(_btnAvtar7 == v)
        {
            if(_btnSelecter7.getVisibility() == View.GONE)
                setAvtar(7);
        }else if(_btnAvtar8 == v)
        {
            if(_btnSelecter8.getVisibility() == View.GONE)
                setAvtar(8);
        }else if(_btnAvtar9 == v)
        {
            if(_btnSelecter9.getVisibility() == View.GONE)
                setAvtar(9);
        }else if(_btnAvtar10 == v)
        {
            if(_btnSelecter10.getVisibility() == View.GONE)
                setAvtar(10);
        }
    }
    private void setAvtar(int AvtarID)
    {
        // The balance is read fresh on every purchase. Nothing here records earlier purchases, so
        // switching back to an avatar charges its price again.
        int Coins = PreferencesManager.GetCoins(this);
        // Avatars 1-5 and 6-10 cost 1000..5000 coins in the same order
        int Price = ((AvtarID - 1) % 5 + 1) * 1000;
        // For example, button 7 gives ((7 - 1) % 5 + 1) * 1000 = 2000. With 1500 coins the dialog
        // appears and the method returns before deSelectAll, so the old selector stays visible.
        if(Coins < Price)
        {
            AppUtil.ShowDiloag(this,_font,"You Have Not Enough Coin",false);
            return;
        }
        // Clearing every selector before showing the new one leaves exactly one selector visible.
        deSelectAll();
       // Each branch subtracts the same amount as Price and saves the crossed-over number that
       // onVerb maps back to this button. Button 1 saves 6, and onVerb shows _btnSelecter1 for 6.
       if(AvtarID == 1)
       {
           Coins -= 1000; PreferencesManager.SetCoins(this,Coins);
           PreferencesManager.SetAvtar(this,6);
           _btnSelecter1.setVisibility(View.VISIBLE);
       }else if(AvtarID == 2)
       {
           Coins -= 2000; PreferencesManager.SetCoins(this,Coins);
           PreferencesManager.SetAvtar(this,7);
           _btnSelecter2.setVisibility(View.VISIBLE);
       }else if(AvtarID == 3)
       {
           Coins -= 3000; PreferencesManager.SetCoins(this,Coins);
           PreferencesManager.SetAvtar(this,8);
           _btnSelecter3.setVisibility(View.VISIBLE);
       }else if(AvtarID == 4)
       {
           Coins -= 4000; PreferencesManager.SetCoins(this,Coins);
           PreferencesManager.SetAvtar(this,9);
           _btnSelecter4.setVisibility(View.VISIBLE);

       }else if(AvtarID == 5)
       {
           Coins -= 5000; PreferencesManager.SetCoins(this,Coins);
           PreferencesManager.SetAvtar(this,10);
           _btnSelecter5.setVisibility(View.VISIBLE);
       }else if(AvtarID == 6)
       {
           Coins -= 1000; PreferencesManager.SetCoins(this,Coins);
           PreferencesManager.SetAvtar(this,1);
           _btnSelecter6.setVisibility(View.VISIBLE);

       }else if(AvtarID == 7)
       {
           Coins -= 2000; PreferencesManager.SetCoins(this,Coins);
           PreferencesManager.SetAvtar(this,2);
           _btnSelecter7.setVisibility(View.VISIBLE);

       }else if(AvtarID == 8)
       {
           Coins -= 3000; PreferencesManager.SetCoins(this,Coins);
           PreferencesManager.SetAvtar(this,3);
           _btnSelecter8.setVisibility(View.VISIBLE);

       }else if(AvtarID == 9)
       {
           Coins -= 4000; PreferencesManager.SetCoins(this,Coins);
           PreferencesManager.SetAvtar(this,4);
           _btnSelecter9.setVisibility(View.VISIBLE);

       }else if(AvtarID == 10)
       {
           Coins -= 5000; PreferencesManager.SetCoins(this,Coins);
           PreferencesManager.SetAvtar(this,5);
           _btnSelecter10.setVisibility(View.VISIBLE);

       }
       // Reached after whichever branch ran; onClick only ever passes 1 to 10, so one branch
       // always matches.
       AppUtil.ShowDiloag(this,_font,"successfully Avatar Change",true);

    }

    @Override
    public void onBackPressed() {
        // Back is disabled here; the close button leaves the screen
    }
    /**
     * Hides all ten selectors so the caller can then show exactly one.
     */
    private void deSelectAll()
    {
        _btnSelecter1.setVisibility(View.GONE);
        _btnSelecter2.setVisibility(View.GONE);
        _btnSelecter3.setVisibility(View.GONE);
        _btnSelecter4.setVisibility(View.GONE);
        _btnSelecter5.setVisibility(View.GONE);
        _btnSelecter6.setVisibility(View.GONE);
        _btnSelecter7.setVisibility(View.GONE);
        _btnSelecter8.setVisibility(View.GONE);
        _btnSelecter9.setVisibility(View.GONE);
        _btnSelecter10.setVisibility(View.GONE);
    }
}

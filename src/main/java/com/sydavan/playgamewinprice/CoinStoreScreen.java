/*
 * Lets the player turn a chosen block of game coins into a dollar balance, both kept through
 * PreferencesManager. onCreate looks up the views, applies fonts and fills the amount spinner,
 * then wires the listeners. Picking a spinner item sets the dollar label and the coin amount in
 * _selectedPrice. Submit reads that field, checks the coin balance, takes the coins and credits
 * dollars. The static mHandler redraws the coin total when it receives message 100, and the close
 * button sets it back to null.
 */
package com.sydavan.playgamewinprice;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds1;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;

public class CoinStoreScreen extends AppCompatActivity implements View.OnClickListener {
    private ImageView _btnWallet,_btnClose,_btnSubmit;
    private TextView _txtCoinStore,_txtTotalCoinLable,_txtTotalCoin,_txtRuls1,_txtRuls2,_txtRuls3,_txtRuls4,_txtConvertCoinHeader,_txtDoller;
    private Typeface _font,_font2;
    private Spinner _PriceSpinner;
    /**
     * Index 0 is a placeholder prompt; indexes 1 to 5 are the coin amounts that onItemSelected
     * maps to by position, not by parsing these strings.
     */
    private String[] priceList = {"Select Coin","1000000","2000000","3000000","4000000","5000000"};
    /**
     * Zero means nothing is chosen yet, and submit refuses to convert while it stays zero.
     */
    private int _selectedPrice = 0;
    /**
     * Public and static, so it can be reached without a reference to this activity; it holds null
     * until initHandler runs and again after close.
     */
    public static Handler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_store_screen);
        // onInit must run first because onVirb and onEvent use the views it looks up.
        onInit();
        onVirb();
        onEvent();
        onRefreshData();
        initHandler();
        onLoadNAtiveAds();
    }

    private void onLoadNAtiveAds() {
        // A zero flag skips ad loading, leaving the container empty.
        if(userManager.CoinStoreNative==0)return;
        LinearLayout fbBanner = findViewById(R.id.native_banner_ad_container);
        NativeBennerAds1.initAds(this,fbBanner);
    }

    private void onInit() {
        _btnWallet = findViewById(R.id.btnWallet);
        _btnClose = findViewById(R.id.btnClose);
        _btnSubmit  = findViewById(R.id.btnSubmit);
        _txtCoinStore = findViewById(R.id.txtCoinStore);
        _txtTotalCoinLable = findViewById(R.id.txtTotalCoinLable);
        _txtTotalCoin = findViewById(R.id.txtTotalCoin);
        _txtRuls1 = findViewById(R.id.txtRuls1);
        _txtRuls2 = findViewById(R.id.txtRuls2);
        _txtRuls3 = findViewById(R.id.txtRuls3);
        _txtRuls4 = findViewById(R.id.txtRuls4);
        _txtConvertCoinHeader = findViewById(R.id.txtConvertCoinHeader);
        _txtDoller = findViewById(R.id.txtDoller);

    }

    private void onVirb() {
        _font = Typeface.createFromAsset(this.getAssets(),"CarterOne.ttf");
        _font2 = Typeface.createFromAsset(this.getAssets(),"Montserrat_Regular.ttf");
        _txtCoinStore.setTypeface(_font);
        _txtTotalCoin.setTypeface(_font2);
        _txtTotalCoinLable.setTypeface(_font2);
        _txtRuls1.setTypeface(_font2);
        _txtRuls2.setTypeface(_font2);
        _txtRuls3.setTypeface(_font2);
        _txtRuls4.setTypeface(_font2);
        _txtDoller.setTypeface(_font);
        _txtConvertCoinHeader.setTypeface(_font);
        // bind spinner data
        // create adapter
        ArrayAdapter aa = new ArrayAdapter(this,R.layout.spinner_item_selected ,priceList);
        // set dropdown view resource
        aa.setDropDownViewResource(R.layout.spinner_dropdown_item);
        _PriceSpinner = findViewById(R.id.CoinSpinner);
        _PriceSpinner.setAdapter(aa);
    }

    private void onEvent() {
        _btnWallet.setOnClickListener(this);
        _btnClose.setOnClickListener(this);
        _btnSubmit.setOnClickListener(this);
        _PriceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // on selecting a spinner item
                // show the dollar value and remember the coin amount

                if(position ==0){
                    _txtDoller.setText("$0.00");
                    _selectedPrice = position;
                }else if (position ==1){
                    _txtDoller.setText("$10.00");
                    _selectedPrice = 1000000;
                }else if (position ==2){
                    _txtDoller.setText("$20.00");
                    _selectedPrice = 2000000;
                }else if (position ==3){
                    _txtDoller.setText("$30.00");
                    _selectedPrice = 3000000;
                }else if (position ==4){
                    _txtDoller.setText("$40.00");
                    _selectedPrice = 4000000;
                }else if (position ==5){
                    _txtDoller.setText("$50.00");
                    _selectedPrice = 5000000;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // In case we don't select anything
            }
        });
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        // Runs before the sound and the branch on v for every button.
        AppUtil.StopButtoSomeTime(this,v);
        SoundManagerClass.ButtonSound(this);

        if(_btnClose==v){
            // Cleared before finishing so message 100 is no longer handled through this activity.
            mHandler = null;
            super.onBackPressed();
        }else if (_btnWallet==v){
            // go to wallet
            startActivity(new Intent(this, WalletScreen.class));
        }else if (_btnSubmit==v){
            //after submit
            if(_selectedPrice==0){
                onShowAlert("Please Select First ",false);
                return;
            }
            int totalCoinis = PreferencesManager.GetCoins(this);
            // Converts only when the balance covers the amount; for example 2500000 coins with
            // 2000000 selected leaves 500000.
            if(totalCoinis>=_selectedPrice){
                // convert coin
                PreferencesManager.SetCoins(this,(totalCoinis-_selectedPrice));
                //convert dollor
                int dollars = 0;
                // Credits 8 dollars per million coins, so 3000000 coins adds 24, while the spinner
                // label for that choice reads "$30.00".
                if(_selectedPrice ==1000000){
                    dollars = 8;
                }else if (_selectedPrice ==2000000){
                    dollars = 16;
                }else if (_selectedPrice ==3000000){
                    dollars = 24;
                }else if (_selectedPrice ==4000000){
                    dollars = 32;
                }else if (_selectedPrice ==5000000){
                    dollars =40;
                }
                // Adds to the stored dollar balance rather than replacing it.
                PreferencesManager.SetDolller(this,(PreferencesManager.GetDolller(this)+dollars));
                onShowAlert("Convert Successful \n 30% charge cutted.",true);
            }else{
                onShowAlert("You Have Not Enough Coin",false);
            }
        }
    }

    private void onShowAlert(String msg,Boolean sound) {
        AppUtil.ShowDiloag(this,_font,msg,sound);
    }

    private void onRefreshData() {
        _txtTotalCoin.setText(" "+PreferencesManager.GetCoins(this));
    }

    private void initHandler(){
        // message 100 refreshes the coin total
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only message 100 refreshes the total; returning false also lets the Handler's
                // own handleMessage run.
                if (msg.what == 100) {
                    onRefreshData();
                }

                return false;
            }
        });
    }

}

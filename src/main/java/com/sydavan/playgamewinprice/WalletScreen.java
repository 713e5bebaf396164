/*
 * Shows a dollar balance that can be spent in two ways: converting it to coins or filing a
 * withdrawal request. The spinner sets _selectedPrice, and the submit button moves that many
 * dollars into coins at 100000 coins per dollar. The add-request button checks three text fields,
 * needs an amount of at least 100 that the balance covers, and moves it from the dollar balance to
 * a running request total. The piggy bank button shows only while that total is above 0 and opens
 * BankScreen. The static mHandler re-reads the balance and button state on message code 100.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds1;
import com.sydavan.playgamewinprice.SkUtil.NativeBennerAds2;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;
import com.sydavan.playgamewinprice.SkUtil.userManager;

public class WalletScreen extends AppCompatActivity implements View.OnClickListener {

    private TextView _lblDolllerStore, _lblConvertHeader, _lblWithdrowHeader, _lblTotalDolllerLable, _lblRuls1, _lblRuls2, _lblRuls3, _lblRuls4, _txtTotalDolller, _txtCoin;
    private ImageView _btnClose, _btnSubmit, _btnAddRequest, _btnPiggyBank;
    /**
     * Static so it can be reached without a reference to this activity; it is assigned in
     * initHandler and cleared by the close button.
     */
    public static Handler mHandler;

    private Typeface _font, _font2;

    private EditText _TxtEnterSubmitDolller, _TxtEnterSubmitName, _TxtEnterSubmitMno;

    private Spinner _dolllerSpinner;
    /**
     * Index 0 is a prompt and not a price; the listener in onEvent maps each index to its dollar
     * value.
     */
    private String[] priceList = {"Select $", "1", "5", "10", "15", "50"};
    /**
     * Dollars chosen in the spinner; 0 means nothing chosen, and the submit branch refuses that
     * case.
     */
    private int _selectedPrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_screen);

        // onInit must run first, because the later steps use the views it finds.
        onInit();
        onVirb();
        onEvent();
        onRefreshData();
        initHandler();
        onLoadNAtiveAds();
        onLoadNAtiveAds1();
    }

    private void onLoadNAtiveAds() {
        // A flag of 0 skips this ad slot; otherwise the slot's container is handed to
        // NativeBennerAds1.
        if (userManager.WalletNative1 == 0) {
            return;
        }
        LinearLayout adContainer = findViewById(R.id.native_banner_ad_container1);
        NativeBennerAds1.initAds(WalletScreen.this, adContainer);

    }

    private void onLoadNAtiveAds1() {
        if (userManager.WalletNative2 == 0) {
            return;
        }
        LinearLayout adContainer = findViewById(R.id.native_banner_ad_container2);
        NativeBennerAds2.initAds(WalletScreen.this, adContainer);

    }

    private void onInit() {
        _lblDolllerStore =findViewById(R.id.lblDolllerStore);
        _lblConvertHeader =findViewById(R.id.lblConvertHeader);
        _lblWithdrowHeader = findViewById(R.id.lblWithdrowHeader);
        _lblTotalDolllerLable = findViewById(R.id.lblTotalDolllerLable);
        _lblRuls1 = findViewById(R.id.lblRuls1);
        _lblRuls2 = findViewById(R.id.lblRuls2);
        _lblRuls3 = findViewById(R.id.lblRuls3);
        _lblRuls4 = findViewById(R.id.lblRuls4);

        _txtTotalDolller = findViewById(R.id.txtTotalDolller);
        _txtCoin = findViewById(R.id.txtCoin);

        _TxtEnterSubmitDolller = findViewById(R.id.TxtEnterSubmitDolller);
        _TxtEnterSubmitName = findViewById(R.id.TxtEnterSubmitName);
        _TxtEnterSubmitMno = findViewById(R.id.TxtEnterSubmitMno);

        _dolllerSpinner = findViewById(R.id.dolllerSpinner);

        _btnClose = findViewById(R.id.btnClose);
        _btnSubmit = findViewById(R.id.btnSubmit);
        _btnAddRequest = findViewById(R.id.btnAddRequest);
        _btnPiggyBank = findViewById(R.id.btnPiggyBank);
    }

    private void onVirb() {
        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");
        _font2 = Typeface.createFromAsset(getAssets(), "Montserrat_Regular.ttf");

        _lblDolllerStore.setTypeface(_font);
        _lblTotalDolllerLable.setTypeface(_font);

        _lblWithdrowHeader.setTypeface(_font);
        _lblConvertHeader.setTypeface(_font);

        _txtTotalDolller.setTypeface(_font);
        _txtCoin.setTypeface(_font);

        _TxtEnterSubmitDolller.setTypeface(_font);
        _TxtEnterSubmitName.setTypeface(_font);
        _TxtEnterSubmitMno.setTypeface(_font);


        // priceList fills the spinner, so the positions used in onEvent follow the order of this
        // array.
        ArrayAdapter dolllerList = new ArrayAdapter(this, R.layout.spinner_item_selected, priceList);
        dolllerList.setDropDownViewResource(R.layout.spinner_dropdown_item);
        _dolllerSpinner.setAdapter(dolllerList);

    }

    private void onEvent() {
        _btnClose.setOnClickListener(this);
        _btnSubmit.setOnClickListener(this);
        _btnAddRequest.setOnClickListener(this);
        _btnPiggyBank.setOnClickListener(this);

        // Each position sets the coin preview to the price times 100000; for example, position 3
        // means 10 dollars and shows 1000000.
        _dolllerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt row resets the choice to 0, so submit refuses until a real price is
                // picked.
                if (position == 0) {
                    _txtCoin.setText("000");
                    _selectedPrice = 0;
                } else if (position == 1) {
                    _txtCoin.setText("100000");
                    _selectedPrice = 1;
                } else if (position == 2) {
                    _txtCoin.setText("500000");
                    _selectedPrice = 5;
                } else if (position == 3) {
                    _txtCoin.setText("1000000");
                    _selectedPrice = 10;
                } else if (position == 4) {
                    _txtCoin.setText("1500000");
                    _selectedPrice = 15;
                } else if (position == 5) {
                    _txtCoin.setText("5000000");
                    _selectedPrice = 50;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Left empty, so the system back key does nothing; only the close button leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void onRefreshData() {
        // The piggy bank button is shown only while the request total is positive; this runs at
        // creation and on message code 100.
        if (PreferencesManager.GetDolllerRequest(this) > 0) {
            _btnPiggyBank.setVisibility(View.VISIBLE);
        } else {
            _btnPiggyBank.setVisibility(View.GONE);
        }
        // The leading space also turns the number into a String, so setText does not treat it as a
        // resource id.
        _txtTotalDolller.setText(" " + PreferencesManager.GetDolller(this));
    }

    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only code 100 refreshes; returning false lets the Handler run its own
                // handleMessage too.
                if (msg.what == 100) {
                    onRefreshData();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        AppUtil.StopButtoSomeTime(WalletScreen.this, v);
        SoundManagerClass.ButtonSound(WalletScreen.this);

        if (_btnClose == v) {
            mHandler = null;
            // Calls the superclass to get past the empty override and actually close.
            super.onBackPressed();
        } else if (_btnPiggyBank == v) {
            startActivity(new Intent(WalletScreen.this, BankScreen.class));

        } else if (_btnAddRequest == v) {
            // All three fields must be non-empty; otherwise the last branch shows the missing-data
            // message.
            if (!_TxtEnterSubmitDolller.getText().toString().isEmpty()
                    && !_TxtEnterSubmitName.getText().toString().isEmpty()
                    && !_TxtEnterSubmitMno.getText().toString().isEmpty()) {

                int balance = PreferencesManager.GetDolller(this);
                // The field holds digits only; an amount too large for an int is more than any
                // balance.
                int amount;
                try {
                    amount = Integer.parseInt(_TxtEnterSubmitDolller.getText().toString());
                } catch (NumberFormatException e) {
                    amount = Integer.MAX_VALUE;
                }


                // Requests under 100 are refused first. Since amount is then at least 100, the
                // balance > 99 test only matters when the balance is under 100.
                if (amount < 100) {
                    onShowAlert("Sorry you have to minimum $100 Required");
                } else if (balance > 99) {
                    if (balance >= amount) {
                        // For example, a balance of 250 and a request of 150 leave 100, and 150 is
                        // added to the request total; a request of 300 would show not enough
                        // instead.
                        PreferencesManager.SetDolller(this, (balance - amount));
                        PreferencesManager.SetDolllerRequest(this, (PreferencesManager.GetDolllerRequest(this) + amount));
                        onShowAlert("Request Successful");
                        // The fields are cleared only on success, so after a refused request they
                        // keep their input.
                        _TxtEnterSubmitDolller.setText("");
                        _TxtEnterSubmitName.setText("");
                        _TxtEnterSubmitMno.setText("");
                    } else {
                        onShowAlert("You Have Not Enough $");
                    }
                } else {
                    // Reached when the amount is at least 100 but the balance is 99 or less, for
                    // example a balance of 50.
                    onShowAlert("You Have Not Enough $");
                }
            } else {
                onShowAlert("please check something missing. ");
            }

        } else if (_btnSubmit == v) {
            // 0 means the spinner is still on its prompt row.
            if (_selectedPrice == 0) {
                onShowAlert("Please Select First");
            } else {
                int Dolller = PreferencesManager.GetDolller(this);
                // For example, a balance of 7 with 5 chosen leaves 2 dollars and adds 500000
                // coins.
                if (Dolller >= _selectedPrice) {
                    PreferencesManager.SetDolller(this, (Dolller - _selectedPrice));
                    PreferencesManager.SetCoins(this, (PreferencesManager.GetCoins(this) + (_selectedPrice * 100000)));
                    onShowAlert("Convert Successful");
                } else {
                    onShowAlert("You Have Not Enough $");
                }
            }
        }
    }

    private void onShowAlert(String msg) {
        // Every alert on this screen uses the first font and passes false as the last argument.
        AppUtil.ShowDiloag(WalletScreen.this, _font, msg, false);
    }

}

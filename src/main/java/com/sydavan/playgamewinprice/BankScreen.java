/*
 * Shows a pending dollar amount and lets the player move it into a stored total. onCreate looks up
 * the views, sets the font, wires the clicks and then shows the pending amount through
 * onRefreshData. On submit, onClick adds the pending amount to the total, sets the pending amount
 * to zero, redraws and shows a confirmation dialog through onShowAlert.
 */
package com.sydavan.playgamewinprice;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydavan.playgamewinprice.SkUtil.AppUtil;
import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;
import com.sydavan.playgamewinprice.SkUtil.SoundManagerClass;

public class BankScreen extends AppCompatActivity implements View.OnClickListener
{
    private Typeface _font;

    private TextView _lblBank,_lblNankInfo,_txtTotalBalance;

    private ImageView _btnClose,_btnSubmit;

    /**
     * Static, so it is shared by every instance of this screen. onShowAlert sets it, and the OK
     * button clears it after dismissing.
     */
    private static Dialog _myAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_screen);
        init();
        verb();
        onEvent();
        onRefreshData();
    }
    private void init()
    {
        _lblBank = findViewById(R.id.lblBank);
        _lblNankInfo = findViewById(R.id.lblNankInfo);
        _txtTotalBalance = findViewById(R.id.txtTotalBalance);
        _btnClose = findViewById(R.id.btnClose);
        _btnSubmit = findViewById(R.id.btnWithdrow);

    }
    private void verb()
    {
        _font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

        _lblBank.setTypeface(_font);
        _lblNankInfo.setTypeface(_font);
        _txtTotalBalance.setTypeface(_font);
    }

    private void onEvent()
    {
        _btnClose.setOnClickListener(this);
        _btnSubmit.setOnClickListener(this);
    }
    private void onRefreshData()
    {
        // Only the pending amount is displayed; the accumulated total is not shown on this screen.
        int Money = PreferencesManager.GetDolllerRequest(this);
        _txtTotalBalance.setText("$"+Money);
    }

    @Override
    public void onClick(View v) {
        AppUtil.StopButtoSomeTime(this,v);
        SoundManagerClass.ButtonSound(this);
        if(_btnClose == v)
        {
            super.onBackPressed();
        }else if(_btnSubmit == v)
        {
            // For example, a pending 25 and a total of 40 save a total of 65 and a pending 0. A
            // second submit then adds 0.
            int Request = PreferencesManager.GetDolllerRequest(this);
            int Total = PreferencesManager.GetDolller(this);
            Total += Request;
            PreferencesManager.SetDolller(this,Total);
            // The pending amount is reset after it is added, so the same amount cannot be added
            // twice.
            PreferencesManager.SetDolllerRequest(this,0);
            // Redraws the label, which now reads "$0" because the pending amount was just reset.
            onRefreshData();
            onShowAlert("Request Successful");
        }
    }

    private void onShowAlert(String Msg) {
        _myAlertDialog = new Dialog(this);
        _myAlertDialog.setContentView(R.layout.common_alert);
        TextView msg = _myAlertDialog.findViewById(R.id.txtmsg);
        msg.setTypeface(_font);
        msg.setText(Msg);
        Button ok = _myAlertDialog.findViewById(R.id.btnOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _myAlertDialog.dismiss();
                // Redraws again once the dialog is dismissed, picking up whatever value is stored
                // at that moment.
                onRefreshData();
                _myAlertDialog = null;
            }
        });
        _myAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _myAlertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back is disabled here; the close button leaves the screen
    }
}

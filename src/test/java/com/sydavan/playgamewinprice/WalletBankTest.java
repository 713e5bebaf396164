/*
 * Tests the wallet and bank screens, whose dollar amounts are stored in preferences. Converting
 * picks a dollar amount in a spinner, and the screen turns it into coins. A withdraw request moves
 * dollars from the balance into a pending request, which makes the piggy-bank button visible. The
 * bank screen shows that pending total. Its withdraw puts the pending dollars back into the
 * balance and clears the request.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;

import org.junit.Test;

/** Wallet (convert, withdraw request, piggy bank) and Bank (submit the request). */
public class WalletBankTest extends AppTestCase {

    /**
     * Types the three request fields and presses the request button, so each call is one withdraw
     * attempt.
     */
    private static void fill(WalletScreen wallet, String dollars, String name, String mobile) {
        ((EditText) wallet.findViewById(R.id.TxtEnterSubmitDolller)).setText(dollars);
        ((EditText) wallet.findViewById(R.id.TxtEnterSubmitName)).setText(name);
        ((EditText) wallet.findViewById(R.id.TxtEnterSubmitMno)).setText(mobile);
        click(wallet, R.id.btnAddRequest);
        idle(100); // past the layout frame, so message 100 reaches the screen
    }

    @Test
    public void convertTurnsTheChosenDollarsIntoCoins() {
        // A $12 balance is enough for one $10 conversion but not a second.
        PreferencesManager.SetDolller(context, 12);
        WalletScreen wallet = open(WalletScreen.class);

        click(wallet, R.id.btnSubmit);
        assertEquals("Please Select First", dialogText());

        ((Spinner) wallet.findViewById(R.id.dolllerSpinner)).setSelection(3); // $10
        idle(100);
        // Choosing $10 shows 1000000 coins before anything is converted.
        assertEquals("1000000", text(wallet, R.id.txtCoin));
        click(wallet, R.id.btnSubmit);
        assertEquals("Convert Successful", dialogText());
        // The conversion takes the chosen amount from the dollars, $12 - $10 = $2, and adds
        // 1000000 coins.
        assertEquals(2, PreferencesManager.GetDolller(context));
        assertEquals(10000 + 1000000, coins());

        click(wallet, R.id.btnSubmit); // $2 left, $10 chosen
        assertEquals("You Have Not Enough $", dialogText());
        assertEquals(2, PreferencesManager.GetDolller(context));
        assertEquals(10000 + 1000000, coins());
    }

    @Test
    public void withdrawRefusesUnder100OrAnEmptyField() {
        PreferencesManager.SetDolller(context, 500);
        PreferencesManager.SetDolllerRequest(context, 0);
        WalletScreen wallet = open(WalletScreen.class);

        // Each attempt below breaks a different rule: under $100, an empty name, more than the
        // $500 balance, and an amount too large for an int.
        fill(wallet, "99", "Ravi", "9876543210");
        assertEquals("Sorry you have to minimum $100 Required", dialogText());
        fill(wallet, "100", "", "9876543210");
        assertEquals("please check something missing. ", dialogText());
        fill(wallet, "600", "Ravi", "9876543210");
        assertEquals("You Have Not Enough $", dialogText());
        fill(wallet, "99999999999", "Ravi", "9876543210");
        assertEquals("You Have Not Enough $", dialogText());

        // After all four refusals, the balance, the pending request and the hidden piggy bank are
        // unchanged.
        assertEquals(500, PreferencesManager.GetDolller(context));
        assertEquals(0, PreferencesManager.GetDolllerRequest(context));
        assertEquals(View.GONE, wallet.findViewById(R.id.btnPiggyBank).getVisibility());
    }

    @Test
    public void aRequestFillsThePiggyBankAndTheBankPaysItIntoTheTotal() {
        PreferencesManager.SetDolller(context, 150);
        PreferencesManager.SetDolllerRequest(context, 0);
        WalletScreen wallet = open(WalletScreen.class);
        assertEquals(View.GONE, wallet.findViewById(R.id.btnPiggyBank).getVisibility());

        fill(wallet, "120", "Ravi", "9876543210");
        assertEquals("Request Successful", dialogText());
        // A $120 request leaves $150 - $120 = $30 and records 120 as pending.
        assertEquals(30, PreferencesManager.GetDolller(context));
        assertEquals(120, PreferencesManager.GetDolllerRequest(context));
        // A successful request clears the form; the name field is checked here.
        assertEquals("", text(wallet, R.id.TxtEnterSubmitName));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.btnPiggyBank).getVisibility());

        click(wallet, R.id.btnPiggyBank);
        BankScreen bank = follow(wallet, BankScreen.class);
        assertEquals("$120", text(bank, R.id.txtTotalBalance));
        click(bank, R.id.btnWithdrow);
        assertEquals("Request Successful", dialogText());
        // Withdrawing at the bank returns the pending $120 to the balance, $30 + $120 = $150, and
        // clears the request.
        assertEquals(150, PreferencesManager.GetDolller(context));
        assertEquals(0, PreferencesManager.GetDolllerRequest(context));
        // The bank's total shows $0 only after the dialog's OK is pressed.
        latestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("$0", text(bank, R.id.txtTotalBalance));
    }
}

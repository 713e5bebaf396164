/*
 * Checks the profile screen's rename dialog and its two navigation buttons. Renaming opens a
 * dialog, takes the typed text on OK, and should store it, show it on the screen and close the
 * dialog.
 */
package com.sydavan.playgamewinprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import com.sydavan.playgamewinprice.SkUtil.PreferencesManager;

import org.junit.Test;

/** Profile: rename, and the avatar and daily bonus buttons. */
public class ProfileScreenTest extends AppTestCase {

    @Test
    public void renameStoresAndShowsTheTypedName() {
        PreferencesManager.SetUserName(context, "Player2410");
        ProfileScreen profile = open(ProfileScreen.class);
        assertEquals("Player2410", text(profile, R.id.txtUserName));

        click(profile, R.id.btnEditName);
        // The edit button opens a popup, and latestDialog picks it up so its field and OK button
        // can be used.
        Dialog popup = latestDialog();
        ((EditText) popup.findViewById(R.id.editName)).setText("Ravi");
        popup.findViewById(R.id.btnOk).performClick();

        assertEquals("Ravi", PreferencesManager.GetUserName(context));
        assertEquals("Ravi", text(profile, R.id.txtUserName));
        // OK is expected to dismiss the popup after it stores and shows the name.
        assertFalse(popup.isShowing());
    }

    @Test
    public void theAvatarAndDailyBonusButtonsOpenTheirScreens() {
        ProfileScreen profile = open(ProfileScreen.class);
        click(profile, R.id.btnSelectAvtar);
        // Each click is paired with the screen class it is expected to start, in the order the
        // buttons are pressed.
        follow(profile, AvtarScreen.class);
        click(profile, R.id.btnCollectDailyBonuse);
        follow(profile, DailyBonuseScreen.class);
    }
}

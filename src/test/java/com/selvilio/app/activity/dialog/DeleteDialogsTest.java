package com.selvilio.app.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.activity.SplashScreenTest;
import com.selvilio.app.activity.settings.PageSettingList;
import com.selvilio.app.activity.settings.PageSettingPassword;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The delete dialogs as the screens open them, against the API server stand-in: the account's
 * deletion from its settings page, with the reasons ticked in the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class DeleteDialogsTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void theAccountIsDeletedWithTheTickedReasonsInScreenOrderAndTheAppSignsOut() throws Exception {
        Store.Account account = SignedInRig.begin();
        SignedInRig.home.findViewById(R.id.sideMenu2_btnSettings).performClick();
        Activity settings = Launcher.open(SignedInRig.home, PageSettingList.class);
        settings.findViewById(R.id.setting_lblUserPass).performClick();
        PageSettingPassword page = (PageSettingPassword) Launcher.open(settings, PageSettingPassword.class);
        page.findViewById(R.id.btnDeleteAccount).performClick();
        ScreenTestRig.idle();

        Dialog reasons = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog_delete_account")).getDialog();
        ((CheckBox) reasons.findViewById(R.id.chkDeleteReasonTechnical)).setChecked(true);
        ((CheckBox) reasons.findViewById(R.id.chkDeleteReasonOthers)).setChecked(true);
        ((EditText) reasons.findViewById(R.id.txtDeleteReasonDescription)).setText("no longer travelling");
        reasons.findViewById(R.id.btnDeleteAccountConfirm).performClick();

        SignedInRig.await("the deletion", () -> !ApiServer.store().accounts.containsKey(account.id));
        JsonObject why = ApiServer.store().list(ApiServer.store().anonymous, "user/delete").get(0).getAsJsonObject();
        assertEquals("[\"TECHNICAL_ISSUES\",\"OTHERS\"]", why.get("reasons").toString());
        assertEquals("no longer travelling", Store.str(why, "reason_description"));
        Intent start = Launcher.open(page, SplashScreen.class).getIntent();
        assertTrue(start.getBooleanExtra("DEL_ACC", false));
        assertTrue(AppPrefs.getAccessTokenOrEmpty().isEmpty());
    }
}

/*
 * Drives the profile PIN screens on a signed-in session in which setUp has already turned PIN 2468
 * on through the settings' PIN pages. Tests reach each screen afresh through the side menu and
 * settings list with settings(), and enter digits with type(). They then check the started intent,
 * the screen's boxes, or the server account kept in account. SignedInRig.begin and end bracket
 * each test.
 */
package com.selvilio.app.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.settings.PageSettingList;
import com.selvilio.app.activity.settings.PageSettingProfilePin;
import com.selvilio.app.activity.settings.PageSettingProfilePinHome;
import com.selvilio.app.activity.settings.PageSettingProfilePinReset;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The profile PIN, signed in through the app: turned on from the settings' PIN row (the PIN home
 * page's button, then the PIN typed twice) against the API server stand-in, then asked for by the
 * profile PIN screen that the settings' profile row opens: the PIN set opens the profile and
 * closes the PIN screen; a wrong one keeps the screen and clears the boxes; its reset removes the
 * PIN and mails the account. The app's sync brings the account's PIN from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfilePinTest {

    /**
     * The server-side account returned by SignedInRig.begin; tests read its singles map, where the
     * PIN sits under the user/pin key, to see what the app stored.
     */
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin();
        // Without a PIN the PIN row leads to the PIN home page, whose button turns it on.
        PageSettingProfilePinHome pinHome = settings(R.id.setting_lblPin, PageSettingProfilePinHome.class);
        // The click starts the set page from pinHome, and Launcher.open then takes that page, so
        // the click has to come first.
        pinHome.findViewById(R.id.settingPass_btnUpdateTurnOn).performClick();
        PageSettingProfilePin set = (PageSettingProfilePin) Launcher.open(pinHome, PageSettingProfilePin.class);
        EditText hidden = (EditText) set.findViewById(R.id.pin_hidden_edittext);
        // Typed twice, the second entry confirming the first.
        type(hidden, "2468");
        type(hidden, "2468");
        // Polls until the set page is finishing, so no test starts before the PIN step has
        // completed.
        SignedInRig.await("the PIN set", set::isFinishing);
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Home's side menu, its Settings, then the settings list's row that opens the page. */
    private static <T extends Activity> T settings(int row, Class<T> page) throws Exception {
        // Each call walks the menu again, so a test can call this after other pages were opened,
        // as the reset test does.
        Activity list = SignedInRig.menu(R.id.sideMenu2_btnSettings, PageSettingList.class);
        list.findViewById(row).performClick();
        // Class.cast throws ClassCastException if the row opened a different page, so a wrong
        // destination fails the test here.
        return page.cast(Launcher.open(list, page));
    }

    /** Types the digits one by one into the field the keypad writes to. */
    private static void type(EditText field, String digits) {
        // One append per digit, rather than one setText for the whole string, lets a text listener
        // on the field see each digit separately.
        for (char c : digits.toCharArray()) field.append(String.valueOf(c));
        // Runs the work the last digit set off, such as the PIN check and any activity start,
        // before the caller asserts.
        ScreenTestRig.idle();
    }

    @Test
    public void thePinTypedTwiceIsOnOnTheServerAndThePinRowThenAsksForIt() throws Exception {
        // Searching the JSON of all singles checks the server's copy without depending on the key
        // that holds it.
        assertTrue(new Gson().toJson(account.singles).contains("\"is_active\":true"));
        assertTrue(AppPrefs.getProfilePinStatus());
        assertFalse("the app holds the server's hash, not the PIN", AppPrefs.getProfilePinNumber().contains("2468"));
        // With the PIN on, the PIN row now opens PageSettingProfilePin instead of the home page
        // that setUp went through.
        settings(R.id.setting_lblPin, PageSettingProfilePin.class);
    }

    @Test
    public void thePinSetOpensTheProfile() throws Exception {
        PageProfilePin pin = settings(R.id.setting_lblProfile, PageProfilePin.class);
        type(pin.mPinHiddenEditText, "2468");

        // A null intent would stop the test with a NullPointerException rather than an assertion
        // failure.
        Intent next = shadowOf(pin).getNextStartedActivity();
        assertEquals(PageProfile.class.getName(), next.getComponent().getClassName());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void theResetFromThePinScreenMailsTheAddressItShowsAndRemovesThePin() throws Exception {
        PageProfilePin pin = settings(R.id.setting_lblProfile, PageProfilePin.class);
        pin.findViewById(R.id.resetPinButton).performClick();
        PageSettingProfilePinReset reset = (PageSettingProfilePinReset) Launcher.open(pin, PageSettingProfilePinReset.class);
        List<JsonObject> outbox = ApiServer.store().outbox;
        // Mail sent before the click may already be queued, so the size now marks where this
        // test's mail lands; outbox.get(sent) reads the first one after it.
        int sent = outbox.size();
        reset.findViewById(R.id.settingPass_btnUpdate).performClick();
        SignedInRig.await("the mail", () -> outbox.size() > sent);

        assertEquals(View.VISIBLE, reset.findViewById(R.id.pinReset_lyPinVerify_).getVisibility());
        String shown = ((TextView) reset.findViewById(R.id.pinSettingReset_txtEmail)).getText().toString();
        assertEquals(shown, outbox.get(sent).get("to").getAsString());
        // The key is removed from singles, not just marked inactive.
        assertFalse(account.singles.containsKey("user/pin"));
        // After a sync the profile row opens PageProfile directly, so the app no longer holds a
        // PIN.
        SignedInRig.sync();
        settings(R.id.setting_lblProfile, PageProfile.class);
    }

    @Test
    public void aPinSetOnAnotherPhoneIsAskedForAfterTheSync() throws Exception {
        // A second log-in straight against the server acts as another phone; its session token
        // authorises the PIN call below.
        String phone = StartRig.call("POST", "/v1.8/user/login", null, "{\"email\":\"" + Launcher.EMAIL + "\",\"password\":\""
                + Launcher.PASSWORD + "\"}").getAsJsonObject("data").get("session").getAsString();
        // 1357 differs from setUp's 2468, so only a PIN brought from the server by the sync can
        // open the profile.
        StartRig.call("POST", "/v2.3/user/pin", phone, "{\"pin\":\"1357\",\"is_active\":true}");
        SignedInRig.sync();
        PageProfilePin pin = settings(R.id.setting_lblProfile, PageProfilePin.class);
        type(pin.mPinHiddenEditText, "1357");

        assertEquals(PageProfile.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPinKeepsTheScreenAndClearsTheBoxes() throws Exception {
        PageProfilePin pin = settings(R.id.setting_lblProfile, PageProfilePin.class);
        // 1357 is not the PIN set here, so the screen has to reject it.
        type(pin.mPinHiddenEditText, "1357");

        assertNull(shadowOf(pin).getNextStartedActivity());
        assertFalse(pin.isFinishing());
        // Both the first visible box and the hidden field are emptied, so the next attempt starts
        // again from the first digit.
        assertEquals("", pin.mPinFirstDigitEditText.getText().toString());
        assertEquals("", pin.mPinHiddenEditText.getText().toString());
    }

    @Test
    public void aSaveWithNoDigitsWhileChangingThePinKeepsTheScreenAndTheNewPinTypedTwiceIsSet() throws Exception {
        PageSettingProfilePin verify = settings(R.id.setting_lblPin, PageSettingProfilePin.class);
        // With a PIN on, the PIN row first asks for it; the right one leads on to the PIN home
        // page.
        type((EditText) verify.findViewById(R.id.pin_hidden_edittext), "2468");
        PageSettingProfilePinHome pinHome = (PageSettingProfilePinHome) Launcher.open(verify, PageSettingProfilePinHome.class);
        // With the PIN on, the home page's cancel button opens the set page to change it.
        pinHome.findViewById(R.id.settingPass_btnCancel).performClick();
        PageSettingProfilePin change = (PageSettingProfilePin) Launcher.open(pinHome, PageSettingProfilePin.class);
        // Save pressed twice with no digits typed; the page must stay open and still take the new
        // PIN afterwards.
        change.findViewById(R.id.settingPass_btnUpdate).performClick();
        change.findViewById(R.id.settingPass_btnUpdate).performClick();
        ScreenTestRig.idle();
        EditText hidden = (EditText) change.findViewById(R.id.pin_hidden_edittext);
        type(hidden, "1357");
        type(hidden, "1357");
        SignedInRig.await("the PIN changed", change::isFinishing);

        // The profile screen now opens with 1357, so the change replaced 2468.
        PageProfilePin pin = settings(R.id.setting_lblProfile, PageProfilePin.class);
        type(pin.mPinHiddenEditText, "1357");
        assertEquals(PageProfile.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }
}

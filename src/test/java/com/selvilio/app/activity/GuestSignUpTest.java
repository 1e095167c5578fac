package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.v2.PageSignUpSocialGuest;
import com.selvilio.app.activity.v2.PageSignUpV2;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.sync.AppPrefs;

/**
 * A guest turning into an account, against the API server stand-in: the guest sign-up page the
 * home's side menu opens, its e-mail row and the guest's e-mail step; the e-mail an Apple log-in
 * did not give, asked for afterwards (for an account's log-in from the get-started screen, and
 * for the guest sign-up page, which goes on by the address's status: to the log-in for an
 * account's address, to the guest's social sign-up for a new one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class GuestSignUpTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** The session of another device, registered with the server. */
    private static String device() throws Exception {
        return StartRig.call("POST", "/v1.8/user/regdevice", null, "{\"app_version\":\"1.0\",\"phone_model\":\"web\"}")
                .getAsJsonObject("data").get("session").getAsString();
    }

    /** An account another device signed up on the server with this address. */
    private static void registered(String email) throws Exception {
        StartRig.call("POST", "/v1.12/user/register", device(), "{\"email\":\"" + email + "\",\"first_name\":\"Fay\","
                + "\"last_name\":\"Lee\",\"password\":\"secret123\",\"language_code\":\"en\"}");
    }

    /** The guest sign-up page, from the side menu of the home a guest signed in through the app reaches. */
    private static DialogGuestSignUp signUpPage() throws Exception {
        SignedInRig.guestHome();
        SignedInRig.home.findViewById(R.id.sideMenu2_btnSignUp).performClick();
        return (DialogGuestSignUp) Launcher.open(SignedInRig.home, DialogGuestSignUp.class);
    }

    /** The guest's e-mail step, reached from the guest sign-up page's e-mail row. */
    private static PageEnterEmailGuest emailStep() throws Exception {
        DialogGuestSignUp signUp = signUpPage();
        signUp.findViewById(R.id.lyEmail).performClick();
        return (PageEnterEmailGuest) Launcher.open(signUp, PageEnterEmailGuest.class);
    }

    private static Intent next(Activity from) throws InterruptedException {
        SignedInRig.await("the next page", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Apple's sign-in, opened by the page's Apple option after the privacy terms, answers with a user who gives no e-mail. */
    private static void appleWithoutAddress(FragmentActivity page, String appleId) throws Exception {
        page.findViewById(R.id.lyApple).performClick();
        SignedInRig.await("the privacy dialog", () -> page.getSupportFragmentManager().findFragmentByTag("privacy_popup") != null);
        View privacy = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("privacy_popup")).getView();
        ((CheckBox) privacy.findViewById(R.id.dlgPrivacy_chkAgree)).setChecked(true);
        privacy.findViewById(R.id.dlgPrivacy_btnContinue).performClick();
        answerApple(page, appleId);
    }

    /** The next page started for a result; those started for none before it are passed over. */
    private static ShadowActivity.IntentForResult forResult(Activity from) throws InterruptedException {
        ShadowActivity.IntentForResult started = null;
        while (started == null || started.requestCode < 0) {
            SignedInRig.await("a page started for a result", () -> shadowOf(from).peekNextStartedActivityForResult() != null);
            started = shadowOf(from).getNextStartedActivityForResult();
        }
        return started;
    }

    private static void answerApple(Activity page, String appleId) throws InterruptedException {
        ShadowActivity.IntentForResult apple = forResult(page);
        shadowOf(page).getNextStartedActivity();
        assertEquals(LoginToApple.class.getName(), apple.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(apple.intent, Activity.RESULT_OK, new Intent().putExtra("appleCallbackUrlKey", "callback")
                .putExtra("appleIdField", appleId).putExtra("appleAccessTokenField", "apple-token")
                .putExtra("appleFirstNameField", "Gil").putExtra("appleLastNameField", "Ray"));
    }

    @Test
    public void guestsNewAddressGoesOnToTheEmailSignUp() throws Exception {
        PageEnterEmailGuest email = emailStep();
        ((EditText) email.findViewById(R.id.actEnterEmailGuest_email)).setText(" eve@mail.example");
        email.findViewById(R.id.actEnterEmailGuest_btnNext).performClick();

        Intent toSignUp = next(email);
        assertEquals(PageSignUpV2.class.getName(), toSignUp.getComponent().getClassName());
        assertEquals("eve@mail.example", toSignUp.getStringExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA));
        assertTrue(email.isFinishing());
    }

    @Test
    public void guestsRegisteredAddressGoesToTheLogIn() throws Exception {
        PageEnterEmailGuest email = emailStep();
        registered("fay@mail.example");
        ((EditText) email.findViewById(R.id.actEnterEmailGuest_email)).setText("Fay@mail.example");
        email.findViewById(R.id.actEnterEmailGuest_btnNext).performClick();

        Intent toEnterEmail = next(email);
        assertEquals(PageEnterEmail.class.getName(), toEnterEmail.getComponent().getClassName());
        assertEquals("Fay@mail.example", toEnterEmail.getStringExtra(PageSignUpSocialGuest.EMAIL_KEY));
    }

    @Test
    public void appleAccountWithoutAddressGetsTheTypedOne() throws Exception {
        ScreenTestRig.begin();
        ApiServer.start(0);
        // Another device signed up with Apple, whose user gave no e-mail.
        StartRig.call("POST", "/v2.0/user/social-register/apple", device(), "{\"id\":\"apple-9\",\"first_name\":\"Gil\",\"last_name\":\"Ray\"}");
        Store.Account account = ApiServer.store().findBySocial("apple", "apple-9");
        Activity getStarted = Launcher.toGetStarted();
        String before = AppPrefs.getAccessTokenOrEmpty();
        getStarted.findViewById(R.id.lyApple).performClick();
        // Apple's page takes the user a while: the device's registration it sent first is answered.
        SignedInRig.await("the device's session", () -> !before.equals(AppPrefs.getAccessTokenOrEmpty()));
        answerApple(getStarted, "apple-9");

        PageEmailRequired page = (PageEmailRequired) Launcher.open(getStarted, PageEmailRequired.class);
        ((EditText) page.findViewById(R.id.actEmailRequired_email)).setText("Gil@Mail.example ");
        page.findViewById(R.id.actEmailRequired_btnSubmit).performClick();

        SignedInRig.await("the address", () -> "gil@mail.example".equals(AppPrefs.getEmail()));
        assertEquals("gil@mail.example", account.email);
        assertTrue(account.verified);
    }

    /**
     * The guest sign-up page's Apple option for a user Apple gives no address of; the e-mail page
     * it asks for one, typed in; the page's answer handed back to the sign-up page.
     */
    private static DialogGuestSignUp addressForApple(DialogGuestSignUp signUp, String address) throws Exception {
        appleWithoutAddress(signUp, "apple-7");
        ShadowActivity.IntentForResult toRequired = forResult(signUp);
        assertEquals(PageEmailRequired.class.getName(), toRequired.intent.getComponent().getClassName());
        PageEmailRequired page = Robolectric.buildActivity(PageEmailRequired.class, toRequired.intent).setup().get();
        // The system tells the page that was started for a result who asked.
        shadowOf(page).setCallingActivity(new ComponentName(signUp, DialogGuestSignUp.class));
        ((EditText) page.findViewById(R.id.actEmailRequired_email)).setText(address);
        page.findViewById(R.id.actEmailRequired_btnSubmit).performClick();

        SignedInRig.await("the result", page::isFinishing);
        JsonObject apple = JsonParser.parseString(shadowOf(page).getResultIntent().getStringExtra("Apple")).getAsJsonObject();
        assertEquals("apple-7", apple.get("id").getAsString());
        shadowOf(signUp).receiveResult(toRequired.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        return signUp;
    }

    @Test
    public void anAddressOfAnAccountAskedForTheGuestsAppleSignUpLeadsToTheLogIn() throws Exception {
        DialogGuestSignUp signUp = signUpPage();
        registered("hal@mail.example");
        PageLogin login = (PageLogin) Launcher.open(addressForApple(signUp, "hal@mail.example"), PageLogin.class);
        assertEquals("hal@mail.example", ((EditText) login.findViewById(R.id.actLogin_email)).getText().toString());
        assertTrue(AppPrefs.getIsGuest());
    }

    @Test
    public void aNewAddressForTheGuestsAppleSignUpMakesTheGuestAnAppleAccount() throws Exception {
        DialogGuestSignUp page = addressForApple(signUpPage(), "jo@mail.example");
        Store.Account guest = ApiServer.store().sessions.get(AppPrefs.getAccessTokenOrEmpty()).account;
        PageSignUpSocialGuest social = (PageSignUpSocialGuest) Launcher.open(page, PageSignUpSocialGuest.class);
        assertEquals("jo@mail.example", ((EditText) social.findViewById(R.id.actLogin_email)).getText().toString());
        social.findViewById(R.id.actLogin_footerBtnSignup).performClick();

        SignedInRig.await("the sign-up", social::isFinishing);
        assertFalse(guest.guest);
        assertEquals("apple", guest.loginMethod);
        assertEquals("apple-7", guest.socialId);
        assertEquals("jo@mail.example", guest.email);
        assertFalse(AppPrefs.getIsGuest());
        // Back on the guest sign-up page, it closes: its user is a guest no more.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        assertTrue(page.isFinishing());
    }
}

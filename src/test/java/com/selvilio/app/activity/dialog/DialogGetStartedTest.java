/*
 * Each test opens the get-started screen with Launcher.toGetStarted, idles, and clicks one of its
 * rows; setUp has begun ScreenTestRig and started ApiServer. The guest test checks the session
 * behind the stored access token. The Apple test delivers the sign-in screen's result by hand,
 * accepts the privacy dialog, and signs up on PageSignUpSocialV2 until home opens. The passkey
 * test first registers a passkey through the server's HTTP endpoints, with ShadowCredentials
 * making the credential, and then lets the Passkey row sign in with it.
 */
package com.selvilio.app.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.ShadowCredentials;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.LoginToApple;
import com.selvilio.app.activity.PageEula;
import com.selvilio.app.activity.SplashScreenTest;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.v2.PageSignUpSocialV2;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.net.URI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.sync.AppPrefs;

/**
 * The get-started screen the app opens from its start: "Guest" signs in as a guest,
 * "Apple" opens Apple's sign-in, and an Apple user new to the server goes on to the social sign-up
 * page, whose EULA row opens the EULA and whose sign-up ends on home; "Passkey" signs in the
 * account of the phone's passkey.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class DialogGetStartedTest {

    // Runs before every test, so each one has the screen rig and a running server.
    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        // Port 0 is passed here; the passkey test reads the port back from ApiServer.baseUrl()
        // rather than assuming a number.
        ApiServer.start(0);
    }

    @After
    public void tearDown() {
        // Ends the rig after each test.
        SignedInRig.end();
    }

    @Test
    public void guestOnTheGetStartedScreenSignsInAsAGuest() throws Exception {
        Activity getStarted = Launcher.toGetStarted();
        ScreenTestRig.idle();
        getStarted.findViewById(R.id.lyGuest).performClick();

        // The test goes on from the guest flag, then looks up the session that the stored token
        // maps to on the server.
        SignedInRig.await("the guest sign-in", AppPrefs::getIsGuest);
        Store.Session session = ApiServer.store().sessions.get(AppPrefs.getAccessTokenOrEmpty());
        assertTrue(session.account.guest);
        // Drains every activity started for a result until none is left; none may be LoginToApple,
        // so the guest path never opened the Apple sign-in screen.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(getStarted).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(LoginToApple.class.getName(), started.intent.getComponent().getClassName());
        }
    }

    @Test
    public void appleOpensItsSignInAndANewAppleUserReachesTheSocialSignUpPage() throws Exception {
        // The cast to the app's DialogGetStarted gives access to getSupportFragmentManager for the
        // privacy dialog lookup below.
        com.selvilio.app.activity.DialogGetStarted getStarted = (com.selvilio.app.activity.DialogGetStarted) Launcher.toGetStarted();
        ScreenTestRig.idle();
        getStarted.findViewById(R.id.lyApple).performClick();
        // The first screen started for a result must be LoginToApple, and its intent is what the
        // result is delivered against.
        ShadowActivity.IntentForResult apple = shadowOf(getStarted).getNextStartedActivityForResult();
        assertEquals(LoginToApple.class.getName(), apple.intent.getComponent().getClassName());

        // Apple's answer for a user the server has no account of
        Intent answer = new Intent().putExtra("appleCallbackUrlKey", "callback").putExtra("appleIdField", "apple-7")
                .putExtra("appleAccessTokenField", "apple-token").putExtra("appleEmailField", "kim@mail.example")
                .putExtra("appleFirstNameField", "Kim").putExtra("appleLastNameField", "Ray");
        // The hand-built answer is delivered as LoginToApple's RESULT_OK. Its appleIdField value,
        // apple-7, is the social id checked at the end, and its e-mail is the one expected on the
        // sign-up page.
        shadowOf(getStarted).receiveResult(apple.intent, Activity.RESULT_OK, answer);
        // A user unknown to the server first gets the privacy_popup dialog.
        SignedInRig.await("the privacy dialog", () -> getStarted.getSupportFragmentManager().findFragmentByTag("privacy_popup") != null);
        View privacy = ((DialogFragment) getStarted.getSupportFragmentManager().findFragmentByTag("privacy_popup")).getView();
        ((CheckBox) privacy.findViewById(R.id.dlgPrivacy_chkAgree)).setChecked(true);
        // Continue is clicked only after the agree box is ticked.
        privacy.findViewById(R.id.dlgPrivacy_btnContinue).performClick();

        // The sign-up page receives the e-mail from the Apple answer as its pre-register extra.
        Activity signUp = Launcher.open(getStarted, PageSignUpSocialV2.class);
        assertEquals("kim@mail.example", signUp.getIntent().getStringExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY));
        ((ViewGroup) signUp.findViewById(R.id.lyEula)).getChildAt(0).performClick();
        // getNextStartedActivity consumes the EULA start, so the wait for home below sees only
        // starts that come after it.
        assertEquals(PageEula.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        // its sign-up makes the Apple account, whose sync opens home
        ScreenTestRig.idle();
        // Signing up makes the account on the server, and its sync leads to home.
        signUp.findViewById(R.id.actLogin_btnSignUp).performClick();
        // Each check consumes one started activity, so starts other than home are passed over
        // until PageHomeTripPie appears.
        SignedInRig.await("home", () -> {
            Intent next = shadowOf(signUp).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(PageHomeTripPie.class.getName());
        });
        // The session of the stored token belongs to an account whose socialId is the Apple id
        // from the answer.
        assertEquals("apple-7", ApiServer.store().sessions.get(AppPrefs.getAccessTokenOrEmpty()).account.socialId);
    }

    // Registers a passkey on the server, then signs in with it from the get-started screen.
    @Test
    public void passkeyOnTheGetStartedScreenSignsInTheAccountOfThePhonesPasskey() throws Exception {
        // An account with a trip, and a passkey this phone made for it earlier, registered as the phone sent it.
        Launcher.makeAccountWithTrip(URI.create(ApiServer.baseUrl()).getPort(), "Lisbon");
        // Logs in over HTTP with the account's e-mail and password to get the session token needed
        // by the passkey calls.
        String session = StartRig.call("POST", "/v1.8/user/login", null, "{\"email\":\"" + Launcher.EMAIL + "\",\"password\":\""
                + Launcher.PASSWORD + "\"}").getAsJsonObject("data").get("session").getAsString();
        // The setup options hold the challenge and what ShadowCredentials needs to make the
        // credential.
        JsonObject options = StartRig.call("GET", "/v2.7/user/passkey-login/setup/android", session, null).getAsJsonObject("data");
        // The rawId of the made credential is the credential id that gets registered with the
        // server.
        String id = JsonParser.parseString(ShadowCredentials.create(options.toString())).getAsJsonObject().get("rawId").getAsString();
        // The enable call sends back the setup challenge together with that id, so the server ties
        // the passkey to the account.
        StartRig.call("POST", "/v2.7/user/passkey-login/enable/android", session, "{\"challenge\":\""
                + options.get("challenge").getAsString() + "\",\"credential_id\":\"" + id + "\"}");

        // The app side begins only once the server holds the passkey.
        Activity getStarted = Launcher.toGetStarted();
        ScreenTestRig.idle();
        getStarted.findViewById(R.id.lyPasskey).performClick();
        // The home screen's decor view is used to search for the trip's text once it is laid out.
        View home = StartRig.open(getStarted, PageHomeTripPie.class).getWindow().getDecorView();
        // The session behind the stored token is that of the account the passkey was registered
        // for.
        assertEquals(Launcher.EMAIL, ApiServer.store().sessions.get(AppPrefs.getAccessTokenOrEmpty()).account.email);
        // The trip's destination is shown upper-cased on home once the sync has brought it.
        SignedInRig.await("the trip on home", () -> StartRig.shows(StartRig.laidOut(home), "LISBON"));
    }
}

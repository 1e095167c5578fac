package com.selvilio.app.activity.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.DialogGuestSignUp;
import com.selvilio.app.model.RegisterSocialGoogle;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The last step of a guest's social sign-up, against the API server stand-in: with the provider's
 * data the guest sign-up page gathered, the page turns the guest's account into a social one, and
 * the guest sign-up page closes once the user is a guest no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class GuestSocialSignUpTest {

    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.guest();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void guestSignsUpWithTheGoogleDataAndTheSignUpPageCloses() throws Exception {
        ActivityController<DialogGuestSignUp> signUpPage = Robolectric.buildActivity(DialogGuestSignUp.class,
                new Intent(RuntimeEnvironment.getApplication(), DialogGuestSignUp.class)).setup();

        // As the guest sign-up page opens it for an address that has no account yet.
        RegisterSocialGoogle google = new RegisterSocialGoogle("id-token", "jo@mail.example", "Jo", "Park", "", "g-42", "en");
        Intent toSocial = new Intent(signUpPage.get(), PageSignUpSocialGuest.class)
                .putExtra(PageSignUpSocialGuest.SOCIAL_LOGIN_KEY, "Google")
                .putExtra(PageSignUpSocialGuest.EMAIL_PRE_REGISTER_KEY, "jo@mail.example")
                .putExtra("Google", new Gson().toJson(google));
        signUpPage.pause().stop();
        PageSignUpSocialGuest social = Robolectric.buildActivity(PageSignUpSocialGuest.class, toSocial).setup().get();
        social.findViewById(R.id.actLogin_footerBtnSignup).performClick();

        SignedInRig.await("the sign-up", social::isFinishing);
        assertFalse(account.guest);
        assertEquals("google", account.loginMethod);
        assertEquals("g-42", account.socialId);
        assertEquals("jo@mail.example", account.email);
        assertEquals("jo@mail.example", AppPrefs.getEmail());
        assertFalse(AppPrefs.getIsGuest());

        signUpPage.start().resume();
        assertTrue(signUpPage.get().isFinishing());
    }
}

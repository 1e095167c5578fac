package com.selvilio.app.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.LoginToApple;
import com.selvilio.app.activity.PageEula;
import com.selvilio.app.activity.SplashScreenTest;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.v2.PageSignUpSocialV2;
import com.selvilio.app.activity.tutorial_homescreen.DialogTutorialHomescreen;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.sync.AppPrefs;

/**
 * The get-started prompt, where the program shows it: at the end of the home-screen tutorial, once
 * the server has the tutorial as seen. Its button opens the sign-in screen; closing it only ends
 * the tutorial. The get-started screen the app opens from its start: "Guest" signs in as a guest,
 * "Apple" opens Apple's sign-in, and an Apple user new to the server goes on to the social sign-up
 * page, whose EULA row opens the EULA and whose sign-up ends on home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class DialogGetStartedTest {

    private DialogTutorialHomescreen tutorial;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        ApiServer.start(0);
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Taps through the tutorial's seven pages and waits for the prompt it ends with. */
    private DialogGetStarted finishTutorial() throws Exception {
        account = SignedInRig.begin();
        tutorial = Robolectric.buildActivity(DialogTutorialHomescreen.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        for (int page = 0; page < 7; page++) {
            ScreenTestRig.idle();
            assertEquals(page, pager.getCurrentItem());
            ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.lyMainLayout).performClick();
        }
        long end = System.currentTimeMillis() + 15000;
        DialogGetStarted prompt;
        while ((prompt = (DialogGetStarted) tutorial.getSupportFragmentManager().findFragmentByTag("get_started")) == null) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the get-started prompt");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ScreenTestRig.idle();
        // The server has the tutorial as seen before the prompt shows.
        assertTrue(ApiServer.store().find(account, "user/profile", "profile-1").get("has_landing_tutorial").getAsBoolean());
        return prompt;
    }

    @Test
    public void getStartedOpensSignIn() throws Exception {
        finishTutorial().getView().findViewById(R.id.dlgGetStarted_btnGetStarted).performClick();
        ScreenTestRig.idle();

        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(com.selvilio.app.activity.DialogGetStarted.class.getName(), next.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void closingEndsTheTutorialOnly() throws Exception {
        finishTutorial().getView().findViewById(R.id.dlgGetStarted_btnClose).performClick();
        ScreenTestRig.idle();

        assertNull(shadowOf(tutorial).getNextStartedActivity());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void guestOnTheGetStartedScreenSignsInAsAGuest() throws Exception {
        Activity getStarted = Launcher.toGetStarted();
        ScreenTestRig.idle();
        getStarted.findViewById(R.id.lyGuest).performClick();

        SignedInRig.await("the guest sign-in", AppPrefs::getIsGuest);
        Store.Session session = ApiServer.store().sessions.get(AppPrefs.getAccessTokenOrEmpty());
        assertTrue(session.account.guest);
        for (ShadowActivity.IntentForResult started; (started = shadowOf(getStarted).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(LoginToApple.class.getName(), started.intent.getComponent().getClassName());
        }
    }

    @Test
    public void appleOpensItsSignInAndANewAppleUserReachesTheSocialSignUpPage() throws Exception {
        com.selvilio.app.activity.DialogGetStarted getStarted = (com.selvilio.app.activity.DialogGetStarted) Launcher.toGetStarted();
        ScreenTestRig.idle();
        getStarted.findViewById(R.id.lyApple).performClick();
        ShadowActivity.IntentForResult apple = shadowOf(getStarted).getNextStartedActivityForResult();
        assertEquals(LoginToApple.class.getName(), apple.intent.getComponent().getClassName());

        // Apple's answer for a user the server has no account of
        Intent answer = new Intent().putExtra("appleCallbackUrlKey", "callback").putExtra("appleIdField", "apple-7")
                .putExtra("appleAccessTokenField", "apple-token").putExtra("appleEmailField", "kim@mail.example")
                .putExtra("appleFirstNameField", "Kim").putExtra("appleLastNameField", "Ray");
        shadowOf(getStarted).receiveResult(apple.intent, Activity.RESULT_OK, answer);
        SignedInRig.await("the privacy dialog", () -> getStarted.getSupportFragmentManager().findFragmentByTag("privacy_popup") != null);
        View privacy = ((DialogFragment) getStarted.getSupportFragmentManager().findFragmentByTag("privacy_popup")).getView();
        ((CheckBox) privacy.findViewById(R.id.dlgPrivacy_chkAgree)).setChecked(true);
        privacy.findViewById(R.id.dlgPrivacy_btnContinue).performClick();

        Activity signUp = Launcher.open(getStarted, PageSignUpSocialV2.class);
        assertEquals("kim@mail.example", signUp.getIntent().getStringExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY));
        ((ViewGroup) signUp.findViewById(R.id.lyEula)).getChildAt(0).performClick();
        assertEquals(PageEula.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        // its sign-up makes the Apple account, whose sync opens home
        ScreenTestRig.idle();
        signUp.findViewById(R.id.actLogin_btnSignUp).performClick();
        SignedInRig.await("home", () -> {
            Intent next = shadowOf(signUp).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(PageHomeTripPie.class.getName());
        });
        assertEquals("apple-7", ApiServer.store().sessions.get(AppPrefs.getAccessTokenOrEmpty()).account.socialId);
    }
}

package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.v2.PageSignUpV2;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.activity.v2.PageSignUpV2NamingPage;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * Signs up and logs in through the screens, in the order the app opens them from a fresh install's
 * get-started screen, against the API server stand-in on 127.0.0.1: e-mail entry, sign-up
 * (password), naming page; the log-in page's link by mail. Checks the account the server holds and
 * the session the app keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class SignUpLogInTest {

    private Activity getStarted;

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        ApiServer.start(0);
        // A fresh install started from the launcher, up to its get-started screen.
        getStarted = Launcher.toGetStarted();
    }

    @After
    public void tearDown() {
        NetworkManagerRx.voidInstance();
        ApiServer.stop();
    }

    /** Runs the main looper until the condition holds (the requests run on Rx's io threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + SignedInRig.LIMIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static Intent nextStarted(final Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static String sessionEmail(String token) {
        Store.Session s = ApiServer.store().sessions.get(token);
        return s == null || s.account == null ? null : s.account.email;
    }

    /** The get-started screen's e-mail option, the address typed on the e-mail page and its next button. */
    private PageEnterEmail enterEmail(String address) throws Exception {
        getStarted.findViewById(R.id.lyEmail).performClick();
        PageEnterEmail enterEmail = (PageEnterEmail) Launcher.open(getStarted, PageEnterEmail.class);
        ((EditText) enterEmail.findViewById(R.id.actEnterEmail_email)).setText(address);
        enterEmail.findViewById(R.id.btnActEnterEmail_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return enterEmail;
    }

    @Test
    public void newAddressSignsUpThroughTheThreePages() throws Exception {
        // An address without a domain's dot is refused on the page; nothing opens.
        PageEnterEmail enterEmail = enterEmail("ana@mail");
        EditText email = enterEmail.findViewById(R.id.actEnterEmail_email);
        assertNotNull(email.getError());
        assertTrue(shadowOf(enterEmail).peekNextStartedActivity() == null);
        email.setText("Ana.Lee@mail.example");
        enterEmail.findViewById(R.id.btnActEnterEmail_next).performClick();

        Intent toSignUp = nextStarted(enterEmail);
        assertEquals(PageSignUpV2.class.getName(), toSignUp.getComponent().getClassName());
        assertEquals("Ana.Lee@mail.example", toSignUp.getStringExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA));

        PageSignUpV2 signUp = Robolectric.buildActivity(PageSignUpV2.class, toSignUp).setup().get();
        ((EditText) signUp.findViewById(R.id.actLogin_password)).setText("secret123");
        signUp.findViewById(R.id.actLogin_btnSignUp).performClick();

        Intent toNaming = nextStarted(signUp);
        assertEquals(PageSignUpV2NamingPage.class.getName(), toNaming.getComponent().getClassName());
        assertEquals("secret123", toNaming.getStringExtra(PageSignUpV2.EXTRA_PASSWORD_PRE_REGISTER));
        assertTrue(ApiServer.store().findByEmail("ana.lee@mail.example") == null);

        // The naming page needs both names: a blank last name is refused and makes no account.
        PageSignUpV2NamingPage naming = Robolectric.buildActivity(PageSignUpV2NamingPage.class, toNaming).setup().get();
        EditText lastName = naming.findViewById(R.id.actSignUpNaming_lastName);
        ((EditText) naming.findViewById(R.id.actSignUpNaming_firstName)).setText("Ana");
        lastName.setText(" ");
        naming.findViewById(R.id.actSignUpNaming_btnSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(lastName.getError());
        assertTrue(ApiServer.store().findByEmail("ana.lee@mail.example") == null);
        lastName.setText("Lee");
        naming.findViewById(R.id.actSignUpNaming_btnSignUp).performClick();

        // The sign-up's first sync opens home; the app keeps the address and the account's session.
        Launcher.open(naming, PageHomeTripPie.class);
        assertEquals("ana.lee@mail.example", sessionEmail(AppPrefs.getAccessTokenOrEmpty()));
        Store.Account account = ApiServer.store().findByEmail("ana.lee@mail.example");
        assertFalse(account.guest);
        assertEquals("email", account.loginMethod);
        assertFalse(AppPrefs.getIsGuest());
    }

    @Test
    public void passwordlessLinkFromTheMailLogsInAndOpensHomeWithTheProfile() throws Exception {
        // An account on the server whose primary profile the app has not seen.
        Store store = ApiServer.store();
        Store.Account account = new Store.Account();
        account.id = store.newId();
        account.email = "di@mail.example";
        store.accounts.put(account.id, account);
        JsonObject profile = new JsonObject();
        profile.addProperty("primary", true);
        profile.addProperty("mobile_id", "profile_di");
        profile.addProperty("email", account.email);
        profile.addProperty("first_name", "Di");
        profile.addProperty("last_name", "Roe");
        store.put(account, "user/profile", profile);

        // The e-mail page opens the log-in page for the address, whose passwordless button asks for the link at once.
        PageLogin login = (PageLogin) Launcher.open(enterEmail("di@mail.example"), PageLogin.class);
        assertEquals("di@mail.example", ((EditText) login.findViewById(R.id.actLogin_email)).getText().toString());
        login.findViewById(R.id.actLogin_btnLoginPasswordless).performClick();
        PageLoginPasswordless page = (PageLoginPasswordless) Launcher.open(login, PageLoginPasswordless.class);
        waitFor(() -> page.findViewById(R.id.lyEmailForm).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyEmailSent).getVisibility());
        assertEquals("di@mail.example", store.outbox.get(0).get("to").getAsString());
        String link = store.outbox.get(0).get("text").getAsString();
        assertTrue(link.startsWith("selvilio://direct_login?token="));
        // Now its button opens the mail app.
        page.findViewById(R.id.actLogin_requestLink).performClick();
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, mail.getAction());
        assertTrue(mail.hasCategory(Intent.CATEGORY_APP_EMAIL));

        // The mail app opens the link: the system hands it to the app's splash.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(SplashScreen.class.getName(), handler.activityInfo.name);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, view.setClassName(handler.activityInfo.packageName, handler.activityInfo.name)).setup().get();

        assertEquals(PageHomeTripPie.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(AppPrefs.getIsLoginApp());
        assertEquals("di@mail.example", sessionEmail(AppPrefs.getAccessTokenOrEmpty()));
        assertEquals("di@mail.example", AppPrefs.getEmail());
        Profile primary = DbService.getSessionInstance().getProfileDao().load(AppPrefs.getPrimaryProfile().getProfileId());
        assertEquals(Store.str(profile, "id"), AppPrefs.getPrimaryProfile().getIdServer());
        assertEquals("Di", primary.getFirst_name());
    }
}

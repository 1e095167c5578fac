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
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.v2.PageSignUpV2;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.activity.v2.PageSignUpV2NamingPage;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;
import com.selvilio.app.services.RegistrationIntentService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.sync.AppPrefs;

/**
 * Signs up and logs in through the screens, in the order the app opens them, against the API
 * server stand-in on 127.0.0.1: e-mail entry, sign-up (password), naming page; then the log-in
 * page. Checks the account the server holds and the session the app keeps in AppPrefs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = SignUpLogInTest.ShadowMessaging.class)
public class SignUpLogInTest {

    /** Google's part: the messaging service hands the device its token (no Google server here). */
    @Implements(FirebaseMessaging.class)
    public static class ShadowMessaging {
        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult("device-token");
        }
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.start(0);
        AppPrefs.setBaseUrl(ApiServer.baseUrl());
        AppPrefs.setAccessTkn("");
        AppPrefs.setIsGuest(false);
        NetworkManagerRx.voidInstance();
        // A device's package is signed (the sign-in pages log its key hash); Robolectric's is not.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.selvilio.app").signatures = new Signature[]{new Signature("00")};
        // The device registration the app's start queues (it stores the device's data).
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        Method work = RegistrationIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        final TravellerBuddy app = (TravellerBuddy) RuntimeEnvironment.getApplication();
        waitFor(() -> app.getDbService().getDeviceInfo() != null);
    }

    @After
    public void tearDown() {
        NetworkManagerRx.voidInstance();
        ApiServer.stop();
    }

    /** Runs the main looper until the condition holds (the requests run on Rx's io threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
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

    @Test
    public void newAddressSignsUpThroughTheThreePages() throws Exception {
        PageEnterEmail enterEmail = Robolectric.buildActivity(PageEnterEmail.class).setup().get();
        EditText email = enterEmail.findViewById(R.id.actEnterEmail_email);
        // An address without a domain's dot is refused on the page; nothing opens.
        email.setText("ana@mail");
        enterEmail.findViewById(R.id.btnActEnterEmail_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

        PageSignUpV2NamingPage naming = Robolectric.buildActivity(PageSignUpV2NamingPage.class, toNaming).setup().get();
        ((EditText) naming.findViewById(R.id.actSignUpNaming_firstName)).setText("Ana");
        ((EditText) naming.findViewById(R.id.actSignUpNaming_lastName)).setText("Lee");
        naming.findViewById(R.id.actSignUpNaming_btnSignUp).performClick();

        // The app's own end state: onSignedUp keeps the address and the account's session.
        waitFor(() -> "ana.lee@mail.example".equals(AppPrefs.getEmail()));
        assertEquals("ana.lee@mail.example", sessionEmail(AppPrefs.getAccessTokenOrEmpty()));
        Store.Account account = ApiServer.store().findByEmail("ana.lee@mail.example");
        assertFalse(account.guest);
        assertEquals("email", account.loginMethod);
        assertEquals("ana.lee@mail.example", AppPrefs.getEmail());
        assertFalse(AppPrefs.getIsGuest());
    }

    @Test
    public void namingPageNeedsBothNames() throws Exception {
        Intent toNaming = new Intent(RuntimeEnvironment.getApplication(), PageSignUpV2NamingPage.class)
                .putExtra(PageSignUpV2.EXTRA_EMAIL_PRE_REGISTER, "bo@mail.example")
                .putExtra(PageSignUpV2.EXTRA_PASSWORD_PRE_REGISTER, "secret123");
        PageSignUpV2NamingPage naming = Robolectric.buildActivity(PageSignUpV2NamingPage.class, toNaming).setup().get();
        ((EditText) naming.findViewById(R.id.actSignUpNaming_firstName)).setText("Bo");
        ((EditText) naming.findViewById(R.id.actSignUpNaming_lastName)).setText(" ");
        naming.findViewById(R.id.actSignUpNaming_btnSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(((EditText) naming.findViewById(R.id.actSignUpNaming_lastName)).getError());
        assertTrue(ApiServer.store().findByEmail("bo@mail.example") == null);
    }

    @Test
    public void registeredAddressLogsInOnTheLoginPage() throws Exception {
        Intent toNaming = new Intent(RuntimeEnvironment.getApplication(), PageSignUpV2NamingPage.class)
                .putExtra(PageSignUpV2.EXTRA_EMAIL_PRE_REGISTER, "cy@mail.example")
                .putExtra(PageSignUpV2.EXTRA_PASSWORD_PRE_REGISTER, "secret123");
        // The account is made on the naming page, as at the end of the sign-up.
        PageSignUpV2NamingPage naming = Robolectric.buildActivity(PageSignUpV2NamingPage.class, toNaming).setup().get();
        ((EditText) naming.findViewById(R.id.actSignUpNaming_firstName)).setText("Cy");
        ((EditText) naming.findViewById(R.id.actSignUpNaming_lastName)).setText("Ng");
        naming.findViewById(R.id.actSignUpNaming_btnSignUp).performClick();
        waitFor(() -> "cy@mail.example".equals(AppPrefs.getEmail()));
        final String signUpSession = AppPrefs.getAccessTokenOrEmpty();

        PageEnterEmail enterEmail = Robolectric.buildActivity(PageEnterEmail.class).setup().get();
        ((EditText) enterEmail.findViewById(R.id.actEnterEmail_email)).setText("cy@mail.example");
        enterEmail.findViewById(R.id.btnActEnterEmail_next).performClick();
        Intent toLogin = nextStarted(enterEmail);
        assertEquals(PageLogin.class.getName(), toLogin.getComponent().getClassName());

        PageLogin login = Robolectric.buildActivity(PageLogin.class, toLogin).setup().get();
        assertEquals("cy@mail.example", ((EditText) login.findViewById(R.id.actLogin_email)).getText().toString());
        ((EditText) login.findViewById(R.id.actLogin_password)).setText("secret123");
        login.findViewById(R.id.actLogin_btnLogin).performClick();

        waitFor(() -> !AppPrefs.getAccessTokenOrEmpty().equals(signUpSession)
                && "cy@mail.example".equals(sessionEmail(AppPrefs.getAccessTokenOrEmpty())));
        assertEquals("cy@mail.example", AppPrefs.getEmail());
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

        Intent toLogin = new Intent(RuntimeEnvironment.getApplication(), PageLogin.class)
                .putExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA, "di@mail.example");
        PageLogin login = Robolectric.buildActivity(PageLogin.class, toLogin).setup().get();
        login.findViewById(R.id.actLogin_btnLoginPasswordless).performClick();
        Robolectric.buildActivity(PageLoginPasswordless.class, nextStarted(login)).setup();
        waitFor(() -> !store.outbox.isEmpty());
        String link = store.outbox.get(0).get("text").getAsString();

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

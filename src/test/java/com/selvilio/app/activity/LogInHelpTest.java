package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.other.PageTnc;
import com.selvilio.server.ApiServer;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways into an account beside the password log-in, against the API server stand-in: the
 * forgotten-password mail and the passwordless log-in link the log-in page leads to, and the
 * terms the sync brings from the server, shown on the terms page and the licence page of the sign-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class LogInHelpTest {

    @Before
    public void setUp() throws Exception {
        SignedInRig.begin();
        // A device's package is signed (the log-in page logs its key hash); Robolectric's is not.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.selvilio.app").signatures = new Signature[]{new Signature("00")};
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static Store.Account account(String email, String loginMethod) {
        Store store = ApiServer.store();
        Store.Account a = new Store.Account();
        a.id = store.newId();
        a.email = email;
        a.loginMethod = loginMethod;
        store.accounts.put(a.id, a);
        return a;
    }

    private static JsonObject lastMail() {
        Store store = ApiServer.store();
        return store.outbox.isEmpty() ? null : store.outbox.get(store.outbox.size() - 1);
    }

    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    private static String texts(View v) {
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void forgottenPasswordMailsAResetLinkAndReturnsToLogIn() throws Exception {
        account("bo@mail.example", "email");
        Intent toLogin = new Intent(RuntimeEnvironment.getApplication(), PageLogin.class)
                .putExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA, "bo@mail.example");
        PageLogin login = Robolectric.buildActivity(PageLogin.class, toLogin).setup().get();
        login.findViewById(R.id.actLogin_actLogin_btnForgotPass).performClick();
        Intent toForgot = shadowOf(login).getNextStartedActivity();
        assertEquals(PageForgotPassword.class.getName(), toForgot.getComponent().getClassName());

        PageForgotPassword forgot = Robolectric.buildActivity(PageForgotPassword.class, toForgot).setup().get();
        assertEquals("bo@mail.example", ((EditText) forgot.findViewById(R.id.actForgotPassword_email)).getText().toString());
        forgot.findViewById(R.id.actForgotPassword_btnSend).performClick();
        SignedInRig.await("the reset mail", () -> lastMail() != null);
        assertEquals("bo@mail.example", lastMail().get("to").getAsString());
        assertTrue(lastMail().get("text").getAsString().contains("reset_password?token="));

        // The page says the link is sent; its OK goes back to the log-in page with the address.
        SignedInRig.await("the sent message", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(forgot.getString(R.string.forgetPassword_text1) + " bo@mail.example"));
        Dialog sent = ShadowDialog.getLatestDialog();
        button(sent.getWindow().getDecorView(), forgot.getString(R.string.ok)).performClick();
        ScreenTestRig.idle();
        Intent back = shadowOf(forgot).getNextStartedActivity();
        assertEquals(PageLogin.class.getName(), back.getComponent().getClassName());
        assertEquals("bo@mail.example", back.getStringExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA));
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgottenPasswordNeedsAValidAddress() {
        Intent toForgot = new Intent(RuntimeEnvironment.getApplication(), PageForgotPassword.class).putExtra("email", "bo@mail");
        PageForgotPassword forgot = Robolectric.buildActivity(PageForgotPassword.class, toForgot).setup().get();
        forgot.findViewById(R.id.actForgotPassword_btnSend).performClick();
        ScreenTestRig.idle();

        assertTrue(((EditText) forgot.findViewById(R.id.actForgotPassword_email)).getError() != null);
        assertNull(lastMail());
    }

    @Test
    public void passwordlessLogInMailsALinkAndShowsItSent() throws Exception {
        account("cy@mail.example", "email");
        Intent toLogin = new Intent(RuntimeEnvironment.getApplication(), PageLogin.class)
                .putExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA, "cy@mail.example");
        PageLogin login = Robolectric.buildActivity(PageLogin.class, toLogin).setup().get();
        login.findViewById(R.id.actLogin_btnLoginPasswordless).performClick();
        Intent toPasswordless = shadowOf(login).getNextStartedActivity();
        assertEquals(PageLoginPasswordless.class.getName(), toPasswordless.getComponent().getClassName());

        // The page asks for the link as soon as it opens with the address.
        PageLoginPasswordless page = Robolectric.buildActivity(PageLoginPasswordless.class, toPasswordless).setup().get();
        SignedInRig.await("the log-in link", () -> page.findViewById(R.id.lyEmailForm).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyEmailSent).getVisibility());
        assertEquals("cy@mail.example", lastMail().get("to").getAsString());
        assertTrue(lastMail().get("text").getAsString().startsWith("selvilio://direct_login?token="));

        // Now its button opens the mail app.
        page.findViewById(R.id.actLogin_requestLink).performClick();
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, mail.getAction());
        assertTrue(mail.hasCategory(Intent.CATEGORY_APP_EMAIL));
    }

    @Test
    public void passwordlessLogInOfASocialAccountSendsTheUserToThatProvider() throws Exception {
        account("di@mail.example", "google");
        Intent toPasswordless = new Intent(RuntimeEnvironment.getApplication(), PageLoginPasswordless.class)
                .putExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA, "di@mail.example");
        PageLoginPasswordless page = Robolectric.buildActivity(PageLoginPasswordless.class, toPasswordless).setup().get();
        SignedInRig.await("the provider page", () -> shadowOf(page).peekNextStartedActivity() != null);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DialogGetStarted.class.getName(), next.getComponent().getClassName());
        assertEquals("google", next.getStringExtra("loginMethod"));
        assertNull(lastMail());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyEmailForm).getVisibility());
    }

    @Test
    public void termsOfTheServerShowAfterTheSyncOnTheTermsPageAndTheEula() throws Exception {
        JsonObject terms = new JsonObject();
        terms.addProperty("description", "<p>Terms of use</p>");
        ApiServer.store().anonymous.singles.put("terms-and-conditions", terms);
        ActivityController<PageTnc> termsPage = Robolectric.buildActivity(PageTnc.class).setup();
        SignedInRig.refresh(termsPage.get().findViewById(R.id.tbToolbar_btnRefresh));
        termsPage.pause().resume();
        assertTrue(shadowOf((WebView) termsPage.get().findViewById(R.id.help_detail_content)).getLastLoadDataWithBaseURL().data.contains("<p>Terms of use</p>"));

        Activity eula = Robolectric.buildActivity(PageEula.class).setup().get();
        WebView content = eula.findViewById(R.id.actEula_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>Terms of use</p>"));
    }
}

/*
 * Robolectric tests of the screens beside the password log-in. logInPage starts a fresh install,
 * starts ApiServer with 0, stores an "email" account and walks from the get-started screen to the
 * log-in page. account writes accounts straight into the server store, and lastMail reads the
 * store's outbox to see what was mailed. button and texts search a dialog's view tree, since its
 * contents are read by text. The terms test instead signs in through SignedInRig.begin; tearDown
 * ends SignedInRig after all three tests.
 */
package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.other.PageTnc;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways into an account beside the password log-in, from a fresh install's get-started screen
 * against the API server stand-in: the forgotten-password mail and the passwordless log-in of a
 * social account the log-in page leads to; and the terms the sync brings from the server, shown
 * on the terms page of home's side menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class LogInHelpTest {

    // This also runs after the two tests that began through ScreenTestRig.begin rather than
    // SignedInRig.begin.
    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** A fresh install from the launcher: the get-started screen's e-mail option, the address, and the log-in page it opens. */
    private static PageLogin logInPage(String email) throws Exception {
        // The rig comes first, then the server, then the account. The account must be stored
        // before the e-mail step asks the server about the address.
        ScreenTestRig.begin();
        ApiServer.start(0);
        account(email, "email");
        Activity getStarted = Launcher.toGetStarted();
        getStarted.findViewById(R.id.lyEmail).performClick();
        // Each screen is built from the intent started by the one before, then its next button is
        // pressed.
        Activity enterEmail = Launcher.open(getStarted, PageEnterEmail.class);
        ((EditText) enterEmail.findViewById(R.id.actEnterEmail_email)).setText(email);
        enterEmail.findViewById(R.id.btnActEnterEmail_next).performClick();
        return (PageLogin) Launcher.open(enterEmail, PageLogin.class);
    }

    // Sets only id, email and loginMethod, and stores the account under a fresh id from
    // store.newId. The passwordless test varies loginMethod, for example "email" or "google".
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
        // Returns the newest mail, the outbox's last entry, or null when the outbox is empty. So
        // assertNull(lastMail()) means nothing was mailed at all.
        return store.outbox.isEmpty() ? null : store.outbox.get(store.outbox.size() - 1);
    }

    // Depth-first search for the first Button whose text equals text exactly. Children are tried
    // in index order, and null comes back when nothing matches.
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

    // Gathers the text of every TextView in the tree, depth-first, each followed by a newline, so
    // one contains check can match any child. Buttons are TextViews, so their labels appear too.
    private static String texts(View v) {
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void forgottenPasswordMailsAResetLinkAndReturnsToLogIn() throws Exception {
        PageLogin login = logInPage("bo@mail.example");
        login.findViewById(R.id.actLogin_actLogin_btnForgotPass).performClick();
        PageForgotPassword forgot = (PageForgotPassword) Launcher.open(login, PageForgotPassword.class);
        EditText email = forgot.findViewById(R.id.actForgotPassword_email);
        assertEquals("bo@mail.example", email.getText().toString());

        // An address without a domain's dot is refused; no mail goes out.
        email.setText("bo@mail");
        forgot.findViewById(R.id.actForgotPassword_btnSend).performClick();
        // Lets queued work finish first, so assertNull(lastMail()) is not passing just because
        // sending hasn't run yet.
        ScreenTestRig.idle();
        assertTrue(email.getError() != null);
        assertNull(lastMail());

        email.setText("bo@mail.example");
        forgot.findViewById(R.id.actForgotPassword_btnSend).performClick();
        // Sending goes through the server, so the test polls until the outbox holds a mail.
        SignedInRig.await("the reset mail", () -> lastMail() != null);
        assertEquals("bo@mail.example", lastMail().get("to").getAsString());
        assertTrue(lastMail().get("text").getAsString().contains("reset_password?token="));

        // The page says the link is sent; its OK goes back to the log-in page with the address.
        SignedInRig.await("the sent message", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(forgot.getString(R.string.forgetPassword_text1) + " bo@mail.example"));
        // The dialog checked above shows forgetPassword_text1, a space, then the address; it is
        // taken as the latest dialog only after that wait.
        Dialog sent = ShadowDialog.getLatestDialog();
        // The OK button is found by its label, read from the same string resource the page uses.
        button(sent.getWindow().getDecorView(), forgot.getString(R.string.ok)).performClick();
        ScreenTestRig.idle();
        Intent back = shadowOf(forgot).getNextStartedActivity();
        assertEquals(PageLogin.class.getName(), back.getComponent().getClassName());
        // The address comes back to the log-in page under PageEnterEmail's INPUTTED_EMAIL_EXTRA
        // key, and the forgot page finishes.
        assertEquals("bo@mail.example", back.getStringExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA));
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void passwordlessLogInOfASocialAccountSendsTheUserToThatProvider() throws Exception {
        PageLogin login = logInPage("cy@mail.example");
        // The user types the address of an account that signs in with Google instead.
        account("di@mail.example", "google");
        ((EditText) login.findViewById(R.id.actLogin_email)).setText("di@mail.example");
        // The passwordless log-in is asked for the google account's address, not the "email"
        // account the log-in page was reached with.
        login.findViewById(R.id.actLogin_btnLoginPasswordless).performClick();
        PageLoginPasswordless page = (PageLoginPasswordless) Launcher.open(login, PageLoginPasswordless.class);
        // Waits until the page has started an activity, which happens only after the server has
        // answered.
        SignedInRig.await("the provider page", () -> shadowOf(page).peekNextStartedActivity() != null);

        Intent next = shadowOf(page).getNextStartedActivity();
        // A social account gets DialogGetStarted with its loginMethod. No mail is sent, and the
        // e-mail form stays visible.
        assertEquals(DialogGetStarted.class.getName(), next.getComponent().getClassName());
        assertEquals("google", next.getStringExtra("loginMethod"));
        assertNull(lastMail());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyEmailForm).getVisibility());
    }

    @Test
    public void termsOfTheServerShowAfterTheSyncOnTheTermsPage() throws Exception {
        // The terms go into the store's anonymous singles under "terms-and-conditions", not into
        // the signed-in account.
        SignedInRig.begin(account -> {
            JsonObject terms = new JsonObject();
            terms.addProperty("description", "<p>Terms of use</p>");
            ApiServer.store().anonymous.singles.put("terms-and-conditions", terms);
        });
        PageTnc page = SignedInRig.menu(R.id.sideMenu2_btnTnc, PageTnc.class);
        // The page loads the HTML into its WebView through loadDataWithBaseURL, whose last data
        // must contain the server's paragraph.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.help_detail_content)).getLastLoadDataWithBaseURL().data.contains("<p>Terms of use</p>"));
    }
}

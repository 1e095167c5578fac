package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.v2.PageSignUpSocialGuest;
import com.selvilio.app.activity.v2.PageSignUpV2;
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

import app.sync.AppPrefs;

/**
 * A guest turning into an account, against the API server stand-in: the guest sign-up page's
 * e-mail row and the guest's e-mail step, and the e-mail a social log-in did not give, asked for
 * afterwards (for a signed-in account, for a guest, and for the guest sign-up page that waits for
 * the address's status).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class GuestSignUpTest {

    private Store.Account account;

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static Store.Account registered(String email) {
        Store store = ApiServer.store();
        Store.Account a = new Store.Account();
        a.id = store.newId();
        a.email = email;
        store.accounts.put(a.id, a);
        return a;
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static Intent next(Activity from) throws InterruptedException {
        SignedInRig.await("the next page", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The guest's e-mail step, reached from the guest sign-up page's e-mail row. */
    private PageEnterEmailGuest emailStep() throws Exception {
        account = SignedInRig.guest();
        DialogGuestSignUp signUp = open(DialogGuestSignUp.class, new Intent(RuntimeEnvironment.getApplication(), DialogGuestSignUp.class));
        signUp.findViewById(R.id.lyEmail).performClick();
        Intent toEmail = next(signUp);
        assertEquals(PageEnterEmailGuest.class.getName(), toEmail.getComponent().getClassName());
        return open(PageEnterEmailGuest.class, toEmail);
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
    public void socialAccountWithoutAddressGetsTheTypedOne() throws Exception {
        account = SignedInRig.begin();
        account.email = null;
        account.loginMethod = "apple";
        Intent toRequired = new Intent(RuntimeEnvironment.getApplication(), PageEmailRequired.class)
                .putExtra("socialLogin", "Apple ").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PageEmailRequired page = open(PageEmailRequired.class, toRequired);
        ((EditText) page.findViewById(R.id.actEmailRequired_email)).setText("Gil@Mail.example ");
        page.findViewById(R.id.actEmailRequired_btnSubmit).performClick();

        SignedInRig.await("the address", () -> "gil@mail.example".equals(AppPrefs.getEmail()));
        assertTrue(account.verified);
        assertTrue(AppPrefs.getIsVerifiedAccount());
    }

    @Test
    public void addressAskedForTheGuestSignUpReturnsItsStatus() throws Exception {
        account = SignedInRig.guest();
        registered("hal@mail.example");
        // As the guest sign-up page opens it for a result, with the Apple data it holds.
        Intent toRequired = new Intent(RuntimeEnvironment.getApplication(), PageEmailRequired.class)
                .putExtra("socialLogin", "Apple ").putExtra("isGuest", true).putExtra("Apple", "{\"id\":\"apple-7\"}");
        PageEmailRequired page = Robolectric.buildActivity(PageEmailRequired.class, toRequired).create().get();
        shadowOf(page).setCallingActivity(new ComponentName(page, DialogGuestSignUp.class));
        ((EditText) page.findViewById(R.id.actEmailRequired_email)).setText("hal@mail.example");
        page.findViewById(R.id.actEmailRequired_btnSubmit).performClick();

        SignedInRig.await("the result", page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("email", result.getStringExtra("status"));
        JsonObject apple = JsonParser.parseString(result.getStringExtra("Apple")).getAsJsonObject();
        assertEquals("apple-7", apple.get("id").getAsString());
        assertEquals("hal@mail.example", apple.get("email").getAsString());
        assertTrue(AppPrefs.getIsGuest());
    }

    @Test
    public void guestGivingTheAddressIsAGuestNoMore() throws Exception {
        account = SignedInRig.guest();
        account.guest = false;
        account.loginMethod = "apple";
        Intent toRequired = new Intent(RuntimeEnvironment.getApplication(), PageEmailRequiredGuest.class)
                .putExtra("socialLogin", "Apple ");
        PageEmailRequiredGuest page = open(PageEmailRequiredGuest.class, toRequired);
        ((EditText) page.findViewById(R.id.actEmailRequired_email)).setText("ivy@mail.example");
        page.findViewById(R.id.actEmailRequired_btnSubmit).performClick();

        SignedInRig.await("the address", () -> "ivy@mail.example".equals(AppPrefs.getEmail()));
        assertFalse(AppPrefs.getIsGuest());
        assertTrue(account.verified);
    }
}

package com.selvilio.app.activity.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The welcome page's personal details, against the API server stand-in: what the user fills in
 * goes to the primary profile on the server, and the page closes with its result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PageWelcomeEdtTest {

    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void savedDetailsReachTheProfileOnTheServer() throws Exception {
        PageWelcomeEdt page = Robolectric.buildActivity(PageWelcomeEdt.class).setup().get();
        ((EditText) page.findViewById(R.id.actWelcomeDetailEdt_passportNo)).setText("X1234567");
        page.findViewById(R.id.pageWelcome_btnSave).performClick();

        SignedInRig.await("the save", page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JsonObject profile = ApiServer.store().find(account, "user/profile", "profile-1");
        assertEquals("X1234567", profile.get("passport_no").getAsString());
    }
}

/*
 * Edits the personal details through the profile screens against the test server, signed in
 * without the app's restart. openDetailsForm taps the Profile information row and finds the form
 * by FragmentProfilePersonalV2.PAGE_TITLE. Each test fills the form, taps Save and idles, then
 * compares the database row, read afresh, and the server's profile, found by its id. The offline
 * test saves while offline, goes online and opens the form again through the home screen, after
 * which the server holds the new last name.
 */
package com.selvilio.app.fragment.profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.Crypto;

/**
 * Edits the personal details from the profile's personal page (Profile information row, the
 * form, Save): the server's profile and the stored profile take the new names, number and gender, a
 * save made offline once a home screen opens online again; a form without a last name is neither
 * sent nor stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfileDetailsTest {

    /**
     * Created with restart off, so only the log-in runs before each test; stopped after each test.
     */
    private ProfileServer server;

    @Before
    public void setUp() throws Exception {
        server = new ProfileServer(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private FragmentProfileDetailEdtV2 openDetailsForm() throws Exception {
        PageProfile page = ProfileServer.openRow(R.id.prflPrs_profileInformation);
        FragmentProfileDetailEdtV2 form = (FragmentProfileDetailEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfilePersonalV2.PAGE_TITLE);
        assertNotNull(form);
        return form;
    }

    /** The profile row as the database holds it, not the entity the form edits. */
    private Profile storedProfile() {
        // Without detachAll, load could return the cached entity the form already changed, and an
        // edit that never reached the database would still pass.
        DbService.getSessionInstance().getProfileDao().detachAll();
        return DbService.getSessionInstance().getProfileDao().load(server.profileId);
    }

    private JsonObject serverProfile() {
        // Scans the user/profile collection of the first account in the store for the profile's
        // server id, and returns null when none matches.
        for (JsonElement p : ApiServer.store().list(ApiServer.store().accounts.values().iterator().next(), "user/profile")) {
            if (server.profileIdServer.equals(p.getAsJsonObject().get("id").getAsString())) return p.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void editedDetailsAreSavedOnTheServerAndStored() throws Exception {
        FragmentProfileDetailEdtV2 form = openDetailsForm();
        form.lastName.setText("Park");
        form.firstName.setText("Anna");
        form.mobilNumber.setText("+351912345678");
        form.gender.setSelection(2); // Female, after the blank first entry
        form.btnSave.performClick();
        ProfileServer.idle();

        Profile stored = storedProfile();
        assertEquals("Anna", stored.getFirst_name());
        assertEquals("Park", stored.getLast_name());
        assertEquals("+351912345678", stored.getMobile_number());
        // The stored gender is encrypted and is decrypted for the comparison, while the server
        // holds the plain value.
        assertEquals("FEMALE", Crypto.decrypt(stored.getGender()));
        // serverProfile is looked up again for each assertion, so each reads the server's current
        // copy.
        assertEquals("Park", serverProfile().get("last_name").getAsString());
        assertEquals("+351912345678", serverProfile().get("mobile_number").getAsString());
        assertEquals("FEMALE", serverProfile().get("gender").getAsString());
    }

    @Test
    public void detailsSavedOfflineAreStoredAndReachTheServerWhenAHomeScreenOpensOnline() throws Exception {
        FragmentProfileDetailEdtV2 form = openDetailsForm();
        // Going offline after the form opens but before Save keeps the save from reaching the
        // server while it is still stored.
        ScreenTestRig.offline();
        form.lastName.setText("Park");
        form.firstName.setText("Anna");
        form.btnSave.performClick();
        ProfileServer.idle();
        assertEquals("Park", storedProfile().getLast_name());

        // Reopening the form goes through the home screen's profile button while online, and after
        // that the server holds the change made offline.
        ScreenTestRig.online();
        openDetailsForm();
        assertEquals("Park", serverProfile().get("last_name").getAsString());
    }

    @Test
    public void detailsWithoutALastNameAreNeitherSentNorStored() throws Exception {
        FragmentProfileDetailEdtV2 form = openDetailsForm();
        // An empty last name makes the form refuse the save and set an error on that field.
        form.lastName.setText("");
        form.firstName.setText("Anna");
        form.btnSave.performClick();
        ProfileServer.idle();

        assertNotNull(form.lastName.getError());
        // "Lee" is the last name the account starts with, and it stays the same both locally and
        // on the server.
        assertEquals("Lee", storedProfile().getLast_name());
        assertEquals("Lee", serverProfile().get("last_name").getAsString());
    }
}

/*
 * Drives the insurance part of the profile through its screens, signed in to the test API server
 * that ProfileServer prepares, with io and main Rx work run in place. openNewInsuranceForm opens
 * the personal page, taps the Insurance row and Add, finds the form by its "insuranceAdd" tag and
 * advances the main looper by 300 ms. Each test then fills fields, taps Save and idles, and checks
 * the list, the database rows of the primary profile and the server's count. The hotline test
 * reopens the saved item, which is tagged "insuranceEdit", and taps its call button.
 */
package com.selvilio.app.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.selvilio.app.R;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.ProfileInsurance;
import com.selvilio.app.entity.ProfileInsuranceDao;
import com.selvilio.app.services.DbService;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adds an insurance through the profile screen (the personal page's Insurance row, Add, the form,
 * Save). The server gets the insurance and the database
 * stores it with the server's id and the chosen type, and the list shows its policy number; a form
 * without an insurance type is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfileInsuranceTest {

    /**
     * Created in setUp, which signs in and restarts the app, and stopped in tearDown so that the
     * Rx scheduler hooks and the server do not carry into the next test.
     */
    private ProfileServer server;

    @Before
    public void setUp() throws Exception {
        server = new ProfileServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private FragmentProfileInsuranceEdt openNewInsuranceForm() throws Exception {
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_insurance), FragmentProfileInsurance.class);
        FragmentProfileInsuranceEdt form = (FragmentProfileInsuranceEdt) page.getSupportFragmentManager().findFragmentByTag("insuranceAdd");
        assertNotNull(form);
        // the form sets its type listener 300 ms after it shows; a user types for longer than that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return form;
    }

    /**
     * Reads the rows from the session database, filtered by the local primary profile id so that
     * rows of other profiles do not count.
     */
    private List<ProfileInsurance> stored() {
        return DbService.getSessionInstance().getProfileInsuranceDao().queryBuilder()
                .where(ProfileInsuranceDao.Properties.Profile_id.eq(server.profileId)).list();
    }

    @Test
    public void anInsuranceTypedInIsSavedOnTheServerAndStoredWithItsServerId() throws Exception {
        FragmentProfileInsuranceEdt form = openNewInsuranceForm();
        form.provider.setText("Harbour Mutual");
        form.policyNo.setText("POL-42");
        form.typeSpinner.setSelection(1); // Travel, after the blank first entry
        PageProfile page = (PageProfile) form.requireActivity();
        form.btnSave.performClick();
        ProfileServer.idle();
        // The provider is looked for in upper case, as it is stored below, while the policy number
        // keeps the case it was typed in.
        assertTrue(ProfileServer.listShows(page, "HARBOUR MUTUAL"));
        assertTrue("the list shows the policy number as typed", ProfileServer.listShows(page, "POL-42"));

        List<ProfileInsurance> rows = stored();
        assertEquals(1, rows.size());
        // A non-empty server id shows that the row was written back with the id the server
        // returned.
        assertFalse(rows.get(0).getId_server() == null || rows.get(0).getId_server().isEmpty());
        assertEquals("the provider field capitalises what is typed", "HARBOUR MUTUAL", rows.get(0).getProvider());
        assertEquals("Travel", rows.get(0).getType());
        // The collection is keyed by the profile's server id, not its local id.
        assertEquals(1, server.count("user/profile/" + server.profileIdServer + "/insurance"));
    }

    @Test
    public void anInsuranceWithoutItsTypeIsNotSaved() throws Exception {
        FragmentProfileInsuranceEdt form = openNewInsuranceForm();
        form.provider.setText("Harbour Mutual");
        form.btnSave.performClick();
        ProfileServer.idle();

        // Without a type the form sets the type error, and nothing reaches the database or the
        // server even though a provider was filled in.
        assertNotNull(form.txtTypeError.getError());
        assertEquals(0, stored().size());
        assertEquals(0, server.count("user/profile/" + server.profileIdServer + "/insurance"));
    }

    @Test
    public void theHotlineOfASavedInsuranceIsCalled() throws Exception {
        FragmentProfileInsuranceEdt form = openNewInsuranceForm();
        form.provider.setText("Harbour Mutual");
        form.typeSpinner.setSelection(1);
        form.hotline.setText("+65 6123 4567");
        PageProfile page = (PageProfile) form.requireActivity();
        form.btnSave.performClick();
        ProfileServer.idle();

        // Tapping the saved item in the laid-out list opens it in the form under the
        // "insuranceEdit" tag, not the add form's tag.
        ListView list = StartRig.laidOut((ListView) page.getSupportFragmentManager().findFragmentById(R.id.frameProfile)
                .getView().findViewById(R.id.frgProfileNew_recyclerView));
        list.getChildAt(0).performClick();
        ProfileServer.idle();
        FragmentProfileInsuranceEdt shown = (FragmentProfileInsuranceEdt) page.getSupportFragmentManager().findFragmentByTag("insuranceEdit");
        // Granted before the tap, since ACTION_CALL needs the CALL_PHONE permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shown.btnCallHotline.performClick();
        ProfileServer.idle();

        Intent call = shadowOf(page).getNextStartedActivity();
        assertNotNull("a call is placed", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The typed "+65 6123 4567" is reduced to its digits, without the plus sign and spaces,
        // giving tel:6561234567.
        assertEquals("tel:6561234567", call.getDataString());
    }
}

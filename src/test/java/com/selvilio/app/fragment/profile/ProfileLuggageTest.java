/*
 * Saves luggage through the profile screens against the signed-in test server from ProfileServer,
 * and checks what reaches the database and the server. The first test adds an item online. The
 * second adds one, opens it again from the laid-out list, goes offline through ScreenTestRig and
 * saves a change; it expects the local row updated and one queued offline call named updateLuggage
 * that carries the row's server id. Unlike the insurance form, this form is found as the fragment
 * in the profile frame, not by a tag.
 */
package com.selvilio.app.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;



import android.widget.ListView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileLuggage;
import com.selvilio.app.entity.ProfileLuggageDao;
import com.selvilio.app.services.DbService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adds a piece of luggage from the profile's personal page (Luggage row, Add, the form, Save) and
 * checks the server and the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfileLuggageTest {

    /**
     * Built before each test, with sign-in and restart, and stopped after it, which resets the Rx
     * hooks and the server.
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

    @Test
    public void luggageTypedInIsSavedOnTheServerAndStoredWithItsServerId() throws Exception {
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_luggages), FragmentProfileLuggage.class);
        // Tapping Add puts the form into R.id.frameProfile in place of the list, so the frame's
        // fragment is the form.
        FragmentProfileLuggageEdt form = (FragmentProfileLuggageEdt) page.getSupportFragmentManager().findFragmentById(R.id.frameProfile);

        form.brandEdt.setText("Voyager");
        form.modelEdt.setText("Cabin 55");
        form.colorEdt.setText("Red");
        // Only brand, model and colour are filled, and that is enough for the save to reach the
        // server, as the count below shows.
        form.btnSave.performClick();
        ProfileServer.idle();

        List<ProfileLuggage> rows = DbService.getSessionInstance().getProfileLuggageDao().queryBuilder()
                .where(ProfileLuggageDao.Properties.Profile_id.eq(server.profileId)).list();
        assertEquals(1, rows.size());
        // A non-empty server id shows that the server's reply was written to the stored row.
        assertFalse(rows.get(0).getId_server() == null || rows.get(0).getId_server().isEmpty());
        assertEquals("Voyager", rows.get(0).getBrand());
        // One item in the luggage collection under the profile's server id.
        assertEquals(1, server.count("user/profile/" + server.profileIdServer + "/luggage"));
    }

    @Test
    public void aSavedLuggageEditedOfflineIsStoredAndItsUpdateQueued() throws Exception {
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_luggages), FragmentProfileLuggage.class);
        FragmentProfileLuggageEdt form = (FragmentProfileLuggageEdt) page.getSupportFragmentManager().findFragmentById(R.id.frameProfile);
        form.brandEdt.setText("Voyager");
        form.modelEdt.setText("Cabin 55");
        form.btnSave.performClick();
        ProfileServer.idle();

        // the saved luggage opened again from the list, then changed and saved without a network
        ListView list = StartRig.laidOut((ListView) page.getSupportFragmentManager().findFragmentById(R.id.frameProfile)
                .getView().findViewById(R.id.frgProfileNew_recyclerView));
        list.getChildAt(0).performClick();
        ProfileServer.idle();
        FragmentProfileLuggageEdt edit = (FragmentProfileLuggageEdt) page.getSupportFragmentManager().findFragmentById(R.id.frameProfile);
        // Going offline after the edit form opens but before Save sends the save down the offline
        // path.
        ScreenTestRig.offline();
        edit.brandEdt.setText("Voyager Pro");
        edit.btnSave.performClick();
        ProfileServer.idle();

        List<ProfileLuggage> rows = DbService.getSessionInstance().getProfileLuggageDao().queryBuilder()
                .where(ProfileLuggageDao.Properties.Profile_id.eq(server.profileId)).list();
        // Still one row: the edit updated the stored item instead of adding another.
        assertEquals(1, rows.size());
        assertEquals("Voyager Pro", rows.get(0).getBrand());
        // Exactly one queued call is named updateLuggage and carries the row's server id, so the
        // queued update points at the item the server already holds.
        assertEquals(1, DbService.getSessionInstance().getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Api_name.eq("updateLuggage"),
                        OfflineApiCallDao.Properties.Id_server.eq(rows.get(0).getId_server())).list().size());
    }
}

/*
 * Robolectric tests for the emergency-contact form on the profile's personal page. Each test opens
 * a blank form through openNewContactForm, fills in fields and saves, then checks the local
 * EmergencyContact rows and the server's emergency-contact collection. The checks cover a save
 * that succeeds, a sync that runs while the form is being filled in, and a phone number that is
 * refused. A new ProfileServer per test keeps the counts independent.
 */
package com.selvilio.app.fragment.profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;



import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.dialog.DialogAddPeopleBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.EmergencyContact;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.services.DbService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adds an emergency contact from the profile's personal page (Emergency row, Add, manual entry,
 * the form, Save) and checks the server and the database; a number the country picker finds
 * invalid is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfileEmergencyTest {

    /**
     * Recreated for each test; profileIdServer from it builds the collection key.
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

    /**
     * Follows the user's path: the Emergency row, Add, and then the manual button of the
     * add-contact dialog. The form is found by FragmentProfileEmergencyV2.TAG_ADD, and a missing
     * dialog or form fails the test here.
     */
    private FragmentProfileEmergencyEdtV2 openNewContactForm() throws Exception {
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_emergency), FragmentProfileEmergencyV2.class);
        DialogAddPeopleBlur choice = (DialogAddPeopleBlur) page.getSupportFragmentManager().findFragmentByTag("dialog_add_contact");
        assertNotNull(choice);
        choice.getView().findViewById(R.id.dlgBtn_prtcManual).performClick();
        ProfileServer.idle();
        FragmentProfileEmergencyEdtV2 form = (FragmentProfileEmergencyEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfileEmergencyV2.TAG_ADD);
        assertNotNull(form);
        return form;
    }

    /**
     * The key server.count reads for this profile's contacts.
     */
    private String collection() {
        return "user/profile/" + server.profileIdServer + "/emergency-contact";
    }

    @Test
    public void aContactTypedInIsSavedOnTheServerAndStoredWithItsServerId() throws Exception {
        FragmentProfileEmergencyEdtV2 form = openNewContactForm();
        form.txtFirstName.setText("Rui");
        form.txtLastName.setText("Costa");
        // The country picker supplies the dialling code that is added to the typed number when it
        // is stored.
        form.ccp.setCountryForNameCode("PT");
        form.txtContactNo.setText("912345678");
        form.txtEmail.setText("rui@mail.example");
        form.btnSave.performClick();
        ProfileServer.idle();

        List<EmergencyContact> rows = DbService.getSessionInstance().getEmergencyContactDao().loadAll();
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).getId_server() == null || rows.get(0).getId_server().isEmpty());
        assertEquals("Rui", rows.get(0).getFirst_name());
        // The stored number carries the +351 code of PT in front of the nine typed digits; spaces
        // are removed first so that formatting does not affect the comparison.
        assertEquals("+351912345678", rows.get(0).getContact_no().replace(" ", ""));
        // One server record shows the form was sent once.
        assertEquals(1, server.count(collection()));
    }

    @Test
    public void aSyncWhileANewContactIsTypedInKeepsWhatWasTyped() throws Exception {
        FragmentProfileEmergencyEdtV2 form = openNewContactForm();
        form.txtFirstName.setText("Rui");
        form.ccp.setCountryForNameCode("PT");
        form.txtContactNo.setText("912345678");
        // The sync runs while the form is open and not yet saved; the form must still hold the
        // typed values afterwards.
        SignedInRig.sync();
        ProfileServer.idle();
        form.btnSave.performClick();
        ProfileServer.idle();

        List<EmergencyContact> rows = DbService.getSessionInstance().getEmergencyContactDao().loadAll();
        // One row with the typed name and number shows that the sync did not clear the form or
        // leave a second contact behind.
        assertEquals(1, rows.size());
        assertEquals("Rui", rows.get(0).getFirst_name());
        assertEquals("+351912345678", rows.get(0).getContact_no().replace(" ", ""));
    }

    @Test
    public void aContactWithAnInvalidNumberIsNeitherSentNorStored() throws Exception {
        FragmentProfileEmergencyEdtV2 form = openNewContactForm();
        form.txtFirstName.setText("Rui");
        form.ccp.setCountryForNameCode("PT");
        // Two digits are too short for a PT number, so validation is expected to stop the save.
        form.txtContactNo.setText("12");
        form.btnSave.performClick();
        ProfileServer.idle();

        // The error on the number field is the form's refusal; the two counts below confirm that
        // nothing reached the database or the server.
        assertNotNull(form.txtContactNo.getError());
        assertEquals(0, DbService.getSessionInstance().getEmergencyContactDao().loadAll().size());
        assertEquals(0, server.count(collection()));
    }
}

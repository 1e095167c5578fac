/*
 * Drives adding a visa through the profile screen under Robolectric against a local ProfileServer.
 * openNewVisaForm takes the Visa row, Add, and the manual choice of the options dialog, then
 * returns the empty edit form. Each test fills the form's fields directly and clicks Save. The
 * first test expects the new number in the list, one stored row with a server id and an encrypted
 * number, and one server request. The second leaves the number empty and expects a field error,
 * with nothing stored and nothing sent.
 */
package com.selvilio.app.fragment.profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvilio.app.R;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.dialog.DialogScannerManual;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.services.DbService;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.Crypto;

/**
 * Adds a visa through the profile screen (the personal page's Visa row, Add, manual entry, Save) and checks what the API server and the database hold afterwards; then checks that
 * Save refuses a form with a mandatory field left empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfileVisaTest {

    /**
     * Created before each test and stopped after it, so its request count and profile ids belong
     * to that test alone.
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

    private FragmentProfileVisaEdtV2 openNewVisaForm() throws Exception {
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_visa), FragmentProfileVisaV2.class);
        // Add first shows a dialog offering scanning or manual entry; the test must pass through
        // it before any form exists.
        DialogScannerManual choice = (DialogScannerManual) page.getSupportFragmentManager().findFragmentByTag("dialog_visa_add_options");
        assertNotNull(choice);
        // The dialog's view exists only once it is shown, and the assertNotNull above guards the
        // lookup so a missing dialog fails clearly rather than with a null pointer.
        choice.getView().findViewById(R.id.dlgScanner_btnManual).performClick();
        ProfileServer.idle();
        // Manual entry puts the edit form in the fragment manager under the list fragment's add
        // tag; idle() above lets that transaction run first.
        FragmentProfileVisaEdtV2 form = (FragmentProfileVisaEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfileVisaV2.addFragmentTag);
        assertNotNull(form);
        // the form sets its visa-type listener 300 ms after it shows; a user types for longer than that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return form;
    }

    private List<ProfileVisa> storedVisas() {
        // Filtered on the current profile's local id, so visas of any other profile in the
        // database do not change the counts.
        return DbService.getSessionInstance().getProfileVisaDao().queryBuilder()
                .where(ProfileVisaDao.Properties.Profile_id.eq(server.profileId)).list();
    }

    @Test
    public void aVisaTypedInIsSavedOnTheServerAndStoredWithItsServerId() throws Exception {
        FragmentProfileVisaEdtV2 form = openNewVisaForm();
        form.txtLastName.setText("Lee");
        form.txtFirstName.setText("Ann");
        form.txtVisaNo.setText("V998877");
        form.txtEntries.setText("Multiple");
        form.txtCountry.setSelectedCountryByCode("JP");
        // The dates are typed in the same text form the form's date fields display.
        form.txtFromDate.setText("01 Jan 2030");
        form.txtExpiryDate.setText("01 Jan 2031");
        // The activity is taken before Save, since saving can take the form off the screen and
        // leave it without an activity.
        PageProfile page = (PageProfile) form.requireActivity();
        form.btnSave.performClick();
        ProfileServer.idle();
        // The new number must show in the visa list that Save returns to.
        assertTrue(ProfileServer.listShows(page, "V998877"));

        List<ProfileVisa> rows = storedVisas();
        assertEquals(1, rows.size());
        ProfileVisa stored = rows.get(0);
        assertFalse(stored.getId_server() == null || stored.getId_server().isEmpty());
        // The number is stored encrypted, so it is decrypted before it is compared with what was
        // typed.
        assertEquals("V998877", Crypto.decrypt(stored.getVisa_no()));
        assertEquals("JP", stored.getValid_for_country_code());
        // The request count is keyed on the profile's server id, the id the server knows the
        // profile by.
        assertEquals(1, server.count("user/profile/" + server.profileIdServer + "/visa"));
    }

    @Test
    public void aVisaWithoutItsNumberIsNeitherSentNorStored() throws Exception {
        FragmentProfileVisaEdtV2 form = openNewVisaForm();
        form.txtLastName.setText("Lee");
        form.txtFirstName.setText("Ann");
        form.txtEntries.setText("Single");
        form.txtCountry.setSelectedCountryByCode("JP");
        form.txtFromDate.setText("01 Jan 2030");
        form.txtExpiryDate.setText("01 Jan 2031");
        form.btnSave.performClick();
        ProfileServer.idle();

        // Save marks the empty number field with an error instead of saving.
        assertNotNull(form.txtVisaNo.getError());
        // Zero rows and zero requests: a refused form neither writes locally nor reaches the
        // server.
        assertEquals(0, storedVisas().size());
        assertEquals(0, server.count("user/profile/" + server.profileIdServer + "/visa"));
    }
}

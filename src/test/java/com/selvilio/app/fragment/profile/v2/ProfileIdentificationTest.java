/*
 * Robolectric tests for the identification-document form on the profile's personal page.
 * openNewIdentificationForm opens a blank form, and stored() and collection() give the local rows
 * and the server key for the current profile. One test saves a complete document. Two tests leave
 * out a required part, the number or an expiry date after an issue date, and expect the form to
 * show an error and keep the document out of the database.
 */
package com.selvilio.app.fragment.profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;



import com.selvilio.app.R;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.ProfileIndentification;
import com.selvilio.app.entity.ProfileIndentificationDao;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.services.DbService;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adds an identification document from the profile's personal page (Identification row, Add,
 * the form, Save) and checks the server and the database; a form without the document's number
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfileIdentificationTest {

    /**
     * Recreated for each test; profileId filters the local rows and profileIdServer names the
     * server collection.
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
     * Opens the Identification row, taps Add on the identification list and returns the add form
     * found by ADD_TAG; this list shows no scan-or-type dialog in between.
     */
    private FragmentProfileIdentificationlEdtV2 openNewIdentificationForm() throws Exception {
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_indentification), FragmentProfileIdentificationV2.class);
        FragmentProfileIdentificationlEdtV2 form = (FragmentProfileIdentificationlEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfileIdentificationV2.ADD_TAG);
        assertNotNull(form);
        return form;
    }

    /**
     * Only this profile's rows are returned, because the query filters by the local profile id.
     */
    private List<ProfileIndentification> stored() {
        return DbService.getSessionInstance().getProfileIndentificationDao().queryBuilder()
                .where(ProfileIndentificationDao.Properties.Profile_id.eq(server.profileId)).list();
    }

    /**
     * The key passed to server.count.
     */
    private String collection() {
        return "user/profile/" + server.profileIdServer + "/identification";
    }

    @Test
    public void anIdentificationTypedInIsSavedOnTheServerAndStoredWithItsServerId() throws Exception {
        FragmentProfileIdentificationlEdtV2 form = openNewIdentificationForm();
        form.txtIdentificationType.setText("Driving licence");
        form.txtIdentificationNo.setText("DL-778899");
        form.txtIssuingAuthority.setText("IMT");
        // The country is chosen by code; the stored row is expected to keep that same code.
        form.txtCountryOfIssue.setSelectedCountryByCode("PT");
        form.btnSave.performClick();
        ProfileServer.idle();

        List<ProfileIndentification> rows = stored();
        assertEquals(1, rows.size());
        // A non-empty server id shows that the row was stored from the server's answer.
        assertFalse(rows.get(0).getId_server() == null || rows.get(0).getId_server().isEmpty());
        assertEquals("DL-778899", rows.get(0).getIdentification_no());
        assertEquals("PT", rows.get(0).getCountry_of_issue_code());
        // One server record for one save.
        assertEquals(1, server.count(collection()));
    }

    @Test
    public void anIdentificationWithoutItsNumberIsNeitherSentNorStored() throws Exception {
        FragmentProfileIdentificationlEdtV2 form = openNewIdentificationForm();
        form.txtIdentificationType.setText("Driving licence");
        // Only the type is filled in, so the number is the missing required field.
        form.btnSave.performClick();
        ProfileServer.idle();

        // The error is set on the number field, and neither the database nor the server gains a
        // record.
        assertNotNull(form.txtIdentificationNo.getError());
        assertEquals(0, stored().size());
        assertEquals(0, server.count(collection()));
    }

    @Test
    public void aSaveWithAnIssueDateButTheExpiryPickerCancelledStaysOnTheFormAndTellsSo() throws Exception {
        FragmentProfileIdentificationlEdtV2 form = openNewIdentificationForm();
        PageProfile page = (PageProfile) form.getActivity();
        form.txtIdentificationType.setText("Driving licence");
        form.txtIdentificationNo.setText("DL-778899");
        form.txtIssueDate.performClick();
        ProfileServer.idle();
        // Clicking the issue-date field shows a DatePickerDialog fragment tagged issueDate, which
        // is fetched from the fragment manager.
        DatePickerDialog issue = (DatePickerDialog) page.getSupportFragmentManager().findFragmentByTag("issueDate");
        // The listener is called directly as if a date had been picked; the month argument 0 is
        // zero-based, which means the first month.
        issue.getOnDateSetListener().onDateSet(issue, 2020, 0, 10);
        ProfileServer.idle();
        ((DatePickerDialog) page.getSupportFragmentManager().findFragmentByTag("expiryDate")).dismiss();
        ProfileServer.idle();
        form.btnSave.performClick();
        ProfileServer.idle();

        // After the refused save the form is still attached, the expiry field shows an error, and
        // no row was stored.
        assertTrue("the form with the typed-in document stays open", form.isAdded());
        assertNotNull(form.txtExpiryDate.getError());
        assertEquals(0, stored().size());
    }
}

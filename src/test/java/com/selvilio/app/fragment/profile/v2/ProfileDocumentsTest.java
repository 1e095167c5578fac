/*
 * Robolectric tests that drive the card and health-certificate forms of the profile as a user
 * would, then check three things: the list on the page, the rows in the local database, and the
 * records held by ProfileServer. Every test opens a row of the personal page, taps Add, fills the
 * form and saves. ProfileServer.idle() follows each tap so that the work it queues has finished
 * before anything is asserted. One test saves while offline and expects the stored row to change
 * and an update call to be queued instead of sent.
 */
package com.selvilio.app.fragment.profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.activity.DialogMonthPicker;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.dialog.DialogScannerManual;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.HealthCert;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileCardAndBank;
import com.selvilio.app.entity.ProfileCardAndBankDao;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.services.DbService;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.Crypto;

/**
 * The card (with its valid-thru month from the month picker) and health-certificate parts of the
 * profile, each added from the personal page of the profile the home's profile button opens (its
 * row, Add, the form, Save), sent to the API server and stored with the server's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfileDocumentsTest {

    /**
     * A new server is built before each test and stopped after it. The tests read two of its
     * fields: profileId filters local rows, and profileIdServer builds the server-side collection
     * keys.
     */
    private ProfileServer server;
    /**
     * Only the test bodies set this, from tapAdd's result; setUp and tearDown never touch it.
     */
    private PageProfile page;

    @Before
    public void setUp() throws Exception {
        server = new ProfileServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /**
     * Builds the key that server.count reads, for example "user/profile/<server profile id>/card"
     * when name is "card".
     */
    private String collection(String name) {
        return "user/profile/" + server.profileIdServer + "/" + name;
    }

    @Test
    public void aCardTypedInIsSavedOnTheServerAndStored() throws Exception {
        // openRow opens the Cards row of the personal page and tapAdd presses Add on the card
        // list, which is expected to be a FragmentProfileCardV2; the result is the hosting page.
        page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_cards), FragmentProfileCardV2.class);
        // The scan-or-type choice is shown as a fragment, so it is looked up by its tag and its
        // manual button is pressed through its view.
        DialogScannerManual choice = (DialogScannerManual) page.getSupportFragmentManager().findFragmentByTag("dialog_card_add_options");
        assertNotNull("online, Add asks whether to scan or type", choice);
        choice.getView().findViewById(R.id.dlgScanner_btnManual).performClick();
        ProfileServer.idle();
        FragmentProfileCardEdtV2 form = (FragmentProfileCardEdtV2) page.getSupportFragmentManager().findFragmentByTag("card_add");
        assertNotNull(form);
        // Index 1 is the first entry after position 0 of each spinner.
        form.spnCardType.setSelection(1);
        form.spnCardCompany.setSelection(1);
        form.txtIssuingBank.setText("Harbour Bank");
        form.txtIssuingCountry.setSelectedCountryByCode("PT");
        form.txtNameOnCard.setText("ANN LEE");
        form.txtCardNo.setText("4111111111111111");

        // Valid thru: the month picker the form opens, and its answer back to the form.
        form.txtValidTHRU.performClick();
        // The form starts the picker as a separate activity, so the test takes the Intent the page
        // recorded and builds that activity itself.
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(DialogMonthPicker.class.getName(), pick.getComponent().getClassName());
        DialogMonthPicker picker = Robolectric.buildActivity(DialogMonthPicker.class, pick).setup().get();
        NumberPicker year = picker.findViewById(R.id.dlgMonthPicker_year);
        // The test picks the year three above the picker's lowest, which keeps the value inside
        // the picker's range whatever that range is.
        year.setValue(year.getMinValue() + 3);
        ((NumberPicker) picker.findViewById(R.id.dlgMonthPicker_month)).setValue(4);
        picker.findViewById(R.id.dlgMonthPicker_btnOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not return a result from the picker to the page on its own, so the
        // picker's result intent is handed back as the reply to the pick request.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ProfileServer.idle();
        // The field's text only has to end with the chosen year; the exact format of the month
        // part is left unchecked.
        assertTrue(form.txtValidTHRU.getText().toString().endsWith(String.valueOf(year.getMinValue() + 3)));

        form.btnSave.performClick();
        ProfileServer.idle();
        assertTrue(ProfileServer.listShows(page, "Credit card"));

        // Rows are filtered by the local profile id, so any rows of other profiles are left out of
        // the count.
        List<ProfileCardAndBank> rows = DbService.getSessionInstance().getProfileCardAndBankDao().queryBuilder()
                .where(ProfileCardAndBankDao.Properties.Profile_id.eq(server.profileId)).list();
        assertEquals(1, rows.size());
        // A non-empty server id shows that the stored row came from the server's answer, not only
        // from the form.
        assertFalse(rows.get(0).getId_server() == null || rows.get(0).getId_server().isEmpty());
        // The issuing bank is stored encrypted, so it is decrypted before the comparison.
        assertEquals("Harbour Bank", Crypto.decrypt(rows.get(0).getIssuing_bank()));
        // The valid-thru value is stored as an encrypted number of seconds, which is multiplied by
        // 1000 to give milliseconds for Calendar.
        long validThru = Long.parseLong(Crypto.decrypt(rows.get(0).getValid_thru_e()));
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(validThru * 1000L);
        // Calendar counts months from zero, so 4 is May; this is the same number the test set on
        // the month picker.
        assertEquals(4, month.get(Calendar.MONTH));
        // Exactly one card record on the server means Save sent one request.
        assertEquals(1, server.count(collection("card")));
    }

    @Test
    public void aStoredCardEditedAndSavedOfflineIsStoredAndItsUpdateQueued() throws Exception {
        // The card is first saved online, which gives the database a row with a server id to edit.
        page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_cards), FragmentProfileCardV2.class);
        ((DialogScannerManual) page.getSupportFragmentManager().findFragmentByTag("dialog_card_add_options"))
                .getView().findViewById(R.id.dlgScanner_btnManual).performClick();
        ProfileServer.idle();
        FragmentProfileCardEdtV2 form = (FragmentProfileCardEdtV2) page.getSupportFragmentManager().findFragmentByTag("card_add");
        form.spnCardType.setSelection(1);
        form.spnCardCompany.setSelection(1);
        form.txtIssuingBank.setText("Harbour Bank");
        form.btnSave.performClick();
        ProfileServer.idle();

        // The stored card, opened from the list, changed in a text field only and saved offline.
        StartRig.laidOut(page.getSupportFragmentManager().findFragmentById(R.id.frameProfile).getView()
                .findViewById(R.id.frgProfileNew_recyclerView)).findViewById(R.id.rowProfileList_labelRow).performClick();
        ProfileServer.idle();
        // Opening a stored card uses the edit tag, not "card_add".
        form = (FragmentProfileCardEdtV2) page.getSupportFragmentManager().findFragmentByTag(FragmentProfileCardV2.FRAGMENT_TAG_EDIT);
        assertNotNull(form);
        // The network is cut only after the edit form is open, so the save below is the only
        // offline step.
        ScreenTestRig.offline();
        form.txtIssuingBank.setText("Tagus Bank");
        form.btnSave.performClick();
        ProfileServer.idle();

        List<ProfileCardAndBank> rows = DbService.getSessionInstance().getProfileCardAndBankDao().queryBuilder()
                .where(ProfileCardAndBankDao.Properties.Profile_id.eq(server.profileId)).list();
        // Exactly one row means the offline edit changed the existing row and did not add a second
        // one.
        assertEquals(1, rows.size());
        assertEquals("Tagus Bank", Crypto.decrypt(rows.get(0).getIssuing_bank()));
        // Exactly one queued updateCardV2 call is the offline save waiting to be sent later.
        assertEquals(1, DbService.getSessionInstance().getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Api_name.eq("updateCardV2")).count());
    }

    @Test
    public void aHealthCertificateIsSavedOnTheServerAndStored() throws Exception {
        // The health-certificate list opens the form directly with ADD_TAG; unlike cards, there is
        // no scan-or-type choice.
        page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_health), FragmentProfileHealthV2.class);
        FragmentProfileHealthEdtV2 form = (FragmentProfileHealthEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfileHealthV2.ADD_TAG);
        form.spinnerTest.setSelection(1);
        form.txtCountryOfIssue.setSelectedCountryByCode("JP");
        // The issue date is typed as text in this format, without a date picker.
        form.txtIssueDate.setText("01 Jan 2030");
        form.btnSave.performClick();
        ProfileServer.idle();
        // The list shows the country name that matches the JP code chosen on the form.
        assertTrue(ProfileServer.listShows(page, "Japan"));

        // loadAll is not filtered by profile, so the count of 1 covers every health certificate in
        // the database.
        List<HealthCert> rows = DbService.getSessionInstance().getHealthCertDao().loadAll();
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).getId_server() == null || rows.get(0).getId_server().isEmpty());
        assertEquals("JP", rows.get(0).getCountry_code());
        // One record under health-certificate shows that the form was sent once.
        assertEquals(1, server.count(collection("health-certificate")));
    }
}

/*
 * Robolectric tests for adding a passport from the profile's personal page. The helper choose
 * opens the passport list, taps Add and presses one button of the scan-or-type dialog. The tests
 * then use either the manual form or the scan path. They cover a save that stores the server's id,
 * reopening and cancelling a saved passport without the surname appearing in the log, the
 * issue-date row opening exactly one picker, typed text surviving a sync, and a camera request
 * made only after the user allows it.
 */
package com.selvilio.app.fragment.profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.dialog.DialogScannerManual;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.services.DbService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.sync.Crypto;

/**
 * Adds a passport the way the profile screen does it: the Passport row of the personal page opens
 * the passport list, Add offers scan or manual entry (online), manual entry opens the form, and
 * Save sends the passport to the API server and stores the row the server answers with. Scan asks
 * for the camera only once the user allows it on the app's explanation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfilePassportTest {

    /**
     * Recreated for each test; profileId filters local rows and profileIdServer builds the server
     * key.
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

    /** Add on the passport list the personal page's Passport row opens, and the scan-or-type answer. */
    private static PageProfile choose(int answer) throws Exception {
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_passport), FragmentProfilePassportV2.class);
        DialogScannerManual choice = (DialogScannerManual) page.getSupportFragmentManager().findFragmentByTag("dialog_passport_add_options");
        assertNotNull("online, Add asks whether to scan or type", choice);
        choice.getView().findViewById(answer).performClick();
        ProfileServer.idle();
        return page;
    }

    @Test
    public void aPassportTypedInIsSavedOnTheServerAndStoredWithItsServerId() throws Exception {
        PageProfile page = choose(R.id.dlgScanner_btnManual);

        FragmentProfilePassportDetailEdtV2 form = (FragmentProfilePassportDetailEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfilePassportV2.TAG_PASSPORT_ADD);
        assertNotNull(form);
        // txtPasswordNo is the field this form uses for the passport number.
        form.txtPasswordNo.setText("K1234567");
        form.txtCode.setText("PRT");
        form.txtNationality.setText("Portugal");
        // The pre-travel check is unticked before saving in each test that saves.
        form.preTravelCheck.setChecked(false);
        form.btnSave.performClick();
        ProfileServer.idle();
        // The saved passport appears in the list under its nationality.
        assertTrue(ProfileServer.listShows(page, "Portugal"));

        List<ProfilePassport> rows = DbService.getSessionInstance().getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(server.profileId)).list();
        assertEquals(1, rows.size());
        ProfilePassport stored = rows.get(0);
        assertFalse(stored.getId_server() == null || stored.getId_server().isEmpty());
        // getSync being true marks the stored row as matching the server.
        assertTrue(stored.getSync());
        assertEquals("K1234567", Crypto.decrypt(stored.getPassport_no()));
        // The nationality code is stored encrypted and is expected as the two-letter PT, although
        // PRT was typed into txtCode.
        assertEquals("PT", Crypto.decrypt(stored.getNationality_country_code()));
        assertEquals(1, server.count("user/profile/" + server.profileIdServer + "/passport"));
    }

    @Test
    public void aSavedPassportOpenedAndClosedKeepsItsNameOutOfTheLog() throws Exception {
        PageProfile page = choose(R.id.dlgScanner_btnManual);
        FragmentProfilePassportDetailEdtV2 form = (FragmentProfilePassportDetailEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfilePassportV2.TAG_PASSPORT_ADD);
        form.txtLastName.setText("Moreira");
        form.txtNationality.setText("Portugal");
        form.preTravelCheck.setChecked(false);
        form.btnSave.performClick();
        ProfileServer.idle();
        // find returns the view in the laid-out list that shows "Portugal". The loop below climbs
        // its parents to the label row, because that row is the view that takes the click.
        View row = StartRig.find(StartRig.laidOut(page.getSupportFragmentManager().findFragmentById(R.id.frameProfile).getView()
                .findViewById(R.id.frgProfileNew_recyclerView)), "Portugal");
        while (row.getId() != R.id.rowProfileList_labelRow) row = (View) row.getParent();
        row.performClick();
        ProfileServer.idle();
        // A saved passport opens with TAG_PASSPORT_DETAIL_EDIT, not the add tag.
        form = (FragmentProfilePassportDetailEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfilePassportV2.TAG_PASSPORT_DETAIL_EDIT);
        form.btnCancel.performClick();
        ProfileServer.idle();
        // Cancel must bring back the passport list in the profile frame.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.frameProfile) instanceof FragmentProfilePassportV2);
        // ShadowLog keeps every message logged during the test, including the save and the
        // reopening, so the surname must not appear in any of them; each failure names its log
        // tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.tag, String.valueOf(item.msg).contains("Moreira"));
    }

    @Test
    public void theIssueDateRowOpensOneDatePicker() throws Exception {
        PageProfile page = choose(R.id.dlgScanner_btnManual);
        FragmentProfilePassportDetailEdtV2 form = (FragmentProfilePassportDetailEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfilePassportV2.TAG_PASSPORT_ADD);
        form.lblIssueDate.performClick();
        ProfileServer.idle();
        // Counting the fragments tagged issueDate after one click catches both a missing picker
        // and a second one.
        assertEquals(1, page.getSupportFragmentManager().getFragments().stream().filter(f -> "issueDate".equals(f.getTag())).count());
    }

    @Test
    public void aSyncWhileANewPassportIsTypedInKeepsWhatWasTyped() throws Exception {
        PageProfile page = choose(R.id.dlgScanner_btnManual);
        FragmentProfilePassportDetailEdtV2 form = (FragmentProfilePassportDetailEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfilePassportV2.TAG_PASSPORT_ADD);
        form.txtLastName.setText("Moreira");
        SignedInRig.sync();
        ProfileServer.idle();
        // The typed surname must still be in the field after the sync and the idle.
        assertEquals("Moreira", form.txtLastName.getText().toString());
    }

    @Test
    public void scanAsksForTheCameraOnlyAfterTheUserAllowsIt() throws Exception {
        PageProfile page = choose(R.id.dlgScanner_btnScan);
        // Pressing Scan shows an upload dialog tagged dialog_upload_img_pdf; its camera button
        // leads to the permission explanation.
        DialogFragment upload = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog_upload_img_pdf");
        upload.getView().findViewById(R.id.dlgUpload_btnCamera).performClick();
        ProfileServer.idle();
        DialogFragment why = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("show_permission");
        // The explanation dialog must carry the camera permission's title.
        assertEquals(page.getString(R.string.permission_camera_title), ((TextView) why.getView().findViewById(R.id.dlgPermission_title)).getText().toString());
        why.getView().findViewById(R.id.dlgPermission_btnNotNow).performClick();
        ProfileServer.idle();
        // After Not now, no permission has been requested from the system.
        assertNull(shadowOf(page).getLastRequestedPermission());

        // The same upload dialog is used again, so it is expected to be still shown after the
        // first tap.
        upload.getView().findViewById(R.id.dlgUpload_btnCamera).performClick();
        ProfileServer.idle();
        why = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("show_permission");
        why.getView().findViewById(R.id.dlgPermission_btnAllow).performClick();
        ProfileServer.idle();
        // Only after Allow does the page ask the system for CAMERA.
        assertEquals(Manifest.permission.CAMERA, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
    }
}

package com.selvilio.app.fragment.profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selvilio.app.R;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.Crypto;

/**
 * Adds a passport the way the profile screen does it: the immigration entry of PageProfile opens
 * the passport list, Add offers scan or manual entry (online), manual entry opens the form, and
 * Save sends the passport to the API server and stores the row the server answers with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfilePassportTest {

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
    public void aPassportTypedInIsSavedOnTheServerAndStoredWithItsServerId() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageProfile.class);
        intent.putExtra("fromImmigration", true);
        PageProfile page = Robolectric.buildActivity(PageProfile.class, intent).setup().get();
        ProfileServer.idle();

        Fragment list = page.getSupportFragmentManager().findFragmentById(R.id.frameProfile);
        assertTrue(list instanceof FragmentProfilePassportV2);
        list.getView().findViewById(R.id.frgProfileNew_btnAdd).performClick();
        ProfileServer.idle();

        DialogScannerManual choice = (DialogScannerManual) page.getSupportFragmentManager().findFragmentByTag("dialog_passport_add_options");
        assertNotNull("online, Add asks whether to scan or type", choice);
        choice.getView().findViewById(R.id.dlgScanner_btnManual).performClick();
        ProfileServer.idle();

        FragmentProfilePassportDetailEdtV2 form = (FragmentProfilePassportDetailEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfilePassportV2.TAG_PASSPORT_ADD);
        assertNotNull(form);
        form.txtPasswordNo.setText("K1234567");
        form.txtCode.setText("PRT");
        form.txtNationality.setText("Portugal");
        form.preTravelCheck.setChecked(false);
        form.btnSave.performClick();
        ProfileServer.idle();

        List<ProfilePassport> rows = DbService.getSessionInstance().getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(server.profileId)).list();
        assertEquals(1, rows.size());
        ProfilePassport stored = rows.get(0);
        assertFalse(stored.getId_server() == null || stored.getId_server().isEmpty());
        assertTrue(stored.getSync());
        assertEquals("K1234567", Crypto.decrypt(stored.getPassport_no()));
        assertEquals("PT", Crypto.decrypt(stored.getNationality_country_code()));
        assertEquals(1, server.count("user/profile/" + server.profileIdServer + "/passport"));
    }
}

package com.selvilio.app.fragment.profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;



import com.selvilio.app.R;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.ProfileRewardProgrammesDao;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.services.DbService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.Crypto;

/**
 * Adds a reward programme from the profile's personal page (Reward programmes row, Add, the form,
 * Save) and checks the server and the database, where the membership number is kept encrypted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfileRewardTest {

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
    public void aRewardProgrammeTypedInIsSavedOnTheServerAndStoredWithItsServerId() throws Exception {
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_rewardProgrames), FragmentProfileRewardV2.class);
        FragmentProfileRewardEdtV2 form = (FragmentProfileRewardEdtV2) page.getSupportFragmentManager().findFragmentByTag("reward_add");
        assertNotNull(form);

        form.txtTitle.setText("Sky Miles");
        form.txtOperator.setText("Harbour Air");
        form.txtMembershipNo.setText("SM-123456");
        form.btnSave.performClick();
        ProfileServer.idle();

        List<ProfileRewardProgrammes> rows = DbService.getSessionInstance().getProfileRewardProgrammesDao().queryBuilder()
                .where(ProfileRewardProgrammesDao.Properties.Profile_id.eq(server.profileId)).list();
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).getId_server() == null || rows.get(0).getId_server().isEmpty());
        assertEquals("Sky Miles", rows.get(0).getTitle());
        assertEquals("SM-123456", Crypto.decrypt(rows.get(0).getMembership_no()));
        assertEquals(1, server.count("user/profile/" + server.profileIdServer + "/reward"));
    }
}

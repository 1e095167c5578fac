/*
 * Robolectric tests for reward programmes on the profile's personal page. addProgramme fills the
 * add form and saves it online. The tests check each stored row against the record that
 * ApiServer's store holds under the server id of that row. One test holds the server's answer back
 * until the page has been stopped, and one test adds and removes an image while offline and
 * expects no upload to be queued.
 */
package com.selvilio.app.fragment.profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;



import android.app.Instrumentation;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.ProfileRewardProgrammesDao;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.Crypto;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * Adds two reward programmes from the profile's personal page (Reward programmes row, Add, the form,
 * Save) and checks the server and the database, where each keeps its own server id and the
 * membership number is kept encrypted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfileRewardTest {

    /**
     * Recreated for each test; profileId filters local rows and profileIdServer builds the reward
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

    /** Reward programmes row, Add, the form typed in, Save. */
    private static void addProgramme(String title, String operator, String membershipNo) throws Exception {
        // Each call reopens the Reward programmes row and taps Add, so the helper can be called
        // once for each programme without any state shared between calls.
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_rewardProgrames), FragmentProfileRewardV2.class);
        FragmentProfileRewardEdtV2 form = (FragmentProfileRewardEdtV2) page.getSupportFragmentManager().findFragmentByTag("reward_add");
        assertNotNull(form);
        form.txtTitle.setText(title);
        form.txtOperator.setText(operator);
        form.txtMembershipNo.setText(membershipNo);
        form.btnSave.performClick();
        ProfileServer.idle();
    }

    @Test
    public void rewardProgrammesTypedInAreSavedOnTheServerAndStoredEachWithItsServerId() throws Exception {
        addProgramme("Sky Miles", "Harbour Air", "SM-123456");
        addProgramme("Rail Points", "Coast Rail", "RP-998877");

        List<ProfileRewardProgrammes> rows = DbService.getSessionInstance().getProfileRewardProgrammesDao().queryBuilder()
                .where(ProfileRewardProgrammesDao.Properties.Profile_id.eq(server.profileId)).list();
        // Two rows and two server records mean that the two saves did not merge or overwrite each
        // other.
        assertEquals(2, rows.size());
        String key = "user/profile/" + server.profileIdServer + "/reward";
        assertEquals(2, server.count(key));
        for (ProfileRewardProgrammes row : rows) {
            // The store is searched under its first account, which is expected to be the signed-in
            // one. A null result means the row's server id does not match any server record.
            JsonObject onServer = ApiServer.store().find(ApiServer.store().accounts.values().iterator().next(), key, row.getId_server());
            assertNotNull(row.getTitle(), onServer);
            assertEquals(row.getTitle(), onServer.get("title").getAsString());
        }
        // The membership number is stored encrypted. The first row returned is expected to be the
        // first programme added.
        assertEquals("SM-123456", Crypto.decrypt(rows.get(0).getMembership_no()));
    }

    @Test
    public void aRewardWhoseSaveAnswersWhileTheAppIsInTheBackgroundIsStoredWithItsServerIdOnReturn() throws Exception {
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_rewardProgrames), FragmentProfileRewardV2.class);
        FragmentProfileRewardEdtV2 form = (FragmentProfileRewardEdtV2) page.getSupportFragmentManager().findFragmentByTag("reward_add");
        form.txtTitle.setText("Sky Miles");
        form.txtOperator.setText("Harbour Air");
        form.txtMembershipNo.setText("SM-123456");
        // The server's answer waits on the main thread until the user has left the app.
        TestScheduler mainThread = new TestScheduler();
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> mainThread);
        form.btnSave.performClick();
        Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        // The page is paused and stopped before the queued answer runs, which is the same state as
        // a user leaving the app.
        screen.callActivityOnPause(page);
        screen.callActivityOnStop(page);
        // The answer is handled while the page is stopped. Then the main-thread scheduler is set
        // to trampoline, which runs later main-thread work at once, before the page is restarted
        // and resumed.
        mainThread.triggerActions();
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        screen.callActivityOnRestart(page);
        screen.callActivityOnStart(page);
        screen.callActivityOnResume(page);
        ProfileServer.idle();

        List<ProfileRewardProgrammes> rows = DbService.getSessionInstance().getProfileRewardProgrammesDao().queryBuilder()
                .where(ProfileRewardProgrammesDao.Properties.Profile_id.eq(server.profileId)).list();
        // One row whose server id exists on the server shows that the answer received in the
        // background was stored once and with its id.
        assertEquals(1, rows.size());
        assertNotNull(ApiServer.store().find(ApiServer.store().accounts.values().iterator().next(),
                "user/profile/" + server.profileIdServer + "/reward", rows.get(0).getId_server()));
    }

    @Test
    public void anImageAddedAndRemovedOfflineIsNotUploadedLater() throws Exception {
        addProgramme("Sky Miles", "Harbour Air", "SM-123456");
        // The programme saved above is reopened from the list, found by its title, by climbing to
        // its label row as in the passport tests.
        PageProfile page = ProfileServer.openRow(R.id.prflPrs_rewardProgrames);
        View row = StartRig.find(StartRig.laidOut(page.getSupportFragmentManager().findFragmentById(R.id.frameProfile).getView()
                .findViewById(R.id.frgProfileNew_recyclerView)), "Sky Miles");
        while (row.getId() != R.id.rowProfileList_labelRow) row = (View) row.getParent();
        row.performClick();
        ProfileServer.idle();
        FragmentProfileRewardEdtV2 form = (FragmentProfileRewardEdtV2) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfileRewardV2.REWARD_EDIT_TAG);

        // The network is cut before any image is added, so any upload has to be queued rather than
        // sent.
        ScreenTestRig.offline();
        StartRig.laidOut(form.viewPager).findViewById(R.id.photoPassport_btnAdd_1).performClick();
        ProfileServer.idle();
        // Three bytes are written to a temporary file, so addImage gets an existing file that is
        // not empty.
        File card = File.createTempFile("card", ".jpg");
        Files.write(card.toPath(), new byte[]{1, 2, 3});
        form.addImage(card.getPath(), card.getPath());
        ProfileServer.idle();
        // The image in slot 1 is deleted, which undoes the addition made in the same slot.
        StartRig.laidOut(form.viewPager).findViewById(R.id.photoPassport_btnDelete_1).performClick();
        ProfileServer.idle();

        // No queued uploadRewardPictureWithMobileId call means the removed image will not be
        // uploaded when the app is back online.
        assertEquals(0, DbService.getSessionInstance().getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Api_name.eq("uploadRewardPictureWithMobileId")).count());
    }
}

/*
 * Runs SyncService work queued by SYNC pushes and checks what the local ApiServer's sync tracker
 * receives, as well as the data each sync stores. enqueue sends the push, QueuedWork takes its
 * work and runs it, and tracked reads the tracker record for one sync id. The tests cover a
 * profile sync and a checklist sync, each waiting for its data and for the category to be freed. A
 * third test queues two trip syncs at once and expects the first to be reported as received and
 * the second as completed.
 */
package com.selvilio.app.services;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.UserChecklistDao;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * SyncService, the queued work a push starts: it tells the server's sync tracker that the push was
 * received and runs the sync of the push's category; a category whose sync is still running is
 * answered as completed at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = QueuedWork.class)
public class SyncServiceTest {

    /**
     * The application context of the Robolectric run.
     */
    private Context app;
    /**
     * The signed-in account whose server store is seeded and read.
     */
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin();
        app = RuntimeEnvironment.getApplication();
        // Both maps are static; clearing them keeps a category left busy by an earlier test from
        // turning this test's sync into a completed answer.
        SyncService.categoryCall.clear();
        SyncService.syncIdCall.clear();
        // the device's messaging token, which the tracker reports
        Robolectric.buildService(MyFcmListenerService.class).create().get().onNewToken("fcm-token-1");
        // Drops work already queued, so each test runs only the work its own pushes queue.
        QueuedWork.take();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** The server's sync push for one category, which the messaging service queues for SyncService. */
    private void enqueue(String category, String syncId) {
        PushMessageTest.push("SYNC", "", "", "{\"category\":[\"" + category + "\"],\"id\":\"" + syncId + "\"}");
    }

    /** What the sync tracker got for this sync id: "received", "completed" or null. */
    private String tracked(String syncId) {
        // The last matching record wins; null means the tracker holds nothing for the id yet.
        String type = null;
        for (JsonElement e : ApiServer.store().list(account, "sync-track")) {
            JsonObject o = e.getAsJsonObject();
            if (syncId.equals(o.get("sync_id").getAsString())) type = o.get("type").getAsString();
        }
        return type;
    }

    @Test
    public void aQueuedProfileSyncFetchesTheProfileAndTellsTheTracker() throws Exception {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", "profile-1");
        profile.addProperty("first_name", "Anna");
        profile.addProperty("primary", true);
        // The server's primary profile, which the profile sync must store locally by its server
        // id.
        ApiServer.store().put(account, "user/profile", profile);

        enqueue("profile", "sync-2");
        // Takes and runs the one queued item in a SyncService.
        QueuedWork.run(QueuedWork.take());

        SignedInRig.await("the profile stored", () -> "Anna".equals(DbService.getSessionInstance().getProfileDao()
                .queryBuilder().where(ProfileDao.Properties.Id_server.eq("profile-1")).unique().getFirst_name()));
        // The tracker hears "received" for this sync id, reported in the background, hence the
        // wait.
        SignedInRig.await("the tracker told", () -> "received".equals(tracked("sync-2")));
        JsonObject report = ApiServer.store().list(account, "sync-track").get(0).getAsJsonObject();
        // The report is the store's first entry, which the single push here makes it, and carries
        // the device token from setUp.
        assertEquals("fcm-token-1", report.get("reg_id").getAsString());
    }

    @Test
    public void aChecklistPushBringsTheChecklistAndFreesItsCategory() throws Exception {
        JsonObject checklist = new JsonObject();
        checklist.addProperty("set_passport", true);
        // The checklist is a single object on the server, not a list, so it goes into the
        // account's singles.
        account.singles.put("user-checklist", checklist);

        enqueue("user_checklist", "sync-5");
        QueuedWork.run(QueuedWork.take());

        // The sync stores each checklist flag as its own row; set_passport must arrive as true.
        SignedInRig.await("the checklist stored", () -> DbService.getSessionInstance().getUserChecklistDao().queryBuilder()
                .where(UserChecklistDao.Properties.Name.eq("set_passport"), UserChecklistDao.Properties.ValueBool.eq(true)).count() == 1);
        // The category is released once the sync ends, so a later push for it would sync again.
        SignedInRig.await("the category freed", () -> SyncService.categoryCall.isEmpty());
    }

    @Test
    public void aSecondPushForACategoryStillSyncingIsAnsweredAsCompleted() throws Exception {
        enqueue("trip", "sync-3");
        // Both pushes are queued before any work runs, so the second arrives while the first trip
        // sync is still marked as running.
        enqueue("trip", "sync-4");
        QueuedWork.run(QueuedWork.take());

        // Both reports are sent in the background; the test waits until the tracker has one for
        // each id.
        SignedInRig.await("both reported", () -> tracked("sync-3") != null && tracked("sync-4") != null);
        assertEquals("received", tracked("sync-3"));
        // The second push is answered as completed at once instead of starting another sync.
        assertEquals("completed", tracked("sync-4"));
        // Waits for the first sync to end before tearDown.
        SignedInRig.await("the first sync over", () -> SyncService.categoryCall.isEmpty());
    }
}

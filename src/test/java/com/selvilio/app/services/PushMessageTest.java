/*
 * Feeds pushes to MyFcmListenerService as Firebase hands them over, then checks what the app does
 * with each. push builds the message JSON and delivers it, QueuedWork holds the SyncService work
 * each push queues, and the shadow NotificationManager records what is posted. SYNC pushes must
 * queue their syncs and post nothing. Other types must post on their channel, carry the push data
 * in the tap intent, and queue their syncs, which the tests run and then check in the database and
 * the opened screens. SyncService's static category and sync-id maps are cleared before each test.
 */
package com.selvilio.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.PageInbox;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import alerts.FlightAlertHelper;
import app.sync.DateUtil;

/**
 * A push arriving as Firebase hands it to the app's MyFcmListenerService, with the JSON the server
 * puts in its "message": a SYNC push queues the syncs it names in SyncService and shows nothing;
 * any other push posts a notification whose tap opens the home page with the push's details, and
 * queues the syncs its type needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = QueuedWork.class)
public class PushMessageTest {

    /**
     * The application context, used for the notification manager and string resources.
     */
    private Context app;
    /**
     * The signed-in account, used to seed and read the local ApiServer's store.
     */
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        // Signs in and returns the account whose server data the tests seed.
        account = SignedInRig.begin();
        app = RuntimeEnvironment.getApplication();
        // categoryCall and syncIdCall are static, so entries left by an earlier test would live
        // on. A category still listed there would be treated as still syncing, and a new push for
        // it would be answered as completed without a sync.
        SyncService.categoryCall.clear();
        SyncService.syncIdCall.clear();
        FlightAlertHelper.clearAlerts();
        // the messaging token the device was given, stored as the service stores a new one
        Robolectric.buildService(MyFcmListenerService.class).create().get().onNewToken("fcm-token-1");
        // Discards work queued by sign-in and the token, so take() in a test returns only what
        // that test's push queued.
        QueuedWork.take();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Delivers the push the way Firebase does: a RECEIVE intent whose extras hold the data. */
    static void push(String type, String title, String message, String data) {
        // Built by concatenation with no escaping, so title and message must not contain quotes or
        // backslashes. data is inserted as raw JSON. For example, push("SYNC", "", "",
        // "{\"id\":\"s\"}") yields
        // {"notif_data":{"notif_title":"","notif_message":"","notif_type":"SYNC","data":{"id":"s"}}}.
        String json = "{\"notif_data\":{\"notif_title\":\"" + title + "\",\"notif_message\":\"" + message
                + "\",\"notif_type\":\"" + type + "\",\"data\":" + data + "}}";
        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender-1")
                .putExtra("message", json);
        // A new service instance per push, so no state carries over between pushes through the
        // service object itself.
        Robolectric.buildService(MyFcmListenerService.class).create().get().handleIntent(received);
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Drops the screens the log-in still had starting, so that the next one is the one looked for. */
    private static void dropStarted() {
        // getNextStartedActivity removes the intent it returns, so the empty loop drains the queue
        // until it comes back null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The intent the notification's tap opens. */
    private static Intent tapOf(Notification n) {
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        // The notification's PendingIntent can hold a stack of intents; the last one is the screen
        // shown on top when tapped.
        return stack[stack.length - 1];
    }

    @Test
    public void aTripSyncPushSyncsTheTripFromTheServerAndShowsNothing() throws Exception {
        JsonObject trip = new JsonObject();
        trip.addProperty("id", "trip-9");
        trip.addProperty("mobile_id", "m-trip-9");
        trip.addProperty("trip_title", "Lisbon");
        // The trip the sync should fetch, stored under the account's profile-1 trip collection.
        ApiServer.store().put(account, "profile/profile-1/trip", trip);

        // The SYNC data names one category and a sync id, which must reach the queued work as
        // syncCategory and syncID.
        push("SYNC", "", "", "{\"category\":[\"trip\"],\"id\":\"sync-7\"}");

        List<Intent> work = QueuedWork.take();
        assertEquals(1, work.size());
        assertEquals("trip", work.get(0).getStringExtra("syncCategory"));
        assertEquals("sync-7", work.get(0).getStringExtra("syncID"));
        // A SYNC push only queues work; nothing is posted.
        assertTrue(posted().isEmpty());

        // The queued work runs in a SyncService, but the fetch finishes later, hence the waits
        // that follow.
        QueuedWork.run(work);
        SignedInRig.await("the trip stored", () -> DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq("trip-9")).unique() != null);
        TripsData stored = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq("trip-9")).unique();
        assertEquals("Lisbon", stored.getTrip_title());
        // Waits for the category to be released, so the sync has finished before tearDown signs
        // out.
        SignedInRig.await("the pass over", () -> SyncService.categoryCall.isEmpty());
    }

    @Test
    public void aGateChangePostsANotificationThatOpensTheHomePageOnTheFlight() throws Exception {
        // One unread alert on the server, which the notification sync queued by this push must
        // bring down; the single-quoted JSON is accepted by Gson's lenient parser.
        ApiServer.store().put(account, "notification", JsonParser.parseString("{'title':'Gate change','message':'B7',"
                + "'message_date':" + DateUtil.getCurrentUnixTime() + ",'is_read':false,'data':{}}").getAsJsonObject());
        push("departure_gate", "Gate change", "SQ638 now boards at B7",
                "{\"trip_id\":\"trip-9\",\"trip_uuid\":\"m-trip-9\",\"trip_item_uuid\":\"m-flight-3\"}");

        List<Notification> posted = posted();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Gate change", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("SQ638 now boards at B7", n.extras.getString(Notification.EXTRA_TEXT));
        // Each push type posts on its own channel, named after the type.
        assertEquals("channel_id_departure_gate", n.getChannelId());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(com.selvilio.app.R.string.pushNotificationHelper_channel_name_departure_gate),
                nm.getNotificationChannel("channel_id_departure_gate").getName().toString());
        // Trip pushes are grouped as trip notifications; compare the verified push, which goes to
        // the miscellaneous group.
        assertEquals("trip_notifications_group", nm.getNotificationChannel("channel_id_departure_gate").getGroup());

        Intent tap = tapOf(n);
        // The tap always opens the home page, which routes on from the extras below.
        assertEquals(PageHomeTripPie.class.getName(), tap.getComponent().getClassName());
        assertEquals("departure_gate", tap.getStringExtra("notif_action"));
        assertEquals("trip-9", tap.getStringExtra("notif_tripId"));
        assertEquals("m-trip-9", tap.getStringExtra("tripUuid"));
        assertEquals("m-flight-3", tap.getStringExtra("tripItemUuid"));

        // every shown push also brings the notifications list up to date: the inbox counts the
        // server's alert
        List<Intent> work = QueuedWork.take();
        assertEquals(1, work.size());
        assertEquals("notification", work.get(0).getStringExtra("syncCategory"));
        QueuedWork.run(work);
        // The await is needed because the notification sync stores the alert after run() returns.
        SignedInRig.await("the alert", () -> DbService.getSessionInstance().getNotificationsDao().count() == 1);
        // Clears activities started earlier so Launcher.open finds the inbox started by this
        // click.
        dropStarted();
        SignedInRig.home.findViewById(R.id.lyGlobHome_inbox).performClick();
        TextView alerts = Launcher.open(SignedInRig.home, PageInbox.class).findViewById(R.id.inbox_lblAlerts);
        assertEquals("1", alerts.getText().toString());
    }

    @Test
    public void aNewExpensePushBringsTheReportWhichItsTapOpens() throws Exception {
        ApiServer.store().put(account, "profile/profile-1/expense", JsonParser.parseString("{'id':'exp-4','title':'Porto fair',"
                + "'date':1700000000,'enddate':1700086400,'status':'open','is_submitted':false}").getAsJsonObject());
        push("expense", "New expense", "A receipt was read", "{\"name\":\"new_expense_item\",\"expense_id\":\"exp-4\"}");

        List<Intent> work = QueuedWork.take();
        // An expense push queues two syncs; only the second, the expense sync carrying the expense
        // id, is checked here.
        assertEquals(2, work.size());
        assertEquals("expense", work.get(1).getStringExtra("syncCategory"));
        assertEquals("exp-4", work.get(1).getStringExtra("expense_id"));
        Notification n = posted().get(0);
        assertEquals("channel_id_expenses", n.getChannelId());
        // The tap carries the same expense id and the push's name, so the home page can go to that
        // report.
        assertEquals("exp-4", tapOf(n).getStringExtra("expense_id"));
        assertEquals("new_expense_item", tapOf(n).getStringExtra("notif_name"));

        QueuedWork.run(work);
        SignedInRig.await("the report", () -> DbService.getSessionInstance().getExpenseAssistantDao().count() == 1);
        dropStarted();
        // Starts the home page with the tap's intent, as a tap would, and follows it to the
        // expense list, which must show the synced report.
        PageHomeTripPie tapped = Robolectric.buildActivity(PageHomeTripPie.class, tapOf(n)).setup().get();
        assertTrue(StartRig.shows(Launcher.open(tapped, PageExpenseAssistantItemList.class), "Porto fair"));
    }

    @Test
    public void aReferralPushHandsItsLinkToTheSyncAndToTheTap() {
        push("referral", "Invite friends", "Earn a month", "{\"url\":\"https%3A%2F%2Finvite.example%2Fr%3Fc%3D7\"}");

        List<Intent> work = QueuedWork.take();
        // As with the expense push, the type's own sync is the second queued work.
        assertEquals("referral", work.get(1).getStringExtra("syncCategory"));
        // The sync receives the link exactly as pushed, still percent-encoded.
        assertEquals("https%3A%2F%2Finvite.example%2Fr%3Fc%3D7", work.get(1).getStringExtra("linkUrl"));
        Intent tap = tapOf(posted().get(0));
        assertTrue(tap.getBooleanExtra("appReferral", false));
        // The tap's link is decoded, and the tap is flagged as a referral.
        assertEquals("https://invite.example/r?c=7", tap.getStringExtra("linkUrl"));
    }

    @Test
    public void aTrackedLinkPushReportsItsReceiptAndOpensTheLinkMarkedTracked() throws Exception {
        push("external_link", "Spring offers", "See what is new",
                "{\"track_id\":31,\"url\":\"https://offers.example/spring\",\"event\":\"promo\"}");

        Intent tap = tapOf(posted().get(0));
        // The tap's URL gets a tracked=true query parameter added to the pushed URL.
        assertEquals("https://offers.example/spring?tracked=true", tap.getStringExtra("dataURL"));
        // The track id is passed on as an int, matching the number in the push data.
        assertEquals(31, tap.getIntExtra("track_id", -1));
        // The receipt report is sent in the background, so the test waits for the server to hold
        // it.
        SignedInRig.await("the receipt reported", () -> ApiServer.store().list(account, "push-notification/track-app/android").size() == 1);
        JsonObject report = ApiServer.store().list(account, "push-notification/track-app/android").get(0).getAsJsonObject();
        assertEquals("received", report.get("type").getAsString());
        assertEquals(31, report.get("track_id").getAsInt());
    }

    @Test
    public void aVerifiedPushPostsOnItsOwnChannelInTheMiscellaneousGroup() {
        // Empty data is enough for this type; only the channel and its group are checked.
        push("verified", "Account verified", "Your e-mail address is confirmed", "{}");

        Notification n = posted().get(0);
        assertEquals("channel_id_verified", n.getChannelId());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("miscellaneous_group", nm.getNotificationChannel("channel_id_verified").getGroup());
    }

    @Test
    public void anInsuranceOfferLeavesAnAlertWaitingForTheFlight() {
        push("insurance_offer", "Insure your flight", "Cover for SQ638", "{\"trip_item_id\":\"flight-3\"}");

        // Receiving the offer enables the flight alert, besides posting one notification.
        assertTrue("the home page shows it when it comes to the front", FlightAlertHelper.isEnabled());
        assertEquals(1, posted().size());
    }

    @Test
    public void aPushWhileSignedOutIsIgnored() {
        // Signed out as when the session expires.
        ((TravellerBuddy) app).logout("Session expired");
        // Drops any work queued while signing out, so the last assertion sees only what the push
        // queued.
        QueuedWork.take();

        push("departure_gate", "Gate change", "SQ638 now boards at B7", "{}");

        // Signed out, the push posts nothing, queues nothing and leaves the flight alert off.
        assertTrue(posted().isEmpty());
        assertTrue(QueuedWork.take().isEmpty());
        assertFalse(FlightAlertHelper.isEnabled());
    }
}

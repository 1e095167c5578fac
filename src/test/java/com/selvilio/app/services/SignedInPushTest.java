/*
 * Sends pushes to an app signed in through its own log-in page, started by StartRig with one trip
 * and one stored flight. A SYNC push naming two categories must queue two syncs in the order
 * named. A departure delay must post a notification whose tap opens the home page, and from there
 * the flight's detail page. That page must stay open and show the flight. The shadows make
 * QueuedWork the job scheduler and replace Play Services and messaging for the log-in.
 */
package com.selvilio.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selvilio.app.Launcher;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.SplashScreenTest;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemsDetail;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Pushes to an app signed in on its own log-in page: a SYNC push queues the syncs it names; a
 * flight delay shows its notification, whose tap opens the flight it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class,
        shadows = {QueuedWork.class, SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class SignedInPushTest {

    // The stored flight's id, which the delay push names and the detail page must receive.
    private String flightId;

    @Before
    public void setUp() throws Exception {
        StartRig.begin("Tokyo");
        // Creates the flight before log-in, so it is in the data the log-in loads.
        flightId = StartRig.flight("SQ638");
        StartRig.logIn();
        // Drops the syncs queued by log-in, so each test sees only what its push queued.
        QueuedWork.take();
    }

    @After
    public void tearDown() {
        StartRig.end();
    }

    @Test
    public void aSyncPushQueuesTheSyncsItNames() {
        // Reuses PushMessageTest's delivery, so the JSON and intent match the other push tests.
        PushMessageTest.push("SYNC", "", "", "{\"category\":[\"trip\",\"expense\"],\"id\":\"sync-3\"}");

        List<Intent> work = QueuedWork.take();
        assertEquals(2, work.size());
        // Each named category gets its own queued work, in the order the push lists them.
        assertEquals("trip", work.get(0).getStringExtra("syncCategory"));
        assertEquals("expense", work.get(1).getStringExtra("syncCategory"));
        // The push's sync id travels with each queued category; it is checked here on the last
        // one.
        assertEquals("sync-3", work.get(1).getStringExtra("syncID"));
    }

    @Test
    public void aDelayPushShowsANotificationWhoseTapOpensTheFlight() throws Exception {
        // Names the trip from StartRig and the stored flight's id, so the tap can be routed to a
        // flight that exists.
        PushMessageTest.push("departure_delay", "Flight delayed", "SQ638 leaves 40 minutes late", "{\"trip_id\":\"" + StartRig.trip
                + "\",\"trip_item_id\":\"" + flightId + "\",\"trip_uuid\":\"m-1\",\"trip_item_uuid\":\"f-SQ638\"}");

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("SQ638 leaves 40 minutes late", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        Intent[] stack = shadowOf(shown.get(0).contentIntent).getSavedIntents();
        // Starts the home page with the intent on top of the notification's stack, as tapping it
        // would.
        PageHomeTripPie tapped = Robolectric.buildActivity(PageHomeTripPie.class, stack[stack.length - 1]).setup().get();

        // The home page routes on to the flight's detail page, which StartRig.open waits for and
        // returns.
        PageTripItemsDetail detail = StartRig.open(tapped, PageTripItemsDetail.class);
        // The detail page gets a notification flag and the flight id from the push data.
        assertTrue(detail.getIntent().getBooleanExtra("isFromNotification", false));
        assertEquals(flightId, detail.getIntent().getStringExtra("notifTripItemId"));
        // The page must not finish itself on arrival, which would hide the flight the push named.
        assertTrue("the flight's page stays open", !detail.isFinishing());
        assertTrue(StartRig.shows(detail, "SQ638"));
    }
}

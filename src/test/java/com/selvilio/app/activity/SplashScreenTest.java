package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocView;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocs;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.services.DbService;
import com.selvilio.app.services.RegistrationIntentService;
import com.selvilio.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import java.util.Date;

import app.sync.AppPrefs;
import app.sync.ItemType;

/**
 * The app's start as the device runs it: the application, then the launcher SplashScreen. On a
 * fresh install the splash queues the device registration and, once the registration reports its
 * token, opens the intro page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = SplashScreenTest.ShadowPlayServices.class)
public class SplashScreenTest {

    /**
     * The device's part: Play services are installed (Robolectric's device has none).
     */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreen.class.getName());
    }

    @Test
    public void freshInstallRegistersTheDeviceThenOpensTheIntro() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof TravellerBuddy);
        assertNotNull("the application opened the database", ((TravellerBuddy) context).getDbService());

        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class, launcherIntent()).setup();
        SplashScreen splash = controller.get();
        idle();

        // Not signed in: the splash waits for the device registration job it queued.
        assertFalse(AppPrefs.getIsLoginApp());
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean registrationQueued = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            registrationQueued |= job.getId() == RegistrationIntentService.JOB_ID;
        }
        assertTrue("the device registration job is queued", registrationQueued);
        assertNull("nothing opens before the registration answers", shadowOf(splash).peekNextStartedActivity());

        // What RegistrationIntentService broadcasts once it has stored a new messaging token.
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("registrationComplete").putExtra("new_token", true));
        idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the next screen", next);
        assertEquals(PageIntro.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The intro's first slide shows its texts, no placeholder word where it fills none. They are
        // read in slide 0's own page (its fragment, "f0"), so the check holds after the auto-slide too.
        PageIntro intro = Robolectric.buildActivity(PageIntro.class, next).setup().get();
        idle();
        View page = intro.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        for (int id : new int[] {R.id.txt_a1, R.id.txt_a2}) {
            TextView text = page.findViewById(id);
            for (View v = text; v != page; v = (View) v.getParent()) {
                assertEquals("shown within slide 0's page", View.VISIBLE, v.getVisibility());
            }
            assertTrue("slide 0 shows " + text.getHint(), text.length() > 0 || text.getHint() == null);
        }
    }

    /** The intro closes without the update installed: Play no longer tells the gone screen of it. */
    @Test
    public void theClosedIntroStopsListeningForTheUpdate() {
        Context context = RuntimeEnvironment.getApplication();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcherIntent()).setup().get();
        idle();
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("registrationComplete").putExtra("new_token", true));
        idle();
        Robolectric.buildActivity(PageIntro.class, shadowOf(splash).getNextStartedActivity()).setup().pause().stop().destroy();
        idle();

        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.getIntentFilter().hasAction("com.google.android.play.core.install.ACTION_INSTALL_STATUS"));
        }
    }

    @Test
    public void anEndedSessionLogsOutAndRestartsTheSplashOnce() throws Exception {
        SignedInRig.begin();
        TravellerBuddy app = (TravellerBuddy) RuntimeEnvironment.getApplication();
        // The server ends the session; the start page's refresh meets it, and a second logout does nothing.
        ApiServer.store().sessions.clear();
        SignedInRig.home.findViewById(R.id.tbToolbar_btnRefresh).performClick();
        SignedInRig.await("the logout", () -> !AppPrefs.getIsLoginApp());
        app.logout("Session expired");

        assertFalse(AppPrefs.getIsLoginApp());
        assertEquals("", AppPrefs.getAccessTokenOrEmpty());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("LOGOUT", false));
        assertFalse(restart.getBooleanExtra("DEL_ACC", false));
        assertNull("a second logout in the same process does nothing", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void accountDeletionRestartsTheSplashMarkedForDeletion() {
        TravellerBuddy app = (TravellerBuddy) RuntimeEnvironment.getApplication();

        app.logout("");

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra("DEL_ACC", false));
    }

    /**
     * A travel-restriction link for a trip that is over, its one item a train from France to
     * Italy, with a pre-travel check of that route: the link opens the check.
     */
    @Test
    public void aRestrictionLinkForAPastTripOpensTheCheckOfItsLastItem() throws Exception {
        SignedInRig.begin(account -> SignedInRig.trip(account, "Rome", -10));
        DaoSession db = DbService.getSessionInstance();
        long start = System.currentTimeMillis() / 1000 - 10 * 86400L;
        TripItemTrain train = new TripItemTrain();
        train.setId_server("train-1");
        train.setTrain_depature_country("France");
        train.setTrain_arrival_country("Italy");
        train.setTrain_depature_date_new(new Date(start));
        train.setTrain_arrival_date_new(new Date(start + 3600));
        db.getTripItemTrainDao().insert(train);
        TripItems item = new TripItems();
        item.setId_server("train-1");
        item.setTrip_id_server("trip-Rome");
        item.setTripItemType(ItemType.TRAIN.toString());
        item.setUtc_start_date_new(new Date(start));
        item.setUtc_end_date_new(new Date(start + 3600));
        db.getTripItemsDao().insert(item);
        TravelDocs check = new TravelDocs();
        check.setCountry_departure("France");
        check.setCountry_arrival("Italy");
        check.setArrival_date_new(new Date(start));
        check.setDeparture_date_new(new Date(0));
        db.getTravelDocsDao().insert(check);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, restrictionLink("trip-Rome")).setup().get();

        assertEquals(PageTravelDocView.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A travel-restriction link for a trip holding a coach saved on this phone before its upload,
     * with no UTC times yet: the list of checks opens.
     */
    @Test
    public void aRestrictionLinkForATripWithAnItemWithoutUtcTimesOpensTheChecks() throws Exception {
        SignedInRig.begin(account -> SignedInRig.trip(account, "Rome", 5));
        TripItems coach = new TripItems();
        coach.setId_server("");
        coach.setTrip_id_server("trip-Rome");
        coach.setTripItemType(ItemType.COACH.toString());
        DbService.getSessionInstance().getTripItemsDao().insert(coach);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, restrictionLink("trip-Rome")).setup().get();

        assertEquals(PageTravelDocs.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The link the app's travel-restriction notice carries, as the system hands it to the splash. */
    private static Intent restrictionLink(String tripId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("selvilio://travel-restriction?trip_id=" + tripId))
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreen.class.getName());
    }
}

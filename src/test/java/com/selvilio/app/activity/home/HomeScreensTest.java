package com.selvilio.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.DateUtil;

/**
 * The home screens: the start page for a profile without trips, the trip pages of the home page,
 * and the trip list with its pinned, upcoming and past tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class HomeScreensTest {

    /**
     * Trip dates are stored the app's way: offset-adjusted unix seconds, in the Date fields too.
     */
    private static final long DAY = TimeUnit.DAYS.toSeconds(1);

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        AppPrefs.setPrimaryProfile(1L, "profile-1");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TripsData trip(String title, String idServer, long startFromNow, long endFromNow, boolean pinned) {
        long now = DateUtil.getCurrentUnixTimeWithOffset();
        TripsData trip = new TripsData();
        trip.setProfile_id(1L);
        trip.setMobile_id("mobile-" + idServer);
        trip.setTrip_title(title);
        trip.setId_server(idServer);
        trip.setImg_url("");
        trip.setTrip_start_date((int) (now + startFromNow));
        trip.setTrip_end_date((int) (now + endFromNow));
        trip.setTrip_start_date_new(new Date(now + startFromNow));
        trip.setTrip_end_date_new(new Date(now + endFromNow));
        trip.setIs_demo(false);
        trip.setHas_check_tips(false);
        trip.setIs_pinned(pinned);
        DbService.getSessionInstance().getTripsDataDao().insert(trip);
        return trip;
    }

    @Test
    public void homeWithoutTripsHandsOverToTheStartPage() {
        PageHomeTripPie pie = Robolectric.buildActivity(PageHomeTripPie.class).setup().get();
        idle();

        Intent next = shadowOf(pie).getNextStartedActivity();
        assertEquals(PageHomeStart.class.getName(), next.getComponent().getClassName());
        assertTrue(pie.isFinishing());
    }

    @Test
    public void startPageOpensTheHomeOnceASyncBringsATrip() {
        PageHomeStart start = Robolectric.buildActivity(PageHomeStart.class).setup().get();
        idle();

        trip("Rome", "trip-rome", 5 * DAY, 8 * DAY, false);
        LocalBroadcastManager.getInstance(start).sendBroadcast(
                new Intent("com.selvilio.app.dialogsync.STATUS").addCategory(Intent.CATEGORY_DEFAULT));
        idle();

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(PageHomeTripPie.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeShowsOnePagePerTripOpenOnTheNextTrip() {
        trip("Oslo", "trip-oslo", -20 * DAY, -15 * DAY, false);
        trip("Rome", "trip-rome", 5 * DAY, 8 * DAY, false);

        PageHomeTripPie pie = Robolectric.buildActivity(PageHomeTripPie.class).setup().get();
        idle();

        assertNotNull(pie.vp.getAdapter());
        assertEquals(2, pie.vp.getAdapter().getItemCount());
        assertEquals(1, pie.vp.getCurrentItem());
        assertEquals("Rome", AppPrefs.getTripName());
    }

    @Test
    public void nextTripIsTheFirstActiveOrUpcomingElseTheLastPast() {
        List<TripsData> trips = new ArrayList<>();
        trips.add(unsaved(-30 * DAY, -25 * DAY));
        trips.add(unsaved(-10 * DAY, -5 * DAY));
        assertEquals(1, PageHomeTripPie.activeTripIndex(trips));

        trips.add(unsaved(-DAY, DAY));
        trips.add(unsaved(3 * DAY, 4 * DAY));
        assertEquals(2, PageHomeTripPie.activeTripIndex(trips));
    }

    private static TripsData unsaved(long startFromNow, long endFromNow) {
        long now = DateUtil.getCurrentUnixTimeWithOffset();
        TripsData trip = new TripsData();
        trip.setTrip_start_date_new(new Date(now + startFromNow));
        trip.setTrip_end_date_new(new Date(now + endFromNow));
        return trip;
    }

    @Test
    public void tripListSortsTripsIntoTabsAndPinningMovesATrip() {
        trip("Oslo", "trip-oslo", -20 * DAY, -15 * DAY, false);
        trip("Rome", "trip-rome", 5 * DAY, 8 * DAY, false);
        trip("Lima", "trip-lima", 40 * DAY, 45 * DAY, true);

        PageHomeTripList list = Robolectric.buildActivity(PageHomeTripList.class).setup().get();
        idle();

        // Upcoming trips show first.
        assertEquals(View.VISIBLE, list.layUpcomingTrip.getVisibility());
        assertEquals(1, list.layUpcomingTrip.getAdapter().getCount());
        assertEquals(1, list.layPastTrip.getAdapter().getCount());
        assertEquals(1, list.layPinnedTrip.getAdapter().getCount());

        list.findViewById(R.id.homeList_btnPastTrip).performClick();
        idle();
        assertEquals(View.VISIBLE, list.layPastTrip.getVisibility());
        assertEquals(View.GONE, list.layUpcomingTrip.getVisibility());

        ListView upcoming = list.layUpcomingTrip;
        list.tripPin(PageHomeTripList.toTripHomeList(DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(com.selvilio.app.entity.TripsDataDao.Properties.Id_server.eq("trip-rome")).unique()), 0);
        assertEquals(0, upcoming.getAdapter().getCount());
        assertEquals(2, list.layPinnedTrip.getAdapter().getCount());
    }
}

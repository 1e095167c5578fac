/*
 * Each test sets up trips on the server account through SignedInRig.begin's setup callback and
 * opens the trip list from the home screen. It then presses a row's combine button and lays out
 * PageCombine's list so that its rows exist as child views, ticks rows and presses combine.
 * Finally SignedInRig.await polls until the device's trip table and the server store agree.
 * StartRig.open is used for every screen change so that restarts of the screen being left, and
 * home screens opened late by the start-up sync, are passed over. The field account links each
 * test's setup to the server reads in serverTrips.
 */
package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripList;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Combining trips from the trip list: two trips of the account come down with the log-in's sync,
 * the combine action of one trip's row opens the combine page with that trip ticked, the user
 * ticks the other, and the server's combined trip replaces both on the server and on the device,
 * with their items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class CombineTest {

    /**
     * Set from SignedInRig.begin's return value at the start of each test; serverTrips reads it,
     * so the await conditions only work after begin has returned.
     */
    private Store.Account account;

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /**
     * Reads the store again on every call, so each poll of an await condition sees the server's
     * current trips for profile-1.
     */
    private JsonArray serverTrips() {
        return ApiServer.store().list(account, "profile/profile-1/trip");
    }

    @Test
    public void tickedTripsAreReplacedByTheCombinedTrip() throws Exception {
        account = SignedInRig.begin(account -> {
            // Seconds since the epoch, five days ahead (5 * 86400); the flight below ends 7200
            // seconds, two hours, after it starts.
            long start = System.currentTimeMillis() / 1000 + 5 * 86400;
            SignedInRig.tripWithFlight(account, "Paris", "AF 7700", "Paris", "Nice", start, start + 7200);
            SignedInRig.trip(account, "Lyon", 12);
        });
        SignedInRig.home.findViewById(R.id.lyGlobHome_trip).performClick();
        PageHomeTripList list = StartRig.open(SignedInRig.home, PageHomeTripList.class);
        ListView upcoming = list.findViewById(R.id.home_upcoming_trip_list);
        View paris = null;
        // Each row is built fresh by the adapter (null convertView); the loop stops at the first
        // row showing Paris, and paris stays null when none does, so the click below then throws.
        for (int i = 0; i < upcoming.getAdapter().getCount() && paris == null; i++) {
            View row = upcoming.getAdapter().getView(i, null, upcoming);
            if (StartRig.shows(row, "Paris")) paris = row;
        }
        paris.findViewById(R.id.rowHomeTrip_btnCombine).performClick();

        PageCombine page = StartRig.open(list, PageCombine.class);
        // Measures at 1080 pixels wide and lays out at least 2000 pixels tall, so the ListView
        // makes its child rows; without this getChildCount would be 0.
        StartRig.laidOut(page.cmbListCombine);
        assertEquals(2, page.cmbListCombine.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = page.cmbListCombine.getChildAt(i);
            CheckBox tick = row.findViewById(R.id.rowCombine_chkTrip);
            // The page was opened from Paris's combine button, so Paris must already be ticked; a
            // click ticks the other trip.
            if ("Paris".equals(((TextView) row.findViewById(R.id.rowCombine_txtTitle)).getText().toString())) {
                assertTrue(tick.isChecked());
            } else {
                tick.performClick();
            }
        }
        page.findViewById(R.id.cmb_btnCombine).performClick();

        TripsDataDao trips = DbService.getSessionInstance().getTripsDataDao();
        // Besides both counts being one, the device's trip must carry the server trip's id, which
        // shows that the device holds the combined trip and not one of the trips it replaced.
        SignedInRig.await("the combined trip", () -> trips.count() == 1 && serverTrips().size() == 1
                && Store.str(serverTrips().get(0).getAsJsonObject(), "id").equals(trips.loadAll().get(0).getId_server()));
        assertTrue(serverTrips().get(0).getAsJsonObject().get("is_combine").getAsBoolean());
        // back on the trip list, one trip
        page.findViewById(R.id.tbToolbar_btnBack).performClick();
        PageHomeTripList afterList = StartRig.open(page, PageHomeTripList.class);
        ListView after = afterList.findViewById(R.id.home_upcoming_trip_list);
        assertEquals(1, after.getAdapter().getCount());
        // its items are those of the trips combined
        after.getAdapter().getView(0, null, after).findViewById(R.id.rowHomeTrip_lyParent).performClick();
        PageTripItemList items = StartRig.open(afterList, PageTripItemList.class);
        // The flight AF 7700 belonged to the Paris trip, so finding it in the combined trip's item
        // list shows that the items moved over.
        assertTrue(StartRig.shows(StartRig.laidOut(items.findViewById(R.id.tripItenList_recyView)), "AF 7700"));
    }

    @Test
    public void afterCombiningThePageListsOnlyTheCombinedTrip() throws Exception {
        account = SignedInRig.begin(account -> {
            SignedInRig.trip(account, "Rome", 5);
            SignedInRig.trip(account, "Milan", 12);
        });
        SignedInRig.home.findViewById(R.id.lyGlobHome_trip).performClick();
        PageHomeTripList list = StartRig.open(SignedInRig.home, PageHomeTripList.class);
        ListView upcoming = list.findViewById(R.id.home_upcoming_trip_list);
        upcoming.getAdapter().getView(0, null, upcoming).findViewById(R.id.rowHomeTrip_btnCombine).performClick();
        PageCombine page = StartRig.open(list, PageCombine.class);
        StartRig.laidOut(page.cmbListCombine);
        // Only unticked boxes are clicked, so both trips end up ticked whichever row the page
        // opened with ticked.
        for (int i = 0; i < 2; i++) {
            CheckBox tick = page.cmbListCombine.getChildAt(i).findViewById(R.id.rowCombine_chkTrip);
            if (!tick.isChecked()) tick.performClick();
        }
        page.findViewById(R.id.cmb_btnCombine).performClick();

        TripsDataDao trips = DbService.getSessionInstance().getTripsDataDao();
        SignedInRig.await("the combined trip", () -> trips.count() == 1 && serverTrips().size() == 1);
        // Lets the page's redraw after the combine run before its rows are counted.
        ScreenTestRig.idle();
        // the page lists the combined trip alone, not the trips it replaced
        assertEquals(1, StartRig.laidOut(page.cmbListCombine).getChildCount());
    }

    /**
     * With three trips, clicking every box unticks Rome, which the page opened ticked, and ticks
     * Milan and Turin.
     */
    @Test
    public void theUntickedOpeningTripStaysOutWhenTheListIsRedrawn() throws Exception {
        account = SignedInRig.begin(account -> {
            SignedInRig.trip(account, "Rome", 5);
            SignedInRig.trip(account, "Milan", 12);
            SignedInRig.trip(account, "Turin", 20);
        });
        SignedInRig.home.findViewById(R.id.lyGlobHome_trip).performClick();
        PageHomeTripList list = StartRig.open(SignedInRig.home, PageHomeTripList.class);
        ListView upcoming = list.findViewById(R.id.home_upcoming_trip_list);
        View rome = null;
        for (int i = 0; i < upcoming.getAdapter().getCount() && rome == null; i++) {
            View row = upcoming.getAdapter().getView(i, null, upcoming);
            if (StartRig.shows(row, "Rome")) rome = row;
        }
        rome.findViewById(R.id.rowHomeTrip_btnCombine).performClick();
        PageCombine page = StartRig.open(list, PageCombine.class);
        StartRig.laidOut(page.cmbListCombine);
        // the user unticks Rome, which the page opened ticked, and ticks the other two
        for (int i = 0; i < 3; i++) {
            page.cmbListCombine.getChildAt(i).findViewById(R.id.rowCombine_chkTrip).performClick();
        }
        // the rows are drawn again, as on a scroll
        page.cmbListCombine.invalidateViews();
        // Laying out again rebuilds the rows from the adapter, so the ticks sent must come from
        // the page's own state rather than from the old views.
        StartRig.laidOut(page.cmbListCombine);
        page.findViewById(R.id.cmb_btnCombine).performClick();

        TripsDataDao trips = DbService.getSessionInstance().getTripsDataDao();
        // Two trips are left on both sides: the combined trip of Milan and Turin, and Rome.
        SignedInRig.await("Milan and Turin combined", () -> trips.count() == 2 && serverTrips().size() == 2);
        assertEquals(1, trips.queryBuilder().where(TripsDataDao.Properties.Trip_title.eq("Rome")).count());
    }

    @Test
    public void anUncombineTheServerRefusesStillReloadsTheList() throws Exception {
        account = SignedInRig.begin(account -> {
            SignedInRig.trip(account, "Rome", 5);
            // A combined trip put straight into the store, starting nine and ending twelve days
            // ahead, with an empty combined_from array.
            ApiServer.store().put(account, "profile/profile-1/trip", JsonParser.parseString("{'id':'trip-Alps','mobile_id':'m-Alps','trip_title':'Alps',"
                    + "'trip_start_date':" + (System.currentTimeMillis() / 1000 + 9 * 86400) + ",'trip_end_date':"
                    + (System.currentTimeMillis() / 1000 + 12 * 86400) + ",'is_combine':true,'combined_from':[]}").getAsJsonObject());
        });
        SignedInRig.home.findViewById(R.id.lyGlobHome_trip).performClick();
        PageHomeTripList list = StartRig.open(SignedInRig.home, PageHomeTripList.class);
        ListView upcoming = list.findViewById(R.id.home_upcoming_trip_list);
        upcoming.getAdapter().getView(0, null, upcoming).findViewById(R.id.rowHomeTrip_btnCombine).performClick();
        PageCombine page = StartRig.open(list, PageCombine.class);
        page.findViewById(R.id.cmb_txt_uncombine).performClick();
        // The uncombine list is filled from the server, and Alps is its only combined trip.
        SignedInRig.await("the combined trips", () -> page.cmbListUncombine.getAdapter().getCount() == 1);

        // uncombined meanwhile on another device of the account
        ApiServer.store().remove(account, "profile/profile-1/trip", "trip-Alps");
        // The server no longer holds Alps when the uncombine is sent, and the test waits for the
        // list to be loaded again, now empty.
        StartRig.laidOut(page.cmbListUncombine).getChildAt(0).findViewById(R.id.rowCombine_chkTrip).performClick();
        page.findViewById(R.id.cmb_btnUncombine).performClick();
        SignedInRig.await("the list loaded again", () -> page.cmbListUncombine.getAdapter().getCount() == 0);
    }
}

package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.tripsetup.PageTripSetup;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * Combining trips as the trip list opens it for one trip: two trips made on the trip setup page,
 * that trip comes ticked, the user ticks the other, and the server's combined trip replaces both
 * on the server and on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class CombineTest {

    private Store.Account account;

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private JsonArray serverTrips() {
        return ApiServer.store().list(account, "profile/profile-1/trip");
    }

    /** A trip made on the trip setup page, as a user makes one; returns its server id. */
    private String trip(String title) throws Exception {
        PageTripSetup setup = Robolectric.buildActivity(PageTripSetup.class).setup().get();
        ((TextView) setup.findViewById(R.id.setupTrip_txtTripName)).setText(title);
        setup.findViewById(R.id.setupTrip_btnNext).performClick();
        TripsDataDao trips = DbService.getSessionInstance().getTripsDataDao();
        SignedInRig.await("the trip on the server", () -> {
            TripsData trip = trips.queryBuilder().where(TripsDataDao.Properties.Trip_title.eq(title)).unique();
            return trip != null && ApiServer.store().find(account, "profile/profile-1/trip", trip.getId_server()) != null;
        });
        return trips.queryBuilder().where(TripsDataDao.Properties.Trip_title.eq(title)).unique().getId_server();
    }

    @Test
    public void tickedTripsAreReplacedByTheCombinedTrip() throws Exception {
        account = SignedInRig.begin();
        String paris = trip("Paris");
        trip("Lyon");
        assertEquals(2, serverTrips().size());

        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), PageCombine.class)
                .putExtra("tripSrvId", paris);
        PageCombine page = Robolectric.buildActivity(PageCombine.class, fromList).setup().get();
        SignedInRig.await("the page", () -> true);
        page.cmbListCombine.measure(0, 0);
        page.cmbListCombine.layout(0, 0, 1080, 1920);
        assertEquals(2, page.cmbListCombine.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = page.cmbListCombine.getChildAt(i);
            CheckBox tick = row.findViewById(R.id.rowCombine_chkTrip);
            if ("Paris".equals(((TextView) row.findViewById(R.id.rowCombine_txtTitle)).getText().toString())) {
                assertTrue(tick.isChecked());
            } else {
                tick.performClick();
            }
        }
        page.findViewById(R.id.cmb_btnCombine).performClick();

        TripsDataDao trips = DbService.getSessionInstance().getTripsDataDao();
        SignedInRig.await("the combined trip", () -> trips.count() == 1 && serverTrips().size() == 1
                && Store.str(serverTrips().get(0).getAsJsonObject(), "id").equals(trips.loadAll().get(0).getId_server()));
        assertTrue(serverTrips().get(0).getAsJsonObject().get("is_combine").getAsBoolean());
    }
}

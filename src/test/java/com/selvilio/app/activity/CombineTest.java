package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.DateUtil;

/**
 * Combining trips as the trip list opens it for one trip: that trip comes ticked, the user ticks
 * another, and the server's combined trip replaces both on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class CombineTest {

    private static final long DAY = TimeUnit.DAYS.toSeconds(1);

    private Store.Account account;

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private void trip(String idServer, String title, long startFromNow, long endFromNow) {
        long now = DateUtil.getCurrentUnixTimeWithOffset();
        TripsData trip = new TripsData();
        trip.setProfile_id(1L);
        trip.setMobile_id("mobile-" + idServer);
        trip.setId_server(idServer);
        trip.setTrip_title(title);
        trip.setImg_url("");
        trip.setTrip_start_date_new(new Date(now + startFromNow));
        trip.setTrip_end_date_new(new Date(now + endFromNow));
        DbService.getSessionInstance().getTripsDataDao().insert(trip);
        JsonObject onServer = new JsonObject();
        onServer.addProperty("id", idServer);
        onServer.addProperty("mobile_id", "mobile-" + idServer);
        onServer.addProperty("trip_title", title);
        onServer.addProperty("trip_start_date", now + startFromNow);
        onServer.addProperty("trip_end_date", now + endFromNow);
        ApiServer.store().put(account, "profile/profile-1/trip", onServer);
    }

    @Test
    public void tickedTripsAreReplacedByTheCombinedTrip() throws Exception {
        account = SignedInRig.begin();
        trip("trip-a", "Paris", 3 * DAY, 5 * DAY);
        trip("trip-b", "Lyon", 6 * DAY, 8 * DAY);

        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), PageCombine.class)
                .putExtra("tripSrvId", "trip-a");
        PageCombine page = Robolectric.buildActivity(PageCombine.class, fromList).setup().get();
        SignedInRig.await("the page", () -> true);
        page.cmbListCombine.measure(0, 0);
        page.cmbListCombine.layout(0, 0, 1080, 1920);
        assertEquals(2, page.cmbListCombine.getChildCount());
        CheckBox paris = page.cmbListCombine.getChildAt(1).findViewById(R.id.rowCombine_chkTrip);
        CheckBox lyon = page.cmbListCombine.getChildAt(0).findViewById(R.id.rowCombine_chkTrip);
        assertTrue(paris.isChecked());
        lyon.performClick();
        page.findViewById(R.id.cmb_btnCombine).performClick();

        TripsDataDao trips = DbService.getSessionInstance().getTripsDataDao();
        SignedInRig.await("the combined trip", () -> trips.count() == 1 && trips.loadAll().get(0).getId_server() != null
                && !trips.loadAll().get(0).getId_server().startsWith("trip-"));
        List<TripsData> left = trips.loadAll();
        assertEquals("Paris", left.get(0).getTrip_title());
    }
}

package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.tutorial_route_planner.DialogTutorialRoutePlanner;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.gson.GRoutePlannerBody;
import com.selvilio.app.services.DbService;
import com.selvilio.server.Store;

import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.DateUtil;

/**
 * The route planner of a trip, opened from the trip's item list as it opens it after asking the
 * server for the saved routes: leaving it saves the day's route on the server; adding stops is
 * for paying users only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class RoutePlannerTest {

    private static final String ROUTES = "profile/profile-1/trip-route-planner/trip-rome/item";

    private Store.Account account;
    private long day;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin();
        // a trip without items yet, starting tomorrow (dates stored in seconds)
        day = DateUtil.getTodayStartUnix() + 86400;
        TripsData trip = new TripsData();
        trip.setProfile_id(1L);
        trip.setMobile_id("m-rome");
        trip.setTrip_title("Rome");
        trip.setId_server("trip-rome");
        trip.setImg_url("");
        trip.setIs_demo(false);
        trip.setTrip_start_date_new(new Date(day));
        trip.setTrip_end_date_new(new Date(day + 86400));
        DbService.getSessionInstance().getTripsDataDao().insert(trip);
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** The intent PageTripItemList sends when the server holds no saved route for the trip. */
    private static PageRoutePlanner open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageRoutePlanner.class);
        Bundle bundle = new Bundle();
        bundle.putString("tripId", "trip-rome");
        bundle.putParcelableArrayList("savedList", new ArrayList<GRoutePlannerBody>());
        bundle.putParcelableArrayList("tripItemList", new ArrayList<TripItenList>());
        bundle.putLong("initialDate", DateUtil.getTodayStartUnix());
        intent.putExtras(bundle);
        PageRoutePlanner page = Robolectric.buildActivity(PageRoutePlanner.class, intent).setup().get();
        ScreenTestRig.idle();
        return page;
    }

    @Test
    public void leavingSavesTheDayRouteOnTheServer() throws Exception {
        PageRoutePlanner page = open();
        assertEquals("ROME", page.txtTripName.getText().toString());
        assertEquals(DialogTutorialRoutePlanner.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.tbToolbar_btnBack).performClick();
        SignedInRig.await("the saved route", () -> account.colls.get(ROUTES) != null);
        JsonObject saved = account.colls.get(ROUTES).items.values().iterator().next();
        assertEquals(day, saved.get("date").getAsLong());
        assertEquals(0, saved.getAsJsonArray("locations").size());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFreeUserIsOfferedTheUpgradeInsteadOfAddingStops() {
        PageRoutePlanner page = open();
        page.findViewById(R.id.btnAddStops).performClick();
        ScreenTestRig.idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("dialog_upgrade_to_pro"));
    }
}

package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.model.Waypoint;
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
 * The route planner of a trip, opened from the trip's item list with the routes saved on the
 * server: leaving it saves the day's route on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class RoutePlannerTest {

    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void theDayRouteIsSavedOnTheServerOnLeaving() throws Exception {
        long day = DateUtil.getTodayStartUnix() + 86400;
        TripsData trip = new TripsData();
        trip.setProfile_id(1L);
        trip.setTrip_title("Rome");
        trip.setId_server("trip-rome");
        trip.setImg_url("");
        trip.setIs_demo(false);
        trip.setTrip_start_date_new(new Date(day));
        trip.setTrip_end_date_new(new Date(day + 86400));
        DbService.getSessionInstance().getTripsDataDao().insert(trip);

        GRoutePlannerBody saved = new GRoutePlannerBody();
        saved.date = day;
        saved.locations = new ArrayList<>();
        saved.locations.add(new Waypoint("place-1", "Colosseum, Rome, IT", 41.89, 12.49, "USER_INPUT", 0));
        // as the trip's item list opens it, with the reply of the server's saved routes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageRoutePlanner.class);
        Bundle bundle = new Bundle();
        bundle.putString("tripId", "trip-rome");
        ArrayList<GRoutePlannerBody> savedList = new ArrayList<>();
        savedList.add(saved);
        bundle.putParcelableArrayList("savedList", savedList);
        bundle.putParcelableArrayList("tripItemList", new ArrayList<TripItenList>());
        bundle.putLong("initialDate", DateUtil.getTodayStartUnix());
        intent.putExtras(bundle);

        PageRoutePlanner page = Robolectric.buildActivity(PageRoutePlanner.class, intent).setup().get();
        SignedInRig.await("the planner", () -> true);
        System.out.println("ROUTE stops=" + page.stops.size() + " all=" + page.allStops.size()
                + " started=" + shadowOf(page).peekNextStartedActivity());

        page.findViewById(R.id.tbToolbar_btnBack).performClick();
        SignedInRig.await("the saved route", () -> account.colls.get("profile/profile-1/trip-route-planner/trip-rome/item") != null);
        JsonObject posted = account.colls.get("profile/profile-1/trip-route-planner/trip-rome/item").items.values().iterator().next();
        System.out.println("ROUTE posted=" + posted);
        assertEquals(day, posted.get("date").getAsLong());
    }
}

package com.selvilio.app.activity.tips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.entity.Tips;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.services.DbService;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The tips page as the trip page opens it, for one trip: a tip's link leads to that trip's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TipsTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        AppPrefs.setPrimaryProfile(1L, "profile-1");
    }

    @Test
    public void itineraryLinkOfATipOpensTheTripsItems() {
        TripsData trip = new TripsData();
        trip.setProfile_id(1L);
        trip.setMobile_id("mobile-trip-1");
        trip.setId_server("trip-1");
        trip.setTrip_title("Lisbon");
        trip.setImg_url("");
        trip.setTrip_start_date_new(new Date(0));
        trip.setTrip_end_date_new(new Date(0));
        DbService.getSessionInstance().getTripsDataDao().insert(trip);
        Tips tip = new Tips();
        tip.setTitle("Plan your days");
        tip.setDescription("See every booking of the trip in one list.");
        tip.setLinks("[{\"label\":\"Open the itinerary\",\"target\":\"trip_itinerary\"}]");
        DbService.getSessionInstance().getTipsDao().insert(tip);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageTips.class);
        intent.putExtra("pageTipsTripIdServer", "trip-1");
        PageTips page = Robolectric.buildActivity(PageTips.class, intent).setup().get();
        ScreenTestRig.idle();
        RecyclerView tips = page.findViewById(R.id.actTips_recyclerView);
        tips.measure(0, 0);
        tips.layout(0, 0, 1080, 1920);
        RecyclerView links = tips.getChildAt(0).findViewById(R.id.rowRecyTips_recyclerView);
        links.measure(0, 0);
        links.layout(0, 0, 1080, 400);
        links.getChildAt(0).findViewById(R.id.rowRecyTipsChild_contentTitle).performClick();
        ScreenTestRig.idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PageTripItemList.class.getName(), next.getComponent().getClassName());
        assertEquals((long) trip.getId(), next.getLongExtra("tripId", -1));
        assertEquals("Lisbon", next.getStringExtra("tripTitle"));
    }
}

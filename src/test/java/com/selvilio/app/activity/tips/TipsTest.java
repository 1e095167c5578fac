package com.selvilio.app.activity.tips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.entity.TripsData;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppUtils;

/**
 * The tips page as the trip page opens it, for one trip: the tips the server holds come with the
 * app's sync, and a tip's link leads to that trip's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TipsTest {

    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private PageTips open(String tripIdServer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageTips.class);
        intent.putExtra("pageTipsTripIdServer", tripIdServer);
        PageTips page = Robolectric.buildActivity(PageTips.class, intent).setup().get();
        ScreenTestRig.idle();
        return page;
    }

    @Test
    public void tipsOfTheServerAreListedAfterTheSyncAndALinkOpensTheTripsItems() throws Exception {
        JsonObject onServer = ApiServer.store().put(account, "profile/profile-1/trip", JsonParser.parseString(
                "{\"mobile_id\":\"web_1\",\"trip_title\":\"Lisbon\",\"trip_start_date\":0,\"trip_end_date\":0}").getAsJsonObject());
        String tripId = Store.str(onServer, "id");
        SignedInRig.publish("tips", "{\"title\":\"Plan your days\",\"description\":\"See every booking of the trip in one list.\","
                + "\"links\":[{\"label\":\"Open the itinerary\",\"target\":\"trip_itinerary\"}]}");
        PageTips before = open(tripId);
        assertEquals(0, before.recyclerView.getAdapter().getItemCount());
        SignedInRig.refresh(before.findViewById(R.id.tbToolbar_btnRefresh));

        PageTips page = open(tripId);
        RecyclerView tips = page.findViewById(R.id.actTips_recyclerView);
        tips.measure(0, 0);
        tips.layout(0, 0, 1080, 1920);
        assertEquals("Plan your days", ((TextView) tips.getChildAt(0).findViewById(R.id.rowRecyTips_contentTitle)).getText().toString());
        RecyclerView links = tips.getChildAt(0).findViewById(R.id.rowRecyTips_recyclerView);
        links.measure(0, 0);
        links.layout(0, 0, 1080, 400);
        links.getChildAt(0).findViewById(R.id.rowRecyTipsChild_contentTitle).performClick();
        ScreenTestRig.idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        TripsData trip = AppUtils.getTripsDataByServerId(tripId);
        assertEquals(PageTripItemList.class.getName(), next.getComponent().getClassName());
        assertEquals((long) trip.getId(), next.getLongExtra("tripId", -1));
        assertEquals("Lisbon", next.getStringExtra("tripTitle"));
    }
}

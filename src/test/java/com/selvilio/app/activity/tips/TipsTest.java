package com.selvilio.app.activity.tips;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tips page of the home's side menu: the tips the operator publishes come with the log-in's
 * sync, and a tip's link leads to the screen of the trip under way or next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TipsTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void tipsOfTheServerAreListedAndALinkOpensTheItemsOfTheTripUnderWay() throws Exception {
        SignedInRig.begin(account -> {
            SignedInRig.trip(account, "Oslo", -20);
            SignedInRig.trip(account, "Lisbon", 5);
            SignedInRig.publish("tips", "{\"title\":\"Plan your days\",\"description\":\"See every booking of the trip in one list.\","
                    + "\"links\":[{\"label\":\"Open the itinerary\",\"target\":\"trip_itinerary\"}]}");
        });
        PageTips page = SignedInRig.menu(R.id.sideMenu2_btnTips, PageTips.class);
        RecyclerView tips = StartRig.laidOut(page.findViewById(R.id.actTips_recyclerView));
        assertEquals("Plan your days", ((TextView) tips.getChildAt(0).findViewById(R.id.rowRecyTips_contentTitle)).getText().toString());
        RecyclerView links = StartRig.laidOut(tips.getChildAt(0).findViewById(R.id.rowRecyTips_recyclerView));
        links.getChildAt(0).findViewById(R.id.rowRecyTipsChild_contentTitle).performClick();

        // Opened from the menu, the page's links lead to the upcoming trip rather than the past one.
        PageTripItemList itinerary = StartRig.open(page, PageTripItemList.class);
        assertEquals((long) SignedInRig.synced("Lisbon").getId(), itinerary.getIntent().getLongExtra("tripId", -1));
        assertEquals("Lisbon", itinerary.getIntent().getStringExtra("tripTitle"));
    }
}

package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.activity.tutorial_route_planner.DialogTutorialRoutePlanner;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The route planner of a trip, opened from the route button of the trip's itinerary once the
 * server has answered with the saved routes (none yet): leaving it saves the day's route on the server;
 * adding stops is for paying users only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class RoutePlannerTest {

    private static final String ROUTES = "profile/profile-1/trip-route-planner/trip-Rome/item";

    private Store.Account account;
    private JsonObject trip;

    @Before
    public void setUp() throws Exception {
        // a trip without items yet, starting tomorrow, made on another device
        account = SignedInRig.begin(account -> trip = SignedInRig.trip(account, "Rome", 1));
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** The trip's itinerary from its home page, and the planner its route button opens. */
    private static PageRoutePlanner open() throws Exception {
        int shown = ShadowDialog.getShownDialogs().size();
        SignedInRig.home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        PageTripItemList itinerary = StartRig.open(SignedInRig.home, PageTripItemList.class);
        SpeedDialView menu = itinerary.findViewById(R.id.fab);
        menu.open();
        ((FabWithLabelView) itinerary.findViewById(R.id.fab_route)).getFab().performClick();
        PageRoutePlanner page = StartRig.open(itinerary, PageRoutePlanner.class);
        ScreenTestRig.idle();
        // the itinerary's request for the saved routes ended without an error
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertFalse(StartRig.shows(dialog.getWindow().getDecorView(), page.getString(R.string.error)));
        }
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
        // the trip's first day
        assertEquals(trip.get("trip_start_date").getAsLong(), saved.get("date").getAsLong());
        assertEquals(0, saved.getAsJsonArray("locations").size());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFreeUserIsOfferedTheUpgradeInsteadOfAddingStops() throws Exception {
        PageRoutePlanner page = open();
        page.findViewById(R.id.btnAddStops).performClick();
        ScreenTestRig.idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("dialog_upgrade_to_pro"));
    }
}

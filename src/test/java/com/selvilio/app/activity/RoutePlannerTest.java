/*
 * Robolectric tests of the trip's route planner. begin signs in on a plan with a Rome trip whose
 * first day holds a hotel and a dinner, then restarts so the app learns the plan; it must run
 * before open, since it sets the account field and home. open reaches the planner through home,
 * the itinerary and the speed dial's route entry. It also checks that no dialog shown on the way
 * says error. Saved routes are read back from the account's collection at ROUTES, which stays null
 * until a save, so each test waits for it.
 */
package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.activity.tutorial_route_planner.DialogTutorialRoutePlanner;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.sync.DateUtil;

/**
 * The route planner of a trip, opened from the route button of the trip's itinerary once the
 * server has answered with the saved routes (none yet): the day's stops come from the trip's items,
 * distance and time from the directions for paying users; leaving it saves the day's route on the
 * server; adding stops is for paying users only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class RoutePlannerTest {

    /**
     * trip-Rome is the trip id used in the items path below as well.
     */
    private static final String ROUTES = "profile/profile-1/trip-route-planner/trip-Rome/item";

    /**
     * Set by begin and read when checking what was saved.
     */
    private Store.Account account;

    /** An account on the plan, signed in, whose trip starting tomorrow has a hotel and a dinner on its first day, made on another device. */
    private void begin(String plan) throws Exception {
        // Inside the lambda, account is the lambda's parameter, not the field. The field gets what
        // begin returns.
        account = SignedInRig.begin(account -> {
            SignedInRig.plan(account, plan);
            // day is the trip's start date. The hotel is checked in that day and out 2 × 86400 =
            // 172,800 s later.
            long day = SignedInRig.trip(account, "Rome", 1).get("trip_start_date").getAsLong();
            String items = "profile/profile-1/trip/trip-Rome/trip_items";
            ApiServer.store().put(account, items, JsonParser.parseString("{'mobile_id':'m-hotel','type':'hotel_ci','hotel_name':'Roma',"
                    + "'hotel_address':'Via Veneto 1','hotel_address_lat':41.9075,'hotel_address_long':12.4886,'hotel_checkin_date':"
                    + day + ",'hotel_checkout_date':" + (day + 2 * 86400) + ",'trip_docs_id':[]}").getAsJsonObject());
            // The dinner runs 20:00 to 22:00 on the same day, so the first day's stops are the
            // hotel, then the restaurant.
            ApiServer.store().put(account, items, JsonParser.parseString("{'mobile_id':'m-dinner','type':'restaurant','rest_name':'Da Lucia',"
                    + "'rest_address':'Piazza Navona 2','rest_address_lat':41.8992,'rest_address_long':12.4731,'rest_start_date':" + day
                    + ",'rest_start_time':" + DateUtil.parseTime("20:00") + ",'rest_end_date':" + day + ",'rest_end_time':" + DateUtil.parseTime("22:00")
                    + ",'trip_docs_id':[]}").getAsJsonObject());
        });
        // the app learns the plan at its start
        SignedInRig.restart();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** The trip's itinerary from its home page, and the planner its route button opens. */
    private static PageRoutePlanner open() throws Exception {
        // Counts the dialogs already shown, so only dialogs shown during this opening are checked
        // below.
        int shown = ShadowDialog.getShownDialogs().size();
        SignedInRig.home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        PageTripItemList itinerary = StartRig.open(SignedInRig.home, PageTripItemList.class);
        SpeedDialView menu = itinerary.findViewById(R.id.fab);
        // The speed dial is expanded before its route entry's inner button is clicked.
        menu.open();
        ((FabWithLabelView) itinerary.findViewById(R.id.fab_route)).getFab().performClick();
        PageRoutePlanner page = StartRig.open(itinerary, PageRoutePlanner.class);
        // Lets the itinerary's request for the saved routes finish before its dialogs are checked.
        ScreenTestRig.idle();
        // the itinerary's request for the saved routes ended without an error
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertFalse(StartRig.shows(dialog.getWindow().getDecorView(), page.getString(R.string.error)));
        }
        return page;
    }

    @Test
    public void theDayRouteOfTheTripsItemsIsShownAndSavedOnLeaving() throws Exception {
        begin("pro");
        PageRoutePlanner page = open();
        assertEquals("ROME", page.txtTripName.getText().toString());
        // The planner also starts its route tutorial.
        assertEquals(DialogTutorialRoutePlanner.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The stops follow the items' times: the hotel first, the dinner second.
        assertEquals("Via Veneto 1", address(page, 0));
        assertEquals("Piazza Navona 2", address(page, 1));
        // Directions arrive asynchronously, so the test waits for the distance to end in "KM". The
        // time text is trimmed before comparing.
        SignedInRig.await("the day's directions", () -> page.txtDistance.getText().toString().endsWith("KM"));
        assertEquals("Route distance : 1.58 KM", page.txtDistance.getText().toString());
        assertEquals("Route time : 1M", page.txtTime.getText().toString().trim());

        // Leaving by back is what saves the day's route and finishes the page.
        page.findViewById(R.id.tbToolbar_btnBack).performClick();
        SignedInRig.await("the saved route", () -> account.colls.get(ROUTES) != null);
        // The collection holds the one saved day; its locations keep the stops' order.
        JsonArray saved = account.colls.get(ROUTES).items.values().iterator().next().getAsJsonArray("locations");
        assertEquals(2, saved.size());
        assertEquals("Piazza Navona 2", saved.get(1).getAsJsonObject().get("address").getAsString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aStopRemovedAfterACancelledEditIsLeftOutOfTheSavedRoute() throws Exception {
        begin("pro");
        PageRoutePlanner page = open();
        // Edit, cancel, then edit again, so the deletion happens in an edit begun after a
        // cancelled one.
        for (int button : new int[] {R.id.btn_edit_list, R.id.btn_cancel_edit, R.id.btn_edit_list}) {
            page.findViewById(button).performClick();
            ScreenTestRig.idle();
        }
        // laidOut makes the list's rows exist; index 1 is the dinner, whose delete icon is
        // pressed.
        StartRig.laidOut(page.addressList).getChildAt(1).findViewById(R.id.ic_delete).performClick();
        ScreenTestRig.idle();
        page.findViewById(R.id.btn_save_edit).performClick();

        SignedInRig.await("the saved route", () -> account.colls.get(ROUTES) != null);
        JsonArray saved = account.colls.get(ROUTES).items.values().iterator().next().getAsJsonArray("locations");
        // Only the hotel is left in the saved route.
        assertEquals(1, saved.size());
        assertEquals("Via Veneto 1", saved.get(0).getAsJsonObject().get("address").getAsString());
    }

    /** The address of a stop in the day's list. */
    private static String address(PageRoutePlanner page, int stop) {
        // Reads the child row at the given index of addressList, so it relies on the list's rows
        // being laid out.
        return ((TextView) page.addressList.getChildAt(stop).findViewById(R.id.edtAddress)).getText().toString();
    }

    @Test
    public void aFreeUserIsOfferedTheUpgradeInsteadOfAddingStops() throws Exception {
        begin("free");
        PageRoutePlanner page = open();
        // On the free plan, adding stops must show the upgrade dialog fragment tagged
        // "dialog_upgrade_to_pro".
        page.findViewById(R.id.btnAddStops).performClick();
        ScreenTestRig.idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("dialog_upgrade_to_pro"));
    }
}

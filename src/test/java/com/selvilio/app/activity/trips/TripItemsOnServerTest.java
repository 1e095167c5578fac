/*
 * Robolectric tests that drive the trip screens as a user would and then check both the app's
 * database, through DbService's session DAOs, and the signed-in account's collections on
 * ApiServer's store. setUp keeps the server account and the primary profile's server id, which
 * together form every server path read here, and tearDown ends the sign-in. Each screen is built
 * by hand from the intent its predecessor started, found with nextStarted; fields are typed into
 * views, and saves are pressed after a wait the setup pages require. Because requests run on
 * background threads, outcomes are polled with waitFor, which idles the main looper between
 * checks. Offline tests switch ScreenTestRig offline, look at the queued calls, then go online and
 * open a trip's list to send them.
 */
package com.selvilio.app.activity.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.DialogUploadImgPdf;
import com.selvilio.app.activity.UploadDialogsTest;
import com.selvilio.app.activity.home.PageHomeTripList;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.notes.NotesTest;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.notes.PageNoteIntentList;
import com.selvilio.app.activity.tripsetup.PageTripSetup;
import com.selvilio.app.activity.tripsetup.PageTripSetupAppt;
import com.selvilio.app.activity.tripsetup.PageTripSetupCar;
import com.selvilio.app.activity.tripsetup.PageTripSetupEvent;
import com.selvilio.app.activity.tripsetup.PageTripSetupHotel;
import com.selvilio.app.activity.tripsetup.PageTripSetupPublicTransport;
import com.selvilio.app.activity.tripsetup.PageTripSetupRestaurant;
import com.selvilio.app.activity.tripsetup.PageTripSetupFlight;
import com.selvilio.app.activity.tripsetup.PageTripSetupItemList;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.DocumentBoxDetailDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.fragment.tripitem.FragmentFlight;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.UniversalPickerTextView;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.sync.AppPrefs;
import app.sync.DateUtil;

/**
 * Trips and their items with the device online, signed in on the API server stand-in: trips and
 * items made on the setup screens reach the server, each as one of its own; the trip item list
 * opens each item's own detail; an edit from the detail, a move to another trip and a delete from
 * the list's edit screen, and a trip's delete, reach the database and the server. Notes, items and
 * trips made, edited or deleted offline wait in the queue of offline calls until a home screen
 * opens online again, which sends them, and the phone's rows take the server's ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TripItemsOnServerTest {

    /**
     * The server-side account of the signed-in user, set in setUp; server reads go through its
     * collections.
     */
    private Store.Account account;
    /**
     * The primary profile's server id; every trip, item, note and document path on the server
     * starts with profile/<this id>.
     */
    private String profileId;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin();
        profileId = AppPrefs.getPrimaryProfile().getIdServer();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Runs the main looper until the condition holds (the requests run on Rx's io threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is SignedInRig.LIMIT_MS from now; a condition still false then fails the
        // test with "timed out".
        long end = System.currentTimeMillis() + SignedInRig.LIMIT_MS;
        while (System.currentTimeMillis() < end) {
            // Idling first lets main-thread callbacks of finished requests run before the
            // condition is checked.
            ScreenTestRig.idle();
            if (condition.call()) return;
            // The short sleep hands time to the background threads doing the requests.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static Intent nextStarted(final Activity from, final Class<?> screen) throws Exception {
        Intent next;
        // Starts of PageHomeTripPie are skipped, since the log-in's sync may start home again at
        // any point, unless home is the screen asked for.
        do { // home started again as the log-in's sync passes end is let be
            // peek waits without consuming; getNextStartedActivity then takes that intent off the
            // queue.
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            next = shadowOf(from).getNextStartedActivity();
        } while (screen != PageHomeTripPie.class && next.getComponent().getClassName().equals(PageHomeTripPie.class.getName()));
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The date the setup fields take as typed text, in the app's short date format; date(3) is
     * three days after today.
     */
    private static String date(int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        return DateUtil.createShortDateFormat().format(c.getTime());
    }

    private static String time(int hour) {
        // Follows the app's 24-hour preference: hour 14 gives "14:00", or "02:00 PM" in 12-hour
        // mode; hour 0 gives "12:00 AM" and hour 12 "12:00 PM".
        if (AppPrefs.getDefTimeFormatIs24()) return String.format("%02d:00", hour);
        return String.format("%02d:00", hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? " AM" : " PM");
    }

    /** The setup pages take a save only a second after the last one (the device's clock starts near 0 here). */
    private static void save(Activity page, int saveButton) {
        // Advancing the main looper's clock by 1100 ms passes the one-second gap, so the click
        // below counts as a save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ScreenTestRig.idle();
        page.findViewById(saveButton).performClick();
    }

    /** The row's view once the list is laid out (the test's window has no size of its own). */
    private static View row(RecyclerView rows, int position) {
        // Measuring 1080 wide and up to 20000 tall, then laying out, makes the RecyclerView bind
        // the rows; findViewHolderForAdapterPosition finds no holder for unbound positions.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 20000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts the view shows, one after the other. */
    private static String texts(View view) {
        // Each text ends with "|", so neighbouring texts stay apart; children are visited depth
        // first, so a group showing "A" then "B" gives "A|B|".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i)));
        }
        return all.toString();
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private JsonArray serverTrips() {
        // All trips the server holds for the profile, in the order they were stored.
        return ApiServer.store().list(account, "profile/" + profileId + "/trip");
    }

    private JsonArray serverItems() {
        JsonArray trips = serverTrips();
        // The items of the first server trip; with no trip an empty array is returned instead of
        // failing on get(0).
        return trips.size() == 0 ? new JsonArray() : serverItems(Store.str(trips.get(0).getAsJsonObject(), "id"));
    }

    private JsonArray serverItems(String tripId) {
        return ApiServer.store().list(account, "profile/" + profileId + "/trip/" + tripId + "/trip_items");
    }

    /**
     * unique() gives null when no trip has this title, which the delete tests rely on; two trips
     * with one title would make it fail.
     */
    private static TripsData localTrip(String title) {
        return DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Trip_title.eq(title)).unique();
    }

    /** Home's add-trip button opens the trip setup page (while online). */
    private static PageTripSetup openSetup() throws Exception {
        // Pressing add-trip on home opens the setup page while the device is online.
        SignedInRig.home.findViewById(R.id.home_btnAddTrip).performClick();
        return StartRig.open(SignedInRig.home, PageTripSetup.class);
    }

    /** Trip setup page, as a user goes; returns the item chooser it opens. */
    private Intent createTrip(String tripName) throws Exception {
        // Opens a new setup page from home before filling it in.
        return createTrip(openSetup(), tripName);
    }

    /**
     * Typing a name and pressing Next makes the trip and starts the item chooser; nextStarted
     * waits for that start, past any restart of home.
     */
    private Intent createTrip(PageTripSetup setup, String tripName) throws Exception {
        type(setup, R.id.setupTrip_txtTripName, tripName);
        setup.findViewById(R.id.setupTrip_btnNext).performClick();
        return nextStarted(setup, PageTripSetupItemList.class);
    }

    /** Picks an item type on the chooser; returns the page it opens. */
    private Activity choose(Intent toChooser, int itemIcon, Class<? extends Activity> page) throws Exception {
        // The chooser is built from the intent the previous screen started; idling finishes its
        // start-up work before the icon is tapped.
        PageTripSetupItemList chooser = Robolectric.buildActivity(PageTripSetupItemList.class, toChooser).setup().get();
        ScreenTestRig.idle();
        chooser.findViewById(itemIcon).performClick();
        // The chosen item page is built from the intent the chooser started, checked to be of the
        // given class.
        return Robolectric.buildActivity(page, nextStarted(chooser, page)).setup().get();
    }

    /** Fills and saves the flight page; returns the item list it opens. */
    private Intent addFlight(Intent toChooser, String flightNo) throws Exception {
        // The flight is three days ahead, from 09:00 to 11:00 on one day, from LHR to LIS, typed
        // in the app's date and time formats.
        Activity flight = choose(toChooser, R.id.stpTripItemList_ivFlight, PageTripSetupFlight.class);
        type(flight, R.id.stpTripFlight_txtFlightNo, flightNo);
        type(flight, R.id.stpTripFlight_txtPassenger, "Eva Sousa");
        type(flight, R.id.stpTripFlight_txtDepAirport, "LHR");
        type(flight, R.id.stpTripFlight_txtArrAirport, "LIS");
        type(flight, R.id.stpTripFlight_txtDepDate, date(3));
        type(flight, R.id.stpTripFlight_txtDepTime, time(9));
        type(flight, R.id.stpTripFlight_txtArrDate, date(3));
        type(flight, R.id.stpTripFlight_txtArrTime, time(11));
        save(flight, R.id.stpTripFlight_btnSave);
        // Saving the flight opens the trip item list; its intent is returned so later steps can
        // build the list again.
        return nextStarted(flight, PageTripItemList.class);
    }

    private Intent createTripWithFlight(String tripName, String flightNo) throws Exception {
        return addFlight(createTrip(tripName), flightNo);
    }

    /**
     * Adds an item from the trip item list's add button, its fields typed (pairs of field and
     * text, or of country picker and country); waits until the server and the database hold count
     * items, each with its server id.
     */
    private void add(Intent toList, int card, Class<? extends Activity> kind, int saveButton, int count, Object... fields)
            throws Exception {
        // The list is built fresh from its intent each time, so it shows the items saved so far.
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        ScreenTestRig.idle();
        list.findViewById(R.id.btnHomeAddTrip).performClick();
        Activity page = choose(nextStarted(list, PageTripSetupItemList.class), card, kind);
        // Fields come in pairs: an even index holds the view id and the next index its value; a
        // Country value goes to a country picker, any other value is typed as text.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Country) {
                ((UniversalPickerTextView) page.findViewById((Integer) fields[i])).setSelectedCountry((Country) fields[i + 1]);
            } else {
                type(page, (Integer) fields[i], (String) fields[i + 1]);
            }
        }
        save(page, saveButton);
        // count includes items already in the trip; the wait also needs every local item to hold a
        // server id, so no TripItems row may still have an empty Id_server.
        waitFor(() -> serverItems().size() == count && DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq("")).count() == 0);
    }

    @Test
    public void aTripWithItemsOfSevenKindsIsOnTheServerAsSeparateItems() throws Exception {
        // The flight makes one server item; the hotel then counts as two (check-in and check-out),
        // so the expected totals run 3, 4, 5, 6, 7 and 8.
        Intent toList = createTripWithFlight("Algarve Run", "TP1351");
        Country portugal = new Country();
        portugal.setName("Portugal");
        portugal.setCode("PT");
        add(toList, R.id.stpTripItemList_ivHotel, PageTripSetupHotel.class, R.id.stpTripHotel_btnSave, 3,
                R.id.stpTripHotel_txtHotelName, "Hotel Ribeira",
                R.id.stpTripHotel_txtAddress, "Praca da Ribeira 1",
                R.id.stpTripHotel_txtCheckInDate, date(3),
                R.id.stpTripHotel_txtCheckInTime, time(14),
                R.id.stpTripHotel_txtCheckOutDate, date(6),
                R.id.stpTripHotel_txtCheckOutTime, time(11));
        add(toList, R.id.stpTripItemList_ivCarRental, PageTripSetupCar.class, R.id.stpTripCar_btnSave, 4,
                R.id.stpTripCar_txtCompany, "Sunny Cars",
                R.id.stpTripCar_txtPickupLoc, "Faro Airport",
                R.id.stpTripCar_txtPickupDate, date(3),
                R.id.stpTripCar_txtPickupTime, time(12),
                R.id.stpTripCar_txtDropoffDate, date(6),
                R.id.stpTripCar_txtDropoffTime, time(10));
        add(toList, R.id.stpTripItemList_ivAppt, PageTripSetupAppt.class, R.id.stpTripAppt_btnSave, 5,
                R.id.stpTripAppt_txtTitle, "Budget review",
                R.id.stpTripAppt_txtStartDate, date(4),
                R.id.stpTripAppt_txtStartTime, time(10),
                R.id.stpTripAppt_txtEndDate, date(4),
                R.id.stpTripAppt_txtEndTime, time(11),
                R.id.stpTripAppt_txtCity, "Faro",
                R.id.stpTripAppt_txtCountry, portugal);
        add(toList, R.id.stpTripItemList_ivPublicTransport, PageTripSetupPublicTransport.class, R.id.stpTripTrain_btnSave, 6,
                R.id.stpTripPublicTransport_txtPublicTransportLineVehicleNR, "IC 670",
                R.id.stpTripPublicTransport_txtPassenger, "Eva Sousa",
                R.id.stpTripPublicTransport_txtDepStation, "Faro",
                R.id.stpTripPublicTransport_txtDepDate, date(5),
                R.id.stpTripPublicTransport_txtDepTime, time(9),
                R.id.stpTripPublicTransport_txtArrStation, "Lagos",
                R.id.stpTripPublicTransport_txtArrDate, date(5),
                R.id.stpTripPublicTransport_txtArrTime, time(11));
        add(toList, R.id.stpTripItemList_ivRestaurant, PageTripSetupRestaurant.class, R.id.stpTripResta_btnSave, 7,
                R.id.stpTripResta_txtRestName, "O Pescador",
                R.id.stpTripResta_txtDate, date(5),
                R.id.stpTripResta_txtStartTime, time(20),
                R.id.stpTripResta_txtCity, "Lagos",
                R.id.stpTripResta_txtCountry, portugal);
        add(toList, R.id.stpTripItemList_ivEvent, PageTripSetupEvent.class, R.id.stpTripEvent_btnSave, 8,
                R.id.stpTripEvent_txtName, "Fado night",
                R.id.stpTripEvent_txtStartDate, date(4),
                R.id.stpTripEvent_txtStartTime, time(20),
                R.id.stpTripEvent_txtEndDate, date(4),
                R.id.stpTripEvent_txtEndTime, time(23),
                R.id.stpTripEvent_txtCity, "Faro",
                R.id.stpTripEvent_txtCountry, portugal);

        // each item on the server as it was typed, under an id of its own
        JsonArray items = serverItems();
        // Expected server items in save order, each as type, field and typed value; the hotel
        // appears twice, as hotel_ci and hotel_co, and the public transport as "train".
        String[][] typed = {{"flight", "flight_no", "TP1351"}, {"hotel_ci", "hotel_name", "Hotel Ribeira"},
                {"hotel_co", "hotel_name", "Hotel Ribeira"}, {"car_rental", "carrental_company", "Sunny Cars"},
                {"APPOINTMENT", "meeting_title", "Budget review"}, {"train", "train_depature_station", "Faro"},
                {"restaurant", "rest_name", "O Pescador"}, {"event", "event_name", "Fado night"}};
        for (int i = 0; i < typed.length; i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            assertEquals(typed[i][0], Store.str(item, "type"));
            assertEquals(typed[i][2], Store.str(item, typed[i][1]));
        }
        // the list opens each item's own detail
        Map<String, String> typedName = new HashMap<>();
        // The detail fragment's class name maps to a text its view must show; the hotel's two rows
        // both open FragmentHotel.
        typedName.put("FragmentFlight", "TP1351");
        typedName.put("FragmentHotel", "Hotel Ribeira");
        typedName.put("FragmentCarRental", "Sunny Cars");
        typedName.put("FragmentMeeting", "Budget review");
        typedName.put("FragmentTrain", "IC 670");
        typedName.put("FragmentRestaurant", "O Pescador");
        typedName.put("FragmentEvent", "Fado night");
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        ScreenTestRig.idle();
        RecyclerView rows = list.findViewById(R.id.tripItenList_recyView);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View parent = row(rows, i).findViewById(R.id.rowTripIten_lyParent);
            // Rows without rowTripIten_lyParent are not item rows and are skipped.
            if (parent == null) continue;
            parent.performClick();
            PageTripItemsDetail detail = Robolectric.buildActivity(PageTripItemsDetail.class,
                    nextStarted(list, PageTripItemsDetail.class)).setup().get();
            ScreenTestRig.idle();
            // The fragment the detail's pager shows first is the one for the tapped row.
            Fragment page = ((FragmentStatePagerAdapter) detail.vp.getAdapter()).getItem(detail.vp.getCurrentItem());
            String kind = page.getClass().getSimpleName();
            assertTrue(kind + " shows its own item", texts(page.getView()).contains(typedName.get(kind)));
            shown.add(kind);
        }
        // Comparing the set with the seven map keys proves each kind's detail was opened at least
        // once, whatever number of rows share a kind.
        assertEquals(typedName.keySet(), shown);
    }

    @Test
    public void twoTripsMadeInARowAreTwoTripsOnTheServer() throws Exception {
        // Two trips made one after the other must not merge on the server.
        createTrip("Lisbon");
        createTrip("Porto");

        JsonArray trips = serverTrips();
        assertEquals(2, trips.size());
        assertEquals("Porto", Store.str(trips.get(1).getAsJsonObject(), "trip_title"));
        // Each local trip holds the server id of its own server trip, matched by position in the
        // server's list.
        assertEquals(Store.str(trips.get(0).getAsJsonObject(), "id"), localTrip("Lisbon").getId_server());
        assertEquals(Store.str(trips.get(1).getAsJsonObject(), "id"), localTrip("Porto").getId_server());
    }

    @Test
    public void anItemMovedToAnotherTripIsThereInTheDatabaseAndOnTheServer() throws Exception {
        createTripWithFlight("Lisbon", "TP1351");
        Intent toList = createTripWithFlight("Porto", "TP1944");
        // Both server ids are read after the trips reached the server, to find each trip's items
        // there.
        String lisbon = localTrip("Lisbon").getId_server();
        String porto = localTrip("Porto").getId_server();
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        ScreenTestRig.idle();
        // editTrip opens the list's edit screen, where items are picked by their check boxes.
        list.editTrip();
        PageTripItenListEdit edit = Robolectric.buildActivity(PageTripItenListEdit.class,
                nextStarted(list, PageTripItenListEdit.class)).setup().get();
        ScreenTestRig.idle();
        RecyclerView rows = edit.findViewById(R.id.tripItenListEdit_recyView);
        // The first row, Porto's flight, is picked for the move.
        row(rows, 0).findViewById(R.id.rowTripItenEdit_chkItem).performClick();
        ScreenTestRig.idle();
        // The footer with the move button is the last row of the edit list.
        row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.rowTripItenEditFooter_btnMove).performClick();
        Intent toMove = nextStarted(edit, PageTripListMove.class);

        // the other trip, picked on the move screen
        PageTripListMove move = Robolectric.buildActivity(PageTripListMove.class, toMove).setup().get();
        // Only Lisbon is offered, because the trip the items come from is left out of the move
        // screen's list.
        ScreenTestRig.idle();
        ListView trips = move.findViewById(R.id.moveTrip_listView);
        assertEquals(1, trips.getAdapter().getCount());
        trips.getAdapter().getView(0, null, trips).performClick();
        // Robolectric does not return results between hand-built activities, so the move screen's
        // result is handed to the edit screen here.
        shadowOf(edit).receiveResult(toMove, Activity.RESULT_OK, shadowOf(move).getResultIntent());

        Intent toSummary = nextStarted(edit, DialogMoveTrips.class);
        // After the move, Porto holds no items on the server and Lisbon holds two: its own flight
        // and the moved one.
        waitFor(() -> serverItems(porto).size() == 0 && serverItems(lisbon).size() == 2);
        // The moved item, second in Lisbon's server list, is stored locally under Lisbon's server
        // trip id.
        assertEquals(lisbon, DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(Store.str(serverItems(lisbon).get(1).getAsJsonObject(), "id")))
                .unique().getTrip_id_server());
        DialogMoveTrips summary = Robolectric.buildActivity(DialogMoveTrips.class, toSummary).setup().get();
        // The move summary shows the start date of the trip the item went to.
        assertEquals(DateUtil.formatDate(localTrip("Lisbon").getTrip_start_date_new().getTime()),
                ((TextView) summary.findViewById(R.id.dlgMoveTrips_txtStartDate)).getText().toString());
    }

    @Test
    public void aCarRentalBookedWithoutAPriceShowsItsCardInTheDetail() throws Exception {
        Intent toList = createTripWithFlight("Faro", "TP1901");
        // booked on another device, with no price per day or in total
        long pickup = System.currentTimeMillis() / 1000 + 3 * 86400;
        String zone = TimeZone.getDefault().getID();
        // The car rental is written straight into the trip's server items, as if booked elsewhere;
        // the sync below brings it to the phone.
        ApiServer.store().put(account, "profile/" + profileId + "/trip/" + localTrip("Faro").getId_server() + "/trip_items",
                JsonParser.parseString("{\"type\":\"car_rental\",\"mobile_id\":\"web_car\",\"carrental_company\":\"Sunny Cars\","
                        + "\"carrental_pickup_loc\":\"Faro Airport\",\"carrental_dropoff_loc\":\"Faro Airport\","
                        + "\"carrental_pickup_date\":" + pickup + ",\"carrental_pickup_time\":" + pickup
                        + ",\"carrental_dropoff_date\":" + (pickup + 2 * 86400) + ",\"carrental_dropoff_time\":" + (pickup + 2 * 86400)
                        + ",\"tz_start\":\"" + zone + "\",\"tz_end\":\"" + zone + "\",\"trip_docs_id\":[]}").getAsJsonObject());
        SignedInRig.sync();

        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        ScreenTestRig.idle();
        RecyclerView rows = list.findViewById(R.id.tripItenList_recyView);
        View car = null;
        for (int i = 0; i < rows.getAdapter().getItemCount() && car == null; i++) {
            // The car rental's row is found by its company name, since the flight shares the list.
            if (texts(row(rows, i)).contains("Sunny Cars")) car = row(rows, i).findViewById(R.id.rowTripIten_lyParent);
        }
        assertNotNull("the car rental is listed", car);
        car.performClick();
        PageTripItemsDetail detail = Robolectric.buildActivity(PageTripItemsDetail.class,
                nextStarted(list, PageTripItemsDetail.class)).setup().get();
        ScreenTestRig.idle();
        Fragment page = ((FragmentStatePagerAdapter) detail.vp.getAdapter()).getItem(detail.vp.getCurrentItem());
        assertEquals("FragmentCarRental", page.getClass().getSimpleName());
        String shown = texts(page.getView());
        // The detail must show the company and the location even though no price was sent.
        assertTrue(shown, shown.contains("Sunny Cars") && shown.contains("Faro Airport"));
    }

    @Test
    public void aFlightHomeGetsNoStayReminderOnItsCard() throws Exception {
        // the profile lives in Portugal, and the operator's airport list holds Lisbon's airport
        JsonObject profile = ApiServer.store().find(account, "user/profile", "profile-1").deepCopy();
        // The residence country is changed on a copy of the stored profile, which put then writes
        // back before the sync brings it.
        profile.addProperty("residence_country", "Portugal");
        profile.addProperty("residence_country_code", "PT");
        ApiServer.store().put(account, "user/profile", profile);
        SignedInRig.publish("airport/list", "{'iata':'LIS','airport':'Humberto Delgado','city':'Lisbon','country':'Portugal','country_code':'PT'}");
        SignedInRig.sync();
        Intent toList = createTripWithFlight("Home", "TP1351");

        // the flight's card, from London to Lisbon, is no arrival abroad
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        // The trip's only item is the flight, so the first row with an item parent is the flight's
        // row.
        ScreenTestRig.idle();
        RecyclerView rows = list.findViewById(R.id.tripItenList_recyView);
        View flight = null;
        for (int i = 0; i < rows.getAdapter().getItemCount() && flight == null; i++) {
            flight = row(rows, i).findViewById(R.id.rowTripIten_lyParent);
        }
        flight.performClick();
        PageTripItemsDetail detail = Robolectric.buildActivity(PageTripItemsDetail.class,
                nextStarted(list, PageTripItemsDetail.class)).setup().get();
        ScreenTestRig.idle();
        Fragment page = ((FragmentStatePagerAdapter) detail.vp.getAdapter()).getItem(detail.vp.getCurrentItem());
        assertEquals("FragmentFlight", page.getClass().getSimpleName());
        // The flight lands at LIS, an airport the published list places in Portugal, the profile's
        // country of residence, so its detail gets no reminder.
        assertFalse(page.getArguments().getBoolean("showReminder"));
    }

    @Test
    public void aDocumentAttachedToAHotelsCheckInGoesToItsCheckOutToo() throws Exception {
        Intent toList = createTripWithFlight("Porto", "TP1945");
        // With the flight, the hotel's check-in and check-out make three server items.
        add(toList, R.id.stpTripItemList_ivHotel, PageTripSetupHotel.class, R.id.stpTripHotel_btnSave, 3,
                R.id.stpTripHotel_txtHotelName, "Hotel Ribeira",
                R.id.stpTripHotel_txtAddress, "Praca da Ribeira 1",
                R.id.stpTripHotel_txtCheckInDate, date(3),
                R.id.stpTripHotel_txtCheckInTime, time(14),
                R.id.stpTripHotel_txtCheckOutDate, date(6),
                R.id.stpTripHotel_txtCheckOutTime, time(11));

        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        ScreenTestRig.idle();
        RecyclerView rows = list.findViewById(R.id.tripItenList_recyView);
        View hotel = null;
        for (int i = 0; i < rows.getAdapter().getItemCount() && hotel == null; i++) {
            // The hotel row is found by its name; tapping it opens the detail on the check-in.
            if (texts(row(rows, i)).contains("Hotel Ribeira")) hotel = row(rows, i).findViewById(R.id.rowTripIten_lyParent);
        }
        hotel.performClick();
        PageTripItemsDetail detail = Robolectric.buildActivity(PageTripItemsDetail.class,
                nextStarted(list, PageTripItemsDetail.class)).setup().get();
        ScreenTestRig.idle();
        Fragment page = ((FragmentStatePagerAdapter) detail.vp.getAdapter()).getItem(detail.vp.getCurrentItem());
        // The empty document area opens the upload dialog; UploadDialogsTest.pick chooses a PDF
        // from it and returns the intent whose "pictPath" names the saved file.
        page.getView().findViewById(R.id.doc_no_doc_container).performClick();
        String path = UploadDialogsTest.pick(detail, DialogUploadImgPdf.class, R.id.dlgUploadImg_pdf, true, new byte[]{'%', 'P', 'D', 'F'})
                .getStringExtra("pictPath");

        // linked to the check-in and to the check-out, and uploaded for each
        assertEquals(2, DbService.getSessionInstance().getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Documentbox_id.eq(path)).count());
        // Two documentbox records must reach the server, one for each of the hotel's two items.
        waitFor(() -> ApiServer.store().list(account, "profile/" + profileId + "/documentbox").size() == 2);
    }

    /** Deletes the trip from its list, with its expenses (the dialog's first choice). */
    private static void deleteTrip(Intent toList) {
        // The list is built from the trip's intent, then its delete dialog, tagged "delete_trip",
        // is answered with its first button.
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        ScreenTestRig.idle();
        list.deleteTrip();
        ScreenTestRig.idle();
        Fragment dialog = list.getSupportFragmentManager().findFragmentByTag("delete_trip");
        dialog.getView().findViewById(R.id.dlgDelete_btnFirst).performClick();
        ScreenTestRig.idle();
    }

    @Test
    public void aTripDeletedFromItsListIsGoneFromTheDatabaseAndTheServer() throws Exception {
        deleteTrip(createTripWithFlight("Sintra", "TP1900"));

        // The trip must be gone from both the server and the local database.
        waitFor(() -> serverTrips().size() == 0 && localTrip("Sintra") == null);
    }

    @Test
    public void aTripWithAFlightMadeOnTheSetupScreensReachesTheServer() throws Exception {
        createTripWithFlight("Lisbon", "TP1351");

        JsonArray trips = serverTrips();
        assertEquals(1, trips.size());
        assertEquals("Lisbon", Store.str(trips.get(0).getAsJsonObject(), "trip_title"));
        JsonArray items = serverItems();
        assertEquals(1, items.size());
        JsonObject flight = items.get(0).getAsJsonObject();
        assertEquals("flight", Store.str(flight, "type"));
        assertEquals("TP1351", Store.str(flight, "flight_no"));
        // The arrival airport name is the code typed on the flight page.
        assertEquals("LIS", Store.str(flight, "flight_arrival_airport_name"));
        // the local rows carry the server's id
        TripItemFlights stored = DbService.getSessionInstance().getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Flight_no.eq("TP1351")).unique();
        // The local flight row holds the id the server gave the item.
        assertEquals(Store.str(flight, "id"), stored.getId_server());
    }

    @Test
    public void theListAndTheDetailShowTheFlightAndAnEditFromTheDetailTakesEffect() throws Exception {
        Intent toList = createTripWithFlight("Porto", "TP1944");
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        ScreenTestRig.idle();
        RecyclerView rows = list.findViewById(R.id.tripItenList_recyView);
        // A trip holding only the flight lists one row.
        assertEquals("the flight is listed", 1, rows.getAdapter().getItemCount());
        row(rows, 0).findViewById(R.id.rowTripIten_lyParent).performClick();
        Intent toDetail = nextStarted(list, PageTripItemsDetail.class);

        PageTripItemsDetail detail = Robolectric.buildActivity(PageTripItemsDetail.class, toDetail).setup().get();
        ScreenTestRig.idle();
        FragmentFlight shown = null;
        // The detail's flight fragment is found among the fragment manager's fragments.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentFlight) shown = (FragmentFlight) f;
        }
        assertNotNull(shown);
        TextView title = shown.getView().findViewById(R.id.ti_lblTitleName);
        // The title is upper-cased first, so the check holds however the title's case is shown.
        assertTrue(title.getText().toString().toUpperCase().contains("TP1944"));

        // ti_btnExport opens the flight's setup page, filled with the stored flight, for editing.
        shown.getView().findViewById(R.id.ti_btnExport).performClick();
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PageTripSetupFlight.class.getName(), toEdit.getComponent().getClassName());
        PageTripSetupFlight edit = Robolectric.buildActivity(PageTripSetupFlight.class, toEdit).setup().get();
        assertEquals("TP1944", ((TextView) edit.findViewById(R.id.stpTripFlight_txtFlightNo)).getText().toString());
        type(edit, R.id.stpTripFlight_txtFlightNo, "TP1946");
        save(edit, R.id.stpTripFlight_btnSave);

        // The edit replaces the flight: the server still holds one item, now TP1946, and the
        // database holds one TP1946 flight.
        waitFor(() -> serverItems().size() == 1
                && "TP1946".equals(Store.str(serverItems().get(0).getAsJsonObject(), "flight_no")));
        assertEquals(1, DbService.getSessionInstance().getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Flight_no.eq("TP1946")).count());
    }

    /** Deletes the first item on the trip item list's edit screen. */
    private static void deleteFirstItem(Intent toList) throws Exception {
        // The edit screen's delete works on the checked rows; only the first row is checked here.
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        ScreenTestRig.idle();
        list.editTrip();
        Intent toEdit = nextStarted(list, PageTripItenListEdit.class);

        PageTripItenListEdit edit = Robolectric.buildActivity(PageTripItenListEdit.class, toEdit).setup().get();
        ScreenTestRig.idle();
        RecyclerView rows = edit.findViewById(R.id.tripItenListEdit_recyView);
        row(rows, 0).findViewById(R.id.rowTripItenEdit_chkItem).performClick();
        ScreenTestRig.idle();
        // The footer with the delete button is the last row.
        row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.rowTripItenEditFooter_btnDelete).performClick();
        ScreenTestRig.idle();
        // the confirmation dialog's yes
        ArrayList<View> yes = new ArrayList<>();
        // The confirmation's yes button is found by its text in the latest dialog's views.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, edit.getString(R.string.yes), View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        ScreenTestRig.idle();
    }

    @Test
    public void itemsDeletedOnTheListsEditScreenAreGoneFromTheDatabaseAndTheServer() throws Exception {
        deleteFirstItem(createTripWithFlight("Faro", "TP1901"));

        // The server item and the local item rows of type "FLIGHT" must both be gone, and the
        // flight's own row too.
        waitFor(() -> serverItems().size() == 0
                && DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.TripItemType.eq("FLIGHT")).count() == 0);
        assertNull(DbService.getSessionInstance().getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Flight_no.eq("TP1901")).unique());
    }

    private JsonArray serverNotes() {
        // All notes the server holds for the profile.
        return ApiServer.store().list(account, "profile/" + profileId + "/notes");
    }

    private static List<String> queued() {
        List<String> names = new ArrayList<>();
        // The API names of the offline calls still in the local queue.
        for (OfflineApiCall call : DbService.getSessionInstance().getOfflineApiCallDao().loadAll()) names.add(call.getApi_name());
        return names;
    }

    /** Opens the note from the list and its edit button, and saves the new text there. */
    private static void editNote(PageNoteIntentList list, int position, String text) throws Exception {
        // Tapping a note opens it for a result; its edit button returns a result that the list,
        // once it receives it, answers by opening the editor.
        ListView notes = list.findViewById(R.id.home_note_list);
        notes.getAdapter().getView(position, null, notes).performClick();
        ShadowActivity.IntentForResult toNote = shadowOf(list).getNextStartedActivityForResult();
        PageNoteIntentAction note = Robolectric.buildActivity(PageNoteIntentAction.class, toNote.intent).setup().get();
        ScreenTestRig.idle();
        note.findViewById(R.id.note_edit).performClick();
        // The note screen's result is handed back by hand, since Robolectric does not return it on
        // its own.
        shadowOf(list).receiveResult(toNote.intent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        ShadowActivity.IntentForResult toEdit = shadowOf(list).getNextStartedActivityForResult();
        PageNoteIntentAction edit = Robolectric.buildActivity(PageNoteIntentAction.class, toEdit.intent).setup().get();
        ScreenTestRig.idle();
        type(edit, R.id.note_edit_text_content, text);
        edit.findViewById(R.id.note_txt_save).performClick();
        // The editor finishes once the save is done, which the wait checks.
        waitFor(edit::isFinishing);
    }

    @Test
    public void workDoneOfflineWaitsInTheQueueAndReachesTheServerWhenAHomeScreenOpensOnline() throws Exception {
        Intent toFaro = createTripWithFlight("Faro", "TP1901");
        Intent toPorto = createTripWithFlight("Porto", "TP1944");
        // The first note is written online; the notes list is then opened again, so the offline
        // steps start from a fresh list.
        PageNoteIntentList notes = SignedInRig.menu(R.id.sideMenu2_btnNotes, PageNoteIntentList.class);
        waitFor(NotesTest.writeNote(notes, "Pack the charger")::isFinishing);
        notes = SignedInRig.menu(R.id.sideMenu2_btnNotes, PageNoteIntentList.class);

        ScreenTestRig.offline();
        // From here on, each step is meant to queue its call instead of sending it.
        waitFor(NotesTest.writeNote(notes, "Book a taxi")::isFinishing);
        editNote(notes, 0, "Pack two chargers");
        deleteFirstItem(toFaro);
        deleteTrip(toPorto);
        List<String> names = queued();
        // The queue holds a note made, a note edited, a flight deleted and a trip deleted;
        // containsAll accepts further calls in it.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("postNote", "postUpdateNote", "deleteEditTripItemFlight", "deleteSetupTrip")));
        // Only the note written online is on the server, and both trips are still there.
        assertEquals(1, serverNotes().size());
        assertEquals(2, serverTrips().size());

        // back online, the trip's list (a home screen) opens again
        ScreenTestRig.online();
        // Building the item list while online sends the queued calls.
        Robolectric.buildActivity(PageTripItemList.class, toFaro).setup();
        // The queue empties, both notes reach the server, and only Faro remains.
        waitFor(() -> queued().isEmpty() && serverNotes().size() == 2 && serverTrips().size() == 1);
        List<String> texts = new ArrayList<>();
        for (JsonElement note : serverNotes()) texts.add(Store.str(note.getAsJsonObject(), "description"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Pack two chargers", "Book a taxi")));
        // Porto is the one deleted; Faro is left with no items, since its flight was deleted
        // offline.
        assertEquals("Faro", Store.str(serverTrips().get(0).getAsJsonObject(), "trip_title"));
        assertEquals(0, serverItems().size());
    }

    @Test
    public void aFlightAddedOfflineToATripMadeOfflineGoesOutUnderTheTripsServerId() throws Exception {
        // The setup page is opened while online, then the trip and its flight are made offline.
        PageTripSetup setup = openSetup();
        ScreenTestRig.offline();
        Intent toList = addFlight(createTrip(setup, "Lagos"), "TP1800");
        // Neither the trip nor the flight reached the server while offline.
        assertEquals(0, serverTrips().size());

        ScreenTestRig.online();
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        // Once the list opens online, the trip goes out first and the flight after it, under the
        // trip's new server id.
        waitFor(() -> queued().isEmpty() && serverItems().size() == 1);
        assertEquals("Lagos", Store.str(serverTrips().get(0).getAsJsonObject(), "trip_title"));
        assertEquals("TP1800", Store.str(serverItems().get(0).getAsJsonObject(), "flight_no"));
        // the phone's rows took the server's ids: after the next sync the trip list holds the trip once
        SignedInRig.sync();
        // After a sync, the trip list must hold Lagos once; the phone's row carries the server id,
        // so the synced trip does not appear as a second one.
        list.findViewById(R.id.lyGlobHome_trip).performClick();
        ListView trips = Launcher.open(list, PageHomeTripList.class).findViewById(R.id.home_upcoming_trip_list);
        assertEquals(1, trips.getAdapter().getCount());
    }

    @Test
    public void anEventOverlappedByAnAppointmentThatEndsLaterIsListedOnce() throws Exception {
        Intent toList = createTripWithFlight("Faro", "TP1901");
        Country portugal = new Country();
        portugal.setName("Portugal");
        portugal.setCode("PT");
        // The event runs 10:00–12:00 and the appointment 11:00–13:00 on the same day, so they
        // overlap from 11:00 to 12:00.
        add(toList, R.id.stpTripItemList_ivEvent, PageTripSetupEvent.class, R.id.stpTripEvent_btnSave, 2,
                R.id.stpTripEvent_txtName, "Fado night",
                R.id.stpTripEvent_txtStartDate, date(4),
                R.id.stpTripEvent_txtStartTime, time(10),
                R.id.stpTripEvent_txtEndDate, date(4),
                R.id.stpTripEvent_txtEndTime, time(12),
                R.id.stpTripEvent_txtCity, "Faro",
                R.id.stpTripEvent_txtCountry, portugal);
        add(toList, R.id.stpTripItemList_ivAppt, PageTripSetupAppt.class, R.id.stpTripAppt_btnSave, 3,
                R.id.stpTripAppt_txtTitle, "Budget review",
                R.id.stpTripAppt_txtStartDate, date(4),
                R.id.stpTripAppt_txtStartTime, time(11),
                R.id.stpTripAppt_txtEndDate, date(4),
                R.id.stpTripAppt_txtEndTime, time(13),
                R.id.stpTripAppt_txtCity, "Faro",
                R.id.stpTripAppt_txtCountry, portugal);

        // the event is cut where the appointment starts; nothing of it is left after 13:00
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        // The rows are counted by the event's name; it must appear in exactly one row.
        ScreenTestRig.idle();
        RecyclerView rows = list.findViewById(R.id.tripItenList_recyView);
        int eventRows = 0;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (texts(row(rows, i)).contains("Fado night")) eventRows++;
        }
        assertEquals(1, eventRows);
    }
}

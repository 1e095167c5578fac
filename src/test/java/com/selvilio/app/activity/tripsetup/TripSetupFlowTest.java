/*
 * Robolectric tests of the trip setup flow for a flight, a hotel and a refused flight, run
 * offline. createTrip() types a trip name and returns the intent for the item chooser;
 * chooseItem() builds the chooser from it, taps a card and returns the intent that card started.
 * The test then builds the flight or hotel page from that intent, fills it and calls save(), and
 * queries the DAOs. itemListRows() builds the trip item list from the intent the saved page
 * started. Each step uses the intent produced by the step before it, so the order cannot change.
 */
package com.selvilio.app.activity.tripsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.services.DbService;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.DateUtil;
import app.sync.ItemType;

/**
 * Creates a trip and adds a flight and a hotel to it through the setup screens, in the order the
 * app opens them (trip setup, item chooser, flight or hotel page, trip item list), with the
 * device offline so that each save is stored locally and queued for the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TripSetupFlowTest {

    private Context context;
    /**
     * Trip setup activity opened from home in setUp; createTrip() types into it and reads the next
     * activity it started.
     */
    private PageTripSetup setup;

    @Before
    public void setUp() throws Exception {
        SignedInRig.begin();
        context = RuntimeEnvironment.getApplication();
        // home's add-trip button opens the trip setup page while online; then the device goes offline
        SignedInRig.home.findViewById(R.id.home_btnAddTrip).performClick();
        setup = StartRig.open(SignedInRig.home, PageTripSetup.class);
        ScreenTestRig.offline();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static void idle() {
        ScreenTestRig.idle();
    }

    /** Taps Save as a person would: a device has been up for longer than the save button's one-second guard. */
    private static void save(View button) {
        // Moves the main looper clock forward one second before the click, so the save is not
        // dropped as too early; the click's own work is then flushed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        idle();
    }

    /**
     * Time with minutes in the app's chosen format; in 12-hour mode (11, 45) gives "11:45 AM" and
     * (18, 0) gives "06:00 PM".
     */
    private static String time(int hour, int minute) {
        if (AppPrefs.getDefTimeFormatIs24()) return String.format("%02d:%02d", hour, minute);
        return String.format("%02d:%02d", hour % 12 == 0 ? 12 : hour % 12, minute) + (hour < 12 ? " AM" : " PM");
    }

    private static String date(int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        return DateUtil.createShortDateFormat().format(c.getTime());
    }

    /**
     * Types a trip name on the trip setup page and taps Next; returns the intent it starts.
     */
    private Intent createTrip(String name) {
        setup.txtTripName.setText(name);
        idle();
        setup.btnNext.performClick();
        idle();
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertNotNull("trip setup opens the item chooser", next);
        assertEquals(PageTripSetupItemList.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Only asserts that the card started something; callers check which page it is.
     */
    private Intent chooseItem(Intent chooserIntent, int viewId) {
        PageTripSetupItemList chooser = Robolectric.buildActivity(PageTripSetupItemList.class, chooserIntent).setup().get();
        idle();
        chooser.findViewById(viewId).performClick();
        idle();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * Looks the trip up by title and fails the test if it is missing.
     */
    private TripsData trip(DaoSession session, String name) {
        TripsData trip = session.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Trip_title.eq(name)).unique();
        assertNotNull("the trip row is stored", trip);
        return trip;
    }

    /**
     * Opens the trip item list with the intent the setup page sent and returns its row count.
     */
    private int itemListRows(Intent listIntent) {
        assertEquals(PageTripItemList.class.getName(), listIntent.getComponent().getClassName());
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, listIntent).setup().get();
        idle();
        assertEquals(View.GONE, list.findViewById(R.id.tripItenList_emptyView).getVisibility());
        RecyclerView rows = list.findViewById(R.id.tripItenList_recyView);
        assertNotNull(rows.getAdapter());
        return rows.getAdapter().getItemCount();
    }

    @Test
    public void flightAddedThroughSetupIsStoredAndListed() {
        Intent chooser = createTrip("Lisbon");
        DaoSession session = DbService.getSessionInstance();
        // The trip row already exists after Next, before any item is saved.
        TripsData trip = trip(session, "Lisbon");

        Intent flightIntent = chooseItem(chooser, R.id.stpTripItemList_ivFlight);
        assertEquals(PageTripSetupFlight.class.getName(), flightIntent.getComponent().getClassName());

        PageTripSetupFlight flight = Robolectric.buildActivity(PageTripSetupFlight.class, flightIntent).setup().get();
        flight.txtFlightNo.setText("TP1351");
        flight.txtCarrier.setText("TAP Air Portugal");
        flight.txtPassenger.setText("Ana Silva");
        flight.txtDepAirport.setText("LHR");
        flight.txtArrAirport.setText("LIS");
        flight.txtDepDate.setText(date(3));
        // Departure at 09:00 and arrival at 11:45 on the same day, so arrival is after departure.
        flight.txtDepTime.setText(time(9, 0));
        flight.txtArrDate.setText(date(3));
        flight.txtArrTime.setText(time(11, 45));
        save(flight.btnSave);

        TripItemFlights stored = session.getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Flight_no.eq("TP1351")).unique();
        assertNotNull("the flight row is stored", stored);
        assertEquals("LHR", stored.getFlight_depature_airport_name());
        assertEquals("LIS", stored.getFlight_arrival_airport_name());
        // Offline the flight gets a placeholder server id shared with its TripItems row.
        assertTrue(stored.getId_server().startsWith("offline"));
        // The trip item is found through the same placeholder id the flight row carries.
        TripItems item = session.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(stored.getId_server())).unique();
        assertNotNull(item);
        assertEquals(ItemType.FLIGHT.toString(), item.getTripItemType());
        // The item is tied to the trip through the trip's server id.
        assertEquals(trip.getId_server(), item.getTrip_id_server());

        Intent listIntent = shadowOf(flight).getNextStartedActivity();
        assertNotNull("saving a first item opens the trip item list", listIntent);
        assertTrue("the flight is listed", itemListRows(listIntent) >= 1);
    }

    @Test
    public void hotelAddedThroughSetupIsStoredAsCheckInAndCheckOut() {
        Intent chooser = createTrip("Porto");
        DaoSession session = DbService.getSessionInstance();
        TripsData trip = trip(session, "Porto");

        Intent hotelIntent = chooseItem(chooser, R.id.stpTripItemList_ivHotel);
        assertEquals(PageTripSetupHotel.class.getName(), hotelIntent.getComponent().getClassName());

        PageTripSetupHotel hotel = Robolectric.buildActivity(PageTripSetupHotel.class, hotelIntent).setup().get();
        hotel.txtHotelName.setText("Hotel Ribeira");
        hotel.txtAddress.setText("Praca da Ribeira 1");
        // Check-in at 14:00 on day 5 and check-out at 11:00 on day 8.
        hotel.txtCheckInDate.setText(date(5));
        hotel.txtCheckInTime.setText(time(14, 0));
        hotel.txtCheckOutDate.setText(date(8));
        hotel.txtCheckOutTime.setText(time(11, 0));
        save(hotel.btnSave);

        List<TripItemHotel> rows = session.getTripItemHotelDao().queryBuilder()
                .where(TripItemHotelDao.Properties.Hotel_name.eq("Hotel Ribeira")).list();
        // One hotel save yields two hotel rows with the same name.
        assertEquals("check-in and check-out rows", 2, rows.size());
        List<TripItems> items = session.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Trip_id_server.eq(trip.getId_server())).list();
        // The trip was just made, so exactly two items means the hotel added both and nothing
        // else.
        assertEquals(2, items.size());
        // Only the first item's type is checked, and only by its prefix.
        assertTrue(items.get(0).getTripItemType().startsWith("HOTEL_C"));
        assertNotEquals("check-in and check-out are rows of their own", items.get(0).getMobile_id(), items.get(1).getMobile_id());

        Intent listIntent = shadowOf(hotel).getNextStartedActivity();
        assertNotNull(listIntent);
        // The list shows at least the two hotel items.
        assertTrue(itemListRows(listIntent) >= 2);
    }

    @Test
    public void flightWithArrivalBeforeDepartureIsNotSaved() {
        Intent chooser = createTrip("Madrid");
        Intent flightIntent = chooseItem(chooser, R.id.stpTripItemList_ivFlight);
        PageTripSetupFlight flight = Robolectric.buildActivity(PageTripSetupFlight.class, flightIntent).setup().get();
        flight.txtFlightNo.setText("IB3167");
        flight.txtPassenger.setText("Ana Silva");
        flight.txtDepAirport.setText("LHR");
        flight.txtArrAirport.setText("MAD");
        flight.txtDepDate.setText(date(4));
        // Departure at 18:00 and arrival at 08:00 on the same day four days ahead, so arrival
        // comes ten hours before departure.
        flight.txtDepTime.setText(time(18, 0));
        flight.txtArrDate.setText(date(4));
        flight.txtArrTime.setText(time(8, 0));
        save(flight.btnSave);

        DaoSession session = DbService.getSessionInstance();
        // No row with this flight number may exist.
        assertEquals(0, session.getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Flight_no.eq("IB3167")).count());
        // The error shows on the arrival time field rather than the date.
        assertNotNull("the arrival time is flagged", flight.txtArrTime.getError());
    }
}

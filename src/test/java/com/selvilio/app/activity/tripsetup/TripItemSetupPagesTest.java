/*
 * Robolectric tests that walk a signed-in user from home's add-trip button to each item page
 * reached through the chooser, fill it, save it offline and check the database. open() names the
 * trip, taps Next, builds the chooser from the intent trip setup started, taps a card and builds
 * the page that card started. The tests then fill fields with the date(), time() and country()
 * helpers, tap Save through save(), and check rows with stored(). Every test relies on the session
 * and the trip setup page that setUp prepares, and stored() finds the trip only by the title
 * open() typed.
 */
package com.selvilio.app.activity.tripsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemParking;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.UniversalPickerTextView;
import com.selvilio.server.ApiServer;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.DateUtil;
import app.sync.ItemType;

/**
 * The item pages the item chooser opens besides flight, hotel and train: each saves what was
 * typed into it as a row of its own kind and a trip item on the new trip. The device is offline,
 * so each save is stored locally and queued for the server (the place of interest's goes out once
 * back online, and later syncs still go through).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TripItemSetupPagesTest {

    /**
     * Database session shared by stored() and the tests' DAO reads; it is fetched once the device
     * has gone offline.
     */
    private DaoSession session;
    /**
     * The trip setup activity started from home; open() types into it and reads the next activity
     * it started.
     */
    private PageTripSetup setup;

    @Before
    public void setUp() throws Exception {
        // Must run first, since the next line reads the home screen the rig signs in to.
        SignedInRig.begin();
        // home's add-trip button opens the trip setup page while online; then the device goes offline
        SignedInRig.home.findViewById(R.id.home_btnAddTrip).performClick();
        setup = StartRig.open(SignedInRig.home, PageTripSetup.class);
        ScreenTestRig.offline();
        session = DbService.getSessionInstance();
    }

    @After
    public void tearDown() {
        // Ends what begin() started, so the next test starts signed in afresh.
        SignedInRig.end();
    }

    /**
     * A date this many days after today, written in the app's own short date format so the page
     * can parse what is typed; Calendar.add rolls into the next month or year when needed.
     */
    private static String date(int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        return DateUtil.createShortDateFormat().format(c.getTime());
    }

    /**
     * An on-the-hour time that follows the app's 24-hour preference; in 12-hour mode hour 0 gives
     * "12:00 AM", 12 gives "12:00 PM" and 18 gives "06:00 PM".
     */
    private static String time(int hour) {
        if (AppPrefs.getDefTimeFormatIs24()) return String.format("%02d:00", hour);
        return String.format("%02d:00", hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? " AM" : " PM");
    }

    /**
     * Builds an unsaved Country and sets it on the picker directly, so no picker dialog has to be
     * driven.
     */
    private static void country(UniversalPickerTextView field) {
        Country portugal = new Country();
        portugal.setName("Portugal");
        portugal.setCode("PT");
        field.setSelectedCountry(portugal);
    }

    /**
     * Makes a trip on the trip setup page and picks the item's card on the chooser it opens;
     * returns the item page the chooser starts, with the intent it sent.
     */
    private <T extends Activity> T open(int card, Class<T> page) {
        // stored() later looks the trip up by this exact title.
        setup.txtTripName.setText("Algarve");
        // Idling flushes work posted to the main looper, so the typed text is in place before Next
        // runs.
        ScreenTestRig.idle();
        setup.btnNext.performClick();
        ScreenTestRig.idle();
        // Building the chooser from the intent trip setup started hands it that intent's extras,
        // which link it to the new trip.
        PageTripSetupItemList chooser = Robolectric.buildActivity(PageTripSetupItemList.class,
                shadowOf(setup).getNextStartedActivity()).setup().get();
        ScreenTestRig.idle();
        chooser.findViewById(card).performClick();
        ScreenTestRig.idle();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        // Checks the card opened the expected page before that class is built with the intent.
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /** Taps Save a second after the page opened (the pages take no save within a second). */
    private static void save(View button) {
        // Advancing the main looper clock by 1100 ms clears the one-second window with 100 ms to
        // spare; without it the click lands inside the window and nothing is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ScreenTestRig.idle();
        button.performClick();
        ScreenTestRig.idle();
    }

    /** The one row of the kind, and its trip item of the type on the trip. */
    private <E> E stored(List<E> rows, ItemType type) {
        // Exactly one row, so a save that runs twice fails here as well as one that never runs.
        assertEquals("one row of the kind is stored", 1, rows.size());
        // The trip is found by the title open() typed; the item is then matched to it by the
        // trip's server id.
        TripsData trip = session.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Trip_title.eq("Algarve")).unique();
        List<TripItems> items = session.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Trip_id_server.eq(trip.getId_server())).list();
        // At least one item is required rather than exactly one; only the first item's type is
        // compared with the expected type.
        assertTrue("a trip item joins the trip", items.size() >= 1);
        assertEquals(type.toString(), items.get(0).getTripItemType());
        return rows.get(0);
    }

    @Test
    public void meeting() {
        // The appointment card and page store a meeting row, whose trip item type is APPOINTMENT.
        PageTripSetupAppt page = open(R.id.stpTripItemList_ivAppt, PageTripSetupAppt.class);
        page.txtTitle.setText("Budget review");
        // Start and end fall on the same day two days ahead, the end one hour after the start.
        page.txtStartDate.setText(date(2));
        page.txtStartTime.setText(time(10));
        page.txtEndDate.setText(date(2));
        page.txtEndTime.setText(time(11));
        page.txtCity.setText("Faro");
        country(page.txtCountry);
        save(page.btnSave);

        TripItemMeeting m = stored(session.getTripItemMeetingDao().loadAll(), ItemType.APPOINTMENT);
        assertEquals("Budget review", m.getMeeting_title());
        assertEquals("Faro", m.getMeeting_location_city());
    }

    @Test
    public void carRental() {
        PageTripSetupCar page = open(R.id.stpTripItemList_ivCarRental, PageTripSetupCar.class);
        page.txtCompany.setText("Sunny Cars");
        page.txtPickupLoc.setText("Faro Airport");
        page.txtPickupDate.setText(date(2));
        page.txtPickupTime.setText(time(10));
        page.txtDropoffDate.setText(date(6));
        page.txtDropoffTime.setText(time(10));
        save(page.btnSave);

        TripItemCarRental c = stored(session.getTripItemCarRentalDao().loadAll(), ItemType.CAR_RENTAL);
        assertEquals("Sunny Cars", c.getCarrental_company());
        assertEquals("Faro Airport", c.getCarrental_pickup_loc());
    }

    @Test
    public void cruise() {
        PageTripSetupCruise page = open(R.id.stpTripItemList_ivCruise, PageTripSetupCruise.class);
        page.txtVesselName.setText("Sea Star");
        page.txtPassenger.setText("Ana Silva");
        page.txtDepPortOfCall.setText("Lisbon");
        page.txtDepDate.setText(date(2));
        // Departure at 18:00 on day 2 and arrival at 08:00 on day 4: the arrival hour is earlier
        // but the date is later, so arrival still comes after departure.
        page.txtDepTime.setText(time(18));
        page.txtArrPortOfCall.setText("Funchal");
        page.txtArrDate.setText(date(4));
        page.txtArrTime.setText(time(8));
        save(page.btnSave);

        TripItemCruise c = stored(session.getTripItemCruiseDao().loadAll(), ItemType.CRUISE);
        assertEquals("Sea Star", c.getCruise_vessel_name());
        assertEquals("Lisbon", c.getCruise_depature_portoffcall());
    }

    @Test
    public void event() {
        PageTripSetupEvent page = open(R.id.stpTripItemList_ivEvent, PageTripSetupEvent.class);
        fillEvent(page, "Fado night");
        save(page.btnSave);

        TripItemEvent e = stored(session.getTripItemEventDao().loadAll(), ItemType.EVENT);
        assertEquals("Fado night", e.getEvent_name());
    }

    /**
     * Fills a valid event two days ahead from 20:00 to 23:00; the malformed e-mail test reuses it
     * so that only the e-mail field can cause a refusal.
     */
    private static void fillEvent(PageTripSetupEvent page, String name) {
        page.txtName.setText(name);
        page.txtStartDate.setText(date(2));
        page.txtStartTime.setText(time(20));
        page.txtEndDate.setText(date(2));
        page.txtEndTime.setText(time(23));
        page.txtCity.setText("Lisbon");
        country(page.txtCountry);
    }

    /** The event page takes no e-mail address that is not one. */
    @Test
    public void eventWithAMalformedEmailIsNotSaved() {
        PageTripSetupEvent page = open(R.id.stpTripItemList_ivEvent, PageTripSetupEvent.class);
        fillEvent(page, "Fado night");
        // Text with spaces and no @ sign, which the page has to reject as an e-mail address.
        page.txtEmail.setText("tickets at fado");
        save(page.btnSave);

        // No event row at all, and the error shows on the e-mail field itself.
        assertEquals(0, session.getTripItemEventDao().count());
        assertNotNull(page.txtEmail.getError());
    }

    @Test
    public void homestay() {
        PageTripSetupHomestay page = open(R.id.stpTripItemList_ivHomestay, PageTripSetupHomestay.class);
        // Check-in on day 5 and check-out on day 8 give a three-night stay.
        fillHomestay(page, date(8));
        save(page.btnSave);

        TripItemHomestay h = stored(session.getTripItemHomestayDao().loadAll(), ItemType.HOMESTAY);
        assertEquals("Casa Azul", h.getHomestay_name());
    }

    /**
     * The check-out date is a parameter so the refusal test can pass the check-in day while every
     * other field stays valid.
     */
    private static void fillHomestay(PageTripSetupHomestay page, String checkOut) {
        page.txtHomestayName.setText("Casa Azul");
        page.txtHomestayAddress.setText("Rua do Sol 3");
        page.txtCheckInDate.setText(date(5));
        page.txtCheckInTime.setText(time(15));
        page.txtCheckOutDate.setText(checkOut);
        page.txtCheckOutTime.setText(time(10));
        page.txtCity.setText("Lagos");
        country(page.txtCountry);
    }

    /** A homestay needs a night: checking out on the day of check-in is refused. */
    @Test
    public void homestayLeftOnItsCheckInDayIsNotSaved() {
        PageTripSetupHomestay page = open(R.id.stpTripItemList_ivHomestay, PageTripSetupHomestay.class);
        // Check-out is date(5), the same day as check-in.
        fillHomestay(page, date(5));
        save(page.btnSave);

        assertEquals(0, session.getTripItemHomestayDao().count());
        // The refusal is shown on the check-out date field, not on the times.
        assertNotNull(page.txtCheckOutDate.getError());
    }

    @Test
    public void landTransfer() {
        PageTripSetupLandTrans page = open(R.id.stpTripItemList_ivLandTransfer, PageTripSetupLandTrans.class);
        page.txtPickupDate.setText(date(2));
        page.txtPickupTime.setText(time(9));
        page.txtPickupLoc.setText("Faro Airport");
        page.txtPickUpCity.setText("Faro");
        // The transfer has two country pickers, one for the pickup side and one for the drop-off
        // side; both get Portugal.
        country(page.txtCountry1);
        page.txtDropoffLoc.setText("Hotel Lagos");
        page.txtDropOffCity.setText("Lagos");
        country(page.txtCountry2);
        page.txtCompany.setText("Algarve Shuttle");
        save(page.btnSave);

        TripItemLandTrans t = stored(session.getTripItemLandTransDao().loadAll(), ItemType.LAND_TRANS);
        assertEquals("Algarve Shuttle", t.getLandtrans_company());
        assertEquals("Faro Airport", t.getLandtrans_pickup_loc());
    }

    @Test
    public void parking() {
        PageTripSetupParking page = open(R.id.stpTripItemList_ivParking, PageTripSetupParking.class);
        page.txtName.setText("P3 Aeroporto");
        page.txtStartDate.setText(date(2));
        page.txtStartTime.setText(time(7));
        page.txtAddress.setText("Aeroporto de Faro");
        page.txtCity.setText("Faro");
        country(page.txtCountry);
        // Parking runs from 07:00 on day 2 to 20:00 on day 9.
        page.txtEndDate.setText(date(9));
        page.txtEndTime.setText(time(20));
        save(page.btnSave);

        TripItemParking p = stored(session.getTripItemParkingDao().loadAll(), ItemType.PARKING);
        assertEquals("P3 Aeroporto", p.getParking_name());
    }

    @Test
    public void placeOfInterest() throws Exception {
        PageTripSetupPoi page = open(R.id.stpTripItemList_ivPoi, PageTripSetupPoi.class);
        page.txtName.setText("Ponta da Piedade");
        // Only a name, a date and a start time are filled for a place of interest.
        page.txtStartDate.setText(date(3));
        page.txtStartTime.setText(time(17));
        save(page.btnSave);

        TripItemPoi p = stored(session.getTripItemPoiDao().loadAll(), ItemType.POI);
        assertEquals("Ponta da Piedade", p.getTipoi_name());

        // back online, the trip's list sends the place; a later refresh still brings a trip made on another device
        ScreenTestRig.online();
        // After the save the page has started the trip item list; building that list while online
        // is what sends the queued call.
        Robolectric.buildActivity(PageTripItemList.class, shadowOf(page).getNextStartedActivity()).setup();
        // The offline call queue being empty means the stored place has been sent.
        SignedInRig.await("the place sent", () -> session.getOfflineApiCallDao().count() == 0);
        SignedInRig.trip(ApiServer.store().findByEmail(Launcher.EMAIL), "Lisbon", 20);
        SignedInRig.refresh(SignedInRig.home.findViewById(R.id.tbToolbar_btnRefresh));
        SignedInRig.await("the trip from another device", () -> SignedInRig.synced("Lisbon") != null);
    }

    @Test
    public void publicTransport() {
        // The public transport card and page store a train row with the TRAIN item type.
        PageTripSetupPublicTransport page = open(R.id.stpTripItemList_ivPublicTransport, PageTripSetupPublicTransport.class);
        page.txtLineVehicleNR.setText("Bus 62");
        page.txtPassenger.setText("Ana Silva");
        page.txtDepStation.setText("Faro Terminal");
        page.txtDepDate.setText(date(2));
        page.txtDepTime.setText(time(9));
        page.txtArrStation.setText("Lagos Terminal");
        page.txtArrDate.setText(date(2));
        page.txtArrTime.setText(time(11));
        save(page.btnSave);

        TripItemTrain t = stored(session.getTripItemTrainDao().loadAll(), ItemType.TRAIN);
        // Its stations are kept in the train row's station fields.
        assertEquals("Faro Terminal", t.getTrain_depature_station());
        assertEquals("Lagos Terminal", t.getTrain_arrival_station());
    }

    @Test
    public void restaurant() {
        PageTripSetupRestaurant page = open(R.id.stpTripItemList_ivRestaurant, PageTripSetupRestaurant.class);
        page.txtRestaurantName.setText("O Pescador");
        page.txtDate.setText(date(3));
        // A restaurant has one date and a start time, and no end.
        page.txtStartTime.setText(time(20));
        page.txtCity.setText("Lagos");
        country(page.txtCountry);
        save(page.btnSave);

        TripItemRestaurant r = stored(session.getTripItemRestaurantDao().loadAll(), ItemType.RESTAURANT);
        assertEquals("O Pescador", r.getRest_name());
        assertEquals("Lagos", r.getRest_address_city());
    }
}

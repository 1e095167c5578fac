/*
 * Robolectric tests that drive the trip item edit pages the way a user reaches them, against a
 * local ApiServer store seeded per test. setUp puts a sport event on the server under ITEMS,
 * restarts the signed-in app and opens the trip's itinerary, so each test starts from that list.
 * Most tests seed further items with ApiServer.store().put and then call SignedInRig.sync. They
 * then check the result on both sides: the server through Store.str, and the phone's greenDAO
 * session after session.clear(). Offline edits are checked through the queued OfflineApiCall rows.
 * SignedInRig.end tears the signed-in state down after every test.
 */
package com.selvilio.app.activity.tripsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.fragment.tripitem.FragmentMeeting;
import com.selvilio.app.fragment.tripitem.FragmentSport;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.sync.DateUtil;

/**
 * The sport page, which the app opens only to edit an item of a trip (from the item's detail),
 * online: a change typed into the page is stored and sent to the server. The coach page opens the
 * same way, but no coach reaches the device: the sync's trip items carry no coach fields and no
 * setup page makes one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TripItemEditPagesTest {

    /**
     * Store path of the trip's item list for the signed-in account; every put and find of a trip
     * item in this class goes through it.
     */
    private static final String ITEMS = "profile/profile-1/trip/trip-Seville/trip_items";

    /**
     * Account set by SignedInRig.begin in setUp; tests pass it to the store to reach this user's
     * data.
     */
    private Store.Account account;
    /**
     * Read only after SignedInRig.restart, so the tests query the session instance that exists
     * once the app has started again.
     */
    private DaoSession session;
    /**
     * The trip's item list opened at the end of setUp; the sport tests start from its first row.
     */
    private PageTripItemList itinerary;

    @Before
    public void setUp() throws Exception {
        // The trip with a sport event, made on another device; the country list comes with the signed-in start.
        account = SignedInRig.begin(account -> {
            // The trip must exist on the server before its item is put under its path.
            SignedInRig.trip(account, "Seville", 2);
            // A sport item with server id sport-1, on the day three days ahead, from 20:00 to
            // 22:00; later tests look it up by that id.
            ApiServer.store().put(account, ITEMS, JsonParser.parseString("{'id':'sport-1','mobile_id':'m-sport-1','type':'sport_event',"
                    + "'sport_name':'Derby','sport_address_city':'Seville','sport_address_country':'Spain','sport_address_country_code':'ES',"
                    + "'sport_address_lat':37.38,'sport_address_long':-5.97,'sport_start_date':" + day(3) + ",'sport_end_date':" + day(3)
                    + ",'sport_start_time':" + DateUtil.parseTime("20:00") + ",'sport_end_time':" + DateUtil.parseTime("22:00")
                    + ",'trip_docs_id':[]}").getAsJsonObject());
        });
        SignedInRig.restart();
        session = DbService.getSessionInstance();
        // The trip's itinerary, opened from its home page, makes it the current trip.
        SignedInRig.home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        itinerary = StartRig.open(SignedInRig.home, PageTripItemList.class);
    }

    @After
    public void tearDown() {
        // Runs after every test so the next one starts from a fresh signed-in rig.
        SignedInRig.end();
    }

    /**
     * Date value for today plus daysFromNow; the calendar add rolls over months and years.
     */
    private static long day(int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        // Formatting to the short date text and parsing it back keeps only what that format
        // prints, so two calls for the same day give equal values whatever the clock time.
        return DateUtil.parseShortDate(DateUtil.createShortDateFormat().format(c.getTime()));
    }

    @Test
    public void sportEdit() throws Exception {
        // the event's row opens its detail, whose edit button opens the sport page
        RecyclerView rows = StartRig.laidOut(itinerary.findViewById(R.id.tripItenList_recyView));
        // Row 0 is the sport event, the only item setup puts on the trip.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowTripIten_lyParent).performClick();
        PageTripItemsDetail detail = StartRig.open(itinerary, PageTripItemsDetail.class);
        // Only a FragmentSport's button is clicked; other fragments on the detail page are passed
        // over.
        for (Fragment shown : detail.getSupportFragmentManager().getFragments()) {
            if (shown instanceof FragmentSport) shown.getView().findViewById(R.id.ti_btnExport).performClick();
        }
        PageTripSetupSport page = StartRig.open(detail, PageTripSetupSport.class);
        // Lets the page finish filling its fields before the name is read.
        ScreenTestRig.idle();
        assertEquals("Derby", page.txtName.getText().toString());
        page.txtName.setText("Seville Derby");
        page.findViewById(2131431127).performClick(); // the save button, under the number the page binds

        // Polls until the server copy of sport-1 carries the new name, so the local check below
        // runs only after the edit reached the server.
        SignedInRig.await("the edit on the server",
                () -> "Seville Derby".equals(Store.str(ApiServer.store().find(account, ITEMS, "sport-1"), "sport_name")));
        // greenDAO's clear drops the session's cached entities, so the query below reads the
        // stored row rather than an object kept in memory.
        session.clear();
        assertEquals("Seville Derby", session.getTripItemSportDao().queryBuilder()
                .where(TripItemSportDao.Properties.Id_server.eq("sport-1")).unique().getSport_name());
    }

    @Test
    public void aMeetingMadeACruiseKeepsItsPayment() throws Exception {
        // a meeting of the trip, brought down by a sync
        ApiServer.store().put(account, ITEMS, JsonParser.parseString("{'id':'meeting-1','mobile_id':'m-meeting-1','type':'APPOINTMENT',"
                + "'meeting_title':'Budget review','meeting_start_date':" + day(3) + ",'meeting_end_date':" + day(3)
                + ",'meeting_start_time':" + DateUtil.parseTime("10:00") + ",'meeting_end_time':" + DateUtil.parseTime("11:00")
                + ",'trip_docs_id':[]}").getAsJsonObject());
        // Brings the meeting down to the phone before its card is opened.
        SignedInRig.sync();

        // the meeting's edit page, from its card, whose type list makes it a cruise
        SignedInRig.home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        // A fresh list is opened after the sync, so its rows include the meeting.
        PageTripItemList list = StartRig.open(SignedInRig.home, PageTripItemList.class);
        RecyclerView rows = StartRig.laidOut(list.findViewById(R.id.tripItenList_recyView));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowTripIten_lyParent).performClick();
        PageTripItemsDetail detail = StartRig.open(list, PageTripItemsDetail.class);
        for (Fragment shown : detail.getSupportFragmentManager().getFragments()) {
            if (shown instanceof FragmentMeeting) shown.getView().findViewById(R.id.ti_btnExport).performClick();
        }
        PageTripSetupAppt meeting = StartRig.open(detail, PageTripSetupAppt.class);
        // Picking this entry in the type list is what the next open waits on, the cruise page
        // started from the meeting page.
        meeting.spinnerType.setSelection(11);
        ScreenTestRig.idle();
        PageTripSetupCruise page = StartRig.open(meeting, PageTripSetupCruise.class);
        page.txtDepPortOfCall.setText("Seville");
        page.txtDepDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), day(3)));
        page.txtDepTime.setText(DateUtil.formatTime(day(3) + 18 * 3600));
        page.txtArrPortOfCall.setText("Cadiz");
        page.txtArrDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), day(4)));
        page.txtArrTime.setText(DateUtil.formatTime(day(4) + 8 * 3600));
        page.spnPayment.setSelection(1);
        // Advances the main looper by 1.1 s so work the page posts with a delay up to that length
        // has run before Save is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        page.btnSave.performClick();

        // the cruise on the server and on the phone is paid as picked
        SignedInRig.await("the cruise on the phone", () -> session.getTripItemCruiseDao().queryBuilder()
                .where(TripItemCruiseDao.Properties.Id_server.eq("meeting-1")).count() == 1);
        // The entry picked at position 1 of the payment list must reach the server as the text
        // Credit card.
        assertEquals("Credit card", Store.str(ApiServer.store().find(account, ITEMS, "meeting-1"), "booking_payment"));
        session.clear();
        assertEquals("Credit card", session.getTripItemCruiseDao().queryBuilder()
                .where(TripItemCruiseDao.Properties.Id_server.eq("meeting-1")).unique().getBooking_payment());
    }

    @Test
    public void flightEditKeepsTypedChangesOnResume() throws Exception {
        // a flight of the trip, brought down by a sync, opened for editing as its card's edit button opens it
        ApiServer.store().put(account, ITEMS, JsonParser.parseString("{'id':'flight-1','mobile_id':'m-flight-1','type':'flight',"
                + "'flight_no':'IB 100','flight_carrier':'','flight_depature_airport_name':'MAD','flight_arrival_airport_name':'SVQ',"
                + "'flight_depature_airport_lat':'0','flight_depature_airport_long':'0','flight_arrival_airport_lat':'0',"
                + "'flight_arrival_airport_long':'0','flight_depature_date':" + day(3) + ",'flight_depature_time':" + day(3)
                + ",'flight_arrival_date':" + day(3) + ",'flight_arrival_time':" + day(3) + ",'trip_docs_id':[]}").getAsJsonObject());
        SignedInRig.sync();
        // The synced flight entity is handed to the page as an intent extra, the same way its
        // card's edit button hands it over.
        TripItemFlights flight = session.getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq("flight-1")).unique();
        // setup() runs create, start and resume, so the page is shown and filled when setup
        // returns.
        ActivityController<PageTripSetupFlight> page = Robolectric.buildActivity(PageTripSetupFlight.class,
                new Intent(RuntimeEnvironment.getApplication(), PageTripSetupFlight.class)
                        .putExtra("editMode", true).putExtra("flightTripModel", flight)).setup();
        ScreenTestRig.idle();
        assertEquals("IB 100", page.get().txtFlightNo.getText().toString());
        // Changes the field only; nothing is saved before the lifecycle round trip.
        page.get().txtFlightNo.setText("IB 102");

        // the user switches to another app and comes back: the typed number is still there
        page.pause().stop().restart().start().resume();
        ScreenTestRig.idle();
        assertEquals("IB 102", page.get().txtFlightNo.getText().toString());
    }

    @Test
    public void hotelCheckOutCardEditKeepsCheckOutTime() throws Exception {
        // a stay's check-in and check-out cards, brought down by a sync
        long checkIn = day(3) + 14 * 3600, checkOut = day(5) + 11 * 3600;
        // Two items with the same hotel fields, which differ only in type and in ids built from
        // it: hotel_ci-1 and hotel_co-1.
        for (String type : new String[]{"hotel_ci", "hotel_co"}) {
            ApiServer.store().put(account, ITEMS, JsonParser.parseString("{'id':'" + type + "-1','mobile_id':'m-" + type + "','type':'"
                    + type + "','hotel_name':'Alfonso XIII','hotel_city':'Seville','hotel_country':'Spain','hotel_checkin_date':" + checkIn
                    + ",'hotel_checkin_time':" + checkIn + ",'hotel_checkout_date':" + checkOut + ",'hotel_checkout_time':" + checkOut
                    + ",'trip_docs_id':[]}").getAsJsonObject());
        }
        SignedInRig.sync();
        TripItemHotel checkOutCard = session.getTripItemHotelDao().queryBuilder()
                .where(TripItemHotelDao.Properties.Id_server.eq("hotel_co-1")).unique();

        // the check-out card's edit page, saved unchanged while offline
        ScreenTestRig.offline();
        PageTripSetupHotel page = Robolectric.buildActivity(PageTripSetupHotel.class,
                new Intent(RuntimeEnvironment.getApplication(), PageTripSetupHotel.class)
                        .putExtra("editMode", true).putExtra("hotelTripModel", checkOutCard)).setup().get();
        // Runs delayed work posted while the page opened before Save is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ScreenTestRig.idle();
        page.btnSave.performClick();
        ScreenTestRig.idle();

        // the check-out card keeps the check-out time and its edit is queued for the check-out endpoint
        session.clear();
        // checkOut passed through the short date format and the time format and parsed back, so
        // precision those formats don't print is dropped before it is compared with
        // start_datetime.
        long expected = DateUtil.parseDateTime(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), checkOut)
                + " " + DateUtil.formatTime(checkOut));
        assertEquals(expected, (long) session.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq("hotel_co-1")).unique().getStart_datetime());
        // unique() throws if more than one queued call carries hotel_co-1, so the save must queue
        // exactly one.
        OfflineApiCall queued = session.getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Id_server.eq("hotel_co-1")).unique();
        // The queued call names the check-out endpoint, not the check-in one, even though both
        // cards hold the same hotel fields.
        assertEquals("postEditTripItemHotelCO", queued.getApi_name());
    }

    @Test
    public void sportEditStaysOnTheSportPage() throws Exception {
        // the sport page opened from the event's detail shows the event, not the flight page
        RecyclerView rows = StartRig.laidOut(itinerary.findViewById(R.id.tripItenList_recyView));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowTripIten_lyParent).performClick();
        PageTripItemsDetail detail = StartRig.open(itinerary, PageTripItemsDetail.class);
        for (Fragment shown : detail.getSupportFragmentManager().getFragments()) {
            if (shown instanceof FragmentSport) shown.getView().findViewById(R.id.ti_btnExport).performClick();
        }
        PageTripSetupSport page = StartRig.open(detail, PageTripSetupSport.class);
        ScreenTestRig.idle();
        // Nothing was started from the sport page, so it did not hand off to another edit page
        // such as the flight page.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    /** The event's card, opened from its row on the itinerary. */
    private FragmentSport openSportCard() throws Exception {
        // Same path as the edit tests: row 0, the sport event, opens its detail.
        RecyclerView rows = StartRig.laidOut(itinerary.findViewById(R.id.tripItenList_recyView));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowTripIten_lyParent).performClick();
        PageTripItemsDetail detail = StartRig.open(itinerary, PageTripItemsDetail.class);
        ScreenTestRig.idle();
        for (Fragment shown : detail.getSupportFragmentManager().getFragments()) {
            if (shown instanceof FragmentSport) return (FragmentSport) shown;
        }
        // Fails the calling test when the detail page holds no sport fragment.
        throw new AssertionError("no sport card");
    }

    @Test
    public void callOnASportCardWithoutContactNumberTellsTheNumberIsInvalid() throws Exception {
        // CALL_PHONE is granted on the application before the card opens, so the test runs with
        // the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        FragmentSport card = openSportCard();
        // The seeded event has no sport_touropp_contact field, so the card has no number to call.
        card.getView().findViewById(R.id.trip_item_infoEvent_cp_call).performClick();
        assertEquals(card.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSportFeeTypedWithItsCurrencySignLeavesTheContactShown() throws Exception {
        // A copy of the stored event, edited and then put back under its id sport-1.
        JsonObject event = ApiServer.store().find(account, ITEMS, "sport-1").deepCopy();
        // The fee carries a leading euro sign ahead of the amount.
        event.addProperty("sport_touropp_totalfees", "\u20ac25");
        event.addProperty("sport_touropp_contact", "+34 954 000 000");
        ApiServer.store().put(account, ITEMS, event);
        // Brings the edited event down so the card shows the new fields.
        SignedInRig.sync();
        FragmentSport card = openSportCard();
        // The contact number must still show next to a fee that carries a currency sign.
        assertEquals("+34 954 000 000", ((TextView) card.getView().findViewById(R.id.trip_item_infoEvent_cp_phone)).getText().toString());
    }
}

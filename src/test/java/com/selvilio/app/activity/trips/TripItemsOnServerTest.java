package com.selvilio.app.activity.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.tripsetup.PageTripSetup;
import com.selvilio.app.activity.tripsetup.PageTripSetupFlight;
import com.selvilio.app.activity.tripsetup.PageTripSetupItemList;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.fragment.tripitem.FragmentFlight;
import com.selvilio.app.model.EmailRegister;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.gson.sync.ProfileSyncOverview;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.sync.AppPrefs;
import app.sync.DateUtil;

/**
 * Trips and their items with the device online, signed in on the API server stand-in: a trip
 * with a flight made on the setup screens reaches the server; the trip item list and the item
 * detail show it; an edit from the detail and a delete from the list's edit screen reach the
 * database and the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TripItemsOnServerTest {

    private Store.Account account;
    private String profileId;

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        TravellerBuddy app = (TravellerBuddy) RuntimeEnvironment.getApplication();
        ApiServer.start(0);
        AppPrefs.setBaseUrl(ApiServer.baseUrl());
        NetworkManagerRx.voidInstance();
        app.resetNetworkService();
        AppPrefs.setAccessTkn(NetworkManagerRx.getInstance()
                .postRegister("application/json", new EmailRegister("eva@mail.example", "Eva", "Sousa", "secret-1",
                        "", "", "", "", "", "", "", "", "", "", "en"))
                .blockingFirst().data.session);
        app.resetNetworkService();
        profileId = NetworkManagerRx.getInstance()
                .postProfileSync("application/json", "no-cache", new ProfileSyncOverview()).blockingFirst().data.get(0).id;
        AppPrefs.setPrimaryProfile(1L, profileId);
        account = ApiServer.store().findByEmail("eva@mail.example");
        // The first-time tips dialog of the trip setup page is not part of these flows.
        AppPrefs.setFirstTimeAddTripItem(1);
    }

    @After
    public void tearDown() {
        NetworkManagerRx.voidInstance();
        ApiServer.stop();
    }

    /** Runs the main looper until the condition holds (the requests run on Rx's io threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ScreenTestRig.idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static Intent nextStarted(final Activity from, final Class<?> screen) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String date(int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        return DateUtil.createShortDateFormat().format(c.getTime());
    }

    private static String time(int hour) {
        if (AppPrefs.getDefTimeFormatIs24()) return String.format("%02d:00", hour);
        return String.format("%02d:00", hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? " AM" : " PM");
    }

    /** The setup pages take a save only a second after the last one (the device's clock starts near 0 here). */
    private static void save(Activity page, int saveButton) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ScreenTestRig.idle();
        page.findViewById(saveButton).performClick();
    }

    /** The row's view once the list is laid out (the test's window has no size of its own). */
    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private JsonArray serverTrips() {
        return ApiServer.store().list(account, "profile/" + profileId + "/trip");
    }

    private JsonArray serverItems() {
        JsonArray trips = serverTrips();
        return trips.size() == 0 ? new JsonArray()
                : ApiServer.store().list(account, "profile/" + profileId + "/trip/"
                + Store.str(trips.get(0).getAsJsonObject(), "id") + "/trip_items");
    }

    /** Trip setup page, as a user goes; returns the item chooser it opens. */
    private Intent createTrip(String tripName) throws Exception {
        PageTripSetup setup = Robolectric.buildActivity(PageTripSetup.class).setup().get();
        type(setup, R.id.setupTrip_txtTripName, tripName);
        setup.findViewById(R.id.setupTrip_btnNext).performClick();
        return nextStarted(setup, PageTripSetupItemList.class);
    }

    /** Picks an item type on the chooser; returns the page it opens. */
    private Activity choose(Intent toChooser, int itemIcon, Class<? extends Activity> page) throws Exception {
        PageTripSetupItemList chooser = Robolectric.buildActivity(PageTripSetupItemList.class, toChooser).setup().get();
        ScreenTestRig.idle();
        chooser.findViewById(itemIcon).performClick();
        return Robolectric.buildActivity(page, nextStarted(chooser, page)).setup().get();
    }

    /** Fills and saves the flight page; returns the item list it opens. */
    private Intent addFlight(Intent toChooser, String flightNo) throws Exception {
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
        return nextStarted(flight, PageTripItemList.class);
    }

    private Intent createTripWithFlight(String tripName, String flightNo) throws Exception {
        return addFlight(createTrip(tripName), flightNo);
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
        assertEquals("LIS", Store.str(flight, "flight_arrival_airport_name"));
        // the local rows carry the server's id
        TripItemFlights stored = DbService.getSessionInstance().getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Flight_no.eq("TP1351")).unique();
        assertEquals(Store.str(flight, "id"), stored.getId_server());
    }

    @Test
    public void theListAndTheDetailShowTheFlightAndAnEditFromTheDetailTakesEffect() throws Exception {
        Intent toList = createTripWithFlight("Porto", "TP1944");
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        ScreenTestRig.idle();
        RecyclerView rows = list.findViewById(R.id.tripItenList_recyView);
        assertEquals("the flight is listed", 1, rows.getAdapter().getItemCount());
        row(rows, 0).findViewById(R.id.rowTripIten_lyParent).performClick();
        Intent toDetail = nextStarted(list, PageTripItemsDetail.class);

        PageTripItemsDetail detail = Robolectric.buildActivity(PageTripItemsDetail.class, toDetail).setup().get();
        ScreenTestRig.idle();
        FragmentFlight shown = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentFlight) shown = (FragmentFlight) f;
        }
        assertNotNull(shown);
        TextView title = shown.getView().findViewById(R.id.ti_lblTitleName);
        assertTrue(title.getText().toString().toUpperCase().contains("TP1944"));

        shown.getView().findViewById(R.id.ti_btnExport).performClick();
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PageTripSetupFlight.class.getName(), toEdit.getComponent().getClassName());
        PageTripSetupFlight edit = Robolectric.buildActivity(PageTripSetupFlight.class, toEdit).setup().get();
        assertEquals("TP1944", ((TextView) edit.findViewById(R.id.stpTripFlight_txtFlightNo)).getText().toString());
        type(edit, R.id.stpTripFlight_txtFlightNo, "TP1946");
        save(edit, R.id.stpTripFlight_btnSave);

        waitFor(() -> serverItems().size() == 1
                && "TP1946".equals(Store.str(serverItems().get(0).getAsJsonObject(), "flight_no")));
        assertEquals(1, DbService.getSessionInstance().getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Flight_no.eq("TP1946")).count());
    }

    @Test
    public void itemsDeletedOnTheListsEditScreenAreGoneFromTheDatabaseAndTheServer() throws Exception {
        Intent toList = createTripWithFlight("Faro", "TP1901");
        PageTripItemList list = Robolectric.buildActivity(PageTripItemList.class, toList).setup().get();
        ScreenTestRig.idle();
        list.editTrip();
        Intent toEdit = nextStarted(list, PageTripItenListEdit.class);

        PageTripItenListEdit edit = Robolectric.buildActivity(PageTripItenListEdit.class, toEdit).setup().get();
        ScreenTestRig.idle();
        RecyclerView rows = edit.findViewById(R.id.tripItenListEdit_recyView);
        row(rows, 0).findViewById(R.id.rowTripItenEdit_chkItem).performClick();
        ScreenTestRig.idle();
        row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.rowTripItenEditFooter_btnDelete).performClick();
        ScreenTestRig.idle();
        // the confirmation dialog's yes
        ArrayList<View> yes = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, edit.getString(R.string.yes), View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();

        waitFor(() -> serverItems().size() == 0
                && DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.TripItemType.eq("FLIGHT")).count() == 0);
        assertNull(DbService.getSessionInstance().getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Flight_no.eq("TP1901")).unique());
    }
}

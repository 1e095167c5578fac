/*
 * Tests the sync end to end under Robolectric. Each test seeds the ApiServer store with trips and
 * trip items for the account "profile-1" inside SignedInRig.begin's callback, lets the app sign in
 * and sync, then reads the results from the greenDAO session in DbService and from the screens.
 * Trips are looked up by the server id "trip-" plus their title, so the assertions rely on
 * SignedInRig.trip storing them under that id. Each test pairs its begin with the end in tearDown,
 * and SignedInRig.home is read statically in between.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's sync with the API server stand-in, signed in through the app: the log-in's sync brings
 * the profile and a trip whose flight another device made into the database and onto home, and the
 * countries and credits the profile's and price plan's pages show; the home's refresh brings the
 * trip's later changes onto home; a refresh that can't reach the server shows the error and ends,
 * so that the next one starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class SyncManagerTest {

    /**
     * JUnit runs this after every test, failed ones included, so each begin is paired with an end
     * before the next test begins.
     */
    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** A flight of the trip from Singapore to Tokyo, on the server as another device made it. */
    private static void flight(Store.Account account, String tripId, String flightNo, long start) {
        // The JSON uses single quotes, which Gson's JsonParser.parseString accepts because it
        // parses leniently. Departure 36000 is 10:00 and arrival 61200 is 17:00, both on the day
        // start.
        ApiServer.store().put(account, "profile/profile-1/trip/" + tripId + "/trip_items", JsonParser.parseString(
                "{'type':'flight','mobile_id':'f-" + flightNo + "','flight_no':'" + flightNo + "','flight_carrier':'SQ',"
                + "'flight_depature_airport_name':'SIN','flight_depature_airport_lat':'1.36','flight_depature_airport_long':'103.99',"
                + "'flight_arrival_airport_name':'NRT','flight_arrival_airport_lat':'35.77','flight_arrival_airport_long':'140.39',"
                + "'flight_depature_date':" + start + ",'flight_depature_time':36000,'flight_arrival_date':" + start
                + ",'flight_arrival_time':61200,'tz_start':'Asia/Singapore','tz_end':'Asia/Tokyo','trip_docs_id':[]}").getAsJsonObject());
    }

    /**
     * Returns an empty list while nothing is synced, which the polling conditions in the tests
     * below rely on.
     */
    private static List<TripItems> items(String tripId) {
        return DbService.getSessionInstance().getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(tripId)).list();
    }

    @Test
    public void theLogInSyncBringsTheProfileAndATripWithItsFlight() throws Exception {
        // Ten days ahead (864000 seconds), so the flight counts as upcoming.
        long start = DateUtil.getCurrentUnixTime() + 10 * 86400;
        SignedInRig.begin(account -> {
            flight(account, Store.str(SignedInRig.trip(account, "Tokyo", 10), "id"), "SQ638", start);
            // Five auto-trip credits with two used, which the price plan page should show as three
            // left.
            ApiServer.store().put(account, "profile/profile-1/credit", JsonParser.parseString("{'category':'auto_trip','total':5,'used':2}").getAsJsonObject());
        });
        View page = SignedInRig.home.getWindow().getDecorView();
        // Polls until home shows the title in upper case.
        SignedInRig.await("the trip on home", () -> StartRig.shows(StartRig.laidOut(page), "TOKYO"));

        DaoSession session = DbService.getSessionInstance();
        assertEquals("profile-1", AppPrefs.getPrimaryProfile().getIdServer());
        Profile profile = session.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id_server.eq("profile-1")).unique();
        assertEquals("Ann", profile.getFirst_name());
        // The primary profile points at the local row the sync created, not only at its server id.
        assertEquals(profile.getId(), AppPrefs.getPrimaryProfile().getProfileId());

        TripsData trip = SignedInRig.synced("Tokyo");
        assertEquals(profile.getId(), trip.getProfile_id());
        List<TripItems> items = items("trip-Tokyo");
        assertEquals(1, items.size());
        assertEquals(ItemType.FLIGHT.toString(), items.get(0).getTripItemType());
        // The item links to the local trip row by its local id. With departure time 36000 (10:00
        // Singapore), the next assertion expects a UTC start 28800 seconds earlier, 02:00 UTC.
        assertEquals(trip.getId(), items.get(0).getTrip_id());
        // the UTC start is the local departure less Singapore's eight hours
        assertEquals(items.get(0).getStart_datetime() - 8 * 3600, (int) items.get(0).getUtc_start_date());

        // The flight details are a separate row that shares the item's id_server.
        TripItemFlights flight = session.getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq(items.get(0).getId_server())).unique();
        assertNotNull(flight);
        assertEquals("SQ638", flight.getFlight_no());

        // the countries the profile's residence picker lists, and the credits the price plan page counts
        SignedInRig.home.findViewById(R.id.lyGlobHome_profile).performClick();
        // Launcher.open waits for the screen home starts on the click and builds it.
        PageProfile profilePage = (PageProfile) Launcher.open(SignedInRig.home, PageProfile.class);
        profilePage.findViewById(R.id.prflPrs_profileInformation).performClick();
        ScreenTestRig.idle();
        profilePage.findViewById(R.id.actProfileDetailTxt_residenceCountry).performClick();
        ScreenTestRig.idle();
        // The picker dialog is found by its fragment tag.
        Dialog picker = ((DialogFragment) profilePage.getSupportFragmentManager().findFragmentByTag("nationality_picker")).getDialog();
        // More than 200 rows shows the full country list reached the picker.
        assertTrue(((RecyclerView) picker.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 200);
        SignedInRig.home.findViewById(R.id.sideMenu2_btnPricePlans).performClick();
        TextView credits = Launcher.open(SignedInRig.home, PagePricePlanCurrent.class).findViewById(R.id.planAutoGenerateAmount);
        // Total 5 less used 2 gives "3 Left".
        assertEquals("3 Left", credits.getText().toString());
    }

    @Test
    public void theUtcStartOfASummerItemCountsItsZonesDaylightSaving() throws Exception {
        // 1 July 2030 in London, on summer time an hour ahead of UTC
        SignedInRig.begin(account -> ApiServer.store().put(account, "profile/profile-1/trip/" + Store.str(SignedInRig.trip(account, "London", 10), "id") + "/trip_items",
                JsonParser.parseString("{'type':'flight','mobile_id':'f-BA1','flight_no':'BA1','flight_carrier':'BA','flight_depature_date':1909094400,"
                        + "'flight_depature_time':36000,'flight_arrival_date':1909094400,'flight_arrival_time':50400,'tz_start':'Europe/London','tz_end':'Europe/London'}").getAsJsonObject()));
        // Polls because begin may return before the trip items are stored.
        SignedInRig.await("the trip's flight", () -> items("trip-London").size() == 1);
        TripItems item = items("trip-London").get(0);
        // Europe/London is UTC+1 in July, so the UTC start is 3600 seconds before the local start.
        // In winter the two would be equal.
        assertEquals(item.getStart_datetime() - 3600, (int) item.getUtc_start_date());
    }

    @Test
    public void anUpcomingFlightWithNoArrivalAirportNameLetsTheLogInSyncEnd() throws Exception {
        // Ten days ahead, so the flight is upcoming and its arrival country is looked up.
        long start = DateUtil.getCurrentUnixTime() + 10 * 86400;
        // begin waits for the log-in's sync to end, which reads each upcoming item's country
        SignedInRig.begin(account -> ApiServer.store().put(account, "profile/profile-1/trip/" + Store.str(SignedInRig.trip(account, "Lisbon", 10), "id") + "/trip_items",
                JsonParser.parseString("{'type':'flight','mobile_id':'f-TP1','flight_no':'TP1','flight_carrier':'TP',"
                        + "'flight_depature_airport_name':'LHR','flight_depature_airport_lat':'51.47','flight_depature_airport_long':'-0.45',"
                        + "'flight_arrival_airport_lat':'38.77','flight_arrival_airport_long':'-9.13','flight_depature_date':" + start
                        + ",'flight_depature_time':36000,'flight_arrival_date':" + start + ",'flight_arrival_time':46800,"
                        + "'tz_start':'Europe/London','tz_end':'Europe/Lisbon','trip_docs_id':[]}").getAsJsonObject()));
        // Reaching this line at all shows the sync ended despite the missing arrival airport name.
        // The item is still stored.
        assertEquals(1, items("trip-Lisbon").size());
    }

    @Test
    public void aFlightWithNoAirportCoordinatesIsStoredByTheLogInSync() throws Exception {
        // This flight has no airport names or coordinates at all.
        SignedInRig.begin(account -> ApiServer.store().put(account, "profile/profile-1/trip/" + Store.str(SignedInRig.trip(account, "Porto", 10), "id") + "/trip_items",
                JsonParser.parseString("{'type':'flight','mobile_id':'f-TP2','flight_no':'TP2','flight_carrier':'TP','flight_depature_date':1909094400,"
                        + "'flight_depature_time':36000,'flight_arrival_date':1909094400,'flight_arrival_time':43200,'tz_start':'Europe/Lisbon','tz_end':'Europe/Lisbon','trip_docs_id':[]}").getAsJsonObject()));
        // Polls until the sync has stored the item.
        SignedInRig.await("the trip's flight", () -> items("trip-Porto").size() == 1);
        TripItemFlights flight = DbService.getSessionInstance().getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq(items("trip-Porto").get(0).getId_server())).unique();
        assertNotNull(flight);
        assertEquals("TP2", flight.getFlight_no());
    }

    @Test
    public void homesRefreshUpdatesTheStoredTripAndBringsItsNewItems() throws Exception {
        long start = DateUtil.getCurrentUnixTime() + 10 * 86400;
        // begin returns the seeded account, which the server edits below need.
        Store.Account account = SignedInRig.begin(a -> flight(a, Store.str(SignedInRig.trip(a, "Osaka", 10), "id"), "JL1", start));

        // the trip gets a new title and a second flight on the server
        Store store = ApiServer.store();
        // Merges the new title into the trip's stored server record, as an edit from another
        // device would.
        store.merge(account, "profile/profile-1/trip", store.coll(account, "profile/profile-1/trip").items.get("trip-Osaka"),
                JsonParser.parseString("{'trip_title':'Osaka and Kyoto'}").getAsJsonObject());
        // The second flight departs one day (86400 seconds) after the first.
        flight(account, "trip-Osaka", "JL2", start + 86400);
        // SignedInRig.refresh taps home's toolbar refresh button.
        SignedInRig.refresh(SignedInRig.home.findViewById(R.id.tbToolbar_btnRefresh));
        // home opens again as the pass ends, its trip page with the new title
        View page = Launcher.open(SignedInRig.home, PageHomeTripPie.class).getWindow().getDecorView();
        SignedInRig.await("the new title on home", () -> StartRig.shows(StartRig.laidOut(page), "OSAKA AND KYOTO"));

        List<TripsData> trips = DbService.getSessionInstance().getTripsDataDao().loadAll();
        // One trip shows the refresh updated the stored trip rather than adding a copy.
        assertEquals(1, trips.size());
        assertEquals("Osaka and Kyoto", trips.get(0).getTrip_title());
        // JL1 from the log-in's sync plus JL2 from the refresh.
        assertEquals(2, items("trip-Osaka").size());
    }

    @Test
    public void aRefreshThatCannotReachTheServerShowsTheErrorAndEndsSoTheNextOneStarts() throws Exception {
        SignedInRig.begin(account -> SignedInRig.trip(account, "Lima", 5));
        View refresh = SignedInRig.home.findViewById(R.id.tbToolbar_btnRefresh);
        // Stopping the server makes every request of the refresh fail.
        ApiServer.stop();

        // The count is taken before the click, so the wait notices only the new dialog.
        int before = ShadowDialog.getShownDialogs().size();
        refresh.performClick();
        SignedInRig.await("the error", () -> ShadowDialog.getShownDialogs().size() > before);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(StartRig.shows(error.getWindow().getDecorView(), SignedInRig.home.getString(R.string.error)));
        // Gives the failing pass's other requests time to finish before the count is taken. The
        // always-true wait that follows makes one more pass through the rig's wait.
        Thread.sleep(300);
        SignedInRig.await("the pass's other requests", () -> true);
        // Dialogs shown by the first pass are counted here, so only a dialog from the second click
        // can satisfy the last wait.
        int after = ShadowDialog.getShownDialogs().size();

        refresh.performClick();
        // A new error dialog appears only if the first pass ended and let this refresh start.
        SignedInRig.await("the next pass's error", () -> ShadowDialog.getShownDialogs().size() > after);
    }
}

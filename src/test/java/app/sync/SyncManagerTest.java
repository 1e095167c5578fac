package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.EmailRegister;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.LoginResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sync the app runs after a log-in, against the API server stand-in: an account whose trip
 * holds a flight on the server, and the app's own sync code bringing profile, trip and flight
 * down into the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class SyncManagerTest {

    private TravellerBuddy app;
    private DaoSession session;
    private String profileId;

    @Before
    public void setUp() throws Exception {
        app = (TravellerBuddy) RuntimeEnvironment.getApplication();
        ApiServer.start(0);
        AppPrefs.setBaseUrl(ApiServer.baseUrl());
        app.resetNetworkService();
        session = DbService.getSessionInstance();

        // sign up through the app's own service, as the sign-up screen does
        LoginResponse login = NetworkManagerRx.getInstance()
                .postRegister("application/json", new EmailRegister("ana@mail.example", "Ana", "Lima", "secret-1",
                        "", "", "", "", "", "", "", "", "", "", "en"))
                .blockingFirst();
        AppPrefs.setAccessTkn(login.data.session);
        profileId = NetworkManagerRx.getInstance()
                .postProfileSync("application/json", "no-cache", new com.selvilio.app.networks.gson.sync.ProfileSyncOverview())
                .blockingFirst().data.get(0).id;
    }

    @After
    public void tearDown() {
        NetworkManagerRx.voidInstance();
        ApiServer.stop();
    }

    /** POSTs JSON to the server with the account's session, as another device of the account would. */
    private JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder()
                .url(ApiServer.baseUrl() + path)
                .header("x-session", AppPrefs.getAccessTokenOrEmpty())
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private String postTripWithFlight(String title, String flightNo) throws Exception {
        long start = DateUtil.getCurrentUnixTime() + 10 * 86400;
        String tripId = post("v2.5/profile/" + profileId + "/trip",
                "{\"trip_title\":\"" + title + "\",\"trip_start_date\":" + start + ",\"trip_end_date\":" + (start + 86400)
                        + ",\"mobile_id\":\"m-" + title + "\"}").get("id").getAsString();
        post("v2.5/profile/" + profileId + "/trip/" + tripId + "/flight",
                "{\"mobile_id\":\"f-" + flightNo + "\",\"flight_no\":\"" + flightNo + "\",\"flight_carrier\":\"SQ\","
                        + "\"flight_depature_airport_name\":\"SIN\",\"flight_depature_airport_lat\":\"1.36\",\"flight_depature_airport_long\":\"103.99\","
                        + "\"flight_arrival_airport_name\":\"NRT\",\"flight_arrival_airport_lat\":\"35.77\",\"flight_arrival_airport_long\":\"140.39\","
                        + "\"flight_depature_date\":" + start + ",\"flight_depature_time\":36000,"
                        + "\"flight_arrival_date\":" + start + ",\"flight_arrival_time\":61200,"
                        + "\"tz_start\":\"Asia/Singapore\",\"tz_end\":\"Asia/Tokyo\",\"trip_docs_id\":[]}");
        return tripId;
    }

    /** Runs the main looper until the pass has told its callback, or fails after ten seconds. */
    private static void waitFor(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the sync did not finish", done[0]);
    }

    private static SyncManager.SyncCallback doneFlag(final boolean[] done, final boolean[] failed) {
        return new SyncManager.SyncCallback() {
            @Override
            public void onSuccess2() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                failed[0] = true;
                done[0] = true;
            }
        };
    }

    @Test
    public void theSyncAfterLogInBringsTheProfileAndATripWithItsFlightIntoTheDatabase() throws Exception {
        String tripId = postTripWithFlight("Tokyo", "SQ638");
        boolean[] done = {false};
        boolean[] failed = {false};

        SyncManager.startSyncWithCallback(app, app, doneFlag(done, failed));
        waitFor(done);

        assertTrue(!failed[0]);
        assertEquals(profileId, AppPrefs.getPrimaryProfile().getIdServer());
        Profile profile = session.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id_server.eq(profileId)).unique();
        assertNotNull(profile);
        assertEquals("Ana", profile.getFirst_name());
        assertEquals(profile.getId(), AppPrefs.getPrimaryProfile().getProfileId());

        TripsData trip = session.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripId)).unique();
        assertNotNull(trip);
        assertEquals("Tokyo", trip.getTrip_title());
        assertEquals(profile.getId(), trip.getProfile_id());

        List<TripItems> items = session.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(tripId)).list();
        assertEquals(1, items.size());
        assertEquals(ItemType.FLIGHT.toString(), items.get(0).getTripItemType());
        assertEquals(trip.getId(), items.get(0).getTrip_id());
        // the UTC start is the local departure less Singapore's eight hours
        assertEquals(items.get(0).getStart_datetime() - 8 * 3600, (int) items.get(0).getUtc_start_date());

        TripItemFlights flight = session.getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq(items.get(0).getId_server())).unique();
        assertNotNull(flight);
        assertEquals("SQ638", flight.getFlight_no());
    }

    @Test
    public void aSecondSyncUpdatesTheStoredTripAndReplacesItsItems() throws Exception {
        String tripId = postTripWithFlight("Osaka", "JL1");
        boolean[] done = {false};
        boolean[] failed = {false};
        SyncManager.startSyncWithCallback(app, app, doneFlag(done, failed));
        waitFor(done);

        // the trip gets a new title and a second flight on the server
        post("v2.5/profile/" + profileId + "/trip/" + tripId, "{\"trip_title\":\"Osaka and Kyoto\"}");
        post("v2.5/profile/" + profileId + "/trip/" + tripId + "/flight",
                "{\"flight_no\":\"JL2\",\"flight_depature_airport_lat\":\"34.43\",\"flight_depature_airport_long\":\"135.23\","
                        + "\"flight_arrival_airport_lat\":\"35.55\",\"flight_arrival_airport_long\":\"139.78\",\"trip_docs_id\":[]}");

        done[0] = false;
        SyncManager.syncTrip(app, app, tripId, doneFlag(done, failed));
        waitFor(done);

        assertTrue(!failed[0]);
        List<TripsData> trips = session.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripId)).list();
        assertEquals(1, trips.size());
        assertEquals("Osaka and Kyoto", trips.get(0).getTrip_title());
        List<TripItems> items = session.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(tripId)).list();
        assertEquals(2, items.size());
    }

    @Test
    public void aFailedRequestEndsThePassWithOnFailure() throws Exception {
        AppPrefs.setBaseUrl("http://127.0.0.1:1/");
        app.resetNetworkService();
        boolean[] done = {false};
        boolean[] failed = {false};

        SyncManager.startSyncWithCallback(app, app, doneFlag(done, failed));
        waitFor(done);

        assertTrue(failed[0]);
    }
}

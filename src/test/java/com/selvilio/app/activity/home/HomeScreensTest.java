package com.selvilio.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocCovid;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocView;
import com.selvilio.app.activity.tripsetup.PageTripSetupItemList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.DateUtil;
import app.sync.StringUtil;

/**
 * The home screens: the start page for a profile without trips, the trip pages of the home page,
 * and the trip list with its pinned, upcoming and past tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class HomeScreensTest {

    /** A day in seconds, as trip dates go. */
    private static final long DAY = TimeUnit.DAYS.toSeconds(1);

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void startPageWithoutTripsOpensTheHomeOnceARefreshBringsATrip() throws Exception {
        Store.Account account = SignedInRig.begin();
        Activity start = SignedInRig.home;
        assertTrue(start instanceof PageHomeStart);

        SignedInRig.trip(account, "Rome", 5);
        start.findViewById(R.id.tbToolbar_btnRefresh).performClick();
        Launcher.open(start, PageHomeTripPie.class);
        assertEquals("Rome", DbService.getSessionInstance().getTripsDataDao().loadAll().get(0).getTrip_title());
    }

    @Test
    public void homeShowsOnePagePerTripOpenOnTheNextTrip() throws Exception {
        SignedInRig.begin(account -> {
            SignedInRig.trip(account, "Oslo", -20);
            SignedInRig.trip(account, "Rome", 5);
        });
        PageHomeTripPie pie = (PageHomeTripPie) SignedInRig.home;

        assertEquals(2, pie.vp.getAdapter().getItemCount());
        assertEquals(1, pie.vp.getCurrentItem());
        assertEquals("Rome", AppPrefs.getTripName());
    }

    @Test
    public void aTripPageWithoutItemsOpensTheItemChooserOfItsTrip() throws Exception {
        SignedInRig.begin(account -> SignedInRig.trip(account, "Rome", 5));
        SignedInRig.home.findViewById(R.id.txtLandingPageBottomMainEmpty2).performClick();
        PageTripSetupItemList chooser = StartRig.open(SignedInRig.home, PageTripSetupItemList.class);
        chooser.findViewById(R.id.stpTripItemList_ivFlight).performClick();

        Intent flight = shadowOf(chooser).getNextStartedActivity();
        assertEquals(SignedInRig.synced("Rome").getTrip_start_date_new().getTime(), flight.getLongExtra("tripSetupStartDate", 0));
    }

    @Test
    public void aPastTripWithAFlightFinishesLoadingItsPage() throws Exception {
        long departure = System.currentTimeMillis() / 1000 - 20 * DAY;
        SignedInRig.begin(account -> SignedInRig.tripWithFlight(account, "Oslo", "SK 406", "SIN", "OSL", departure, departure + DAY / 2));
        View loading = SignedInRig.home.findViewById(R.id.loadingPlaceholder);
        SignedInRig.await("the past trip's page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loading.getVisibility() == View.GONE;
        });
    }

    @Test
    public void nextTripIsTheFirstActiveOrUpcomingElseTheLastPast() {
        List<TripsData> trips = new ArrayList<>();
        trips.add(unsaved(-30 * DAY, -25 * DAY));
        trips.add(unsaved(-10 * DAY, -5 * DAY));
        assertEquals(1, PageHomeTripPie.activeTripIndex(trips));

        trips.add(unsaved(-DAY, DAY));
        trips.add(unsaved(3 * DAY, 4 * DAY));
        assertEquals(2, PageHomeTripPie.activeTripIndex(trips));
    }

    private static TripsData unsaved(long startFromNow, long endFromNow) {
        long now = DateUtil.getCurrentUnixTimeWithOffset();
        TripsData trip = new TripsData();
        trip.setTrip_start_date_new(new Date(now + startFromNow));
        trip.setTrip_end_date_new(new Date(now + endFromNow));
        return trip;
    }

    @Test
    public void tripListSortsTripsIntoTabsAndPinningMovesATrip() throws Exception {
        SignedInRig.begin(account -> {
            SignedInRig.trip(account, "Oslo", -20);
            SignedInRig.trip(account, "Rome", 5);
            SignedInRig.trip(account, "Lima", 40);
        });
        SignedInRig.home.findViewById(R.id.lyGlobHome_trip).performClick();
        PageHomeTripList list = (PageHomeTripList) Launcher.open(SignedInRig.home, PageHomeTripList.class);

        // Upcoming trips show first.
        assertEquals(View.VISIBLE, list.layUpcomingTrip.getVisibility());
        assertEquals(2, list.layUpcomingTrip.getAdapter().getCount());
        assertEquals(1, list.layPastTrip.getAdapter().getCount());

        list.findViewById(R.id.homeList_btnPastTrip).performClick();
        ScreenTestRig.idle();
        assertEquals(View.VISIBLE, list.layPastTrip.getVisibility());
        assertEquals(View.GONE, list.layUpcomingTrip.getVisibility());

        ListView upcoming = list.layUpcomingTrip;
        upcoming.getAdapter().getView(0, null, upcoming).findViewById(R.id.rowHomeTrip_pinButton).performClick();
        SignedInRig.await("the pin", () -> list.layPinnedTrip.getAdapter().getCount() == 1);
        assertEquals(1, upcoming.getAdapter().getCount());
        // a trip made on another device shows in this list right after the list's own refresh
        SignedInRig.trip(ApiServer.store().findByEmail(Launcher.EMAIL), "Kyiv", 10);
        SignedInRig.refresh(list.findViewById(R.id.tbToolbar_btnRefresh));
        assertEquals("Kyiv", ((TextView) upcoming.getAdapter().getView(0, null, upcoming).findViewById(R.id.rowHomeTrip_lblTripTitle)).getText().toString());
        // the server keeps the pin: the next sync leaves the trip pinned
        SignedInRig.refresh(SignedInRig.home.findViewById(R.id.tbToolbar_btnRefresh));
        SignedInRig.home.findViewById(R.id.lyGlobHome_trip).performClick();
        PageHomeTripList again = (PageHomeTripList) Launcher.open(SignedInRig.home, PageHomeTripList.class);
        assertEquals(1, again.layPinnedTrip.getAdapter().getCount());
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * A log-in, with a trip to Japan (hotels in Tokyo and Kyoto) on the server and the
     * server's rates, travel risk, restriction and Tokyo weather: the log-in's pass brings them,
     * and the trip's page shows the yen's rate against the home currency and the risk's status,
     * whose panel opens the risk. The profile holds no residence country, so the page's background
     * task asks for its loading state too, and Kyoto has no forecast. A pre-travel check to Japan,
     * made on another phone, comes down with the sync: the restriction's light opens its advice.
     */
    @Test
    public void tripPageShowsTheDestinationsRateAndRiskFromTheServer() throws Exception {
        SignedInRig.begin(account -> {
            Store store = ApiServer.store();
            store.put(account, "user/profile", json("{'id':'profile-1','primary':true,'first_name':'Ana',"
                    + "'nationality':'Singapore','nationality_country_code':'SG'}"));
            long start = System.currentTimeMillis() / 1000 + 7 * DAY;
            store.put(account, "profile/profile-1/trip", json("{'id':'trip-1','mobile_id':'trip-m1','trip_title':'Japan',"
                    + "'trip_start_date':" + start + ",'trip_end_date':" + (start + 4 * DAY) + "}"));
            hotel(store, account, "Tokyo", 35.68, 139.69, start);
            hotel(store, account, "Kyoto", 35.01, 135.77, start + 2 * DAY);
            store.put(account, "profile/profile-1/travel-risk", json("{'country':'Japan','country_code':'JP','status':'Amber',"
                    + "'message':'Exercise a high degree of caution'}"));
            store.put(account, "profile/profile-1/travel-restriction", json("{'country':'Japan','country_code':'JP',"
                    + "'status':'Green','message':'No restriction'}"));
            store.put(account, "currency-rates", json("{'code':'SGD','rate':1.35,'name':'Singapore Dollar'}"));
            store.put(account, "currency-rates", json("{'code':'JPY','rate':151.2,'name':'Japanese Yen'}"));
            store.put(account, "weather-forecast", json("{'city':'Tokyo','lat':35.68,'lng':139.69,"
                    + "'forecasts':[{'date':" + start + ",'icon':'01d','temp_day':21,'temp_night':14}]}"));
            // The entry rule published for Singapore passports to Japan, with a requirement.
            store.put(store.anonymous, "entry-rule", json("{'passport_country_code':'SG','country_arrival_code':'JP','status':'Amber',"
                    + "'requirements':[{'name':'covid_19_test','status':'Red','message':'A negative test taken within 72 hours'}]}"));
            SignedInRig.publish("travel-restriction/requirements", "{'name':'covid_19_test','title':'COVID-19 test','order_no':1}");
            checkOnAnotherPhone(start - DAY, start + 5 * DAY);
        });
        // Right after the log-in: its pass brings the rates, risks and countries.
        DaoSession db = DbService.getSessionInstance();
        SignedInRig.await("the start's passes", () -> db.getCurrencyRatesDao().count() == 2
                && db.getTravelRiskDao().count() > 0 && !StringUtil.getNationality().isEmpty());
        PageHomeTripPie home = (PageHomeTripPie) SignedInRig.home;
        TextView rate = home.findViewById(R.id.home_landingSectionCurrencyRates);
        View amber = home.findViewById(R.id.landingPageImagePTCRedRisk);
        SignedInRig.await("the trip's rate and risk", () -> rate.getText().toString().endsWith("JPY") && amber.isShown());

        assertEquals("1 SGD", ((TextView) home.findViewById(R.id.home_landingSectionCurrencySymbol)).getText().toString());
        assertEquals("112 JPY", rate.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.home_landingSectionLocationEmptyWeather).getVisibility());
        tap(home.findViewById(R.id.lyLandingSectionRisk));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("dialog_pvc_travel_risk"));

        // The check's result: its entry-restriction light, the rule's status; its advice: its route
        // (the countries' ISO 3 codes), the restriction's status, the check's language, the app's
        // own, and the rule's requirement.
        tap(home.findViewById(R.id.lyLandingSectionCovid));
        Activity result = Launcher.open(home, PageTravelDocView.class);
        ImageView light = result.findViewById(R.id.landingPageImagePTCLightCovid);
        assertEquals(R.drawable.ico_landing_amber, shadowOf(light.getDrawable()).getCreatedFromResId());
        Activity advice = Launcher.open(result, PageTravelDocCovid.class);
        assertEquals("Singapore (SGP) -\r\nJapan (JPN)", ((TextView) advice.findViewById(R.id.actTrvlDocDetail_country)).getText().toString());
        String page = shadowOf((WebView) advice.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("li.warning:before {content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_chk_green_new.png')"));
        assertTrue(page.contains("select.value = 'en|en'"));
        assertTrue(page.contains("A negative test taken within 72 hours"));
    }

    /**
     * A log-in, with a flight home to Singapore from Tokyo on the server and the profile's
     * Singapore passport, which expires a month after the flight: the passport's light opens the
     * passport's validity.
     */
    @Test
    public void aFlightHomeWithAPassportExpiringWithinSixMonthsOpensItsValidity() throws Exception {
        long departure = System.currentTimeMillis() / 1000 + 7 * DAY;
        SignedInRig.begin(account -> {
            Store store = ApiServer.store();
            store.put(account, "user/profile", json("{'id':'profile-1','primary':true,'first_name':'Ana',"
                    + "'nationality':'Singapore','nationality_country_code':'SG'}"));
            store.put(account, "user/profile/profile-1/passport", json("{'id':'passport-1','nationality':'Singapore',"
                    + "'nationality_country_code':'SG','country_of_birth_code':'SG','passport_no':'K1234567',"
                    + "'expiry_date':" + (departure + 30 * DAY) + ",'passport_image':[]}"));
            SignedInRig.publish("airport/list", "{'iata':'NRT','airport':'Narita','city':'Tokyo','country':'Japan','country_code':'JP'}",
                    "{'iata':'SIN','airport':'Changi','city':'Singapore','country':'Singapore','country_code':'SG'}");
            SignedInRig.tripWithFlight(account, "Home", "SQ 637", "NRT", "SIN", departure, departure + DAY / 4);
        });
        PageHomeTripPie home = (PageHomeTripPie) SignedInRig.home;
        View loading = home.findViewById(R.id.loadingPlaceholder);
        SignedInRig.await("the trip's page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loading.getVisibility() == View.GONE;
        });

        tap(home.findViewById(R.id.lyLandingSectionPassport));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("dialog_pvc_international"));
    }

    /** A pre-travel check the account makes on another phone: a Singapore passport typed in, from Singapore to Japan. */
    private static void checkOnAnotherPhone(long arrival, long departure) {
        try {
            String phone = StartRig.call("POST", "/v1.8/user/login", null, "{\"email\":\"" + Launcher.EMAIL + "\",\"password\":\""
                    + Launcher.PASSWORD + "\"}").getAsJsonObject("data").get("session").getAsString();
            StartRig.call("POST", "/v1.13/profile/profile-1/traveldoc", phone, "[{\"country_departure\":\"Singapore\","
                    + "\"country_departure_code\":\"SG\",\"country_arrival\":\"Japan\",\"country_arrival_code\":\"JP\","
                    + "\"country_of_issue\":\"Singapore\",\"date_of_expiry\":" + (departure + 900 * DAY) + ",\"arrival_date\":"
                    + arrival + ",\"departure_date\":" + departure + ",\"fully_vaccinated\":true}]");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The demo trip the operator gives an account (Bangkok, Thailand): its page finds no risk held,
     * asks the server for the risks and restrictions, and its covid panel opens the advice of the
     * restriction the server holds for Thailand: its country, and its status's icon on each advice,
     * and the requirements of the demo's advice that the operator publishes, each under its name.
     * (Its text shows only in the advice of a trip that is no demo and whose travel advice is
     * known, and the page asks for that advice only where docIndex is 2 or more, which nothing sets.)
     * Its forecast days and its currency dialog's rate come from the app's own demo files.
     */
    @Test
    public void demoTripsCovidPanelOpensTheRestrictionFromTheServer() throws Exception {
        SignedInRig.begin(account -> {
            Store store = ApiServer.store();
            long start = System.currentTimeMillis() / 1000 + 7 * DAY;
            store.put(account, "profile/profile-1/trip", json("{'id':'trip-demo','mobile_id':'m-demo','trip_title':'Bangkok Demo Trip',"
                    + "'is_demo':true,'trip_start_date':" + start + ",'trip_end_date':" + (start + 3 * DAY) + "}"));
            store.put(account, "profile/profile-1/travel-risk", json("{'country':'Thailand','country_code':'TH','status':'Green'}"));
            store.put(account, "profile/profile-1/travel-restriction", json("{'country':'Thailand','country_code':'TH','status':'Amber',"
                    + "'message':'Partially restricted'}"));
            SignedInRig.publish("travel-restriction/requirements", "{'name':'entry_restriction','title':'Entry Restriction','order_no':1}",
                    "{'name':'quarantine','title':'Quarantine','order_no':2}");
            String message = "{'status':'Red','label':'','title':'','description':'Quarantine of 14 days','travel_history':'',"
                    + "'included_countries':'','test_window':'','more':'','document_links':'','source':''}";
            SignedInRig.publish("sherpa-requirement-template", "{'country_departure':'Singapore','country_departure_code':'SGP',"
                    + "'country_arrival':'Thailand','country_arrival_code':'THA','sherpa_requirements':[{'name':'entry_restriction',"
                    + "'status':'Amber','messages':[" + message + "]},{'name':'quarantine','status':'Red','messages':[" + message + "]}]}");
        });
        PageHomeTripPie home = (PageHomeTripPie) SignedInRig.home;
        SignedInRig.await("the demo's restriction", () -> DbService.getSessionInstance().getTravelRestrictionDao().count() > 0);
        tap(home.findViewById(R.id.lyLandingSectionCovid));
        DialogFragment advice = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog_covid_advice");
        assertNotNull(advice);
        assertEquals("Thailand\nDEMO", ((TextView) advice.getDialog().findViewById(R.id.dlgPvcCovid_countryText)).getText().toString());
        String page = shadowOf((WebView) advice.getDialog().findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("li.warning:before {content: ''; height: 20px; width: 20px; background-image:url('ico_trvl_info_amber_new.png')"));
        assertTrue(page.contains("<div class='collapsible' id='quarantine'><div class='collapsible-text notranslate'>QUARANTINE</div>"
                + "<div class='requirement-status red'><div id='entry-status' class='notranslate'>REQUIRED</div></div></div>"));
        advice.getDialog().findViewById(R.id.btnTab1).performClick();
        page = shadowOf((WebView) advice.getDialog().findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("id='entry_restriction'><div class='collapsible-text notranslate'>ENTRY RESTRICTION</div>"));
        advice.dismiss();
        ScreenTestRig.idle();

        assertEquals("1/1", ((TextView) home.findViewById(R.id.home_landingSectionTemperatureDate)).getText().toString());
        assertEquals("4/1", ((TextView) home.findViewById(R.id.home_landingSectionTemperatureDateForth)).getText().toString());
        tap(home.findViewById(R.id.home_landingSectionCurrencyRates));
        DialogFragment currency = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog_currency");
        assertEquals("THB", ((TextView) currency.getDialog().findViewById(R.id.txtCurrencyRateTitleNext)).getText().toString());
        assertEquals("23.73", ((TextView) currency.getDialog().findViewById(R.id.txtBaseRates2)).getText().toString());
    }

    /** A tap on a panel of the trip's page, as a finger gives it. */
    private static void tap(View panel) {
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ScreenTestRig.idle();
    }

    /** A hotel of the trip on the server, two nights from checkIn. */
    private static void hotel(Store store, Store.Account account, String city, double lat, double lng, long checkIn) {
        store.put(account, "profile/profile-1/trip/trip-1/trip_items", json("{'mobile_id':'hotel-" + city + "','type':'hotel_ci',"
                + "'hotel_name':'Hotel " + city + "','hotel_city':'" + city + "','hotel_country':'Japan','hotel_country_code':'JP',"
                + "'hotel_address_lat':'" + lat + "','hotel_address_long':'" + lng + "','trip_docs_id':[],"
                + "'hotel_checkin_date':" + checkIn + ",'hotel_checkout_date':" + (checkIn + 2 * DAY)
                + ",'tz_start':'Asia/Tokyo','tz_end':'Asia/Tokyo'}"));
    }

    @Test
    public void aTripTitleEndingInTheRouteDashShowsInTheTripList() throws Exception {
        // a trip renamed "Paris - " on its edit page: the dash with nothing after it
        SignedInRig.begin(account -> SignedInRig.trip(account, "Paris - ", 5));
        SignedInRig.home.findViewById(R.id.lyGlobHome_trip).performClick();
        PageHomeTripList list = (PageHomeTripList) Launcher.open(SignedInRig.home, PageHomeTripList.class);

        ListView upcoming = list.layUpcomingTrip;
        assertEquals("Paris - ", ((TextView) upcoming.getAdapter().getView(0, null, upcoming).findViewById(R.id.rowHomeTrip_lblTripTitle)).getText().toString());
    }
}

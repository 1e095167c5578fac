/*
 * Robolectric tests of the check-in page: each test signs in through SignedInRig with the server
 * holding a trip, an airline list and a plan, reaches a flight's check-in button on the trip item
 * list, and builds PageMobileCheckIn from the intent the click started. The tests then check what
 * the page asked the server for, what its web view loaded, whether its loading dialog still shows,
 * how it answers a web page's permission request, and which fragments it shows. checkInOfAFlight
 * and checkInPage share the button-to-page path across tests, and checkInOfAPage opens the page
 * straight on a URL in visa-service mode.
 */
package com.selvilio.app.activity.trips;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.networks.gson.ad.GAdFetchV2;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.sync.AppPrefs;
import app.sync.DateUtil;

/**
 * Online check-in: a flight's row on the trip's item list offers check-in while the airline's
 * check-in is open (the airlines come from the server with the sync), and it opens the check-in
 * page, which asks the server for that airline's check-in form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class MobileCheckInTest {

    /**
     * Runs after every test, including the ones that call SignedInRig.begin themselves, so each
     * test starts from a new sign-in and a new server state.
     */
    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void aFlightsRowOpensTheCheckInOfItsAirline() throws Exception {
        // The flight departs 5 hours from now (now + 18000 s) and lands at 7 hours, inside the 24
        // hours_checkin the airline is published with, the window in which the row offers
        // check-in.
        long now = DateUtil.nowLocalSeconds();
        // The returned server account is kept so the test can later read the requests the check-in
        // page stored in it.
        Store.Account account = SignedInRig.begin(onServer -> {
            SignedInRig.tripWithFlight(onServer, "Lisbon", "TP1351", "LHR", "LIS", now + 5 * 3600, now + 7 * 3600);
            SignedInRig.publish("airline/list", "{\"name\":\"TAP Air Portugal\",\"iata\":\"TP\",\"icao\":\"TAP\",\"hours_checkin\":24}");
            // check-in without credits is for paying users: the account's plan, learned at the app's start
            SignedInRig.plan(onServer, "pro");
        });
        // A second start makes the app read the pro plan set above, which the check-in button
        // needs.
        SignedInRig.restart();

        // Tapping the trip info on home opens the item list of the trip shown there, the Lisbon
        // trip here.
        SignedInRig.home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        PageTripItemList list = StartRig.open(SignedInRig.home, PageTripItemList.class);
        RecyclerView rows = StartRig.laidOut(list.findViewById(R.id.tripItenList_recyView));
        // Position 0 holds the flight, the trip's only item.
        View checkIn = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowTripIten_btnCheckIn);
        assertEquals(View.VISIBLE, checkIn.getVisibility());
        checkIn.performClick();

        // Robolectric records a started activity without launching it, so the intent is read here,
        // checked, and built by hand below.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PageMobileCheckIn.class.getName(), next.getComponent().getClassName());
        // The flight travels as a JSON string extra, so it is decoded with Gson to compare its
        // flight number.
        assertEquals("TP1351", new Gson().fromJson(next.getStringExtra("tripItemFlight"), TripItemFlights.class).getFlight_no());
        Robolectric.buildActivity(PageMobileCheckIn.class, next).setup();
        // The form request runs off the main thread; await polls until the account holds an
        // "online-checkin" collection.
        SignedInRig.await("the check-in form asked for", () -> account.colls.get("online-checkin") != null);
        // The first stored request body is the one the page sent; it names the airline that
        // matched the flight's "TP" prefix.
        JsonObject asked = account.colls.get("online-checkin").items.values().iterator().next();
        assertEquals("TP", asked.get("airline_iata").getAsString());
        assertEquals("TAP Air Portugal", asked.get("airline_name").getAsString());
    }

    @Test
    public void aCheckInWhoseAirlineLeftTheServersListOpensWithoutTheSpinner() throws Exception {
        View checkIn = checkInOfAFlight();
        // while the trip's items are shown, the operator drops the airline and a sync brings its list
        ApiServer.store().coll(ApiServer.store().anonymous, "airline/list").items.clear();
        // After the anonymous "airline/list" collection is emptied, this sync brings the app an
        // airline list without TAP, while the trip's item list is still open.
        SignedInRig.sync();
        PageMobileCheckIn page = checkInPage(checkIn);

        assertEquals("https://checkin.example/", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(page.loadingDialog.isShowing());
    }

    @Test
    public void aFlightNumberWithoutDigitsOpensTheAirlinesCheckInForm() throws Exception {
        View checkIn = checkInOfAFlight("TP");
        // the airline's check-in form, as the server gives it for the check-in request
        ApiServer.store().findByEmail(Launcher.EMAIL).singles.put("online-checkin", JsonParser.parseString(
                "{'url':'https://checkin.example/tap','field_element':{'LAST':'surname'}}").getAsJsonObject());
        // The form stored under "online-checkin" for the signed-in user is what the server answers
        // with; JsonParser reads its single-quoted JSON because its parsing is lenient.
        PageMobileCheckIn page = checkInPage(checkIn);

        WebView form = page.findViewById(R.id.webView);
        // The form arrives asynchronously, so the test waits until the web view's last loaded URL
        // is the form's URL.
        SignedInRig.await("the airline's form", () -> "https://checkin.example/tap".equals(shadowOf(form).getLastLoadedUrl()));
    }

    @Test
    public void aCheckInWhoseFormRequestFailsDropsTheSpinner() throws Exception {
        View checkIn = checkInOfAFlight();
        // the phone loses its connection before the check-in asks the server for the airline's form
        ApiServer.stop();
        // The server is stopped before the click, so the page's form request fails.
        PageMobileCheckIn page = checkInPage(checkIn);

        // After the failure the loading dialog must be dismissed; the wait gives the failing
        // request time to come back.
        SignedInRig.await("the failed request", () -> !page.loadingDialog.isShowing());
    }

    @Test
    public void aPageOfTheCheckInGetsTheCameraAloneAndIsDeniedWithoutIt() throws Exception {
        // Only a signed-in state is needed here: checkInOfAPage opens the page on its own URL,
        // without a trip or an airline.
        SignedInRig.begin();
        PageMobileCheckIn page = checkInOfAPage();
        // A one-element array lets the anonymous request's grant and deny store their answer where
        // the test can read it.
        String[][] answer = new String[1][];
        PermissionRequest cameraAndMicrophone = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://checkin.example/"); }
            public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
            public void grant(String[] resources) { answer[0] = resources; }
            public void deny() { answer[0] = new String[0]; }
        };
        WebView webView = page.findViewById(R.id.webView);

        // While the app lacks CAMERA, the request is denied: deny stores an empty array.
        shadowOf(webView).getWebChromeClient().onPermissionRequest(cameraAndMicrophone);
        assertArrayEquals(new String[0], answer[0]);

        // Once the app holds CAMERA, the same request is answered with video capture alone; audio
        // capture is left out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(webView).getWebChromeClient().onPermissionRequest(cameraAndMicrophone);
        assertArrayEquals(new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE}, answer[0]);
    }

    @Test
    public void theCamerasExplanationMadeAgainWithItsPageClosesItself() throws Exception {
        SignedInRig.begin();
        PageMobileCheckIn page = checkInOfAPage();
        WebView webView = page.findViewById(R.id.webView);
        // A video request makes the page show its camera explanation, the fragment tagged
        // "show_permission".
        shadowOf(webView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://checkin.example/"); }
            public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { }
            public void deny() { }
        });
        // Idling commits the fragment transaction so the tag can be found.
        ScreenTestRig.idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("show_permission"));
        // the system makes the page again, as on a rotation: the explanation's way on to the camera request is not kept
        page.recreate();
        // recreate replaces the activity inside its controller; idling runs the new instance up to
        // its resumed state.
        ScreenTestRig.idle();
        // The page variable still names the old instance, so the new one is read from the private
        // "controller" field of the page's shadow.
        PageMobileCheckIn again = ReflectionHelpers.<ActivityController<PageMobileCheckIn>>getField(shadowOf(page), "controller").get();
        // The new instance must not restore the explanation, since it could no longer go on to the
        // camera request.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("show_permission"));
    }

    @Test
    public void theAdsMoreLinkShowsTheAdsOverTheCheckIn() throws Exception {
        SignedInRig.begin();
        // An ad stored in AppPrefs before the page opens gives the page an ad to show in its ads
        // dialog.
        GAdFetchV2 ad = new GAdFetchV2();
        ad.id = "ad-1";
        ad.client_id = "client-1";
        ad.type = "normal";
        AppPrefs.setAdFetchV2(ad);
        PageMobileCheckIn page = checkInOfAPage();
        WebView webView = page.findViewById(R.id.webView);

        // The WebViewClient intercepts this link; the page then shows the "dialog_in_app_ads"
        // fragment and must stay open rather than finish.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://web-qa.selvilio.com/ad/more");
        SignedInRig.await("the ads", () -> page.getSupportFragmentManager().findFragmentByTag("dialog_in_app_ads") != null);
        assertFalse(page.isFinishing());
    }

    /** A pro account's trip with a flight of an airline on the server's list, its items shown: the flight's check-in button. */
    private static View checkInOfAFlight() throws Exception {
        // TP1351 starts with TAP's IATA code, so the flight matches the published airline.
        return checkInOfAFlight("TP1351");
    }

    /**
     * Same server state as the first test: a flight departing in 5 hours, TAP with a 24-hour
     * check-in and a pro plan, then a restart so the plan takes effect.
     */
    private static View checkInOfAFlight(String flightNo) throws Exception {
        long now = DateUtil.nowLocalSeconds();
        SignedInRig.begin(onServer -> {
            SignedInRig.tripWithFlight(onServer, "Lisbon", flightNo, "LHR", "LIS", now + 5 * 3600, now + 7 * 3600);
            SignedInRig.publish("airline/list", "{\"name\":\"TAP Air Portugal\",\"iata\":\"TP\",\"icao\":\"TAP\",\"hours_checkin\":24}");
            SignedInRig.plan(onServer, "pro");
        });
        SignedInRig.restart();
        SignedInRig.home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        PageTripItemList list = StartRig.open(SignedInRig.home, PageTripItemList.class);
        RecyclerView rows = StartRig.laidOut(list.findViewById(R.id.tripItenList_recyView));
        // The trip has one item, so position 0 is the flight's row.
        return rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowTripIten_btnCheckIn);
    }

    /** The check-in page that the button opens. */
    private static PageMobileCheckIn checkInPage(View checkIn) {
        checkIn.performClick();
        // The started intent is read from the application's shadow, because the list activity that
        // started it is not held here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup takes the page through create, start and resume before idling lets its first
        // posted work run.
        PageMobileCheckIn page = Robolectric.buildActivity(PageMobileCheckIn.class, next).setup().get();
        ScreenTestRig.idle();
        return page;
    }

    /** The check-in page opened on a web page of its own (as the visa service opens it). */
    private static PageMobileCheckIn checkInOfAPage() {
        // The visa-service extras make the page load urlWebview directly, with no flight or
        // airline lookup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageMobileCheckIn.class)
                .putExtra("isVisaServiceMode", true).putExtra("urlWebview", "https://checkin.example/");
        return Robolectric.buildActivity(PageMobileCheckIn.class, intent).setup().get();
    }
}

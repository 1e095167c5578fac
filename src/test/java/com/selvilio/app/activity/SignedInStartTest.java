/*
 * Exercises the app after a log-in under Robolectric: the start rig is begun for a Tokyo trip, and
 * every test but the travel-history dialog one logs in, launches from the launcher, opens home and
 * walks the screens by clicking views and taking the activity each click starts. Data the screens
 * need is first placed on the test's API server, by publishing operator data, putting records in
 * its store or posting through the API with the rig's token. The private helpers share this path:
 * check builds a one-leg pre-travel check through the pickers and date dialog, twoLegTripInLibrary
 * posts a two-leg check and opens the library, and pick, light, leg and hold serve them.
 * Asynchronous work is awaited by polling a condition until the rig's time limit, not by a fixed
 * number of idles.
 */
package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.dialog.DialogTransitCountry;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.expense.PageExpenseAssistantList;
import com.selvilio.app.activity.expensesetup.DialogQuickExpenseWithReport;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantItemAdd;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.immigration.PageImmigrationAssistListDetails;
import com.selvilio.app.activity.immigration.PageImmigrationAssistListEdit;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocCovid;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocGroupView;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocView;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocs;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocsDetail;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.model.expense.ExpenseClaimType;
import com.selvilio.app.networks.gson.ad.GAdFetchV2;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.sync.AppPrefs;
import app.sync.DateUtil;

/**
 * The start of a signed-in app: after a log-in on the app's pages, the app started again from the
 * launcher runs its start-up sync against the server stand-in and opens home; what that sync
 * brings is then used on the app's own screens (country pickers of the pre-travel check, the
 * immigration form of a flight, the plan the expense assistant needs and the price-plan page draws).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class,
        shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class SignedInStartTest {

    @Before
    public void setUp() throws Exception {
        // Begins the rig before every test with the trip name as given; end below must run for
        // each begin.
        StartRig.begin("Tokyo");
    }

    @After
    public void tearDown() {
        // Ends the rig after every test, including ones that stopped the API server.
        StartRig.end();
    }

    @Test
    public void restartAfterLogInOpensHomeWithTheServersCountries() throws Exception {
        // The log-in comes before the launch, so the launch runs the start-up sync of a signed-in
        // app rather than the get-started flow.
        StartRig.logIn();

        Activity splash = StartRig.launch();
        StartRig.open(splash, PageHomeTripPie.class);
        // Only a lower bound is asserted, so the test holds whatever exact number of countries the
        // sync brings, while an empty or barely filled table fails.
        assertTrue(DbService.getSessionInstance().getCountryDao().count() > 200);
    }

    /** Picks the country in the country picker the screen shows under the tag, as a user searches it. */
    private static void pick(FragmentActivity screen, String tag, String country) {
        // The click that shows the picker commits its fragment asynchronously; idling first lets
        // the tag lookup find it.
        ScreenTestRig.idle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // The picker is a dialog fragment, so its search field and rows live in the dialog's own
        // window, not in the screen's view tree.
        View window = picker.getDialog().getWindow().getDecorView();
        ((EditText) window.findViewById(R.id.edt_search)).setText(country);
        // laidOut is used so the recycler has child rows to click; the search must leave the
        // wanted country as the first row, since only row 0 is clicked.
        RecyclerView rows = StartRig.laidOut(window.findViewById(R.id.recyclerView));
                rows.getChildAt(0).findViewById(R.id.lyParent).performClick();
        // Lets the pick's result reach the screen before the caller reads or clicks the next
        // field.
        ScreenTestRig.idle();
    }

    /**
     * From the app's start after a log-in: a check of a Singapore passport typed in by hand, from
     * Singapore to the destination, sent from the pre-travel check screen; the screen, its library
     * listing the check.
     */
    private static PageTravelDocs check(String destination) throws Exception {
        // A log-in and a fresh launch each time, so every test using this helper starts from the
        // same signed-in home.
        StartRig.logIn();
        PageHomeTripPie home = StartRig.open(StartRig.launch(), PageHomeTripPie.class);
        home.findViewById(R.id.lyGlobHome_ptc).performClick();
        PageTravelDocs checks = StartRig.open(home, PageTravelDocs.class);

        Spinner passport = checks.findViewById(R.id.rowActTravelDocs_spnPassport);
        // The spinner's last position is the typed-in-by-hand entry; for an adapter of 4 items
        // that is index 3.
        passport.setSelection(passport.getAdapter().getCount() - 1); // typed in by hand
        ScreenTestRig.idle();
        // The create list's first row is the single leg this check fills in; it is laid out so its
        // from, to and arrival fields can be clicked.
        RecyclerView trip = StartRig.laidOut(checks.findViewById(R.id.actTravelDocs_listCreateTravelDoc));
                trip.getChildAt(0).findViewById(R.id.rowTravelDoc_txtFrom).performClick();
        pick(checks, "ptc_country_picker", "Singapore");
        trip.getChildAt(0).findViewById(R.id.rowTravelDoc_txtTo).performClick();
        pick(checks, "ptc_country_picker", destination);
        trip.getChildAt(0).findViewById(R.id.rowTravelDoc_txtArrival).performClick();
        // The arrival field opens a date picker; the latest dialog is that picker, so the cast
        // holds as long as nothing else opens in between.
        DatePickerDialog arrival = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar in20Days = Calendar.getInstance();
        // Calendar rolls months and years over, so 20 days after the 25th of January is the 14th
        // of February.
        in20Days.add(Calendar.DAY_OF_MONTH, 20);
        arrival.updateDate(in20Days.get(Calendar.YEAR), in20Days.get(Calendar.MONTH), in20Days.get(Calendar.DAY_OF_MONTH));
        // The positive button is what hands the chosen date to the screen; updateDate alone only
        // moves the picker.
        arrival.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenTestRig.idle();
        checks.findViewById(R.id.travelDoc_entryForm_lblCountryOfIssue).performClick();
        // The country of issue has its own picker tag, so pick must be told it rather than the leg
        // picker's tag.
        pick(checks, "coi_picker", "Singapore");
        assertEquals("Singapore", ((TextView) checks.findViewById(R.id.travelDoc_entryForm_txtCountryOfIssue)).getText().toString());

        checks.findViewById(R.id.actTravelDocs_btnCheck).performClick();
        ScreenTestRig.idle();
        // Pressing check first asks about vaccination; confirming that dialog is what sends the
        // check.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlgFullyVac_btnConfirm).performClick();
        // The completed check shows a dialog with the yes string; waiting for it lets the send
        // finish before yes is pressed.
        SignedInRig.await("the completed check", () -> StartRig.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), checks.getString(R.string.yes)));
        StartRig.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), checks.getString(R.string.yes)).performClick();
        RecyclerView library = checks.findViewById(R.id.recyclerviewPretravel);
        // The library fills asynchronously after the check is saved, so its count is polled before
        // the row is read.
        SignedInRig.await("the check in the library", () -> library.getAdapter().getItemCount() > 0);
        // Only the first row is read, so the library is expected to list just this check.
        assertTrue(StartRig.shows(StartRig.laidOut(library).getChildAt(0), destination));
        return checks;
    }

    /** The drawable of the status light of the library's first check. */
    private static int light(PageTravelDocs checks) {
        // The status light of the first row of the library, after the recycler is laid out.
        View row = StartRig.laidOut((RecyclerView) checks.findViewById(R.id.recyclerviewPretravel)).getChildAt(0).findViewById(R.id.rowPtc_imgStatus);
        // The shadow's resource id is the drawable resource the image was built from, which
        // callers compare with R.drawable constants.
        return shadowOf(((ImageView) row).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPreTravelCheckFromOneCountryToAnotherReachesTheServerAndShowsItsResult() throws Exception {
        // The entry rule the operator publishes for Singapore passports to Japan, partly restricted,
        // with a requirement, and the requirements the advice lists.
        SignedInRig.publish("entry-rule", "{\"passport_country_code\":\"SG\",\"country_arrival_code\":\"JP\",\"status\":\"Amber\","
                + "\"level1_messages\":[{\"message\":\"No visa is needed for a stay of up to 30 days.\",\"message_status\":\"Green\"}],"
                + "\"requirements\":[{\"name\":\"vaccination\",\"status\":\"Red\",\"message\":\"Proof of two vaccine doses is required.\"}]}");
        // The two requirement definitions the advice lists, ordered by order_no; the rule's
        // vaccination requirement refers to the second by name.
        SignedInRig.publish("travel-restriction/requirements", "{\"name\":\"entry_restriction\",\"title\":\"Entry Restriction\",\"order_no\":1}",
                "{\"name\":\"vaccination\",\"title\":\"Vaccination\",\"order_no\":2}");
        // The restriction and the risk the server holds for Japan, where no trip of the account goes:
        // the library's sync fetches them for the check.
        for (String kind : new String[]{"travel-restriction", "travel-risk"}) {
            // The same country record is put once as a restriction with Amber status and once as a
            // risk with Green, under the profile's path in the account's store.
            ApiServer.store().put(ApiServer.store().findByEmail(Launcher.EMAIL), "profile/" + StartRig.profile + "/" + kind,
                    JsonParser.parseString("{\"country\":\"Japan\",\"country_code\":\"JP\",\"status\":\""
                            + (kind.endsWith("risk") ? "Green" : "Amber") + "\",\"message\":\"Partially restricted\"}").getAsJsonObject());
        }
        // Builds the check to Japan, which the published rule covers.
        PageTravelDocs checks = check("Japan");
        // The library's light follows the rule's Amber status.
        assertEquals(R.drawable.ico_landing_amber, light(checks));
        // The restriction and the risk reach the local tables after the check appears, so both
        // counts are polled before the result page is opened.
        SignedInRig.await("the restriction and the risk", () -> DbService.getSessionInstance().getTravelRestrictionDao().count() > 0
                && DbService.getSessionInstance().getTravelRiskDao().count() > 0);

        // Opens the result page from the library's first row.
        StartRig.laidOut((RecyclerView) checks.findViewById(R.id.recyclerviewPretravel)).getChildAt(0).performClick();
        PageTravelDocView result = StartRig.open(checks, PageTravelDocView.class);
        ImageView entryLight = result.findViewById(R.id.landingPageImagePTCLightCovid);
        // The entry light takes the rule's Amber status.
        assertEquals(R.drawable.ico_landing_amber, shadowOf(entryLight.getDrawable()).getCreatedFromResId());
        ImageView riskLight = result.findViewById(R.id.landingPageImagePTCLightRisk);
        // The risk light takes the risk record's Green status, not the rule's.
        assertEquals(R.drawable.ico_landing_green, shadowOf(riskLight.getDrawable()).getCreatedFromResId());
        // The advice page is opened from the result page's covid section.
        result.findViewById(R.id.actTrvlDocView_covid).performClick();
        WebView advice = StartRig.open(result, PageTravelDocCovid.class).findViewById(R.id.content);
        // The advice page loads its HTML as data, so the last data-with-base-URL load holds the
        // page text.
        String html = shadowOf(advice).getLastLoadDataWithBaseURL().data;
        // the restriction's status marks the page's warnings; the rule's requirement is listed
        assertTrue(html.contains("url('ico_trvl_info_amber_new.png'); background-repeat") && html.contains("Proof of two vaccine doses is required."));

        // The passport information section opens the visa detail page.
        result.findViewById(R.id.actTrvlDocView_passportInformation).performClick();
        PageTravelDocsDetail visa = StartRig.open(result, PageTravelDocsDetail.class);
        WebView content = visa.findViewById(R.id.content);
        // The visa page shows the rule's level-one message.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("No visa is needed for a stay of up to 30 days."));
    }

    @Test
    public void theTravelHistoryDialogClosesWhenItsScreenIsMadeAgain() throws Exception {
        // A bare AppCompatActivity is enough to host the dialog fragment; setup takes it to
        // resumed.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The dialog gets empty lists and a listener that does nothing; only what happens to the
        // fragment matters here.
        new DialogTransitCountry(screen.get(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), true, 14,
                (countries, history, codes) -> { }).show(screen.get().getSupportFragmentManager(), "transit_countries");
        // Idling commits the show before the screen is recreated.
        ScreenTestRig.idle();
        // the system makes the screen again, as on a rotation: the screen's lists and listener are not kept
        screen.recreate();
        ScreenTestRig.idle();
        // After the recreate no fragment carries the tag, so the dialog was not restored without
        // its lists and listener.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("transit_countries"));
    }

    @Test
    public void aCheckWithNoPublishedRuleShowsThatThereIsNoInformation() throws Exception {
        // No entry rule is published in this test, so the check has no rule behind it.
        PageTravelDocs checks = check("Japan");
        // Red marks a check for which no rule was found.
        assertEquals(R.drawable.ico_landing_red, light(checks));

        StartRig.laidOut((RecyclerView) checks.findViewById(R.id.recyclerviewPretravel)).getChildAt(0).performClick();
        PageTravelDocView result = StartRig.open(checks, PageTravelDocView.class);
        // The passport information section is hidden rather than opening an empty visa page.
        assertEquals(View.GONE, result.findViewById(R.id.actTrvlDocView_passportInformation).getVisibility());
    }

    @Test
    public void aCheckOpenedAtItsVisaSectionGivesTheVisaPageItsArrivalCountry() throws Exception {
        // Builds the same check to Japan as the other tests.
        PageTravelDocs checks = check("Japan");
        StartRig.laidOut((RecyclerView) checks.findViewById(R.id.recyclerviewPretravel)).getChildAt(0).performClick();
        PageTravelDocView result = StartRig.open(checks, PageTravelDocView.class);

        // the same result opened at its visa section, as the home's visa panel opens it
        Intent visaSection = new Intent(result.getIntent()).putExtra(PageTravelDocView.visaSectionKey, true);
        // Opening the page this way makes it start the visa page at once during setup.
        PageTravelDocView jump = Robolectric.buildActivity(PageTravelDocView.class, visaSection).setup().get();
        Intent visa = shadowOf(jump).getNextStartedActivity();
        assertEquals(PageTravelDocsDetail.class.getName(), visa.getComponent().getClassName());
        // The visa page receives the arrival country's name, not its code.
        assertEquals("Japan", visa.getStringExtra(PageTravelDocsDetail.ARR_COUNTRY_EXTRA));
    }

    /** A leg of a check made on another phone, a Singapore passport typed in (times in seconds). */
    private static String leg(String from, String fromCode, String to, String toCode, long arrival, long departure) {
        // The passport's expiry is 900 days after departure, in seconds: 900 × 86400 adds
        // 77,760,000 to the departure time, computed in long.
        return "{\"country_departure\":\"" + from + "\",\"country_departure_code\":\"" + fromCode + "\",\"country_arrival\":\""
                + to + "\",\"country_arrival_code\":\"" + toCode + "\",\"country_of_issue\":\"Singapore\",\"date_of_expiry\":"
                + (departure + 900 * 86400L) + ",\"arrival_date\":" + arrival + ",\"departure_date\":" + departure
                + ",\"fully_vaccinated\":true}";
    }

    /**
     * From the app's start after a log-in: a trip of two legs checked together on another phone,
     * Singapore to Japan, whose entry the operator's rule restricts (Red), then Japan to Thailand,
     * with no rule; the pre-travel check screen, its library listing the trip.
     */
    private static PageTravelDocs twoLegTripInLibrary() throws Exception {
        // This rule, and its Red status, covers only the first leg; the second leg, Japan to
        // Thailand, has no rule.
        SignedInRig.publish("entry-rule", "{\"passport_country_code\":\"SG\",\"country_arrival_code\":\"JP\",\"status\":\"Red\"}");
        // The arrival 20 days from now, in whole seconds, since the server's dates are in seconds.
        long arrival = System.currentTimeMillis() / 1000 + 20 * 86400L;
        // Both legs are posted in one array as one trip with the rig's token. The first leg
        // departs Japan 3 days after arriving, the same moment the second leg arrives in Thailand,
        // and the second departs 6 days after the first arrival.
        StartRig.call("POST", "/v1.13/profile/" + StartRig.profile + "/traveldoc", StartRig.token, "["
                + leg("Singapore", "SG", "Japan", "JP", arrival, arrival + 3 * 86400L) + ","
                + leg("Japan", "JP", "Thailand", "TH", arrival + 3 * 86400L, arrival + 6 * 86400L) + "]");
        // The legs are already on the server before the app logs in and launches.
        StartRig.logIn();
        PageHomeTripPie home = StartRig.open(StartRig.launch(), PageHomeTripPie.class);
        home.findViewById(R.id.lyGlobHome_ptc).performClick();
        PageTravelDocs checks = StartRig.open(home, PageTravelDocs.class);
        // Switches the screen to its library of checks.
        checks.findViewById(R.id.travDoc_btnMyLibrary).performClick();
        RecyclerView library = checks.findViewById(R.id.recyclerviewPretravel);
        // The adapter may still be null when the library opens, so it is checked before its count.
        SignedInRig.await("the trip in the library", () -> library.getAdapter() != null && library.getAdapter().getItemCount() > 0);
        return checks;
    }

    /** The trip's page, from the library's row of the trip: its light for the whole trip is red. */
    @Test
    public void aTripOfTwoLegsWithARestrictedFirstLegShowsRedForTheWholeTrip() throws Exception {
        // The library's first row is the trip as a whole.
        PageTravelDocs checks = twoLegTripInLibrary();
        StartRig.laidOut((RecyclerView) checks.findViewById(R.id.recyclerviewPretravel)).getChildAt(0).performClick();
        PageTravelDocGroupView trip = StartRig.open(checks, PageTravelDocGroupView.class);
        ImageView light = trip.findViewById(R.id.landingPageImagePTCLightEntireTrip);
        // One leg marked Red makes the whole-trip light red, although the second leg has no rule.
        assertEquals(R.drawable.ico_landing_red, shadowOf(light.getDrawable()).getCreatedFromResId());
    }

    /**
     * The trip deleted from the library's delete mode while the server can't be reached: the
     * delete fails, and the trip's legs stay on the phone as they stay on the server.
     */
    @Test
    public void aTripWhoseDeleteFailsKeepsItsLegsOnThePhone() throws Exception {
        // The library holds the posted two-leg trip.
        PageTravelDocs checks = twoLegTripInLibrary();
        // Each leg is a row of its own, so one trip makes two rows.
        assertEquals(2, DbService.getSessionInstance().getTravelDocsDao().count());
        checks.findViewById(R.id.editPreTravelLibrary).performClick();
        ((CheckBox) checks.findViewById(R.id.selectAllCb)).setChecked(true);
        // Delete acts on every row the select-all box marked.
        checks.findViewById(R.id.btnDelete).performClick();
        ScreenTestRig.idle();
        // The confirm button is found while its dialog is showing, before the server goes down.
        View confirm = StartRig.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), checks.getString(R.string.yes));
        // Stopping the server after the dialog opens makes the delete request fail while the
        // screen still looks ready.
        ApiServer.stop();
        confirm.performClick();
        ScreenTestRig.idle();
        // The progress dialog is picked out by its deleting text among all dialogs shown; if
        // several match, the last one wins.
        Dialog deleting = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (StartRig.find(shown.getWindow().getDecorView(), checks.getString(R.string.pageTravelDocs_deleting)) != null) deleting = shown;
        }
        // An effectively final copy, as the lambda below needs one.
        Dialog request = deleting;
        // The deleting dialog is closed once the failed request ends, so its closing marks the
        // end.
        SignedInRig.await("the failed delete", () -> !request.isShowing());
        // Both legs are still stored after the failure.
        assertEquals(2, DbService.getSessionInstance().getTravelDocsDao().count());
    }

    @Test
    public void theAdsMoreLinkOnTheInteractiveMapShowsTheAdsOverTheMap() throws Exception {
        StartRig.logIn();
        PageHomeTripPie home = StartRig.open(StartRig.launch(), PageHomeTripPie.class);
        home.findViewById(R.id.lyGlobHome_ptc).performClick();
        PageTravelDocs checks = StartRig.open(home, PageTravelDocs.class);
        GAdFetchV2 ad = new GAdFetchV2();
        ad.id = "ad-1";
        ad.client_id = "client-1";
        ad.type = "normal";
        // The ad is stored before the map opens, so the map's ads link has an ad to show.
        AppPrefs.setAdFetchV2(ad);
        checks.findViewById(R.id.travDoc_btnMap).performClick();
        PageInAppWebviewNoButtons map = StartRig.open(checks, PageInAppWebviewNoButtons.class);
        WebView webView = map.findViewById(R.id.pageInAppWebview_webview);

        // The web view's client is called directly with the ads-more link, as the page would pass
        // a click on it.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://web-qa.exampleapp.example/ad/more");
        // The ads dialog appears asynchronously, so its fragment tag is polled.
        SignedInRig.await("the ads", () -> map.getSupportFragmentManager().findFragmentByTag("dialog_in_app_ads") != null);
        // The map stays open under the ads; handling the link did not finish it.
        assertFalse(map.isFinishing());
    }

    @Test
    public void theInteractiveMapAndThePagesItOpensKeepTheLinksOfTheirOwnSite() throws Exception {
        StartRig.logIn();
        PageHomeTripPie home = StartRig.open(StartRig.launch(), PageHomeTripPie.class);
        home.findViewById(R.id.lyGlobHome_ptc).performClick();
        PageTravelDocs checks = StartRig.open(home, PageTravelDocs.class);
        checks.findViewById(R.id.travDoc_btnMap).performClick();
        PageInAppWebviewNoButtons map = StartRig.open(checks, PageInAppWebviewNoButtons.class);
        WebView mapView = map.findViewById(R.id.pageInAppWebview_webview);

        // A link on the map's own site is loaded in the same web view.
        shadowOf(mapView).getWebViewClient().shouldOverrideUrlLoading(mapView, "https://portal.travel-app.example/travel-advice/country?code=JP");
        assertEquals("https://portal.travel-app.example/travel-advice/country?code=JP", shadowOf(mapView).getLastLoadedUrl());
        shadowOf(mapView).getWebViewClient().shouldOverrideUrlLoading(mapView, "https://rules.example/japan");
        // A link to another site opens a second in-app web page instead of leaving the map.
        PageInAppWebviewV2 rules = StartRig.open(map, PageInAppWebviewV2.class);
        WebView rulesView = rules.findViewById(R.id.pageInAppWebview_webview);
        shadowOf(rulesView).getWebViewClient().shouldOverrideUrlLoading(rulesView, "https://rules.example/japan/visa");
        // That page keeps links of its own site in its own web view as well.
        assertEquals("https://rules.example/japan/visa", shadowOf(rulesView).getLastLoadedUrl());
    }

    @Test
    public void theImmigrationAssistantOpensForAFlightWithItsFormWhoseEditReachesTheServer() throws Exception {
        // The rig's id for a flight with this number, used below in the immigration path.
        String flight = StartRig.flight("SQ638");
        // The flight's immigration form (no visa), as the assistant posts it from another device.
        StartRig.call("POST", "/v2.3/profile/" + StartRig.profile + "/immigration/" + StartRig.trip + "/" + flight, StartRig.token,
                "{\"destination_country\":\"Japan\",\"passport_no\":\"K1234567\",\"passport_place_of_issue\":\"Singapore\","
                        + "\"arrival_place\":\"Narita\",\"arrival_flight_no\":\"SQ638\",\"visit_address\":\"1-1 Ginza\","
                        + "\"visit_address_name\":\"Hotel Ginza\",\"visit_address_desc\":\"\",\"visit_address_type\":\"hotel\","
                        + "\"immediate_destination\":\"\",\"departure_flight_no\":\"\",\"visa_id\":\"\"}");
        StartRig.logIn();
        PageHomeTripPie home = StartRig.open(StartRig.launch(), PageHomeTripPie.class);

        // The trip information area opens the trip's itinerary.
        home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        PageTripItemList itinerary = StartRig.open(home, PageTripItemList.class);
        RecyclerView items = StartRig.laidOut(itinerary.findViewById(R.id.tripItenList_recyView));
        // The flight is the itinerary's first row.
        View flightRow = items.getChildAt(0);
        flightRow.findViewById(R.id.rowTripIten_btnJumpImmigration).performClick();

        PageImmigrationAssistListDetails form = StartRig.open(itinerary, PageImmigrationAssistListDetails.class);
        // The arrival place shows in capitals on the form.
        assertTrue(StartRig.shows(form, "NARITA"));
        // The passport number shows masked but for its first and last characters; the edit sends the change.
        assertEquals("K******7", ((TextView) form.findViewById(R.id.immigration_passportNumberField)).getText().toString());
        form.findViewById(R.id.editImmigration).performClick();
        PageImmigrationAssistListEdit edit = StartRig.open(form, PageImmigrationAssistListEdit.class);
        // The edit page shows the passport number unmasked.
        assertEquals("K1234567", ((EditText) edit.findViewById(R.id.immigration_passportNumberField)).getText().toString());
        ((EditText) edit.findViewById(R.id.immigration_arrivalVesselNoField)).setText("TP999");
        edit.findViewById(R.id.editImmigrationSave).performClick();
        // Saving closes the edit page once the request is done, so its finishing is polled.
        SignedInRig.await("the edit to close", edit::isFinishing);
        // The first immigration record the account holds under this profile is the one just
        // edited.
        JsonObject sent = ApiServer.store().list(ApiServer.store().findByEmail(Launcher.EMAIL), "profile/" + StartRig.profile
                + "/immigration").get(0).getAsJsonObject();
        assertEquals("TP999", sent.get("arrival_flight_no").getAsString());
    }

    /** The plan the account holds on the server (no store here sells one). */
    private static void hold(String category) {
        // A plan of the given category with no packages.
        JsonObject plan = new JsonObject();
        plan.addProperty("user_category", category);
        plan.add("packages", new JsonArray());
        // Stored under the account's subscription entry on the server, which the app reads when it
        // syncs.
        ApiServer.store().findByEmail(Launcher.EMAIL).singles.put("subscription", plan);
    }

    @Test
    public void thePricePlanPageDrawsThePlanTheAccountHolds() throws Exception {
        hold("biz");
        StartRig.logIn();
        PageHomeTripPie home = StartRig.open(StartRig.launch(), PageHomeTripPie.class);
        // Credits reach the local table during the start-up sync; waiting for them before opening
        // the price-plan page lets the page draw the account's plan.
        SignedInRig.await("the credits", () -> DbService.getSessionInstance().getCreditDao().count() > 0);

        home.findViewById(R.id.sideMenu2_btnPricePlans).performClick();
        PagePricePlanCurrent plan = StartRig.open(home, PagePricePlanCurrent.class);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.labelBiz).getVisibility());
        assertEquals(View.GONE, plan.findViewById(R.id.labelPro).getVisibility());
        // Only the biz label shows; the pro label and the free plan are hidden.
        assertEquals(View.GONE, plan.findViewById(R.id.planFree).getVisibility());
    }

    @Test
    public void withAPaidPlanOnTheServerTheExpenseAssistantMakesAReportAndItsItem() throws Exception {
        // A pro plan is held so the expense assistant lets a report be made.
        hold("pro");
        StartRig.logIn();
        PageHomeTripPie home = StartRig.open(StartRig.launch(), PageHomeTripPie.class);

        home.findViewById(R.id.lyGlobHome_expense).performClick();
        PageExpenseAssistantList reports = StartRig.open(home, PageExpenseAssistantList.class);
        reports.findViewById(R.id.btn_add_expense).performClick();
        DialogQuickExpenseWithReport form = StartRig.open(reports, DialogQuickExpenseWithReport.class);
        ((EditText) form.findViewById(R.id.txt_expenseTitle)).setText("Tokyo fair");
        // The app's own short date format, so the form can parse the typed dates; the same date is
        // used for start and end.
        String today = DateUtil.createShortDateFormat().format(new Date());
        ((EditText) form.findViewById(R.id.txt_expenseStartDate)).setText(today);
        ((EditText) form.findViewById(R.id.txt_expenseEndDate)).setText(today);
        // Next makes the report and opens its item list.
        form.findViewById(R.id.dlgQuickExpense_next).performClick();

        PageExpenseAssistantItemList report = StartRig.open(form, PageExpenseAssistantItemList.class);
        assertTrue(StartRig.shows(report, "Tokyo fair"));
        report.findViewById(R.id.btn_add_expense).performClick();
        PageExpenseAssistantItemAdd item = StartRig.open(report, PageExpenseAssistantItemAdd.class);
        ListView rows = StartRig.laidOut(item.findViewById(R.id.expenseDetailEditList));
        // The item form's first row, laid out so its fields can be set.
        View row = rows.getChildAt(0);
        // Airfare, picked as the dropdown lets a type be picked (its category headers can't be)
        Spinner types = row.findViewById(R.id.claimTypeField);
        // Walks the adapter to the position whose value is Airfare, skipping the category headers
        // before it.
        int airfare = 0;
        while (!"Airfare".equals(((ExpenseClaimType) types.getAdapter().getItem(airfare)).getValue())) airfare++;
        // Asserts the chosen position is enabled, as a header's would not be.
        assertTrue(((BaseAdapter) types.getAdapter()).isEnabled(airfare));
        types.setSelection(airfare);
        ((Spinner) row.findViewById(R.id.currencyField)).setSelection(1);
        ((EditText) row.findViewById(R.id.merchantField)).setText("Cafe Luso");
        ((EditText) row.findViewById(R.id.amountField)).setText("12.5");
        // Lets the spinners' selections reach the form before save reads it.
        ScreenTestRig.idle();
        item.findViewById(R.id.buttonSave).performClick();

        // Saving returns to the report's item list.
        PageExpenseAssistantItemList after = StartRig.open(item, PageExpenseAssistantItemList.class);
        ListView list = after.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // getView with no view to reuse builds the row afresh from the adapter's data.
        assertTrue(StartRig.shows(list.getAdapter().getView(0, null, list), "Cafe Luso"));
        // today, as read when the report was made or now (a day may have turned since)
        String now = DateUtil.createShortDateFormat().format(new Date());
        View dated = list.getAdapter().getView(0, null, list);
        // The report's date was read when it was made, so either that date or today's is accepted
        // if midnight passes during the test.
        assertTrue("the item's date, today", StartRig.shows(dated, today) || StartRig.shows(dated, now));
        // The report's total in the item's currency, written with that currency's separators.
        String total = ((TextView) after.findViewById(R.id.currency1)).getText().toString();
        // The amount comes after the total's line break; replacing commas lets a locale that
        // writes 12,5 match as well, and the message shows the actual text on failure.
        assertTrue(total, total.replace(',', '.').endsWith("\n12.5"));

        // Edit beneath the stored item shows its type, and Back with nothing changed leaves at once
        View stored = StartRig.laidOut(list).getChildAt(0);
        // The stored row shows its claim type.
        assertTrue(StartRig.shows(stored, "Airfare"));
        stored.findViewById(R.id.rowExpenseItem_btnEdit).performClick();
        PageExpenseAssistantItemAdd edit = StartRig.open(after, PageExpenseAssistantItemAdd.class);
        Spinner type = StartRig.laidOut((ListView) edit.findViewById(R.id.expenseDetailEditList)).getChildAt(0).findViewById(R.id.claimTypeField);
        ScreenTestRig.idle();
        // The edit page selects the stored type in its spinner.
        assertEquals("Airfare", ((TextView) type.getSelectedView()).getText().toString());
        edit.onBackPressed();
        // Back with no change finishes the page at once; no discard prompt is shown first.
        assertTrue("no discard prompt", edit.isFinishing());
        // Leaving the edit page opens the report's item list again.
        StartRig.open(edit, PageExpenseAssistantItemList.class);
    }
}

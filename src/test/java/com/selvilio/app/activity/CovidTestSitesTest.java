/*
 * These tests open the test-site page from the home's side menu through SignedInRig.menu. They
 * type an address and a radius, press find and poll until the page's address list fills. The
 * Geocoder shadow named in Config is in place for every test, so typed addresses resolve to fixed
 * coordinates. The last test stores an ad in AppPrefs instead and follows the ad link that the
 * alternative map's web view is given.
 */
package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.networks.gson.ad.GAdFetchV2;
import com.selvilio.server.ApiServer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.sync.AppPrefs;

/**
 * The test-site finder of the home's side menu: a search around the given address lists the sites
 * the server finds, one group per address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = CovidTestSitesTest.ShadowOrchardGeocoder.class)
public class CovidTestSitesTest {

    /** The device's geocoder (Robolectric's looks up nothing): it knows Orchard Road in Singapore. */
    @Implements(Geocoder.class)
    public static class ShadowOrchardGeocoder {
        /**
         * Replaces Geocoder's lookup: maxResults is ignored, and a name is found only when it
         * starts with "Orchard Road"; any other name gives an empty list.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Only latitude and longitude are set; the Address holds no other fields.
            Address orchardRoad = new Address(Locale.getDefault());
            orchardRoad.setLatitude(1.3048);
            orchardRoad.setLongitude(103.8318);
            return name.startsWith("Orchard Road") ? Collections.singletonList(orchardRoad) : Collections.emptyList();
        }
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void searchListsTheSitesFoundByAddress() throws Exception {
        SignedInRig.begin(account -> {
            JsonObject site = new JsonObject();
            site.addProperty("name", "Orchard Clinic");
            site.addProperty("address", "1 Orchard Road");
            site.addProperty("phone", "+65 6000 0000");
            ApiServer.store().put(account, "profile/profile-1/travel-advice/covid-19-test-sites", site);
        });
        PageCovidTestSites page = SignedInRig.menu(R.id.sideMenu2_btnHeader_testSites, PageCovidTestSites.class);
        page.addressSearch.setText("Orchard Road, Singapore");
        page.radiusText.setText("10");
        page.findViewById(R.id.btn_find).performClick();

        // The addresses come from the server's reply, so they are polled for rather than read
        // right after the click.
        SignedInRig.await("the sites", () -> !page.addresses.isEmpty());
        assertEquals(View.VISIBLE, page.searchResultLayout.getVisibility());
        // One group, since the single site has a single address.
        assertEquals(1, page.testSitesAdapter.getGroupCount());
        assertEquals("1 Orchard Road", page.addresses.get(0));
        assertEquals(View.GONE, page.infoLayout.getVisibility());
    }

    @Test
    public void aTypedAddressIsSearchedAroundItsOwnPlace() throws Exception {
        SignedInRig.begin(account -> {
            JsonObject site = new JsonObject();
            site.addProperty("address", "1 Orchard Road");
            ApiServer.store().put(account, "profile/profile-1/travel-advice/covid-19-test-sites", site);
        });
        PageCovidTestSites page = SignedInRig.menu(R.id.sideMenu2_btnHeader_testSites, PageCovidTestSites.class);
        page.addressSearch.setText("Orchard Road, Singapore");
        page.radiusText.setText("10");
        page.findViewById(R.id.btn_find).performClick();

        SignedInRig.await("the sites", () -> !page.addresses.isEmpty());
        // Delta 0: the search point must be exactly the geocoder's coordinates for the typed
        // address.
        assertEquals(1.3048, page.latitude, 0);
        assertEquals(103.8318, page.longitude, 0);
    }

    @Test
    public void theAdsMoreLinkOnTheAlternativeMapShowsTheAdsOverTheMap() throws Exception {
        SignedInRig.begin(account -> { });
        PageCovidTestSites page = SignedInRig.menu(R.id.sideMenu2_btnHeader_testSites, PageCovidTestSites.class);
        GAdFetchV2 ad = new GAdFetchV2();
        ad.id = "ad-1";
        ad.client_id = "client-1";
        ad.type = "normal";
        // Stored before the alternative map is opened, so that an ad is on the device when the web
        // view's link is followed.
        AppPrefs.setAdFetchV2(ad);
        page.findViewById(R.id.txtAlternativeMap).performClick();
        PageInAppWebviewV2 map = StartRig.open(page, PageInAppWebviewV2.class);
        WebView webView = map.findViewById(R.id.pageInAppWebview_webview);

        // Calls the web view client directly with the ad link, as if the user had tapped it in the
        // loaded page.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://web-qa.companionapp.example/ad/more");
        SignedInRig.await("the ads", () -> map.getSupportFragmentManager().findFragmentByTag("dialog_in_app_ads") != null);
        // The ads dialog opens over the map, and the map page stays open.
        assertFalse(map.isFinishing());
    }
}

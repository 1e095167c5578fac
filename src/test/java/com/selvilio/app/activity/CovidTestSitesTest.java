package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The test-site finder: a search around the given address lists the sites the server finds, one
 * group per address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class CovidTestSitesTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void searchListsTheSitesFoundByAddress() throws Exception {
        Store.Account account = SignedInRig.begin();
        JsonObject site = new JsonObject();
        site.addProperty("name", "Orchard Clinic");
        site.addProperty("address", "1 Orchard Road");
        site.addProperty("phone", "+65 6000 0000");
        ApiServer.store().put(account, "profile/profile-1/travel-advice/covid-19-test-sites", site);

        PageCovidTestSites page = Robolectric.buildActivity(PageCovidTestSites.class,
                new Intent(RuntimeEnvironment.getApplication(), PageCovidTestSites.class)).setup().get();
        SignedInRig.await("the page", () -> true);
        page.addressSearch.setText("Orchard Road, Singapore");
        page.radiusText.setText("10");
        page.findViewById(R.id.btn_find).performClick();

        SignedInRig.await("the sites", () -> !page.addresses.isEmpty());
        assertEquals(View.VISIBLE, page.searchResultLayout.getVisibility());
        assertEquals(1, page.testSitesAdapter.getGroupCount());
        assertEquals("1 Orchard Road", page.addresses.get(0));
        assertEquals(View.GONE, page.infoLayout.getVisibility());
    }
}

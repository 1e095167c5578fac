/*
 * Robolectric tests that seed the fake API server's store with travel stats and tiers for the
 * signed-in account, open the travel stats page from the side menu, and check both what the page
 * lists and what the device database keeps. Each test fills the account in the callback given to
 * SignedInRig.begin, opens the page, then waits until the list has an adapter before asserting;
 * tearDown ends the rig's session after each test.
 */
package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.TravelStat;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The travel stats page of the home's side menu: the user's stats and tiers come from the server, are
 * kept on the device and listed, the countries first and the tiers row last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TravelStatsTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /**
     * Builds one stat record with a fixed start of 5 and next of 15, plus the given value and
     * country codes. With no countries passed, "countries_code" is still sent, as an empty array.
     */
    private static void serverStat(Store.Account account, String name, String tier, int value, String... countries) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("tier", tier);
        o.addProperty("start", 5);
        o.addProperty("next", 15);
        o.addProperty("value", value);
        JsonArray codes = new JsonArray();
        for (String c : countries) codes.add(c);
        o.add("countries_code", codes);
        ApiServer.store().put(account, "travel-stats", o);
    }

    @Test
    public void allTimeStatsComeFromTheServerCountriesFirst() throws Exception {
        SignedInRig.begin(account -> {
            serverStat(account, "flight", "silver", 7);
            serverStat(account, "countries", "gold", 2, "JP", "PT");
            JsonObject tier = new JsonObject();
            tier.addProperty("category", "flight");
            tier.addProperty("tier", "silver");
            tier.addProperty("value", 5);
            tier.addProperty("name", "Silver flyer");
            ApiServer.store().put(account, "travel-stats/tiers", tier);
        });
        PageTravelStats page = SignedInRig.menu(R.id.sideMenu2_btnHeader_travelStats, PageTravelStats.class);
        SignedInRig.await("the stats list", () -> page.listTravelStats.getAdapter() != null);

        // Three entries come from two stats plus one "tiers" row. "countries" is put first even
        // though the server holds it second, and "tiers" goes last.
        assertEquals(3, page.travelStats.size());
        assertEquals("countries", page.travelStats.get(0).getName());
        assertEquals("flight", page.travelStats.get(1).getName());
        assertEquals("tiers", page.travelStats.get(2).getName());
        assertEquals(3, page.listTravelStats.getAdapter().getItemCount());
        // Only the two server stats are stored as TravelStat rows; the tiers row shown on the page
        // is not one of them.
        List<TravelStat> kept = DbService.getSessionInstance().getTravelStatDao().loadAll();
        assertEquals(2, kept.size());
        // unique() expects exactly one tier row, the one put on the server above.
        assertEquals("Silver flyer", DbService.getSessionInstance().getTravelStatTierDao().queryBuilder().unique().getName());
    }

    @Test
    public void aCountriesStatWithoutCountryCodesIsListed() throws Exception {
        SignedInRig.begin(account -> {
            // Unlike serverStat's records, this one has no "countries_code" and no "start" field
            // at all.
            JsonObject o = new JsonObject();
            o.addProperty("name", "countries");
            o.addProperty("tier", "none");
            o.addProperty("next", 5);
            o.addProperty("value", 0);
            ApiServer.store().put(account, "travel-stats", o);
        });
        PageTravelStats page = SignedInRig.menu(R.id.sideMenu2_btnHeader_travelStats, PageTravelStats.class);
        SignedInRig.await("the stats list", () -> page.listTravelStats.getAdapter() != null);
        ScreenTestRig.idle();

        assertEquals("countries", page.travelStats.get(0).getName());
        // A view holder at position 0 shows that the countries row was laid out and bound even
        // without any codes.
        assertNotNull(StartRig.laidOut(page.listTravelStats).findViewHolderForAdapterPosition(0));
    }
}

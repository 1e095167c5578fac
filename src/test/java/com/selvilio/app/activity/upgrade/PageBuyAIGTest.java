package com.selvilio.app.activity.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.priceplan.PagePricePlanHomeV2;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The credit-pack page, from the current-plan page of the home's side menu, whose notice offers
 * more credits once the account's auto-trip credits are used up: a pack tapped without a
 * completed payment grants no credit, and a free user's upgrade leads to the price plans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PageBuyAIGTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void unpaidPackGrantsNothingAndUpgradeOpensThePlans() throws Exception {
        Store.Account account = SignedInRig.begin(a -> ApiServer.store().put(a, "profile/profile-1/credit", JsonParser.parseString(
                "{'category':'auto_trip','active':true,'show_counter':true,'total':3,'used':3}").getAsJsonObject()));
        // The credits come with the app's start.
        SignedInRig.restart();
        SignedInRig.await("the credits", () -> DbService.getSessionInstance().getCreditDao().count() > 0);
        PagePricePlanCurrent plan = SignedInRig.menu(R.id.sideMenu2_btnPricePlans, PagePricePlanCurrent.class);
        assertTrue(plan.findViewById(R.id.btn_atg_get_more).isShown());
        plan.findViewById(R.id.btn_atg_get_more).performClick();
        PageBuyAIG page = StartRig.open(plan, PageBuyAIG.class);

        page.findViewById(R.id.lay_aig_10).performClick();
        ScreenTestRig.idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        JsonObject credit = ApiServer.store().list(account, "profile/profile-1/credit").get(0).getAsJsonObject();
        assertEquals(3, credit.get("total").getAsInt());
        assertEquals("not_set", AppPrefs.getInventory());

        page.findViewById(R.id.btn_upgrade_package).performClick();
        StartRig.open(page, PagePricePlanHomeV2.class);
    }
}

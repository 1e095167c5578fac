package com.selvilio.app.activity.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.priceplan.PagePricePlanHomeV2;
import com.selvilio.app.services.DbService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The credit-pack page as the current-plan page opens it: a pack tapped without a completed
 * payment grants no credit, and a free user's upgrade leads to the price plans.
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
        SignedInRig.begin();
        PageBuyAIG page = Robolectric.buildActivity(PageBuyAIG.class,
                new Intent(RuntimeEnvironment.getApplication(), PageBuyAIG.class)).setup().get();
        ScreenTestRig.idle();

        page.findViewById(R.id.lay_aig_10).performClick();
        ScreenTestRig.idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(0, DbService.getSessionInstance().getCreditDao().count());
        assertEquals("not_set", AppPrefs.getInventory());

        page.findViewById(R.id.btn_upgrade_package).performClick();
        ScreenTestRig.idle();
        assertEquals(PagePricePlanHomeV2.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

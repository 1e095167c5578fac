package com.selvilio.app.activity.priceplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The older price-plan landing page: its plan labels and where its price-plans row leads, by the
 * user's plan category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PagePricePlanHomeTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static Intent pricePlansClick(PagePricePlanHome page) {
        page.findViewById(R.id.homePricePlans).performClick();
        ScreenTestRig.idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void freeUserIsOfferedThePlans() throws Exception {
        SignedInRig.begin();
        PagePricePlanHome page = Robolectric.buildActivity(PagePricePlanHome.class).setup().get();
        ScreenTestRig.idle();

        assertEquals(View.GONE, page.labelPro.getVisibility());
        assertEquals(View.VISIBLE, page.labelFree.getVisibility());
        assertEquals(PagePricePlanHomeV2.class.getName(), pricePlansClick(page).getComponent().getClassName());
    }

    @Test
    public void proUserIsShownTheCurrentPlan() throws Exception {
        SignedInRig.begin(account -> SignedInRig.plan(account, "pro"));
        SignedInRig.restart();
        PagePricePlanHome page = Robolectric.buildActivity(PagePricePlanHome.class).setup().get();
        ScreenTestRig.idle();

        Intent next = pricePlansClick(page);
        assertEquals(PagePricePlanCurrent.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_normal", false));
    }
}

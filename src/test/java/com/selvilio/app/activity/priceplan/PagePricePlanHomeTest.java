package com.selvilio.app.activity.priceplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.IabData;
import com.selvilio.app.services.DbService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The older price-plan landing page: its plan labels and where its price-plans row leads, by the
 * user's plan category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PagePricePlanHomeTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        AppPrefs.setPrimaryProfile(1L, "profile-1");
    }

    private static void plan(String category) {
        IabData row = new IabData();
        row.setUser_category(category);
        DbService.getSessionInstance().getIabDataDao().insert(row);
    }

    private static Intent pricePlansClick(PagePricePlanHome page) {
        page.findViewById(R.id.homePricePlans).performClick();
        ScreenTestRig.idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void freeUserIsOfferedThePlans() {
        PagePricePlanHome page = Robolectric.buildActivity(PagePricePlanHome.class).setup().get();
        ScreenTestRig.idle();

        assertEquals(View.GONE, page.labelPro.getVisibility());
        assertEquals(View.VISIBLE, page.labelFree.getVisibility());
        assertEquals(PagePricePlanHomeV2.class.getName(), pricePlansClick(page).getComponent().getClassName());
    }

    @Test
    public void proUserIsShownTheCurrentPlan() {
        plan("pro");
        PagePricePlanHome page = Robolectric.buildActivity(PagePricePlanHome.class).setup().get();
        ScreenTestRig.idle();

        Intent next = pricePlansClick(page);
        assertEquals(PagePricePlanCurrent.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_normal", false));
    }
}

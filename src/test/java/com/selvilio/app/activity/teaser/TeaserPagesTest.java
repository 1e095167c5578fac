package com.selvilio.app.activity.teaser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.priceplan.PagePricePlanHomeV2;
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
 * The older expense and immigration teaser pages: where their upgrade buttons lead, by the user's
 * plan category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TeaserPagesTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        AppPrefs.setPrimaryProfile(1L, "profile-1");
        // A verified account has no verification banner to hide.
        AppPrefs.setIsVerifiedAccount(true);
    }

    private static void plan(String category) {
        IabData row = new IabData();
        row.setUser_category(category);
        DbService.getSessionInstance().getIabDataDao().insert(row);
    }

    private static Intent click(Activity page, int id) {
        page.findViewById(id).performClick();
        ScreenTestRig.idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void expenseUpgradeOffersTheBizPlanToAFreeUser() {
        PageTeaserExpenseAssistant page = Robolectric.buildActivity(PageTeaserExpenseAssistant.class).setup().get();
        ScreenTestRig.idle();

        Intent next = click(page, R.id.actTeaserExpense_btnUpgrade);
        assertEquals(PagePricePlanHomeV2.class.getName(), next.getComponent().getClassName());
        assertEquals("Biz", next.getStringExtra("focused_on_specific_plan"));
    }

    @Test
    public void expenseUpgradeShowsABizUserTheCurrentPlan() {
        plan("biz");
        PageTeaserExpenseAssistant page = Robolectric.buildActivity(PageTeaserExpenseAssistant.class).setup().get();
        ScreenTestRig.idle();

        Intent next = click(page, R.id.actTeaserExpense_btnUpgrade);
        assertEquals(PagePricePlanCurrent.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void immigrationUpgradeShowsAFreeUserTheCurrentPlan() {
        PageTeaserImmigrationAssist page = Robolectric.buildActivity(PageTeaserImmigrationAssist.class).setup().get();
        ScreenTestRig.idle();

        Intent next = click(page, R.id.actTeaserImmigration_btnUpgrade_btnUpgrade);
        assertEquals(PagePricePlanCurrent.class.getName(), next.getComponent().getClassName());
    }
}

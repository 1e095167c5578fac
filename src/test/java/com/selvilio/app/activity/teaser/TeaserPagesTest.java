package com.selvilio.app.activity.teaser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.priceplan.PagePricePlanHomeV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The older expense and immigration teaser pages: where their upgrade buttons lead, by the user's
 * plan category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class TeaserPagesTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Signed in to a verified account (no verification banner to hide) on the plan, learnt at the app's start. */
    private static void signedIn(String plan) throws Exception {
        SignedInRig.begin(account -> {
            account.verified = true;
            SignedInRig.plan(account, plan);
        });
        SignedInRig.restart();
    }

    private static Intent click(Activity page, int id) {
        page.findViewById(id).performClick();
        ScreenTestRig.idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void expenseUpgradeOffersTheBizPlanToAFreeUser() throws Exception {
        signedIn("free");
        PageTeaserExpenseAssistant page = Robolectric.buildActivity(PageTeaserExpenseAssistant.class).setup().get();
        ScreenTestRig.idle();

        Intent next = click(page, R.id.actTeaserExpense_btnUpgrade);
        assertEquals(PagePricePlanHomeV2.class.getName(), next.getComponent().getClassName());
        assertEquals("Biz", next.getStringExtra("focused_on_specific_plan"));
    }

    @Test
    public void expenseUpgradeShowsABizUserTheCurrentPlan() throws Exception {
        signedIn("biz");
        PageTeaserExpenseAssistant page = Robolectric.buildActivity(PageTeaserExpenseAssistant.class).setup().get();
        ScreenTestRig.idle();

        Intent next = click(page, R.id.actTeaserExpense_btnUpgrade);
        assertEquals(PagePricePlanCurrent.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void immigrationUpgradeShowsAFreeUserTheCurrentPlan() throws Exception {
        signedIn("free");
        PageTeaserImmigrationAssist page = Robolectric.buildActivity(PageTeaserImmigrationAssist.class).setup().get();
        ScreenTestRig.idle();

        Intent next = click(page, R.id.actTeaserImmigration_btnUpgrade_btnUpgrade);
        assertEquals(PagePricePlanCurrent.class.getName(), next.getComponent().getClassName());
    }
}

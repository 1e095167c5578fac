package com.selvilio.app.activity.expensesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.activity.expense.PageExpenseAssistantList;
import com.selvilio.app.entity.IabData;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.services.DbService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The Expense Plus add screen as its callers open it: from the report list ("expenseMode"
 * "expense", no report yet) it has the report created first by DialogQuickExpenseWithReport; for
 * an existing report it is the item form itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PageExpenseAssistantAddTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        ScreenTestRig.offline();
        Profile profile = new Profile();
        profile.setId_server("profile-1");
        long id = DbService.getSessionInstance().getProfileDao().insert(profile);
        AppPrefs.setPrimaryProfile(id, "profile-1");
        IabData plan = new IabData();
        plan.setUser_category("pro");
        DbService.getSessionInstance().getIabDataDao().insert(plan);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putString("affiliate", "{\"type\":\"personal\",\"claim_types\":[],\"cost_centers\":[]}").commit();
    }

    @Test
    public void withoutAReportTheReportIsCreatedFirst() {
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), PageExpenseAssistantAdd.class);
        fromList.putExtra("expenseMode", "expense");
        PageExpenseAssistantAdd add = Robolectric.buildActivity(PageExpenseAssistantAdd.class, fromList).setup().get();
        ScreenTestRig.idle();

        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(DialogQuickExpenseWithReport.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromAddMonthly", false));
        assertFalse(next.getBooleanExtra("isQuickExpense", true));
        assertEquals("add", next.getStringExtra("mode"));
        assertEquals("expenseItem", next.getStringExtra("expenseMode"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void forAReportItIsTheItemForm() {
        Intent forReport = new Intent(RuntimeEnvironment.getApplication(), PageExpenseAssistantAdd.class);
        forReport.putExtra("expenseIdServer", "exp-1");
        forReport.putExtra("expenseTitle", "Tokyo");
        forReport.putExtra("expenseStatus", "open");
        forReport.putExtra("mode", "add");
        forReport.putExtra("expenseMode", "expenseItem");
        PageExpenseAssistantAdd add = Robolectric.buildActivity(PageExpenseAssistantAdd.class, forReport).setup().get();
        ScreenTestRig.idle();

        assertNull(shadowOf(add).getNextStartedActivity());
        assertFalse(add.isFinishing());
        assertTrue(add.findViewById(com.selvilio.app.R.id.expenseDetailEditList).isShown());
    }
}
